// Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.OnOutsidePhotoTapListener, written from the app's
// callers: a tap on the view outside the displayed photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
