/*
 * Draws a set of bitmap buttons and turns touches into button clicks. onDraw paints each button at
 * its position in array order, using its pressed picture while it is activated. A down event
 * activates every button under the finger. An up event fires the listener for activated buttons
 * still under it, and then every button is reset. Each event triggers a redraw so the pressed
 * pictures show.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class RateModuleView extends View{
	
	private Button mButtons[];
	private Activity mActivity;
	private Context mContext;
	private IButtonClickListener mButtonClickListener;
	
	public RateModuleView(Context context,Activity activity, Button buttons[] , IButtonClickListener buttonClickListener) {
		super(context);
		mActivity = activity;
		mContext = context;
		mButtons = buttons;
		mButtonClickListener = buttonClickListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		for (int i = 0; i < mButtons.length; i++) {
			// Index 1 is used while pressed, so every picture array needs at least two entries.
			int pictureIndex = mButtons[i].ismActivated() ? 1:0;
			canvas.drawBitmap(mButtons[i].getmPictures()[pictureIndex], mButtons[i].getmPosition()[0], mButtons[i].getmPosition()[1], null);
		}
		
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		super.setMeasuredDimension(metrics.widthPixels, metrics.heightPixels);
	}
		
	

	// When the screen is touched.
	public boolean onTouchEvent(MotionEvent event) {

		// Overlapping buttons all activate together, so a touch on any button also presses the
		// full-screen background beneath it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = (event.getX());
			float y = (event.getY());
			for (int i = 0; i < mButtons.length; i++) {
				if (mButtons[i].clicked(x, y)) {
					mButtons[i].setmActivated(true); 
				}
			}
		}

		// Every pressed button still under the finger on release fires, including the full-screen
		// background, so listeners must ignore BG. A release or cancel deactivates every button.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			float x = (event.getX());
			float y = (event.getY());
			for (int i = 0; i < mButtons.length; i++) {
				if (event.getAction() == MotionEvent.ACTION_UP && mButtons[i].ismActivated() && mButtons[i].clicked(x, y)) {
					mButtonClickListener.onButtonClick(mButtons[i].getmButtonType());
				}
				mButtons[i].setmActivated(false);
			}
		}
		
			// Returning true consumes the down event, which keeps the later up or cancel events
			// coming to this view; invalidate redraws the changed pressed states.
			super.onTouchEvent(event);
			invalidate();
			return true;
	}
}
