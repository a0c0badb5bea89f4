/*
 * Loads picture assets into bitmaps and rescales a set of buttons from a reference layout to the
 * current display. getBitmapFromAssets opens an asset stream, decodes it and closes the stream in
 * its finally block. scaleForCurrentDevice takes both scale factors from the first button's first
 * picture, so that picture must be the full-layout background. It rewrites each button's picture
 * array and position array in place and returns the same array it was given.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapBuilder {

    /**
     * Decode failures other than IOException propagate to the caller, after the finally block has
     * closed the stream.
     */
    public static Bitmap getBitmapFromAssets(Activity activity, String path, int[] picSize) {

        Bitmap resultBmp = null;

        InputStream istream = null;
        try {
            istream = activity.getAssets().open(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = picSize[0];
            options.outHeight = picSize[1];
            resultBmp = BitmapFactory.decodeStream(istream, null, options);
        } catch (final IOException e) {
            // The asset could not be opened; null is returned.
        } catch (final Throwable e) {
            throw e;

        } finally {
            // The stream is still null when open() itself threw, so there is nothing to close.
            if (istream != null) {
                try {
                    istream.close();
                } catch (final IOException e) {
                    Log.i("BitmapBuilder", "Failed to delete istream");
                }
            }
        }

        return resultBmp;
    }

    public static Button[] scaleForCurrentDevice(final Activity mActivity, final Button[] buttons) {

        final DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Scale factors from the first button's picture to the screen size
        final float screenRatioX = (float) metrics.widthPixels / (float) buttons[0].getmPictures()[0]
                .getWidth();
        final float screenRatioY = (float) metrics.heightPixels / (float) buttons[0].getmPictures()[0]
                .getHeight();

        // Example: a 1024x600 background on a 1280x800 display gives ratios 1.25 and about 1.33,
        // so a 199x62 picture becomes 248x82.
        for (int i = 0; i < buttons.length; i++) {
            for (int j = 0; j < buttons[i].getmPictures().length; j++) {
                // Each picture is replaced by a filtered, resized copy; X and Y scale
                // independently, so pictures stretch when the screen's shape differs from the
                // reference.
                buttons[i].getmPictures()[j] = Bitmap.createScaledBitmap(buttons[i].getmPictures()[j],
                        (int) (buttons[i].getmPictures()[j].getWidth() * screenRatioX),
                        (int) (buttons[i].getmPictures()[j].getHeight() * screenRatioY), true);
            }

            // The half-size terms cancel, so the new coordinate is the old one times the ratio,
            // truncated: x 740 at ratio 1.25 becomes 925, keeping the button at the same place on
            // the scaled background.
            buttons[i].getmPosition()[0] = (int) ((buttons[i].getmPosition()[0] + buttons[i].getmPictures()[0]
                    .getWidth() * 0.5f) * screenRatioX  - buttons[i].getmPictures()[0].getWidth() * 0.5f * screenRatioX);
            buttons[i].getmPosition()[1] = (int) ((buttons[i].getmPosition()[1] + buttons[i].getmPictures()[0]
                    .getHeight() * 0.5f) * screenRatioY - buttons[i].getmPictures()[0].getHeight() * 0.5f * screenRatioY);

        }

        return buttons;
    }

}
