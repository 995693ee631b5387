// Stand-in for ando PickerView's ando.widget.pickerview.builder.OptionsPickerBuilder, written from the app's
// callers: collects the settings of the builder chain they call and builds an OptionsPickerView.
package ando.widget.pickerview.builder;

import android.content.Context;

import ando.widget.pickerview.listener.CustomListener;
import ando.widget.pickerview.listener.OnOptionsSelectChangeListener;
import ando.widget.pickerview.listener.OnOptionsSelectListener;
import ando.widget.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    public int layoutRes;
    public CustomListener customListener;
    public String titleText;
    public int contentTextSize = 18;
    public int option1;
    public OnOptionsSelectChangeListener changeListener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** The layout shown as the picker; the option list goes into its view with id "optionspicker". */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    /** Title of the picker window (the custom layout shows its own title view). */
    public OptionsPickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    /** Text size of the options, in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    /** Initially selected indexes; only the first level exists here. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        return this;
    }

    /** Linked second/third levels restoring their position: there is only one level here, nothing to restore. */
    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        return this;
    }

    /** Unit labels drawn at the centre line: the plain list has no labels. */
    public OptionsPickerBuilder isCenterLabel(boolean center) {
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
