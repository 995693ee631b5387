// Stand-in for ando PickerView's ando.widget.pickerview.view.OptionsPickerView, written from the app's callers:
// a bottom dialog showing the caller's custom layout, with the options as a single-choice list placed in the
// layout's view with id "optionspicker" (the layout root if it has none). Items show their toString().
package ando.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ando.widget.pickerview.builder.OptionsPickerBuilder;
import ando.widget.pickerview.listener.OnOptionsSelectChangeListener;
import ando.widget.pickerview.listener.OnOptionsSelectListener;

/**
 * Shows the options as a 220 dp single-choice list inside the custom layout of a bottom dialog,
 * not as scrolling wheels. A tap on a row records its index and reports it to the change listener.
 * returnData passes the last recorded index to the select listener, with 0 for the other two
 * levels.
 */
public class OptionsPickerView<T> {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int initialOption;
    private final int textSize;
    private List<T> items = new ArrayList<>();
    private ArrayAdapter<T> adapter;
    private final ListView listView;
    private final View contentView;
    private final Dialog dialog;
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        final Context context = builder.context;
        selectListener = builder.selectListener;
        changeListener = builder.changeListener;
        initialOption = builder.option1;
        textSize = builder.contentTextSize;
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setPicker(items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(position, 0, 0);
                }
            }
        });

        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, new FrameLayout(context), false);
        int containerId = context.getResources().getIdentifier("optionspicker", "id",
                context.getResources().getResourcePackageName(builder.layoutRes));
        View container = containerId != 0 ? contentView.findViewById(containerId) : null;
        ViewGroup group = container instanceof ViewGroup ? (ViewGroup) container : (ViewGroup) contentView;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                context.getResources().getDisplayMetrics());
        group.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        if (builder.titleText != null) {
            dialog.setTitle(builder.titleText);
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows these options; the list is kept, not copied, so later changes to it show on the next show(). The
     * selection goes back to the builder's initial option.
     */
    public void setPicker(List<T> options) {
        items = options != null ? options : new ArrayList<T>();
        selected = initialOption;
        adapter = new ArrayAdapter<T>(listView.getContext(), android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        };
        listView.setAdapter(adapter);
    }

    public void show() {
        adapter.notifyDataSetChanged();
        selected = Math.max(0, Math.min(selected, items.size() - 1));
        if (!items.isEmpty()) {
            listView.setItemChecked(selected, true);
            listView.setSelection(selected);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the selected index to the OnOptionsSelectListener. */
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(selected, 0, 0, contentView);
        }
    }
}
