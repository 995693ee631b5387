/*
 * Loads an image from any model Glide accepts (URL string, file, resource and so on) into an
 * ImageView. The four-argument form passes a null listener to the five-argument form, which sets a
 * placeholder and reports failures through OnEventListener. The three-argument form sets no
 * placeholder and only logs failures. Every listener here returns false from both callbacks, so
 * Glide still carries out its normal display of the loaded or failed result. Exceptions thrown
 * while building the request are caught and do not reach the caller.
 */
package cn.com.valsavel.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelnevo.common.utils.Logger;

public class ImageLoaderUtils {
    /**
     * The placeholder and the optional failure callback are the only differences from the
     * three-argument form; listener may be null.
     */
    public static void loadUrl(final Context context, final Object url, int defaultId, ImageView imageView, final OnEventListener listener) {
        RequestOptions options = new RequestOptions();
        // defaultId is a drawable resource shown in imageView while the request runs.
        options.placeholder(defaultId);
        try {
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (listener != null) {
                                // Passes the url given to loadUrl, not Glide's model argument, so
                                // the callback receives exactly what the caller supplied.
                                listener.onLoadError(url);
                            }
                            // Returning false leaves the failure unhandled here, so Glide goes on
                            // with its own error handling for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Same as the five-argument form, but failures are not reported to the caller.
     */
    public static void loadUrl(Context context, Object url, int defaultId, ImageView imageView) {
        loadUrl(context, url, defaultId, imageView, null);
    }

    /**
     * An empty RequestOptions means no placeholder is shown; failures are logged with the url
     * instead of being passed back.
     */
    public static void loadUrl(final Context context, final Object url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        try {
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Logger.printE("Glide", "load error===url:" + url);
                            e.printStackTrace();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from the five-argument loadUrl, once for each failed request, with the caller's
     * original model object.
     */
    public interface OnEventListener {
        void onLoadError(Object url);
    }
}
