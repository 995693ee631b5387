// Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.OnPhotoTapListener, written from the app's callers:
// a tap on the photo, x and y as fractions (0..1) of the photo's displayed width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
