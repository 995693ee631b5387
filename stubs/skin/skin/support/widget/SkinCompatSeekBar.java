// Stand-in for Android-skin-support's skin.support.widget.SkinCompatSeekBar, written from the app's callers:
// nothing switches skins, so it is a plain AppCompatSeekBar.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SkinCompatSeekBar extends AppCompatSeekBar implements SkinCompatSupportable {
    public SkinCompatSeekBar(Context context) {
        super(context);
    }

    public SkinCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
