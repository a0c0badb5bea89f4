/*
 * Named countdown entries: decrementAll lowers every count by the same amount, and an entry that
 * drops below zero wraps back by maxCount and reports its name to its callback. Lookup by name
 * ignores case.
 */
package com.game.bombermanvszombies.timer;

import java.util.ArrayList;

public final class EntryList
{
	public static class Entry
	{
		public Entry()
		{
		}

		public Entry(String name, int maxCount, Callback callback)
		{
			this.name = name;
			this.maxCount = maxCount;

			this.callback = callback;
			// Counting starts at maxCount, so with maxCount 10 and steps of 1 the first expiry
			// comes on the 11th decrement and later ones every 10.
			this.count = maxCount;
		}

		/**
		 * Expiry fires once only when count goes below zero, not at zero. Example: maxCount 10,
		 * count 2, amount 5 gives -3, then count becomes 7 and onExpired is called once.
		 */
		public void decrement(int amount)
		{
			count -= amount;
			if (count < 0)
			{
				count = maxCount + count;
				if (callback != null)
					callback.onExpired(name);
			}
		}

		public String name = null;
		public int maxCount = 0;
		public Callback callback = null;
		public int count = 0;
	}

	public static interface Callback
	{
		void onExpired(String entryName);
	}

	public EntryList()
	{
		entries = new ArrayList<Entry>();
	}

	public int size()
	{
		return entries.size();
	}

	public void decrementAll(int amount)
	{
		for (int i = 0; i < entries.size(); i++)
			entries.get(i).decrement(amount);
	}

	public void add(String name, int maxCount, Callback callback)
	{
		// Duplicate names are allowed; find returns the first match.
		entries.add(new Entry(name, maxCount, callback));
	}

	public boolean contains(String name)
	{
		boolean found = false;
		for (int i = 0; i < entries.size(); i++)
		{
			if (entries.get(i).name.equalsIgnoreCase(name))
			{
				found = true;
				break;
			}
		}
		return found;
	}

	public void remove(String name)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			if (entries.get(i).name.equalsIgnoreCase(name))
			{
				// Stepping i back keeps the next entry from being skipped after a removal, so
				// every match is removed.
				entries.remove(i--);
			}
		}
	}

	public Entry find(String name)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			if (entries.get(i).name.equalsIgnoreCase(name))
			{
				return entries.get(i);
			}
		}
		return null;
	}

	public ArrayList<Entry> entries = null;
}
