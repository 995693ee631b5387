// Stand-in for ando PickerView's ando.widget.pickerview.listener.OnOptionsSelectListener, written from the app's
// callers: receives the chosen index (options2/options3 stay 0, the app only uses one level).
package ando.widget.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
