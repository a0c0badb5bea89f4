/*
 * Shows a web page in a full-screen translucent dialog, with a close image laid over its top-right
 * corner. The constructor builds the layout, makes the close image dismiss the dialog and starts
 * loading the URL. The inner web client then shows a progress dialog whenever a page starts. When
 * a page finishes, it dismisses that dialog and reveals the close image. Links followed inside the
 * page load in the same WebView. The context passed in must be an Activity, since it is cast for
 * bitmap loading.
 */
package com.ads.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AdDialog extends Dialog
{
	private FrameLayout frameLayout;
	private LinearLayout linearLayout;
	private WebView webView;
	private ImageView closeButton;
	private Context context;
	private AdDialog dialog;
	private ProgressDialog progressDialog;

	private String url;

	private static final FrameLayout.LayoutParams MATCH_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

	public AdDialog(Context context, String url)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		// Kept so the anonymous close listener can dismiss this dialog.
		this.dialog = this;
		this.url = url;

		// Built once and reused: AdWebClient shows it on every page start and dismisses it on
		// every page finish.
		progressDialog = new ProgressDialog(getContext());
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage("Loading...");

		frameLayout = new FrameLayout(context);
		frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER));

		linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,17));
		
		closeButton = new ImageView(context);
		// Casting the context to Activity throws ClassCastException for any other Context.
		// loadBitmap returns null when the asset cannot be opened, and scaleBitmap then reads that
		// bitmap's size, so the asset must exist.
		closeButton.setImageBitmap(BitmapUtils.scaleBitmap((Activity)context, BitmapUtils.loadBitmap((Activity)context, "advt/close.png", new int[]{43,43})));
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		closeButton.setLayoutParams(params);
        // FrameLayout draws its children in the order they are added, so the close image, added
        // second, sits above the web content.
        frameLayout.addView(linearLayout);
        frameLayout.addView(closeButton);

        setContentView(frameLayout);

		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
			
		});

		// Read after setImageBitmap, so it reflects the scaled close bitmap.
		int leftPadding = closeButton.getDrawable().getIntrinsicWidth() / 2;
		
		// the close button stays hidden until the page has finished loading
		closeButton.setVisibility(View.INVISIBLE);

		setupWebView(leftPadding);

	}

	
	private void setupWebView(int leftPadding)
	{
		webView = new WebView(context);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new AdWebClient());

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		webView.loadUrl(url);
		webView.setLayoutParams(MATCH_PARAMS);

		linearLayout.addView(webView);
	}

	private class AdWebClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView webView, String url)
		{
			super.onPageFinished(webView, url);
			progressDialog.dismiss();
			frameLayout.setBackgroundColor(Color.TRANSPARENT);
			// Qualified with AdDialog.this because the parameter of the same name shadows the
			// field.
			AdDialog.this.webView.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon)
		{
			Log.d("Twitter-WebView", "Webview loading URL: " + url);
			super.onPageStarted(webView, url, favicon);
			
			progressDialog.show();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returning true tells the WebView that the navigation was handled. The explicit
			// loadUrl then loads it here, which fires onPageStarted again.
			view.loadUrl(url);
			return true;
		}
	}
}
