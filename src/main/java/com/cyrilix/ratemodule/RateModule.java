/*
 * Decides during construction whether to show a rate prompt and, if so, shows one of two dialogs:
 * a full-screen picture dialog drawn by RateModuleView, or a plain dialog with three platform
 * buttons. Both dialogs route Skip, Never and Rate to the listener and to the static Settings
 * flags. The constructor loads those flags through new Settings before reading them. Rate opens
 * the chosen store, with a web-page fallback, and marks the prompt done only when a network
 * connection is active.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.view.AdDialog;

public class RateModule {

	private RateModuleDialog rateModuleDialog;
	private CustomRateModuleDialog customRateModuleDialog;
	private IRateModuleListener listener;
	private String appPackageName;
	private String currentMarket;

	/**
	 * showPrecentege is a percentage from 0 to 100. customText is optional text for the custom dialog;
	 * null means the default wording.
	 */
	public RateModule(Activity a, boolean showDefaultDialog, int showPrecentege, String customText, String appPackageName,
			String currentMarket, IRateModuleListener listener) {
		this.appPackageName = appPackageName;
		this.currentMarket = currentMarket;
		this.listener = listener;
		// Creating Settings sets up its static activity, random source and flags from preferences;
		// every Settings call below depends on this running first.
		new Settings(a);
		
		Settings.isShowFirstTime();
		Settings.isNeedToShowRateModule();
		
		// nextInt(100) yields 0 to 99, so 30 passes 30 of 100 values, 0 never passes, and 100 or
		// more always passes.
		if (Settings.random.nextInt(100) < showPrecentege) {
			// A prompt needs needToShowRateModule true and showFirstTime false. On the first
			// eligible run for a version, the default branch only clears and saves showFirstTime,
			// so the dialog appears from the next qualifying run.
			if (showDefaultDialog) {
				// Show the rate module.
				if (Settings.isNeedToShowRateModule() && !Settings.isShowFirstTime()) {
					rateModuleDialog = new RateModuleDialog(a);
					showRateModuleDialog();
				} else {
					Settings.setShowFirstTime(false);
					Settings.saveSettings();
				}

			} else { // Show the custom dialog.
				// If the user didn't click in never show again
				if (Settings.isNeedToShowRateModule() && !Settings.isShowFirstTime()) {
					// This branch does not clear showFirstTime itself, so the custom dialog shows
					// only after the default branch has cleared and saved it for the current
					// version.
					if (customText == null) {
						customRateModuleDialog = new CustomRateModuleDialog(a, null);
						showCustomRateModuleDialog();

					} else {
						customRateModuleDialog = new CustomRateModuleDialog(a, customText);
						showCustomRateModuleDialog();
					}
					
				}
			}
		}
	}

	/**
	 * Valid only after the constructor built customRateModuleDialog, since the field is otherwise
	 * null; the listener hears onRateShow before the dialog appears.
	 */
	public void showCustomRateModuleDialog() {
		listener.onRateShow();
		customRateModuleDialog.show();
	}

	public void showRateModuleDialog() {
		listener.onRateShow();
		rateModuleDialog.show();
	}

	/**
	 * Full-panel dialog whose buttons are bitmaps that RateModuleView draws and hit-tests; the
	 * view reports each release back through onButtonClick.
	 */
	private class RateModuleDialog extends Dialog implements IButtonClickListener {

		private Activity mActivity;
		private FrameLayout mLayout;
		private Button mbuttons[];

		public RateModuleDialog(Activity context) {
			super(context, android.R.style.Theme_Panel);
			mActivity = context;
			// The back key and outside taps cannot close it, so every close goes through
			// onButtonClick and fires the listener's dismissal callback.
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			loadCustomResources();
			// Must follow loadCustomResources, because scaling reads mbuttons[0], the background,
			// for its ratios and rewrites the position arrays built there.
			mbuttons = BitmapBuilder.scaleForCurrentDevice(mActivity, mbuttons);
		}

		/**
		 * Position arrays are copied fresh from Consts because scaling writes into them in place;
		 * passing the Consts arrays would alter the constants and rescale them again for each new
		 * dialog. The background gets the same picture twice because RateModuleView draws index 1
		 * while a button is pressed, and any touch presses the full-screen background. BG comes
		 * first so it is drawn underneath and serves as the scale reference.
		 */
		private void loadCustomResources() {

			// Position of the buttons and the background-picture
			int[] bg_pos = { Consts.RATE_BG_POSITION[0], Consts.RATE_BG_POSITION[1] };
			int[] skip_pos = { Consts.RATE_SKIP_POSITION[0], Consts.RATE_SKIP_POSITION[1] };
			int[] rate_pos = { Consts.RATE_RATEIT_POSITION[0], Consts.RATE_RATEIT_POSITION[1] };
			int[] never_show_pos = { Consts.RATE_NEVER_POSITION[0], Consts.RATE_NEVER_POSITION[1] };

			// At this part we are creating the array of bitmaps which presents
			// different states of the button. Usually, 2 bitmaps.
			// 1st - no click on the button
			// 2nd - clicked

			Bitmap bgPic[] = { BitmapBuilder.getBitmapFromAssets(mActivity, Consts.RATE_BG, Consts.RATE_BG_SIZE),
					BitmapBuilder.getBitmapFromAssets(mActivity, Consts.RATE_BG, Consts.RATE_BG_SIZE) };

			Bitmap rateItPic[] = { BitmapBuilder.getBitmapFromAssets(mActivity, Consts.RATE_RATEIT[0], Consts.RATE_RATEIT_SIZE),
					BitmapBuilder.getBitmapFromAssets(mActivity, Consts.RATE_RATEIT[1], Consts.RATE_RATEIT_SIZE) };

			Bitmap skipPic[] = { BitmapBuilder.getBitmapFromAssets(mActivity, Consts.RATE_SKIP[0], Consts.RATE_SKIP_SIZE),
					BitmapBuilder.getBitmapFromAssets(mActivity, Consts.RATE_SKIP[1], Consts.RATE_SKIP_SIZE) };

			Bitmap neverPic[] = { BitmapBuilder.getBitmapFromAssets(mActivity, Consts.RATE_NEVER[0], Consts.RATE_SKIP_SIZE),
					BitmapBuilder.getBitmapFromAssets(mActivity, Consts.RATE_NEVER[1], Consts.RATE_SKIP_SIZE) };

			// Create 4 button objects.
			// Every button object has its position, its pictures and its
			// unique type-id from the ButtonType enumeration.
			mbuttons = new Button[] { new Button(bg_pos, bgPic, ButtonType.BG), new Button(rate_pos, rateItPic, ButtonType.RATE),
					new Button(skip_pos, skipPic, ButtonType.SKIP), new Button(never_show_pos, neverPic, ButtonType.NEVER_SHOW) };
		}

		/**
		 * The background button also arrives here on any release over it; it matches none of the
		 * three cases and is ignored.
		 */
		@Override
		public void onButtonClick(ButtonType type) {
			// Depending on which button click we should do partical click
			// process.
			// For example on SKIP - do skip, on NEVER_SHOW - do something
			// different.

			// Skip button has been clicked
			if (type.name() == "SKIP") {
				// The listener hears onRateDismiss before the dialog closes and before
				// onSkipClick.
				listener.onRateDismiss();
				this.dismiss();
				listener.onSkipClick();
			}
			// Never show again button has been clicked
			if (type.name() == "NEVER_SHOW") { // never show button
				// The flag is cleared and saved before dismissing, so later constructions for this
				// app version show nothing.
				Settings.setNeedToShowRateModule(false);
				Settings.saveSettings();
				listener.onRateDismiss();
				this.dismiss();
				listener.onNeverShowAgainClick();
			}

			if (type.name() == "RATE") {// rate it
				listener.onRateDismiss();
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Store names match case-insensitively. A name matching none of google, amazon or
				// nook opens nothing but still runs the network check below.
				if (currentMarket.equalsIgnoreCase("google")) {
					try {
						// Open the "Google Play" (Market) and take the user to
						// the location.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
						// startActivity throws when no installed app handles the store scheme; the
						// catch then shows the store's web page in an AdDialog instead.
						this.getContext().startActivity(intent);
					} catch (Exception e) {

						(new AdDialog(mActivity, "https://play.google.com/store/apps/details?id=" + appPackageName)).show();
					}
				}

				if (currentMarket.equalsIgnoreCase("amazon")) {
					// Open the Amazon store if the app is inside.
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android/?p=" + appPackageName));
						this.getContext().startActivity(intent);
					} catch (Exception e) {

						(new AdDialog(mActivity, "http://www.amazon.com/gp/mas/dl/android?p=" + appPackageName)).show();
					}
				}
				if (currentMarket.equalsIgnoreCase("nook")) {
					new AdDialog(mActivity, appPackageName).show();

				}

				// A rating counts only with an active, connected network: the prompt is then
				// turned off and onRateItClick fires. Offline, the flags stay as they were and the
				// prompt can return on a later run.
				ConnectivityManager conMgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
				if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {

					Settings.setNeedToShowRateModule(false);
					Settings.saveSettings();
					listener.onRateItClick();
				}

				this.dismiss();
			}
		}

		/**
		 * Wraps a RateModuleView, which measures itself to the full display, in a FrameLayout that
		 * fills the dialog; the constructor has already scaled the buttons passed in.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);

			mLayout = new FrameLayout(mActivity);

			FrameLayout.LayoutParams paramsMain = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT, Gravity.CENTER);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

			RateModuleView mView = new RateModuleView(mActivity, getOwnerActivity(), mbuttons, this);

			mLayout.addView(mView, params);

			setContentView(mLayout, paramsMain);

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return super.onTouchEvent(event);
		}

	}

	/**
	 * Themed platform dialog with a title, a text line and three small buttons that follow the
	 * same Skip, Never and Rate rules as the picture dialog.
	 */
	private class CustomRateModuleDialog extends Dialog {

		private Activity activity;
		private String text;

		public CustomRateModuleDialog(Activity a, String customText) {
			super(a, android.R.style.Theme_Dialog);
			text = customText;
			activity = a;
			setTitle("Rate it!");
			setCancelable(false);
			setCanceledOnTouchOutside(false);

		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			LinearLayout mainView = new LinearLayout(activity);
			mainView.setOrientation(LinearLayout.VERTICAL);
			mainView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1f));

			TextView mTextView = new TextView(activity);
			// Null text selects the built-in three-line wording.
			if (this.text != null) {
				mTextView.setText(text);
			} else {
				mTextView.setText("If you liked this game, please rate it. \n" + "It helps us to make our applications \n"
						+ "much better");
			}

			mTextView.setGravity(Gravity.CENTER);
			mTextView.setPadding(0, 0, 0, 10);

			LinearLayout buttonHolder = new LinearLayout(activity);
			buttonHolder.setGravity(Gravity.CENTER);
			buttonHolder.setOrientation(LinearLayout.HORIZONTAL);
			buttonHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1f));

			android.widget.Button skip = new android.widget.Button(activity, null, android.R.attr.buttonStyleSmall);
			skip.setText("Skip");
			android.widget.Button neverShowAgain = new android.widget.Button(activity, null, android.R.attr.buttonStyleSmall);
			neverShowAgain.setText("Never show it again");
			android.widget.Button rate = new android.widget.Button(activity, null, android.R.attr.buttonStyleSmall);
			rate.setText("Rate it");

			// Skip button onClick
			skip.setOnClickListener(new android.view.View.OnClickListener() {
				// Here dismiss runs first and onRateDismiss comes last, the reverse of the picture
				// dialog's order, so listeners should not depend on callback order.
				public void onClick(View v) {
					CustomRateModuleDialog.this.dismiss();
					listener.onSkipClick();
					listener.onRateDismiss();

				}
			});
			// Never show button onClick
			neverShowAgain.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					// Saved before dismissing, so the next construction for this version shows
					// nothing.
					Settings.setNeedToShowRateModule(false);
					Settings.saveSettings();
					CustomRateModuleDialog.this.dismiss();
					listener.onNeverShowAgainClick();
					listener.onRateDismiss();

				}
			});
			// Rate it button onClick
			rate.setOnClickListener(new android.view.View.OnClickListener() {
				// Same market and network handling as RateModuleDialog.onButtonClick, with the
				// outer activity used for AdDialog and the connectivity service.
				public void onClick(View v) {
					listener.onRateDismiss();
					Intent i = new Intent(Intent.ACTION_VIEW);
					if (currentMarket.equalsIgnoreCase("google")) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
							CustomRateModuleDialog.this.getContext().startActivity(intent);
						} catch (Exception e) {

							(new AdDialog(activity, "https://play.google.com/store/apps/details?id=" + appPackageName)).show();
						}
					}

					if (currentMarket.equalsIgnoreCase("amazon")) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android/?p=" + appPackageName));
							CustomRateModuleDialog.this.getContext().startActivity(intent);
						} catch (Exception e) {

							(new AdDialog(activity, "http://www.amazon.com/gp/mas/dl/android?p=" + appPackageName)).show();
						}
					}

					if (currentMarket.equalsIgnoreCase("nook")) {

						new AdDialog(activity, appPackageName).show();

					}

					ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
					if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {

						Settings.setNeedToShowRateModule(false);
						Settings.saveSettings();
						listener.onRateItClick();
					}

					CustomRateModuleDialog.this.dismiss();

				}
			});

			// Content fills the window, with the text above a centred row that holds Skip, Never
			// and Rate in that order.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

			buttonHolder.addView(skip);
			buttonHolder.addView(neverShowAgain);
			buttonHolder.addView(rate);

			mainView.addView(mTextView);
			mainView.addView(buttonHolder);
			this.setContentView(mainView, params);

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return super.onTouchEvent(event);
		}

	}

}
