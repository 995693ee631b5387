/*
 * Opens the picture viewer the way the grid does and checks three things: its one-based page
 * counter, how it handles a start index past the last picture, and that a single tap closes it.
 * The intent the grid starts is reused, once as is and once with INDEX overridden.
 */
package cn.com.valsavel.module.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.idle;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.ui.photoView.PhotoViewGridView;
import stubserver.Backend;

/** The image viewer, opened from a photo grid with the seed's station pictures: "n / total", index past the end, tap closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerJobTest {

    private static final String PICTURE = "http://work.station.example/system/data/thumb/station/";

    @Rule
    public final Backend backend = new Backend();

    private static String index(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString();
    }

    /**
     * Sends a down and an up event 50 ms apart at the view's centre, which a gesture detector
     * reads as a tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void gridOpensViewerAtTappedPictureAndTapCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoViewGridView grid = new PhotoViewGridView(host);
        host.setContentView(grid);
        grid.setData(Arrays.asList(PICTURE + "101.png", PICTURE + "102.png", PICTURE + "103.png"));
        // Lets the grid lay out so that the view holder at position 1 exists.
        idle(100);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        ShowPicListActivity viewer = Robolectric.buildActivity(ShowPicListActivity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.mViewPager);
        // The viewer opens on the tapped picture, index 1, which is shown as 2 of 3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 3", index(viewer));
        // Moving the pager updates the counter to match.
        pager.setCurrentItem(2);
        assertEquals("3 / 3", index(viewer));

        // Index 3 is one past the last picture (0 to 2), and the viewer falls back to the first
        // one.
        ShowPicListActivity pastEnd = Robolectric.buildActivity(ShowPicListActivity.class,
                new Intent(open).putExtra(ShowPicListActivity.INDEX, 3)).setup().get();
        assertEquals("1 / 3", index(pastEnd));
        tap(pastEnd.findViewById(R.id.mViewPager));
        idle(500); // past the double-tap timeout: a single tap
        assertTrue(pastEnd.isFinishing());
    }
}
