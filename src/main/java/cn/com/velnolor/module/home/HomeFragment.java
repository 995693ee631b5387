/*
 * Home screen fragment that shows either a summary across all stations or the detail of one
 * station, chosen by whether the host activity's intent carries both "station_id" and
 * "station_name". onCreate inflates the layout and calls initView, which picks the layout mode,
 * styles both charts, wires click handlers and starts an automatic pull-to-refresh. Each refresh
 * runs doRequest, which fires five independent network calls whose callbacks fill text views, the
 * alarm area, the real-time LineChart and the supply CombinedChart, in whatever order the
 * responses arrive. The two station fields decide both the visible layout and whether each request
 * carries "idCode", and the alarm response is kept for the warning-level click handlers.
 */
package cn.com.velnolor.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseFragment;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.valsavel.utils.DensityUtil;
import cn.com.valsavel.utils.TextUtils;
import cn.com.velnolor.module.home.bean.AlarmListBean;
import cn.com.velnolor.module.home.bean.AlarmListBeanData;
import cn.com.velnolor.module.home.bean.HomeDataBaseBeanData;
import cn.com.velnolor.module.home.bean.HomeDataBean;
import cn.com.velnolor.module.home.bean.HomeDataBeanData;
import cn.com.velnolor.module.home.bean.PowerSupplyBean2;
import cn.com.velnolor.module.home.bean.PowerSupplyBeanData2;
import cn.com.velnolor.module.home.bean.RealPowerBean;
import cn.com.velnolor.module.home.bean.RealPowerBeanData;
import cn.com.velnolor.module.me.MeActivity;
import cn.com.velnolor.module.monitor.BranchRoadListActivity2;
import cn.com.velnolor.module.monitor.InverterListActivity;
import cn.com.velnolor.module.monitor.WarnAutoPollAdapter;
import cn.com.velnolor.module.ui.AutoPollRecyclerView;
import cn.com.velnolor.module.ui.MyMarkerView;
import cn.com.velnolor.module.ui.MyMarkerView2;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own clicks for the warning rows, navigation buttons and day/month/year tabs, and
 * implements the chart selection callbacks.
 */
public class HomeFragment extends LearnBaseFragment implements View.OnClickListener, OnChartValueSelectedListener {
    private MoreRefreshLayout mLyRefresh;
    /**
     * layout1 is shown only in all-stations mode; layout2 and layout3 are shown only in
     * single-station mode.
     */
    private View layout1, layout2, layout3;
    private LineChart chart;
    private CombinedChart chart2;
    private TextView totalStationTv;

    private TextView value1Tv;
    private TextView value2Tv;
    private TextView value3Tv;
    private TextView value4Tv;
    private TextView value5Tv;
    private TextView value5dwTv;
    private TextView value6Tv;
    private TextView value7Tv;
    private TextView value8Tv;

    private TextView warn1Tv;
    private TextView warn2Tv;
    private TextView warn3Tv;
    private View mWarnLayout;
    private View mAutoLayout;
    private WarnAutoPollAdapter mAlarmAdapter;
    private TextView mNoWarnTv;
    private AutoPollRecyclerView mAutoView;
    private TextView mNoChart1Tv;

    /**
     * Station mode requires both mStationId and mStationName to be non-empty; if either is null or
     * empty, every branch in this class treats the screen as the all-stations summary.
     */
    private String mStationId;
    private String mStationName;
    private TextView mDayTv;
    private TextView mMonthTv;
    private TextView mYearTv;
    private LinearLayout container;
    private ImageView mStationIconView;
    private TextView mTitleTv;
    private ImageView mMoreImageView;
    private ImageView mIvBack;

    /**
     * Stays null until requestAlarmList succeeds; it is what the three warning rows pass on to
     * AlarmListActivity.
     */
    private AlarmListBeanData mAlarmData;
    private boolean showYearPower = false;
    private int mPowerType = 1; // 0日，1月，2年

    private MyMarkerView mv;
    private MyMarkerView2 mv2;
    /**
     * The one list instance backing mAlarmAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the current data.
     */
    private List<AlarmListBean> mAlarmList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and context must be set before initView, because initView looks up
        // every view and ends by starting the first refresh.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_main_fragment_home, null, false);
        mContext = getActivity();
        // Missing extras give null here, which selects all-stations mode.
        mStationId = getActivity().getIntent().getStringExtra("station_id");
        mStationName = getActivity().getIntent().getStringExtra("station_name");
        ActionBarUtils.immerseStatusBar(this, true);
        initView();
    }

    /**
     * All five requests are enqueued together and run independently; each shows and hides progress
     * on its own, so one failure does not stop the others. The supply chart is always reloaded
     * with type 1 (month) on refresh.
     */
    private void doRequest() {
        requestHomeData();
        requestHomeData2();
        requestAlarmList();
        requestRealPower();
        requestPowerSupplyList(1, false);
    }

    private void initView() {
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        container = (LinearLayout) findViewById(R.id.container);
        mStationIconView = (ImageView) findViewById(R.id.ic_station);
        mNoChart1Tv = (TextView) findViewById(R.id.no_chart_warn);

        mWarnLayout = findViewById(R.id.warn_layout);
        mAutoView = (AutoPollRecyclerView) findViewById(R.id.auto);
        mAutoLayout = findViewById(R.id.auto_layout);
        mNoWarnTv = (TextView) findViewById(R.id.no_warn);
        mAlarmAdapter = new WarnAutoPollAdapter(mAlarmList);
        mAutoView.setAdapter(mAlarmAdapter);
        mAutoView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        mMoreImageView = (ImageView) findViewById(R.id.iv_more);
        mTitleTv = (TextView) findViewById(R.id.tv_title);

        // Mode switch: all-stations mode shows layout1 in a 190dp container; station mode shows
        // the station name, a back icon, layout2 and layout3 in a 250dp container.
        if (TextUtils.isEmpty(mStationName) || TextUtils.isEmpty(mStationId)) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            int height = DensityUtil.dp2px(190);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            layoutParams.height = height;
            container.setLayoutParams(layoutParams);
        } else {
            mTitleTv.setText(mStationName);
            // In station mode iv_more shows a back icon, and onClick makes it finish the activity
            // instead of opening MeActivity.
            mMoreImageView.setImageResource(R.drawable.ic_back_gray);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            int height = DensityUtil.dp2px(250);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            layoutParams.height = height;
            container.setLayoutParams(layoutParams);
        }
        chart = (LineChart) findViewById(R.id.chart1);
        chart2 = (CombinedChart) findViewById(R.id.chart2);
        totalStationTv = (TextView) findViewById(R.id.total_station);
        value1Tv = (TextView) findViewById(R.id.value1);
        value2Tv = (TextView) findViewById(R.id.value2);
        value3Tv = (TextView) findViewById(R.id.value3);
        value4Tv = (TextView) findViewById(R.id.value4);
        value5Tv = (TextView) findViewById(R.id.value5);
        value5dwTv = (TextView) findViewById(R.id.value5_dw);
        value6Tv = (TextView) findViewById(R.id.value6);
        value7Tv = (TextView) findViewById(R.id.value7);
        value8Tv = (TextView) findViewById(R.id.value8);
        warn1Tv = (TextView) findViewById(R.id.warn1);
        warn2Tv = (TextView) findViewById(R.id.warn2);
        warn3Tv = (TextView) findViewById(R.id.warn3);
        mDayTv = (TextView) findViewById(R.id.day);
        mMonthTv = (TextView) findViewById(R.id.month);
        mYearTv = (TextView) findViewById(R.id.year);
        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);

        // chart gets dashed grid lines on the right axis only, no axis lines, no legend, and both
        // Y axes start at 0, so values below zero fall outside the plotted range.
        chart.setBackgroundColor(Color.WHITE);

        chart.getDescription().setEnabled(false);

        chart.setPinchZoom(false);

        chart.setDoubleTapToZoomEnabled(false);

        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(true);
        chart.getAxisRight().enableGridDashedLine(8f, 8f, 0f);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.setNoDataText("暂无数据");

        // Each chart gets its own marker, bound to that chart so the marker can be kept inside the
        // chart's bounds.
        mv = new MyMarkerView(getActivity(), R.layout.home_marker);
        mv2 = new MyMarkerView2(getActivity(), R.layout.home_marker2);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        mv2.setChartView(chart2); // For bounds control
        chart2.setMarker(mv2); // Set the marker to the chart

        // chart2 draws value labels only while 60 or fewer entries are visible, though the data
        // sets created later turn values off anyway.
        chart2.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        chart2.setPinchZoom(false);
        XAxis xAxis = chart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        chart2.getDescription().setEnabled(false);
        chart2.getAxisRight().setDrawAxisLine(false);
        chart2.getAxisRight().setDrawGridLines(true);
        chart2.getAxisRight().enableGridDashedLine(8f, 8f, 0f);
        chart2.getAxisLeft().setDrawAxisLine(false);
        chart2.getAxisLeft().setDrawGridLines(false);
        chart2.getXAxis().setDrawGridLines(false);
        chart2.getXAxis().setDrawAxisLine(false);
        chart2.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart2.getLegend().setEnabled(false);

        chart2.setPinchZoom(false);
        chart2.setDrawGridBackground(false);
        chart2.getAxisRight().setAxisMinimum(0);
        chart2.getAxisLeft().setAxisMinimum(0);
        // Half a unit of padding on both ends of the X axis keeps the first and last bars whole: a
        // bar centred at x=0 with width 0.6 spans -0.3 to 0.3, which fits inside the axis start of
        // -0.5.
        chart2.getXAxis().setSpaceMin(0.5f);
        chart2.getXAxis().setSpaceMax(0.5f);
        chart2.setNoDataText("暂无数据");

        findViewById(R.id.layout_warn1).setOnClickListener(this);
        findViewById(R.id.layout_warn2).setOnClickListener(this);
        findViewById(R.id.layout_warn3).setOnClickListener(this);
        findViewById(R.id.to_inverter).setOnClickListener(this);
        findViewById(R.id.to_branch).setOnClickListener(this);
        mMoreImageView.setOnClickListener(this);
        mDayTv.setOnClickListener(this);
        mMonthTv.setOnClickListener(this);
        mYearTv.setOnClickListener(this);

        // Only pull-down refresh is used; load-more is switched off because every request reloads
        // the whole screen.
        mLyRefresh.setEnableRefresh(true);
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRequest();
                // finishRefresh runs right after the requests are enqueued, so the pull indicator
                // closes before any response returns.
                mLyRefresh.finishRefresh();
            }
        });
        // autoRefresh triggers the listener above, which is where the first data load of this
        // fragment happens.
        mLyRefresh.autoRefresh();
    }


    @Override
    public void onClick(View view) {
        // The three warning rows open the same AlarmListActivity with the same alarm data, and the
        // "index" extra 0, 1 or 2 selects the warning level.
        if (view.getId() == R.id.layout_warn1) {//一级警告
            Intent intent = new Intent(getActivity(), AlarmListActivity.class);
            intent.putExtra("alarm_data", mAlarmData);
            intent.putExtra("index", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.layout_warn2) {// 2级
            Intent intent = new Intent(getActivity(), AlarmListActivity.class);
            intent.putExtra("alarm_data", mAlarmData);
            intent.putExtra("index", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.layout_warn3) {//3级
            Intent intent = new Intent(getActivity(), AlarmListActivity.class);
            intent.putExtra("alarm_data", mAlarmData);
            intent.putExtra("index", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.iv_more) {
            if (TextUtils.isEmpty(mStationName) || TextUtils.isEmpty(mStationId)) {
                startActivity(new Intent(getActivity(), MeActivity.class));
            } else {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.day) {
            // The tapped tab is made bold, and the other two are rebuilt as NORMAL from mDayTv's
            // current typeface. In this branch mDayTv has just turned bold, so NORMAL is derived
            // from that bold typeface.
            mDayTv.setTypeface(mDayTv.getTypeface(), Typeface.BOLD);
            mMonthTv.setTypeface(Typeface.create(mDayTv.getTypeface(), Typeface.NORMAL));
            mYearTv.setTypeface(Typeface.create(mDayTv.getTypeface(), Typeface.NORMAL));
            mDayTv.setTextColor(Color.parseColor("#417761"));
            mMonthTv.setTextColor(Color.parseColor("#666666"));
            mYearTv.setTextColor(Color.parseColor("#666666"));
            // Tab index matches the type codes of mPowerType: 0 day, 1 month, 2 year; each tap
            // reloads chart2 for that period.
            requestPowerSupplyList(0, true);
        } else if (view.getId() == R.id.month) {
            mDayTv.setTypeface(Typeface.create(mDayTv.getTypeface(), Typeface.NORMAL));
            mMonthTv.setTypeface(mDayTv.getTypeface(), Typeface.BOLD);
            mYearTv.setTypeface(Typeface.create(mDayTv.getTypeface(), Typeface.NORMAL));
            mDayTv.setTextColor(Color.parseColor("#666666"));
            mMonthTv.setTextColor(Color.parseColor("#417761"));
            mYearTv.setTextColor(Color.parseColor("#666666"));
            requestPowerSupplyList(1, true);
        } else if (view.getId() == R.id.year) {
            mDayTv.setTypeface(Typeface.create(mDayTv.getTypeface(), Typeface.NORMAL));
            mMonthTv.setTypeface(Typeface.create(mDayTv.getTypeface(), Typeface.NORMAL));
            mYearTv.setTypeface(mDayTv.getTypeface(), Typeface.BOLD);
            mDayTv.setTextColor(Color.parseColor("#666666"));
            mMonthTv.setTextColor(Color.parseColor("#666666"));
            mYearTv.setTextColor(Color.parseColor("#417761"));
            requestPowerSupplyList(2, true);
        } else if (view.getId() == R.id.to_branch) {
            // Both list screens receive the station extras unchanged; in all-stations mode those
            // extras are null.
            Intent intent = new Intent(getActivity(), BranchRoadListActivity2.class);
            intent.putExtra("station_id", mStationId);
            intent.putExtra("station_name", mStationName);
            getActivity().startActivity(intent);
        } else if (view.getId() == R.id.to_inverter) {
            Intent intent = new Intent(getActivity(), InverterListActivity.class);
            intent.putExtra("station_id", mStationId);
            intent.putExtra("station_name", mStationName);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Both selection callbacks are empty, so nothing in this fragment reacts when a chart value is
     * selected.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * type is 0 for day, 1 for month and 2 for year. idCode is added only in station mode, so the
     * all-stations view asks for totals without a station filter.
     */
    private void requestPowerSupplyList(int type, boolean isShow) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("type", type);
        if (!TextUtils.isEmpty(mStationName) && !TextUtils.isEmpty(mStationId)) {
            requestData.put("idCode", mStationId);
        }
        showProgress();
        ServiceFactory.getEiService().powerSupplyList(requestData).enqueue(new EICallBack<PowerSupplyBeanData2>() {
            @Override
            protected void onSuccess(PowerSupplyBeanData2 data) {
                hideProgress();
                ArrayList<BarEntry> values1 = new ArrayList<>();
                ArrayList<Entry> values2 = new ArrayList<>();
                // A null list returns after progress is hidden and leaves the previous chart data
                // in place.
                if (data.getDataList() == null) return;
                for (int i = 0; i < data.getDataList().size(); i++) {
                    PowerSupplyBean2 bean = data.getDataList().get(i);
                    // Each bar has two stacked segments in units of 10,000: the supply, then what
                    // remains of the budget. For example, supply 30000 and budget 50000 give a=3
                    // and b=2, so the full bar reaches the budget of 5.
                    double a = bean.getPowerSupply() / 10000;
                    double b = (bean.getPowerBudget() / 10000) - a;
                    // When supply is above budget the remainder would be negative; it is clamped
                    // to 0, so the bar shows supply alone.
                    if (b < 0) {
                        b = 0;
                    }
                    values1.add(new BarEntry(i, new float[]{(float) a, (float) b}));
                    // Only positive completion rates become line points, each at the same x index
                    // as its bar, so a rate of 0.85 plots as 85 above bar i and zero rates leave
                    // gaps.
                    if (bean.getCompletionRate() > 0) {
                        values2.add(new Entry(i, (float) (bean.getCompletionRate() * 100)));
                    }
                }
                // The same entry lists used for the datasets are handed to the marker on chart2.
                mv2.setValues1(values1);
                mv2.setValues2(values2);
                LineDataSet set = new LineDataSet(values2, "");
                // The completion line uses the right axis (percent) and the bars use the left
                // axis, so the two scales do not share a range.
                set.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set.setDrawIcons(false);
                set.setMode(LineDataSet.Mode.LINEAR);
                set.setCubicIntensity(0.2f);
                set.setColor(Color.parseColor("#EF5B0E"));
                set.setLineWidth(1f);
                set.setFormLineWidth(1f);
                set.setFormSize(15.f);
                set.setValueTextSize(9f);
                set.setDrawFilled(false);
                set.setDrawCircles(false);
                set.setDrawHorizontalHighlightIndicator(false);
                set.setDrawValues(false);

                BarDataSet set1 = new BarDataSet(values1, "");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setDrawIcons(false);
                // Recomputes the Y range over every entry index, from 0 to size minus 1.
                set1.calcMinMaxY(0f, values1.size() - 1);
                set1.setDrawValues(false);
                // For a stacked BarDataSet the colors go by stack position: the first color for
                // the supply segment and the second for the budget remainder.
                set1.setColors(new int[]{Color.parseColor("#1E93F4"), Color.parseColor("#CDE5F6")});

                List<IBarDataSet> sets = new ArrayList<>();
                sets.add(set1);

                CombinedData combinedData = new CombinedData();
                BarData barData = new BarData(sets);
                barData.setBarWidth(0.6f);
                barData.setValueTextColor(Color.parseColor("#EF5B0E"));
                LineData lineData = new LineData(set);
                // CombinedData stores bar and line data in separate slots, so the second setData
                // adds the line rather than replacing the bars.
                combinedData.setData(barData);
                combinedData.setData(lineData);
                chart2.setData(combinedData);
                XAxis xAxis = chart2.getXAxis();
                // At most 15 labels are requested; a 31-entry month gets 15, and a 12-entry year
                // gets 12.
                xAxis.setLabelCount(Math.min(data.getDataList().size(), 15));
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Year view labels each bar with the typeDate of its entry, and an index
                        // past the list gives an empty label. Day and month views show the 1-based
                        // index, so x=0 reads "1".
                        if (type == 2) { // 年
                            int idx = (int) value;
                            if (idx < data.getDataList().size()) {
                                return data.getDataList().get(idx).getTypeDate();
                            }
                            return "";
                        }
                        return ((int) (value + 1)) + "";
                    }
                });
                chart2.invalidate();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    /**
     * Always sends powerStationType 1, and adds idCode only in station mode, in the same way as
     * the other requests.
     */
    private void requestAlarmList() {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("powerStationType", 1);
        if (!TextUtils.isEmpty(mStationName) && !TextUtils.isEmpty(mStationId)) {
            requestData.put("idCode", mStationId);
        }
        showProgress();
        ServiceFactory.getEiService().alarmList(requestData).enqueue(new EICallBack<AlarmListBeanData>() {
            @Override
            protected void onSuccess(AlarmListBeanData data) {
                hideProgress();
                mAlarmData = data;
                // All-stations mode shows the three level counts. Station mode shows the rolling
                // alarm list, or the "no warning" text when the list is empty.
                if (TextUtils.isEmpty(mStationName) || TextUtils.isEmpty(mStationId)) {
                    mAutoLayout.setVisibility(View.GONE);
                    mWarnLayout.setVisibility(View.VISIBLE);
                    warn1Tv.setText(data.getCount().getOneCount() + "");
                    warn2Tv.setText(data.getCount().getTwoCount() + "");
                    warn3Tv.setText(data.getCount().getThreeCount() + "");
                } else {
                    mAutoLayout.setVisibility(View.VISIBLE);
                    mWarnLayout.setVisibility(View.GONE);
                    // In the empty case mAlarmList is left as it was, but the rolling view is
                    // hidden, so old items are not shown.
                    if (mAlarmData.getData().size() == 0) {
                        mNoWarnTv.setVisibility(View.VISIBLE);
                        mAutoView.setVisibility(View.GONE);
                    } else {
                        mNoWarnTv.setVisibility(View.GONE);
                        mAutoView.setVisibility(View.VISIBLE);
                        // The shared list is refilled before notifyDataSetChanged, and rolling
                        // starts only once items exist.
                        mAlarmList.clear();
                        mAlarmList.addAll(mAlarmData.getData());
                        mAlarmAdapter.notifyDataSetChanged();
                        mAutoView.startRoll();
                    }
                }
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }


    /**
     * Only the station count is taken from this response, and it is written as plain text with no
     * scaling.
     */
    private void requestHomeData2() {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("type", 1);
        if (!TextUtils.isEmpty(mStationName) && !TextUtils.isEmpty(mStationId)) {
            requestData.put("idCode", mStationId);
        }
        showProgress();
        ServiceFactory.getEiService().homeData2(requestData).enqueue(new EICallBack<HomeDataBaseBeanData>() {
            @Override
            protected void onSuccess(HomeDataBaseBeanData data) {
                hideProgress();
                totalStationTv.setText(data.getData().getStationNum() + "");
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    /**
     * Sends type 1 and socialContributionType 1. Each item in the response is routed by its type
     * code to one text view, and codes with no branch are ignored. If a code repeats, the last
     * item with that code wins.
     */
    private void requestHomeData() {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("type", 1);
        requestData.put("socialContributionType", 1);
        if (!TextUtils.isEmpty(mStationName) && !TextUtils.isEmpty(mStationId)) {
            requestData.put("idCode", mStationId);
        }
        showProgress();
        ServiceFactory.getEiService().homeData(requestData).enqueue(new EICallBack<HomeDataBeanData>() {
            @Override
            protected void onSuccess(HomeDataBeanData data) {
                hideProgress();
                for (HomeDataBean bean : data.getDataList()) {
                    if (bean.getType() == 5) {
                        // Codes 5 and 8 are shown as they are to three decimals, and code 2 is
                        // divided by 10,000 first.
                        value1Tv.setText(String.format("%.3f", bean.getValue()));
                    } else if (bean.getType() == 8) {
                        value3Tv.setText(String.format("%.3f", bean.getValue()));
                    } else if (bean.getType() == 2) {
                        value4Tv.setText(String.format("%.3f", bean.getValue() / 10000));
                    } else if (bean.getType() == 12) {
                        // Codes 10, 11 and 12 are shown with one decimal and no scaling.
                        value8Tv.setText(String.format("%.1f", bean.getValue()));
                    } else if (bean.getType() == 11) {
                        value7Tv.setText(String.format("%.1f", bean.getValue()));
                    } else if (bean.getType() == 10) {
                        value6Tv.setText(String.format("%.1f", bean.getValue()));
                    } else if (bean.getType() == 9) { // 达到1亿度时以亿度显示，否则以万度显示
                        // For example, 250,000,000 becomes "2.500" with unit 亿度, and 35,000
                        // becomes "3.500" with unit 万度. The threshold uses >=, so exactly
                        // 100,000,000 shows as "1.000" 亿度.
                        if (bean.getValue() >= 100000000) {
                            value5Tv.setText(String.format("%.3f", bean.getValue() / 100000000));
                            value5dwTv.setText("亿度");
                        } else {
                            value5Tv.setText(String.format("%.3f", bean.getValue() / 10000));
                            value5dwTv.setText("万度");
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }


    /**
     * Loads the real-time series for chart: radiance on the left axis and power, divided by 1000,
     * on the right. idCode is sent only in station mode.
     */
    private void requestRealPower() {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("type", 1);
        if (!TextUtils.isEmpty(mStationName) && !TextUtils.isEmpty(mStationId)) {
            requestData.put("idCode", mStationId);
        }
        showProgress();
        ServiceFactory.getEiService().realPower(requestData).enqueue(new EICallBack<RealPowerBeanData>() {
            @Override
            protected void onSuccess(RealPowerBeanData data) {
                hideProgress();
                // If the fragment is no longer attached when the response arrives, it stops here,
                // before touching views or loading drawables through getContext().
                if (getContext() == null) return;
                mv.setData(data);
                if (data.getDataList().size() != 0) {
                    // The latest power is the last entry of the list; for example "12500" is
                    // divided by 1000 and shown as "12.500". These strings must be numeric, since
                    // Float.parseFloat throws on null or non-numeric text.
                    String s = data.getDataList().get(data.getDataList().size() - 1).getRealPower();
                    float f = Float.parseFloat(s) / 1000f;
                    value2Tv.setText(String.format("%.3f", f));
                }
                ArrayList<Entry> values1 = new ArrayList<>();
                ArrayList<Entry> values2 = new ArrayList<>();
                float maxY1 = 0f;
                float maxY2 = 0f;
                // Entries use the list index as x, so the axis formatter below can map any x back
                // to its list item.
                for (int i = 0; i < data.getDataList().size(); i++) {
                    float realRadiance = Float.parseFloat(data.getDataList().get(i).getReallradiance());
                    float p = Float.parseFloat(data.getDataList().get(i).getRealPower()) / 1000f;
                    values1.add(new Entry(i, realRadiance));
                    values2.add(new Entry(i, p));
                    if (realRadiance > maxY1) {
                        maxY1 = realRadiance;
                    }
                    if (p > maxY2) {
                        maxY2 = p;
                    }
                }
                mv.setValues1(values1);
                mv.setValues2(values2);
                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                // Forcing exactly 10 evenly spaced labels puts labels at fractional x values, so
                // the formatter truncates each one to the entry index before it.
                xAxis.setLabelCount(10, true);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        int i = (int) value;
                        // Values at or below 0 and indexes past the list show "-", so the leftmost
                        // label is always a dash.
                        if (i >= data.getDataList().size() || value <= 0) return "-";
                        // Each label parses the entry's full "yyyy-MM-dd HH:mm:ss" timestamp and
                        // shows only "HH:mm"; a string that does not parse falls back to "-".
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                        String dateStr = data.getDataList().get(i).getRealDate();
                        try {
                            Date date = sdf1.parse(dateStr);
                            String str = sdf2.format(date);
                            return str;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return "-";
                    }
                });
                LineDataSet set = new LineDataSet(values1, "");
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                set.setDrawIcons(false);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setCubicIntensity(0.2f);
                set.setColor(Color.parseColor("#48CB96"));
                set.setLineWidth(1f);
                set.setFormLineWidth(1f);
                set.setFormSize(15.f);
                set.setValueTextSize(9f);
                set.setDrawFilled(true);
                set.setDrawCircles(false);
                set.setDrawHorizontalHighlightIndicator(false);
                set.setDrawValues(false);
                // Gradient fill drawables are used from API 18 on, and a flat fill color in the
                // same line color is used below that.
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.xyl_char1);
                    set.setFillDrawable(drawable);
                } else {
                    set.setFillColor(Color.parseColor("#48CB96"));
                }

                LineDataSet set2 = new LineDataSet(values2, "");
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setDrawIcons(false);
                set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set2.setCubicIntensity(0.2f);
                set2.setColor(Color.parseColor("#F9A30E"));
                set2.setLineWidth(1f);
                set2.setFormLineWidth(1f);
                set2.setFormSize(15.f);
                set2.setValueTextSize(9f);
                set2.setDrawFilled(true);
                set2.setDrawCircles(false);
                set2.setDrawHorizontalHighlightIndicator(false);
                set2.setDrawValues(false);
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.xyl_char2);
                    set2.setFillDrawable(drawable);
                } else {
                    set2.setFillColor(Color.parseColor("#F9A30E"));
                }

                // The power set is added first and the radiance set second, so their dataset
                // indexes are 0 and 1 and the radiance curve is drawn over the power curve.
                LineData lineData = new LineData(set2, set);
                chart.setData(lineData);
                chart.invalidate();

            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

}
