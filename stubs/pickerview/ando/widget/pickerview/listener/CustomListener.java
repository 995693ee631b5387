// Stand-in for ando PickerView's ando.widget.pickerview.listener.CustomListener, written from the app's callers:
// called once with the inflated custom layout so the caller can look up its own views.
package ando.widget.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
