/*
 * Measures view positions relative to the activity's content area rather than the window. The
 * constructor records the content view's window offset once, and every later lookup subtracts that
 * stored offset.
 */
package cn.com.valsavel.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class Screen {
    private int x, y;

    public Screen(Activity ac) {
        FrameLayout f = (FrameLayout) ac.findViewById(android.R.id.content);
        int[] xy = new int[2];
        f.getLocationInWindow(xy);
        x = xy[0];
        y = xy[1];
    }

    public CoordLocation getLocationOnScreen(View v) {
        int[] xy = new int[2];

        // 在窗口中的位置x,y，再换算为相对内容区域的位置
        v.getLocationInWindow(xy);
        return new CoordLocation(xy[0] - x, xy[1] - y);
    }

    /**
     * 获取b view中心相对于a view中心的偏移
     */
    public CoordLocation getOffsetInScreen(View a, View b) {
        CoordLocation ca = getLocationOnScreen(a);
        CoordLocation cb = getLocationOnScreen(b);

        // 转化坐标为中心点
        int x1 = ca.x + a.getWidth() / 2;
        int y1 = ca.y + a.getHeight() / 2;

        int x2 = cb.x + b.getWidth() / 2;
        int y2 = cb.y + b.getHeight() / 2;
        // Example: a at (0,0) sized 100x100 has its centre at (50,50); b at (200,100) sized 41x40
        // has its centre at (220,120) after integer halving, which gives (170,70).
        return new CoordLocation(x2 - x1, y2 - y1);
    }
}
