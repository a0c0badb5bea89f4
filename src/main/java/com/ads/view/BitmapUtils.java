package com.ads.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	
	public static Bitmap scaleBitmap(Activity activity,Bitmap bitmap)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		float scale_x,scale_y;
		
		// Shorter screens scale by height/480. For example, 320 px gives 0.667, so a 43 px image
		// becomes 28 px after int truncation.
		if (metrics.heightPixels < 500)
		{
			scale_x=metrics.heightPixels / 480.0f;
			scale_y=metrics.heightPixels / 480.0f;
		}
		else
		{
			// Taller screens all get this fixed factor. For example, 43 px becomes 44 px.
			scale_x=1.0416666f;
			scale_y=1.0416666f;
		}
		
		// Sizes are truncated, so an image only a pixel wide can round down to 0.
		// createScaledBitmap rejects a size of 0.
		return Bitmap.createScaledBitmap(bitmap, (int)(scale_x*bitmap.getWidth()),(int)( scale_y*bitmap.getHeight()), true);
	}
	
	
	public static Bitmap loadBitmap(Activity activity,String FileName,int size[])
	{
		InputStream istream = null;
		Bitmap bmp=null;
		
	    try {
	    	
	    	// Returns null when the asset cannot be opened. The caller must handle that, since
	    	// scaleBitmap needs a non-null bitmap.
	    	istream = activity.getAssets().open(FileName);

	    	BitmapFactory.Options opt = new BitmapFactory.Options();
		    // size must hold at least two entries, or this throws
		    // ArrayIndexOutOfBoundsException.
		    opt.outWidth=size[0];
		    opt.outHeight = size[1];
		
		    bmp= BitmapFactory.decodeStream(istream , null,opt );
		    
		    
	    } catch (IOException e) {
	        // a missing or unreadable asset yields a null bitmap
	    } finally {
	        //use a finally block to ensure the input stream gets closed even in case of an exception
	        if (istream != null) {
	            try {
	            	istream.close();
	            } catch (IOException e) {
	                Log.i("BitmapBuilder","Failed to delete istream");
	            }
	        }
	    }
	    return bmp;
	}
	
	
	
	
}
