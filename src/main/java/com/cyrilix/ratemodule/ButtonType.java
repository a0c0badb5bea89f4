package com.cyrilix.ratemodule;

public enum ButtonType {

	/**
	 * Ids 0 to 3 are returned by getType, while the dialog dispatches on name().
	 */
	RATE(0), SKIP(1) , NEVER_SHOW(2) , BG(3);
	

	private int mType;

	ButtonType(int type) {
		mType = type;
	}

	/**
	 * @return the type id of the Button
	 */
	public final int getType() {
		return mType;
	}
	
}
