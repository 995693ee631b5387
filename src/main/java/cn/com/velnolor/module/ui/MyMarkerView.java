/*
 * Chart marker that shows, for a highlighted entry, the y values at that x index from two entry
 * lists plus a time label taken from the data set's real date. refreshContent truncates the
 * entry's x to an index, reads values1, values2 and data at that index, and falls back to zeros or
 * an empty time when a list is too short; getOffset then centres the marker above the point.
 * setData must be called before any non-candle entry is highlighted, because data is dereferenced
 * for every such entry.
 */
package cn.com.velnolor.module.ui;

import android.content.Context;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.velnolor.module.home.bean.RealPowerBeanData;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 自定义MarkerView
 */

public class MyMarkerView extends MarkerView {

    ArrayList<Entry> values1 = new ArrayList<>();
    ArrayList<Entry> values2 = new ArrayList<>();
    private final TextView tvContent;
    private final TextView value1;
    private final TextView value2;
    private RealPowerBeanData data;

    public void setData(RealPowerBeanData data) {
        this.data = data;
    }

    public void setValues1(ArrayList<Entry> values1) {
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
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = (TextView) findViewById(R.id.time);
        value1 = (TextView) findViewById(R.id.value1);
        value2 = (TextView) findViewById(R.id.value2);
    }


    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText("");
        } else {
            // The x position is truncated to a list index, e.g. a getX() of 3.7 reads index 3 of
            // each list.
            int x = (int) e.getX();
            // Both lists must reach the index; if either is shorter, both labels show 0.00 rather
            // than one real value next to a missing one.
            if ((x < values1.size()) && (x < values2.size())) {
                Entry e1 = values1.get(x);
                Entry e2 = values2.get(x);
                // The first label shows values2's y and the second shows values1's, so which
                // setter receives which series decides the text each value is shown under.
                value1.setText(String.format("实时负荷  %.2f", e2.getY()));
                value2.setText(String.format("辐照度  %.2f", e1.getY()));
            } else {
                value1.setText(String.format("实时负荷  %.2f", 0.0f));
                value2.setText(String.format("辐照度  %.2f", 0.0f));
            }

            if ((int) e.getX() < data.getDataList().size()) {
                // The real date is parsed with the full date-time pattern and redisplayed as hours
                // and minutes only; if parsing fails the time label is cleared.
                SimpleDateFormat simpleDateFormatInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat simpleDateFormatOutput = new SimpleDateFormat("HH:mm");
                String date = data.getDataList().get((int) e.getX()).getRealDate();
                Date date1 = null;
                try {
                    date1 = simpleDateFormatInput.parse(date);
                    tvContent.setText(simpleDateFormatOutput.format(date1));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    tvContent.setText("");
                }
            } else {
                tvContent.setText("");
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
