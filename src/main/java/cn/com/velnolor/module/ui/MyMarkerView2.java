package cn.com.velnolor.module.ui;

import android.content.Context;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

/**
 * 自定义MarkerView
 */

public class MyMarkerView2 extends MarkerView {

    /**
     * Bar values and line values, both looked up by the highlighted x truncated to an index.
     */
    ArrayList<BarEntry> values1 = new ArrayList<>();
    ArrayList<Entry> values2 = new ArrayList<>();
    private final TextView value0;
    private final TextView value1;
    private final TextView value2;

    public void setValues1(ArrayList<BarEntry> values1) {
        this.values1 = values1;
    }

    public void setValues2(ArrayList<Entry> values2) {
        this.values2 = values2;
    }

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerView2(Context context, int layoutResource) {
        super(context, layoutResource);

        value0 = (TextView) findViewById(R.id.value0);
        value1 = (TextView) findViewById(R.id.value1);
        value2 = (TextView) findViewById(R.id.value2);
    }


    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries change no text, so the rows keep whatever the previous highlight wrote.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

        } else {
            // For example, x = 2.9 reads index 2 of both lists.
            int x = (int) e.getX();
            if ((x < values1.size()) && (x < values2.size())) {
                Entry e1 = values1.get(x);
                Entry e2 = values2.get(x);
                // The completion-rate row reads values2 and the supply row reads values1.
                value1.setText(String.format("完成率  %.2f", e2.getY()));
                value2.setText(String.format("供电量  %.2f", e1.getY()));
            } else {
                // If x is beyond either list, both rows show 0.00.
                value1.setText(String.format("完成率  %.2f", 0.00));
                value2.setText(String.format("供电量  %.2f", 0.00));
            }
        }

        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // center the marker horizontally and place it above the point
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
