// Stand-in for ando PickerView's ando.widget.pickerview.listener.OnOptionsSelectChangeListener, written from the
// app's callers: told each time the highlighted option changes.
package ando.widget.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
