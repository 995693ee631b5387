// Stand-in for MPAndroidChart's Chart, written from the app's callers: the common base of LineChart and
// CombinedChart. It scales its data to the axes, draws bars, lines, axes, legend and the marker of the
// highlighted entry, and on a tap highlights the nearest entry and tells the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    /**
     * Axis labels are dark grey here, while the library's default axis text colour is black.
     */
    private static final int TEXT_COLOR = Color.DKGRAY;
    /**
     * Grid lines here are light grey and 0.7 dp wide, while the library's defaults are Color.GRAY
     * and a width of 1.
     */
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);

    protected T mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    /**
     * Nothing is ever drawn for it here, while the library draws an enabled description's text in
     * the bottom-right corner of the chart.
     */
    private final Description description = new Description();
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private Entry highlightEntry;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    /**
     * True by default here, while the library's line and combined charts leave the grid background
     * off until this setter turns it on.
     */
    private boolean drawGridBackground = true;
    private int maxVisibleValueCount = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float[][] yRange = new float[2][];
    private float xMin, xMax;
    private float downX, downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        highlight = null;
        highlightEntry = null;
        if (data != null) {
            data.calcMinMax();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Stored only: this chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Stored only: this chart does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Values are written next to the points only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private List<IDataSet<? extends Entry>> sets() {
        return new ArrayList<IDataSet<? extends Entry>>(mData.getDataSets());
    }

    // ---- scaling

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, YAxis.AxisDependency axis) {
        float[] r = yRange[axis.ordinal()];
        return content.bottom - (y - r[0]) / (r[1] - r[0]) * content.height();
    }

    private float[] rangeOf(YAxis axis) {
        float min = mData.getYMin(axis.getAxisDependency());
        float max = mData.getYMax(axis.getAxisDependency());
        float span = max - min == 0 ? Math.max(1f, Math.abs(max)) : max - min;
        float lo = axis.isAxisMinCustom() ? axis.getAxisMinimum() : min - span * 0.1f;
        float hi = Math.max(max + span * 0.1f, lo + 1e-3f);
        return new float[]{lo, hi};
    }

    /** Forced labels are spread evenly; otherwise they sit on multiples of a round step. */
    private List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> out = new ArrayList<>();
        int n = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < n; i++) {
                out.add(min + i * (max - min) / (n - 1));
            }
            return out;
        }
        double raw = (max - min) / n;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * mag;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-4; v += step) {
            out.add((float) (Math.abs(v) < step * 1e-4 ? 0 : v));
        }
        return out;
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float baseline(float centerY) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return centerY - (fm.ascent + fm.descent) / 2f;
    }

    private float yAxisWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled()) {
            return 0;
        }
        float w = 0;
        for (float v : labelValues(axis, range[0], range[1])) {
            w = Math.max(w, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return w + dp(6);
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            canvas.drawText(noDataText, getWidth() / 2f, baseline(getHeight() / 2f), textPaint);
            return;
        }
        textPaint.setTextSize(dp(10));
        float pad = dp(8);
        xMin = mData.getXMin() - xAxis.getSpaceMin();
        xMax = mData.getXMax() + xAxis.getSpaceMax();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        yRange[0] = rangeOf(axisLeft);
        yRange[1] = rangeOf(axisRight);
        float legendHeight = legend.isEnabled() ? drawLegend(null, 0) : 0;
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabels = xAxis.isEnabled() ? textHeight() + dp(4) : 0;
        content.set(pad + yAxisWidth(axisLeft, yRange[0]),
                pad + (legendTop ? legendHeight : 0) + (xTop ? xLabels : 0),
                getWidth() - pad - yAxisWidth(axisRight, yRange[1]),
                getHeight() - pad - (legendTop ? 0 : legendHeight) - (xTop ? 0 : xLabels));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft);
        drawYAxis(canvas, axisRight);
        drawXAxis(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        float barWidth = mData instanceof CombinedData && ((CombinedData) mData).getBarData() != null
                ? ((CombinedData) mData).getBarData().getBarWidth() : 0.85f;
        for (IDataSet<? extends Entry> set : sets()) {
            if (set instanceof IBarDataSet) {
                drawBars(canvas, (IBarDataSet) set, barWidth);
            } else if (set instanceof ILineDataSet) {
                drawLine(canvas, (ILineDataSet) set);
            }
        }
        IDataSet<? extends Entry> hlSet = highlight == null ? null : sets().get(highlight.getDataSetIndex());
        if (hlSet != null) {
            drawHighlight(canvas, hlSet, barWidth);
        }
        canvas.restoreToCount(save);

        if (mData.getEntryCount() < maxVisibleValueCount) {
            for (IDataSet<? extends Entry> set : sets()) {
                drawValues(canvas, set);
            }
        }
        if (legend.isEnabled()) {
            textPaint.setTextSize(dp(10));
            drawLegend(canvas, legendTop ? pad : getHeight() - pad - legendHeight);
        }
        if (hlSet != null && marker != null) {
            marker.refreshContent(highlightEntry, highlight);
            marker.draw(canvas, px(highlightEntry.getX()), py(highlightEntry.getY(), hlSet.getAxisDependency()));
        }
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));
        paint.setColor(GRID_COLOR);
        paint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void axisPaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        paint.setPathEffect(null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        YAxis.AxisDependency side = axis.getAxisDependency();
        boolean left = side == YAxis.AxisDependency.LEFT;
        float[] r = yRange[side.ordinal()];
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : labelValues(axis, r[0], r[1])) {
            float y = py(v, side);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                Path p = new Path();
                p.moveTo(content.left, y);
                p.lineTo(content.right, y);
                canvas.drawPath(p, paint);
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v),
                    left ? content.left - dp(4) : content.right + dp(4), baseline(y), textPaint);
        }
        paint.setPathEffect(null);
        if (axis.isDrawAxisLineEnabled()) {
            axisPaint();
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float labelY = top ? content.top - dp(2) - textHeight() / 2f : content.bottom + dp(2) + textHeight() / 2f;
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : labelValues(xAxis, xMin, xMax)) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint(xAxis);
                Path p = new Path();
                p.moveTo(x, content.top);
                p.lineTo(x, content.bottom);
                canvas.drawPath(p, paint);
            }
            String label = xAxis.getValueFormatter().getFormattedValue(v);
            float half = textPaint.measureText(label) / 2f;
            canvas.drawText(label, Math.max(half, Math.min(getWidth() - half, x)), baseline(labelY), textPaint);
        }
        paint.setPathEffect(null);
        if (xAxis.isDrawAxisLineEnabled()) {
            axisPaint();
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawBars(Canvas canvas, IBarDataSet set, float barWidth) {
        paint.setStyle(Paint.Style.FILL);
        YAxis.AxisDependency axis = set.getAxisDependency();
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            float l = px(e.getX() - barWidth / 2f);
            float r = px(e.getX() + barWidth / 2f);
            float base = 0f;
            float[] vals = e.getYVals();
            for (int k = 0; k < vals.length; k++) {
                paint.setColor(set.getColor(k));
                canvas.drawRect(l, py(base + Math.max(vals[k], 0), axis), r, py(base + Math.min(vals[k], 0), axis),
                        paint);
                base += vals[k];
            }
        }
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        YAxis.AxisDependency axis = set.getAxisDependency();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = px(e.getX());
            ys[i] = py(e.getY(), axis);
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < n; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points follow the direction from the previous to the next neighbour.
                int prev = Math.max(i - 2, 0);
                int next = Math.min(i + 1, n - 1);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[prev]) * k, ys[i - 1] + (ys[i] - ys[prev]) * k,
                        xs[i] - (xs[next] - xs[i - 1]) * k, ys[i] - (ys[next] - ys[i - 1]) * k, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            float[] r = yRange[axis.ordinal()];
            float baseY = py(Math.max(r[0], Math.min(0f, r[1])), axis);
            Path fill = new Path(path);
            fill.lineTo(xs[n - 1], baseY);
            fill.lineTo(xs[0], baseY);
            fill.close();
            Drawable d = set.getFillDrawable();
            if (d != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                d.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                d.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            float radius = dp(set.getCircleRadius());
            for (int i = 0; i < n; i++) {
                paint.setColor(set.getColor(i));
                canvas.drawCircle(xs[i], ys[i], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], radius / 2f, paint);
                }
            }
        }
    }

    private void drawHighlight(Canvas canvas, IDataSet<? extends Entry> set, float barWidth) {
        float x = px(highlightEntry.getX());
        float y = py(highlightEntry.getY(), set.getAxisDependency());
        if (set instanceof IBarDataSet) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(120, 0, 0, 0));
            canvas.drawRect(px(highlightEntry.getX() - barWidth / 2f), Math.min(y, py(0, set.getAxisDependency())),
                    px(highlightEntry.getX() + barWidth / 2f), Math.max(y, py(0, set.getAxisDependency())), paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (((ILineDataSet) set).isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawValues(Canvas canvas, IDataSet<? extends Entry> set) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        // Values always use the fixed pattern 0.# here, while the library formats them with each
        // data set's value formatter.
        DecimalFormat format = new DecimalFormat("0.#");
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(dp(set.getValueTextSize()));
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY(), set.getAxisDependency());
            if (content.contains(x, y)) {
                canvas.drawText(format.format(e.getY()), x, y - dp(5), textPaint);
            }
        }
    }

    /** Lays out one form and label per data set in rows; draws them when canvas is set. Returns the height. */
    private float drawLegend(Canvas canvas, float top) {
        List<IDataSet<? extends Entry>> sets = sets();
        float gap = dp(8);
        float avail = getWidth() - 2 * dp(8);
        float rowH = Math.max(dp(legend.getFormSize()), textHeight()) + dp(4);
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            float formSize = Float.isNaN(set.getFormSize()) ? legend.getFormSize() : set.getFormSize();
            String label = set.getLabel() == null ? "" : set.getLabel();
            float w = dp(formSize) + dp(4) + textPaint.measureText(label);
            int last = rows.size() - 1;
            if (last < 0 || (legend.isWordWrapEnabled() && widths.get(last) + gap + w > avail)) {
                rows.add(new ArrayList<Integer>());
                widths.add(-gap);
                last++;
            }
            rows.get(last).add(i);
            widths.set(last, widths.get(last) + gap + w);
        }
        if (canvas == null) {
            return rows.size() * rowH;
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(TEXT_COLOR);
        for (int r = 0; r < rows.size(); r++) {
            float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT
                    ? dp(8) : getWidth() - dp(8) - widths.get(r);
            float cy = top + r * rowH + rowH / 2f;
            for (int i : rows.get(r)) {
                IDataSet<? extends Entry> set = sets.get(i);
                float size = dp(Float.isNaN(set.getFormSize()) ? legend.getFormSize() : set.getFormSize());
                float lineWidth = Float.isNaN(set.getFormLineWidth())
                        ? legend.getFormLineWidth() : set.getFormLineWidth();
                paint.setColor(set.getColor());
                if (legend.getForm() == Legend.LegendForm.LINE) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(lineWidth));
                    canvas.drawLine(x, cy, x + size, cy, paint);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, cy - size / 2f, x + size, cy + size / 2f, paint);
                }
                x += size + dp(4);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, baseline(cy), textPaint);
                x += textPaint.measureText(label) + gap;
            }
        }
        return rows.size() * rowH;
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap is handled here, to highlight an entry; there is no drag, fling or pinch, so
        // the chart never pans or zooms as it does with the library's touch listener.
        if (!touchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.hypot(event.getX() - downX,
                event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            highlightNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights the entry nearest in x (then in y) to a tap inside the plot area; a tap outside clears it. */
    private void highlightNearest(float x, float y) {
        int bestSet = -1;
        Entry best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<IDataSet<? extends Entry>> sets = sets();
        if (content.contains(x, y)) {
            for (int s = 0; s < sets.size(); s++) {
                IDataSet<? extends Entry> set = sets.get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float dx = Math.abs(px(e.getX()) - x);
                    float dy = Math.abs(py(e.getY(), set.getAxisDependency()) - y);
                    if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                        bestDx = dx;
                        bestDy = dy;
                        best = e;
                        bestSet = s;
                    }
                }
            }
        }
        if (best == null) {
            highlight = null;
            highlightEntry = null;
            invalidate();
            if (listener != null) {
                listener.onNothingSelected();
            }
            return;
        }
        // Tapping the entry that is already highlighted keeps it highlighted here, while the
        // library's tap handling clears it and reports that nothing is selected.
        highlight = new Highlight(best.getX(), best.getY(), bestSet);
        highlightEntry = best;
        invalidate();
        if (listener != null) {
            listener.onValueSelected(best, highlight);
        }
    }
}
