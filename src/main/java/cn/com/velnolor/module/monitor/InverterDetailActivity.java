/*
 * Shows one inverter's detail for a chosen day: live electrical readings, a two-series daily
 * chart, a chart with one line per PV string, and a scrollable table of string values. onCreate
 * reads the device and station ids from the Intent, builds the views, then starts three
 * independent requests: doRequestEleList (daily chart), doRequestInverterRranchList (works out
 * which string numbers to show) and doRequestMore (live readings). The branch-list callback fills
 * zqList and calls doRequestInverterAccessrdList, which starts the string chart request and then
 * doRequestInverterAccessrdList2 for the table. The selection screens return through
 * onActivityResult with request codes 1, 2 and 3, which update the shared ids and lists and repeat
 * the matching requests.
 */
package cn.com.velnolor.module.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.me.bean.DateBean;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.ui.DatePickerDialog;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.valsavel.utils.TextUtils;
import cn.com.valsavel.utils.StringUtils;
import cn.com.velnolor.module.home.bean.InterDetailMoreBean2Data;
import cn.com.velnolor.module.monitor.adapter.DianLiuListAdapter;
import cn.com.velnolor.module.monitor.bean.InverterAccessrdBean;
import cn.com.velnolor.module.monitor.bean.InverterAccessrdBean2;
import cn.com.velnolor.module.monitor.bean.InverterAccessrdData;
import cn.com.velnolor.module.monitor.bean.InverterAccessrdData2;
import cn.com.velnolor.module.monitor.bean.InverterDetailRealBean;
import cn.com.velnolor.module.monitor.bean.InverterDetailRealBeanData;
import cn.com.velnolor.module.monitor.bean.InverterRanchBean;
import cn.com.velnolor.module.monitor.bean.InverterRanchChildBean;
import cn.com.velnolor.module.monitor.bean.InverterRanchData;
import cn.com.velnolor.module.ui.MyMarkerView;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.pelnevo.common.ui.CommonTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 逆变器详情
 */
public class InverterDetailActivity extends LearnBaseActivity implements View.OnClickListener {
    /**
     * 逆变器列表id
     */
    private String mDeviceId = "";
    /**
     * 逆变器列表name
     */
    private String mDeviceName;
    /**
     * 逆变器列表num
     */
    private String mDeviceNum;
    /**
     * 电站id
     */
    private String mStationId;

    /**
     * 日期选择器
     */
    private DatePickerDialog mDataPickerDialog;
    /**
     * Shows mDayStr. Tapping it opens the date picker that initView wires up.
     */
    private TextView mDayTv;
    /**
     * Day in "yyyy-MM-dd" form, sent as "day" by the chart and table requests. onCreate sets it to
     * today and the date picker replaces it.
     */
    private String mDayStr = "";
    /**
     * The first view opens the inverter selection screen (request code 1). The second opens the
     * combiner box selection screen (code 2) and is only made visible when the inverter has child
     * boxes.
     */
    private TextView mInverterSelTv, mInverterSelTv2;
    /**
     * 当前汇流箱编号
     */
    private String mCurrentHXLId = "";
    private CommonTitleBar commonTitleBar;
    /**
     * Shown in place of the daily chart when both of its series come back empty.
     */
    private TextView mNoChart1Tv;

    /**
     * Time labels for the table rows. The same list object is passed to the adapter in initView
     * and is only cleared and refilled, never reassigned, so the adapter keeps seeing the current
     * contents.
     */
    List<String> mDataList = new ArrayList<>();
    /**
     * One inner list per string found in the table response, in zqList order, holding the values
     * as strings. Its order matches the header cells rebuilt in childRoot.
     */
    List<List<String>> aValues = new ArrayList<>();
    /**
     * zqList holds the string numbers currently shown and is sent as "numList". zqListAll holds
     * every string number available for the current device. A multi-select result (code 3) can
     * shrink zqList while zqListAll stays as it is, so the user can add strings back later.
     */
    ArrayList<Integer> zqList = new ArrayList<>();
    ArrayList<Integer> zqListAll = new ArrayList<>();
    DianLiuListAdapter mBranchAdapter;
    /**
     * Header row beside the fixed time cell, with one cell per string column. It is emptied and
     * refilled before every load.
     */
    LinearLayout childRoot;
    List<Integer> mIds = new ArrayList<>();
    private RecyclerView recyclerView;
    private SynScrollerLayout mSynScrollerview;
    /**
     * Id of the device (inverter or combiner box) whose string data was requested last. The code 3
     * result reuses it, so changing the string selection does not need the branch list again.
     */
    private String mCurrentAccReqId = "";
    /**
     * Summary of the selected strings, such as "组串1 +2". Tapping it opens the multi-select screen.
     */
    private TextView mBranchTv;
    /**
     * First entry of the last branch-list response. Its children are handed to the combiner box
     * selection screen.
     */
    private InverterRanchBean inverterRanch;
    /**
     * String chart: one line per entry of zqList that appears in the response, with a legend.
     */
    private LineChart chart2;

    /**
     * Line colours for chart2, picked by position in zqList modulo 9. For example the 10th
     * selected string (index 9) reuses the first colour.
     */
    String[] colors = {"#5470C6", "#91CC75", "#FAC858", "#EE6666", "#73C0DE", "#3BA272", "#FC8452", "#9A60B4", "#EA7CCC"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before initView because initView puts mDeviceName in the title and
        // mDayStr in the date view. The requests start after initView because their callbacks
        // write to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_inverter_detail);
        mDeviceId = getIntent().getStringExtra("device_id");
        mDeviceName = getIntent().getStringExtra("device_name");
        mDeviceNum = getIntent().getStringExtra("device_num");
        mStationId = getIntent().getStringExtra("station_id");
        Date date = new Date();
        mDayStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        initView();
        ActionBarUtils.immerseStatusBar(this, true);
        mInverterSelTv.setText(mDeviceNum);
        // The three requests run asynchronously, and their callbacks may arrive in any order.
        doRequestEleList();
        doRequestInverterRranchList(mDeviceId);
        doRequestMore();
    }

    /**
     * Inflates one header cell and appends it to itemRoot. Type 1 inflates a second layout and
     * drops the first one. Every call shown here passes 0.
     */
    private void addCategory(String category, LinearLayout itemRoot, int type) {
        View rowView = View.inflate(this, R.layout.xyl_dianliu_child_layout, null);
        if (type == 1) {
            rowView = View.inflate(this, R.layout.xyl_branch_child_layout2, null);
        }
        ((TextView) rowView.findViewById(R.id.tv)).setText(category);
        itemRoot.addView(rowView);
    }

    /**
     * Forwards each touch to mSynScrollerview so the header and the table rows scroll sideways
     * together. It returns false, so the touched view still handles the event itself.
     */
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    /**
     * Daily chart with two series: the radiant list on the right axis and the gateway power list
     * on the left axis.
     */
    LineChart chart;
    /**
     * 图表的标注
     */
    private MyMarkerView markerView;
    /**
     * Shown when the branch list contains no inverter. The table and the scroller are hidden at
     * the same time.
     */
    private View noDataView;

    /**
     * 电流
     */
    private TextView textIa;
    /**
     * 电压
     */
    private TextView textUab;

    /**
     * Like textIa and textUab, these show a current and a voltage value from doRequestMore with
     * two decimals.
     */
    private TextView textIb;
    private TextView textUbc;

    private TextView textIc;
    private TextView textUca;

    /**
     * Temperature, energy for the day, and total energy. The total is divided by 10000 before it
     * is shown.
     */
    private TextView textTemperature;
    private TextView textElecDay;
    private TextView textElecTotal;

    /**
     * Only finds views and configures them. No data is loaded here, so onCreate must call it
     * before any request callback can touch a view.
     */
    private void initView() {
        noDataView = findViewById(R.id.no_data);

        textIa = findViewById(R.id.value1);
        textUab = findViewById(R.id.value11);
        textIb = findViewById(R.id.value2);
        textUbc = findViewById(R.id.value21);
        textIc = findViewById(R.id.value3);
        textUca = findViewById(R.id.value31);

        textTemperature = findViewById(R.id.value6);
        textElecDay = findViewById(R.id.value7);
        textElecTotal = findViewById(R.id.value8);

        mBranchTv = findViewById(R.id.branch_tv);
        mBranchTv.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler);
        mSynScrollerview = findViewById(R.id.synscrollerview);

        // itemRoot is the fixed first header cell, labelled "时间" (time). childRoot holds the
        // per-string cells next to it.
        LinearLayout itemRoot = findViewById(R.id.item_root);
        childRoot = findViewById(R.id.ll_child_root);
        // Being clickable, itemRoot consumes ACTION_DOWN, so the later move events of the gesture
        // also reach its touch listener and get forwarded to the scroller.
        itemRoot.setClickable(true);
        ((TextView) itemRoot.findViewById(R.id.tv)).setText("时间");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the row-time list and the scroller. Column values are passed later
        // through setaValues.
        mBranchAdapter = new DianLiuListAdapter(mDataList, mSynScrollerview);
        recyclerView.setAdapter(mBranchAdapter);

        //设置滑动效果监听
        recyclerView.setOnTouchListener(getListener());
        itemRoot.setOnTouchListener(getListener());

        mNoChart1Tv = findViewById(R.id.no_chart_warn);
        commonTitleBar = findViewById(R.id.title_bar);
        commonTitleBar.setTitle(mDeviceName);
        mDayTv = findViewById(R.id.inverter_date);
        mDayTv.setText(mDayStr);
        mInverterSelTv = findViewById(R.id.inverter_sel);
        mInverterSelTv2 = findViewById(R.id.inverter_sel2);
        mInverterSelTv.setOnClickListener(this);
        mInverterSelTv2.setOnClickListener(this);
        mInverterSelTv.setText(mDeviceNum);
        chart = findViewById(R.id.chart1);
        chart2 = findViewById(R.id.chart2);

        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        // The daily chart ignores touch gestures. The marker is attached to it and is kept inside
        // the chart bounds.
        chart.setTouchEnabled(false);
        //添加标注
        markerView = new MyMarkerView(this, R.layout.home_marker);
        markerView.setChartView(chart); // For bounds control
        chart.setMarker(markerView);

        // The right axis draws dashed grid lines and the left axis draws none. Both axes start at
        // 0, so negative samples fall below the visible range.
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(true);
        chart.getAxisRight().enableGridDashedLine(8f, 8f, 0f);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setAxisMinValue(0);
        chart.getAxisLeft().setAxisMinValue(0);
        chart.setNoDataText("暂无数据");

        chart2.setBackgroundColor(Color.WHITE);
        chart2.getDescription().setEnabled(false);
        chart2.setTouchEnabled(false);

        chart2.getAxisRight().setDrawAxisLine(false);
        chart2.getAxisRight().setDrawGridLines(true);
        chart2.getAxisRight().enableGridDashedLine(8f, 8f, 0f);
        chart2.getAxisLeft().setDrawAxisLine(false);
        chart2.getAxisLeft().setDrawGridLines(false);
        chart2.getXAxis().setDrawAxisLine(false);
        chart2.setDrawGridBackground(false);
        // Unlike the daily chart, chart2 shows a legend at the top left with a line form per
        // string, using the "组串N" labels from doRequestInverterAccessrdList.
        chart2.getLegend().setEnabled(true);
        chart2.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chart2.getLegend().setForm(Legend.LegendForm.LINE);
        chart2.getLegend().setFormLineWidth(3f);
        chart2.getLegend().setFormSize(12f);
        chart2.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        chart2.getAxisRight().setAxisMinValue(0);
        chart2.getAxisLeft().setAxisMinValue(0);
        chart2.setNoDataText("暂无数据");

        // The same view as mDayTv. A tap opens the picker, and a chosen date reloads the daily
        // chart and the branch list.
        findViewById(R.id.inverter_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
    }

    /**
     * 请求汇流箱列表
     *
     * @param pid 逆变器id
     */
    private void doRequestInverterRranchList(String pid) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("stationId", mStationId);
        stringObjectHashMap.put("deviceId", pid);
        // Progress is hidden in both callbacks.
        showProgress();
        ServiceFactory.getEiService().inverterRranchList(stringObjectHashMap).enqueue(new EICallBack<InverterRanchData>() {
            @Override
            protected void onSuccess(InverterRanchData inverterRanchData) {
                hideProgress();
                if (inverterRanchData.getInverterList().size() != 0) {
                    noDataView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mSynScrollerview.setVisibility(View.VISIBLE);
                    mInverterSelTv.setVisibility(View.VISIBLE);
                    // Only the first entry is used, and it is kept in inverterRanch for the
                    // combiner box selection.
                    InverterRanchBean inverterRanchBean = inverterRanchData.getInverterList().get(0);
                    inverterRanch = inverterRanchBean;
                    if (inverterRanchBean.getChildren().size() == 0) {//逆变器无汇流箱
                        mInverterSelTv2.setVisibility(View.GONE);

                        String description = inverterRanchBean.getDescription();
                        if (TextUtils.isNotEmpty(description)) {
                            // Builds the number list from the description, keeping the first-seen
                            // order. For example "3,1,3,x" gives [3, 1]: the second 3 is skipped
                            // as a duplicate and "x" fails to parse and is ignored. An item such
                            // as " 2" with a space also fails to parse and is dropped.
                            List<String> strings = Arrays.asList(inverterRanchBean.getDescription().split(","));
                            zqList.clear();
                            zqListAll.clear();
                            for (String a : strings) {
                                try {
                                    Integer zq = Integer.parseInt(a);
                                    if (!zqList.contains(zq)) {
                                        zqList.add(zq);
                                        zqListAll.add(zq);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // If nothing parsed, no request is made and only the toast appears, so
                            // the earlier chart and table stay on screen.
                            if (zqList.size() > 0) {
                                doRequestInverterAccessrdList(inverterRanchBean.getId());
                            } else {
                                showToast("暂无数据");
                            }
                        } else {
                            // A branch count of "4" gives [1, 2, 3, 4]. A count that throws,
                            // including any exception from starting the string request, ends in
                            // the toast.
                            try {
                                int i = Integer.parseInt(inverterRanchBean.getBranchNum());
                                zqList.clear();
                                zqListAll.clear();
                                for (int index = 0; index < i; index++) {
                                    zqList.add(index + 1);
                                    zqListAll.add(index + 1);
                                }
                                doRequestInverterAccessrdList(inverterRanchBean.getId());
                            } catch (Exception e) {
                                showToast("暂无数据");
                            }
                        }
                    } else {
                        // When boxes exist, the first box becomes current, and its deviceNo is
                        // shown and stored in mCurrentHXLId. The string requests use the box id,
                        // not the inverter id.
                        InverterRanchChildBean inverterRanchChildBean = inverterRanchBean.getChildren().get(0);
                        mInverterSelTv2.setVisibility(View.VISIBLE);
                        mInverterSelTv2.setText(inverterRanchChildBean.getDeviceNo());
                        mCurrentHXLId = inverterRanchChildBean.getDeviceNo();
                        int i = StringUtils.string2int(inverterRanchChildBean.getBranchNum());
                        zqList.clear();
                        zqListAll.clear();
                        for (int index = 0; index < i; index++) {
                            zqList.add(index + 1);
                            zqListAll.add(index + 1);
                        }
                        // With a count of 0 the string request is skipped.
                        if (i > 0) {
                            doRequestInverterAccessrdList(inverterRanchChildBean.getId());
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } else {//没有逆变器
                    // With no inverter at all, the table and the combiner selector are hidden; the
                    // inverter selector stays so that another inverter can be chosen.
                    noDataView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSynScrollerview.setVisibility(View.GONE);
                    mInverterSelTv.setVisibility(View.VISIBLE);
                    mInverterSelTv2.setVisibility(View.GONE);
                    showToast("暂无支路数据！");
                }
            }

            @Override
            protected void onError(ErrorCode error) {
                hideProgress();
                handleError(error);
            }
        });
    }

    /**
     * 列表
     *
     * @param pid 汇流箱id
     */
    private void doRequestInverterAccessrdList2(String pid) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("deviceId", pid);
        stringObjectHashMap.put("stationId", mStationId);
        stringObjectHashMap.put("day", mDayStr);
        // toArray sends a snapshot array of the Integer string numbers, so later changes to zqList
        // do not alter this request.
        stringObjectHashMap.put("numList", zqList.toArray());
        showProgress();
        ServiceFactory.getEiService().inverterAccessrdList2(stringObjectHashMap).enqueue(new EICallBack<InverterAccessrdData2>() {
            @Override
            protected void onSuccess(InverterAccessrdData2 inverterAccessrdData2) {
                hideProgress();
                // Clears the rows, the columns and the headers before rebuilding them. This
                // replaces the headers that doRequestInverterAccessrdList built before the
                // request.
                mDataList.clear();
                aValues.clear();
                childRoot.removeAllViews();
                // Walks zqList as it is when the response arrives, so the column order follows the
                // current selection.
                for (int index = 0; index < zqList.size(); index++) {
                    //拿到所有的支路数据
                    String key = "" + zqList.get(index);
                    // Strings missing from the response are skipped, and the headers are rebuilt
                    // so that they match the rows in aValues.
                    if (inverterAccessrdData2.getData().containsKey(key)) {
                        addCategory("组串" + key + "（I/U）", childRoot, 0);
                        List<InverterAccessrdBean2> temp = inverterAccessrdData2.getData().get(key);
                        List<String> a = new ArrayList<>();
                        for (int j = 0; j < temp.size(); j++) {
                            a.add(temp.get(j).getValue());
                            // Row times come only from the entries of zqList's first string. For
                            // example, with zqList [2, 5] the times come from key "2", and if "2"
                            // is missing from the response no times are added.
                            if (index == 0)
                                mDataList.add(temp.get(j).getTime());
                        }
                        aValues.add(a);
                    }
                }
                // The adapter already holds mDataList, so only the value columns are passed before
                // the refresh.
                mBranchAdapter.setaValues(aValues);
                mBranchAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(ErrorCode error) {
                hideProgress();
                handleError(error);
            }
        });
    }

    /**
     * 请求电流
     */
    private void doRequestInverterAccessrdList(String id) {
        mCurrentAccReqId = id;
        childRoot.removeAllViews();
        for (int i = 0; i < zqList.size(); i++) {
            addCategory("组串" + zqList.get(i) + "（I/U）", childRoot, 0);
        }
        // For [1, 2, 3] the label reads "组串1 +2". For [4] it reads "组串4".
        if (zqList.size() > 1)
            mBranchTv.setText("组串" + zqList.get(0) + " +" + (zqList.size() - 1));
        else
            mBranchTv.setText("组串" + zqList.get(0));
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("deviceId", id);
        stringObjectHashMap.put("stationId", mStationId);
        stringObjectHashMap.put("day", mDayStr);
        stringObjectHashMap.put("numList", zqList.toArray());
        showProgress();
        ServiceFactory.getEiService().inverterAccessrdList(stringObjectHashMap).enqueue(new EICallBack<InverterAccessrdData>() {
            @Override
            protected void onSuccess(final InverterAccessrdData inverterAccessrdData) {
                hideProgress();
                // One LineDataSet per zqList entry present in the response. Strings without data
                // get no line and do not shift the colours of later strings, because colours are
                // picked by zqList index.
                List<ILineDataSet> sets = new ArrayList<>();
                for (int index = 0; index < zqList.size(); index++) {
                    //拿到所有的支路数据
                    String key = "" + zqList.get(index);
                    if (inverterAccessrdData.getData().containsKey(key)) {
                        List<InverterAccessrdBean> temp = inverterAccessrdData.getData().get(key);
                        List<Entry> entries = new ArrayList<Entry>();
                        for (int j = 0; j < temp.size(); j++) {
                            // The x value is the sample index j, not a time. The axis formatter
                            // maps it back to a time label.
                            entries.add(new Entry(j, (float) temp.get(j).getValue()));
                        }
                        LineDataSet set1 = new LineDataSet(entries, "组串" + key);
                        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set1.setColor(Color.parseColor(colors[index % colors.length]));
                        set1.setDrawCircles(false);
                        set1.setLineWidth(2f);
                        set1.setCircleRadius(3f);
                        set1.setFillAlpha(65);
                        set1.setLineWidth(1.0f);
                        set1.setFillColor(ColorTemplate.getHoloBlue());
                        set1.setHighLightColor(Color.rgb(244, 117, 117));
                        set1.setDrawCircleHole(false);
                        set1.setDrawValues(false);
                        sets.add(set1);
                    }
                }
                XAxis xAxis = chart2.getXAxis();
                //设置X轴标签的显示位置
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                // The label count is forced to 10, spread evenly over the axis range, so label
                // positions can be fractional. A cast truncates them, so 4.7 reads sample 4.
                xAxis.setLabelCount(10, true);
                //设置自定义标签
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Labels always come from the first selected string's samples. Indexes
                        // beyond its length, or a missing key, show "-".
                        String key = "" + zqList.get(0);
                        if (inverterAccessrdData.getData().containsKey(key)) {
                            List<InverterAccessrdBean> temp = inverterAccessrdData.getData().get(key);
                            if ((int) value < temp.size())
                                return temp.get((int) value).getTime();
                            else
                                return "-";
                        }
                        return "-";
                    }
                });

                LineData data = new LineData(sets);
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(9f);
                chart2.getLegend().setWordWrapEnabled(true);
                chart2.setData(data);
                chart2.invalidate();
            }

            @Override
            protected void onError(ErrorCode error) {
                hideProgress();
                handleError(error);
            }
        });
        // Started without waiting for the chart response, so both requests are in flight at once.
        doRequestInverterAccessrdList2(id);
    }

    /**
     * The picker is created once and reused. Its listener stores the new day, then reloads the
     * daily chart and the branch list, which in turn reloads the string chart and the table.
     * doRequestMore is not repeated, because its request carries no day.
     */
    private void chooseDate() {
        final SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
        if (mDataPickerDialog == null) {
            mDataPickerDialog = new DatePickerDialog(this);
            mDataPickerDialog.setOnEventListener(new DatePickerDialog.OnEventListener() {
                @Override
                public void onDateSelect(DateBean date) {
                    // Calendar.getInstance starts at the current moment, and only year, month and
                    // day are overwritten. The time of day does not matter, since only the date is
                    // formatted.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, date.getYear());
                    calendar.set(Calendar.MONTH, date.getMonth());
                    calendar.set(Calendar.DAY_OF_MONTH, date.getDay());
                    Date getDate = calendar.getTime();
                    mDayStr = dateFormate.format(getDate);
                    mDayTv.setText(mDayStr);
                    doRequestEleList();
                    doRequestInverterRranchList(mDeviceId);
                }
            });
        }
        // Opens the picker on the day currently shown. The month goes into DateBean in Calendar's
        // 0-based form, the same form the listener writes back into Calendar.MONTH. A parse
        // failure is only logged, and the picker does not open.
        try {
            Date date = dateFormate.parse(mDayStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DateBean dateBean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            mDataPickerDialog.show(dateBean);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求电量
     */
    private void doRequestEleList() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("deviceId", mDeviceId);
        stringObjectHashMap.put("stationId", mStationId);
        stringObjectHashMap.put("day", mDayStr);
        ServiceFactory.getEiService().inverterDetailRealList(stringObjectHashMap).enqueue(new EICallBack<InverterDetailRealBeanData>() {
            @Override
            protected void onSuccess(final InverterDetailRealBeanData inverterDetailRealBeanData) {
                ArrayList<Entry> yVals1 = new ArrayList<Entry>();
                ArrayList<Entry> yVals2 = new ArrayList<Entry>();
                float yMax1 = 0;
                float yMax2 = 0;
                // Each series uses the sample index as x, just like the string chart.
                for (int i = 0; i < inverterDetailRealBeanData.getRadiantList().size(); i++) {
                    float val = (float) inverterDetailRealBeanData.getRadiantList().get(i).getValue();
                    yVals1.add(new Entry(i, val));
                    if (val > yMax1) yMax1 = val;
                }

                for (int i = 0; i < inverterDetailRealBeanData.getStationGatewayPowerList().size(); i++) {
                    float val = (float) inverterDetailRealBeanData.getStationGatewayPowerList().get(i).getValue();
                    yVals2.add(new Entry(i, val));
                    if (val > yMax2) yMax2 = val;
                }

                XAxis xAxis = chart.getXAxis();
                //设置X轴标签的显示位置
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setLabelCount(10, true);
                //设置自定义标签
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
                        String timeStr = "";
                        // If both lists have the same length, the radiant list supplies the
                        // labels.
                        if (inverterDetailRealBeanData.getStationGatewayPowerList().size() > inverterDetailRealBeanData.getRadiantList().size()) {
                            if ((int) value < inverterDetailRealBeanData.getStationGatewayPowerList().size()) {
                                timeStr = inverterDetailRealBeanData.getStationGatewayPowerList().get((int) value).getTime();
                            } else {
                                return "";
                            }
                        } else {
                            if (inverterDetailRealBeanData.getRadiantList().size() > 0)
                                if ((int) value < inverterDetailRealBeanData.getRadiantList().size()) {
                                    timeStr = inverterDetailRealBeanData.getRadiantList().get((int) value).getTime();
                                } else {
                                    return "";
                                }
                        }
                        try {
                            Date date = simpleDateFormat.parse(timeStr);
                            return simpleDateFormat2.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return "-";
                        }
                    }
                });

                LineDataSet set = new LineDataSet(yVals1, "");

                set.setDrawIcons(false);

                // The radiant series uses the right axis. The gateway power series below uses the
                // left axis, so each is scaled on its own axis.
                set.setAxisDependency(YAxis.AxisDependency.RIGHT);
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
                // Below API 18 a plain fill colour replaces the gradient drawable.
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(InverterDetailActivity.this, R.drawable.xyl_char1);
                    set.setFillDrawable(drawable);
                } else {
                    set.setFillColor(Color.parseColor("#48CB96"));
                }

                LineDataSet set2 = new LineDataSet(yVals2, "");

                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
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
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(InverterDetailActivity.this, R.drawable.xyl_char2);
                    set2.setFillDrawable(drawable);
                } else {
                    set2.setFillColor(Color.parseColor("#F9A30E"));
                }

                // set2 (gateway power) is the first dataset and set (radiant) the second.
                LineData data = new LineData(set2, set);
                data.setDrawValues(false);
                chart.setData(data);
                chart.invalidate();
                // The chart is hidden only when both series are empty. If either has data, the
                // chart is shown.
                if (yVals1.size() == 0 && yVals2.size() == 0) {
                    mNoChart1Tv.setVisibility(View.VISIBLE);
                    chart.setVisibility(View.GONE);
                } else {
                    mNoChart1Tv.setVisibility(View.GONE);
                    chart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onError(ErrorCode error) {
                handleError(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mInverterSelTv) {
            Intent intent = new Intent(this, InverterSelectActivity.class);
            intent.putExtra("station_id", mStationId);
            intent.putExtra("code", mDeviceId);
            startActivityForResult(intent, 1);
        }

        if (v == mInverterSelTv2) {
            Intent intent = new Intent(this, HLXSelectActivity.class);
            // The children of the last branch response are sent as an ArrayList. This view is only
            // visible when that inverter had boxes.
            intent.putExtra("array", new ArrayList<>(inverterRanch.getChildren()));
            intent.putExtra("current", mCurrentHXLId);
            startActivityForResult(intent, 2);
        } else if (v == mBranchTv) {
            Intent intent = new Intent(this, ZqMultiSelectActivity.class);
            // Sends the current selection along with the full list, so the screen can show which
            // strings are ticked and which can be added.
            intent.putIntegerArrayListExtra("ids", zqList);
            intent.putIntegerArrayListExtra("ids_all", zqListAll);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1: a different inverter was chosen. All three requests are repeated for it. The
        // branch-list response then sets the box and the string numbers again.
        if (requestCode == 1 && null != data) {
            mDeviceId = data.getStringExtra("device_id");
            mInverterSelTv.setText(data.getStringExtra("device_num"));
            mDeviceNum = data.getStringExtra("device_num");
            doRequestEleList();
            doRequestInverterRranchList(mDeviceId);
            doRequestMore();
        }
        if (requestCode == 2 && null != data) {
            mCurrentHXLId = data.getStringExtra("no");
            // "num" is the string count of the chosen box, so "6" gives [1..6]. The requests then
            // use the box's "pid"; a count that doesn't parse or is 0 ends in the no-data toast.
            int count = StringUtils.string2int(data.getStringExtra("num"));
            String id = data.getStringExtra("pid");
            mInverterSelTv2.setText(mCurrentHXLId);
            zqList.clear();
            zqListAll.clear();
            for (int index = 0; index < count; index++) {
                zqList.add(index + 1);
                zqListAll.add(index + 1);
            }
            // The daily chart is reloaded for mDeviceId, the inverter, while the string requests
            // use the chosen box's id.
            doRequestEleList();
            if (count > 0) {
                doRequestInverterAccessrdList(id);
            } else {
                showToast("暂无数据");
            }
        }
        // An empty selection keeps the strings shown.
        if (requestCode == 3 && null != data && !data.getIntegerArrayListExtra("ids").isEmpty()) {
            // Only zqList is replaced. zqListAll keeps every number, and the string requests reuse
            // the device stored in mCurrentAccReqId.
            ArrayList<Integer> ids = data.getIntegerArrayListExtra("ids");
            zqList.clear();
            zqList.addAll(ids);
            doRequestEleList();
            doRequestInverterAccessrdList(mCurrentAccReqId);
        }
    }

    /**
     * Loads the live readings for the current inverter from the full URL passed to the service.
     * The response is formatted with two decimals in the default locale. For the total, 123456
     * becomes 12.3456 and is shown as "12.35".
     */
    private void doRequestMore() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("powerStationId", mStationId);
        stringObjectHashMap.put("deviceId", mDeviceId);
        showProgress();
        ServiceFactory.getEiService().interMore("http://monitor.example:7708/monitor_api/api/inverterDetail", stringObjectHashMap).enqueue(new EICallBack<InterDetailMoreBean2Data>() {
            @Override
            protected void onSuccess(final InterDetailMoreBean2Data inverterAccessrdData) {
                hideProgress();
                textIa.setText(String.format("%.2f", inverterAccessrdData.getData().getIa()));
                textIb.setText(String.format("%.2f", inverterAccessrdData.getData().getIb()));
                textIc.setText(String.format("%.2f", inverterAccessrdData.getData().getIc()));

                textUab.setText(String.format("%.2f", inverterAccessrdData.getData().getUab()));
                textUbc.setText(String.format("%.2f", inverterAccessrdData.getData().getUbc()));
                textUca.setText(String.format("%.2f", inverterAccessrdData.getData().getUca()));

                textTemperature.setText(String.format("%.2f", inverterAccessrdData.getData().getTemperature()));
                textElecDay.setText(String.format("%.2f", inverterAccessrdData.getData().getElecDay()));
                textElecTotal.setText(String.format("%.2f", inverterAccessrdData.getData().getElecTotal() / 10000.0));
            }

            @Override
            protected void onError(ErrorCode error) {
                hideProgress();
                handleError(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mDataPickerDialog != null && mDataPickerDialog.isShowing()) {
            mDataPickerDialog.dismiss();
        }
        super.onDestroy();
    }
}
