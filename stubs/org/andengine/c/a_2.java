// Stand-in written from the game's calls: Entity, a node of the entity tree (no drawing).
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements b_2 {
	private float x, y, alpha = 1, scaleY = 1;
	float scaleX = 1;
	private boolean visible = true;
	private int zIndex;
	a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<>();
	private final ArrayList<org.andengine.c.a.d> modifiers = new ArrayList<>();

	/** attachChild; a child of another parent is listed here too and points at this parent */
	public void c(b_2 child) {
		// AndEngine throws for a child that already has a parent; this stub never refuses one.
		a_2 e = (a_2) child;
		if (children.contains(e)) return;
		children.add(e);
		e.parent = this;
	}

	/** detachSelf, from the current parent only */
	public void x() {
		if (parent == null) return;
		parent.children.remove(this);
		parent = null;
	}

	/** detachChildren */
	public void y() {
		for (a_2 e : children) if (e.parent == this) e.parent = null;
		children.clear();
	}

	public int w() {
		return children.size();
	}

	public b_2 d(int index) {
		return children.get(index);
	}

	public void b(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void b(b_2 other) {
		b(other.t(), other.u());
	}

	@Override
	public float t() {
		return x;
	}

	@Override
	public float u() {
		return y;
	}

	public void c(int z) {
		zIndex = z;
	}

	@Override
	public int s() {
		return zIndex;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean p() {
		return visible;
	}

	public void g(float alpha) {
		this.alpha = alpha;
	}

	public void f(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void d(float scale) {
		scaleX = scale;
	}

	public void e(float scale) {
		scaleY = scale;
	}

	/** registerEntityModifier */
	public void a(org.andengine.c.a.d modifier) {
		modifiers.add(modifier);
	}

	/** sortChildren: a stable insertion sort that never checks the comparator's contract */
	public void a(c_2 comparator) {
		for (int i = 1; i < children.size(); i++) {
			a_2 e = children.get(i);
			int j = i;
			while (j > 0 && comparator.compare(e, children.get(j - 1)) < 0) {
				children.set(j, children.get(j - 1));
				j--;
			}
			children.set(j, e);
		}
	}

	/** reset: nothing to reset without drawing state */
	public void z() {
	}

	/** clearEntityModifiers */
	public void A() {
		modifiers.clear();
	}

	/** onManagedUpdate: modifiers, then children still attached, each over a snapshot */
	protected void b(float seconds) {
		if (!modifiers.isEmpty())
			for (org.andengine.c.a.d m : modifiers.toArray(new org.andengine.c.a.d[0]))
				if (modifiers.contains(m) && m.a(seconds, this)) modifiers.remove(m);
		if (!children.isEmpty())
			for (a_2 e : children.toArray(new a_2[0]))
				if (e.parent != null) e.b(seconds);
	}

	/** onManagedDraw; never called, nothing is drawn */
	protected void a_(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
	}
}
