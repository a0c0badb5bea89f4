package com.cyrilix.ratemodule;

import android.graphics.Bitmap;

/**
 * A drawable hit area. The position is the top-left corner, pictures[0] gives the size, and
 * mActivated picks which picture is drawn.
 */
public class Button {

	private int[] mPosition;
	private Bitmap[] mPictures;
	private boolean mActivated;
	private ButtonType mButtonType;

	public Button(int[] position, Bitmap[] pictures, ButtonType buttonType) {
		mPosition = position;
		mPictures = pictures;
		mButtonType = buttonType;
		mActivated = false;
	}

	/**
	 * Hit test with inclusive edges, so a touch on the right or bottom border still counts.
	 */
	public boolean clicked(float x, float y) {

		int x_1 = mPosition[0];
		int y_1 = mPosition[1];

		int x_2 = x_1 + mPictures[0].getWidth();
		int y_2 = y_1 + mPictures[0].getHeight();

		if ((x >= x_1) && (x <= x_2)) {
			if ((y >= y_1) && (y <= y_2)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @return the mButtonType
	 */
	public ButtonType getmButtonType() {
		return mButtonType;
	}

	/**
	 * @return the mPictures
	 */
	public Bitmap[] getmPictures() {
		return mPictures;
	}

	/**
	 * @return the mPosition
	 */
	public int[] getmPosition() {
		// Returns the stored array itself, so writing through it moves the button, as
		// scaleForCurrentDevice does.
		return mPosition;
	}

	/**
	 * @return the mActivated
	 */
	public boolean ismActivated() {
		return mActivated;
	}

	/**
	 * @param mActivated
	 *            the mActivated to set
	 */
	public void setmActivated(boolean mActivated) {
		this.mActivated = mActivated;
	}

	/**
	 * @param mButtonType
	 *            the mButtonType to set
	 */
	public void setmButtonType(ButtonType mButtonType) {
		this.mButtonType = mButtonType;
	}

	/**
	 * @param mPictures
	 *            the mPictures to set
	 */
	public void setmPictures(Bitmap[] mPictures) {
		this.mPictures = mPictures;
	}

	/**
	 * @param mPosition
	 *            the mPosition to set
	 */
	public void setmPosition(int[] mPosition) {
		this.mPosition = mPosition;
	}
}
