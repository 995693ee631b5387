/*
 * Gives a view rounded corners by installing an outline provider and turning on clipping to that
 * outline, so anything drawn outside a rounded rectangle inset by the margin is cut off.
 */
package cn.com.valsavel.utils;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 切圆形角 工具类
 */
public class RoundedViewUtils {
    /**
     * @param radius  圆角半径
     * @param marign  距离 四周的间隔
     */
    public static void roundedView(View view, int radius,int marign) {
        view.setOutlineProvider(new TextureVideoViewOutlineProvider(radius,marign));
        view.setClipToOutline(true);
    }

    public static class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

        private float mRadius;
        private  int margin;
        public TextureVideoViewOutlineProvider(float radius,int margin) {
            this.mRadius = radius;
            this.margin = margin;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // The rectangle is rebuilt from the view's current size on each call, so a resized
            // view keeps its inset; for example, a 200x100 view with margin 10 gets the rectangle
            // (10,10)-(190,90).
            Rect rect = new Rect(margin,margin,view.getWidth()-margin, view.getHeight()-margin);
            outline.setRoundRect(rect, mRadius);
        }
    }
}
