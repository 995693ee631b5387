/*
 * Shows a power-station report table in one of two modes: daily (index 0) or monthly (index 1),
 * chosen by two tabs. onCreate sets the day to yesterday and the month to the current month,
 * builds the views, then calls setCurrentIndex(0). That call rebuilds the header column for the
 * mode and triggers the refresh layout, whose listener calls doRequest to send the date or month
 * and the selected stations to the report service. Each success handler fills that mode's list,
 * attaches the matching adapter to the shared RecyclerView and resets the synchronized horizontal
 * scroller. The date label and the station label open a picker or a selector, and both end by
 * triggering another refresh.
 */
package cn.com.velnolor.module.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseFragment;
import cn.com.valsavel.module.me.bean.DateBean;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.ui.DatePickerDialog;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.valsavel.utils.DensityUtil;
import cn.com.velnolor.module.report.adapter.ReportDayAdapter;
import cn.com.velnolor.module.report.adapter.ReportMonthAdapter;
import cn.com.velnolor.module.report.bean.ReportDayBeanDataData;
import cn.com.velnolor.module.report.bean.ReportDayBeanPC;
import cn.com.velnolor.module.report.bean.ReportMonthBeanDataData;
import cn.com.velnolor.module.report.bean.ReportMonthBeanPC;
import cn.com.velnolor.module.ui.SynScrollerLayout;
import cn.com.velnolor.module.ui.YearMonthPickerDialog;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Both adapters share one SynScrollerLayout, so the header cells and the row cells scroll
 * horizontally together. The fragment itself handles clicks on the tabs, the date label and the
 * station label.
 */
public class ReportFragment extends LearnBaseFragment implements View.OnClickListener {
    private TextView stationTv;
    SynScrollerLayout mSynScrollerview;
    LinearLayout linearLayout;
    LinearLayout childRoot;

    private View noDataView;

    private TextView tv;
    ReportDayAdapter mAdapter;
    ReportMonthAdapter mAdapter2;

    /**
     * Reset to 1 before every request. A value of 1 makes the success handler clear the old rows
     * before adding new ones, and the handler increments it after each response.
     */
    private int mPageIndex = 1;
    /**
     * Handed to onLoadFinish as the expected page size; the request maps carry their own literal
     * pageSize.
     */
    private int mPageSize = 999;
    private MoreRefreshLayout mLyRefresh;

    private TextView mDayTv;
    private RecyclerView mRecycleView;

    private DatePickerDialog mDataPickerDialog;
    private YearMonthPickerDialog mMonthPickerDialog;

    /**
     * Selected day in yyyy-MM-dd form. It is sent as both startDate and endDate, and it is parsed
     * back to preset the day picker.
     */
    private String mDateStr;
    /**
     * Selected month in yyyy-MM form, sent as both startMonth and endMonth.
     */
    private String mMonthStr;

    /**
     * 0 selects day mode and 1 selects month mode; doRequest, onClick and setCurrentIndex branch
     * on it.
     */
    private int mCurrentIndex = 0;
    /**
     * The fragment owns these lists and hands them to the adapters in initView, so the adapters
     * see changes once notifyDataSetChanged is called.
     */
    private List<ReportDayBeanPC> mDataList = new ArrayList<>();
    private List<ReportMonthBeanPC> mDataList2 = new ArrayList<>();
    /**
     * Parallel lists of the selected station ids and names. Every request carries them, and they
     * are passed to the selector screen. When empty, the label shows the all-stations text.
     */
    private ArrayList<String> mIds = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The content view is built here, before initView and setCurrentIndex run later in this
        // same method.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_report, null, false);
        mContext = getActivity();

        Date nowDate = new Date();
        Calendar calendar = Calendar.getInstance();
        // Subtracting one day rolls back across month boundaries, so on the first of a month the
        // default is the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
        mDateStr  = simpleDateFormat.format(calendar.getTime());
        // The month default uses today, not yesterday, so on the first of a month the two defaults
        // fall in different months.
        mMonthStr = simpleDateFormat2.format(nowDate);
        ActionBarUtils.immerseStatusBar(this,true);
        initView();
        // This call must come after initView, because it uses the tab views and mLyRefresh.
        // Through autoRefresh it also starts the first load.
        setCurrentIndex(0);
    }
    /**
     * Chooses the endpoint by mCurrentIndex. Any index other than 0 goes to the month request.
     */
    private void doRequest(){
        if(mCurrentIndex == 0){
            doRequestDayList();
        }else{
            doRequestMonthList();
        }
    }

    /**
     * Builds the month query from the shared station filters and mMonthStr, used as both ends of
     * the range.
     */
    private void doRequestMonthList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sysPowerStationIdList", mIds);
        params.put("powerStationName", mNames);
        params.put("startMonth", mMonthStr);
        params.put("endMonth", mMonthStr);
        params.put("offset", 1);
        params.put("pageSize", 999);
        showProgress();
        // The call runs asynchronously. Both callbacks hide the progress shown above and end the
        // loading state of mLyRefresh.
        ServiceFactory.getEiService2().analysisMonthList(params).enqueue(new EICallBack<ReportMonthBeanDataData>() {
            @Override
            protected void onSuccess(ReportMonthBeanDataData result) {
                hideProgress();
                mLyRefresh.finishRefresh();
                // A null records list becomes an empty list, so onLoadFinish and addAll always
                // receive a list.
                List<ReportMonthBeanPC> list =  result.getData().getRecords();
                if (list == null) {
                    list = new ArrayList<>();
                }
                mLyRefresh.onLoadFinish(list, mPageSize);
                // Refresh and load-more both reset mPageIndex to 1 before requesting, so each
                // response replaces the previous rows.
                if (mPageIndex == 1) {
                    mDataList2.clear();

                }

                mDataList2.addAll(list);
                // The empty view follows the accumulated list, not only this response.
                if(mDataList2.size() == 0){
                    noDataView.setVisibility(View.VISIBLE);
                }else{
                    noDataView.setVisibility(View.GONE);
                }
                // The adapter is set on every success because day and month share one
                // RecyclerView. Switching tabs swaps the adapter here, not in setCurrentIndex.
                mRecycleView.setAdapter(mAdapter2);
                mAdapter2.notifyDataSetChanged();
                if (mPageIndex == 1 && mDataList2.size() > 0) {
                    mRecycleView.scrollToPosition(0);
                }
                mPageIndex++;
                // Resets the horizontal offset so the rebuilt header and the new rows start
                // aligned at the first column.
                mSynScrollerview.scrollTo(0,0);
            }

            @Override
            protected void onError(ErrorCode error) {
                hideProgress();
                // On failure the loading state ends and the rows already shown stay in place;
                // handleError reports the error code.
                mLyRefresh.onLoadFailed();
                handleError(error);
            }
        });
    }

    /**
     * Same flow as the month request, but it sends startDate and endDate and fills mDataList
     * through mAdapter.
     */
    private void doRequestDayList(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("sysPowerStationIdList", mIds);
        params.put("powerStationName", mNames);
        params.put("startDate", mDateStr);
        params.put("endDate", mDateStr);
        params.put("offset", 1);
        params.put("pageSize", 999);
        showProgress();
        ServiceFactory.getEiService2().analysisDayList(params).enqueue(new EICallBack<ReportDayBeanDataData>() {
            @Override
            protected void onSuccess(ReportDayBeanDataData result) {
                hideProgress();
                mLyRefresh.finishRefresh();
                List<ReportDayBeanPC> list =  result.getData().getRecords();
                if (list == null) {
                    list = new ArrayList<>();
                }
                mLyRefresh.onLoadFinish(list, mPageSize);
                if (mPageIndex == 1) {
                    mDataList.clear();

                }

                mDataList.addAll(list);
                if(mDataList.size() == 0){
                    noDataView.setVisibility(View.VISIBLE);
                }else{
                    noDataView.setVisibility(View.GONE);
                }
                // Swapping back to the day adapter here is what restores the day rows after the
                // month tab was shown.
                mRecycleView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                if (mPageIndex == 1 && mDataList.size() > 0) {
                    mRecycleView.scrollToPosition(0);
                }
                mPageIndex++;
                mSynScrollerview.scrollTo(0,0);
            }

            @Override
            protected void onError(ErrorCode error) {
                hideProgress();
                mLyRefresh.onLoadFailed();
                handleError(error);
            }
        });
    }

    /**
     * Rebuilds the header column for day mode. The first cell is resized to 140x32 dp for station
     * names, then 14 labelled cells with units are added, each 110x32 dp through type 1.
     */
    private void setupDayLayout(){
        tv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(140),DensityUtil.dp2px(32)));
        // Clearing the old cells first keeps headers from piling up when the tabs are switched
        // repeatedly.
        childRoot.removeAllViews();
        addCategory("总发电量", "(kWh)",childRoot, 1);
        addCategory("供电量", "(kWh)",childRoot, 1);
        addCategory("网馈电量", "(kWh)",childRoot, 1);
        addCategory("限电电量", "(kWh)",childRoot, 1);
        addCategory("总辐照量", "(MJ/㎡)",childRoot, 1);
        addCategory("天气", "",childRoot, 1);
        addCategory("温度", "(℃)",childRoot, 1);
        addCategory("在网时长", "(h)",childRoot, 1);
        addCategory("有效容量", "(MW)",childRoot, 1);
        addCategory("内部损失电量(集中式逆变器以上)", "(kWh)",childRoot, 1);
        addCategory("内部损失电量(集中式逆变器以下)", "(kWh)",childRoot, 1);
        addCategory("外部损失电量", "(kWh)",childRoot, 1);
        addCategory("检修时长", "(h)",childRoot, 1);
        addCategory("主设备异常情况", "",childRoot, 1);
    }
    /**
     * Month header: 16 labelled cells in their own order, with the same first-cell size and the
     * same 110 dp cell width as day mode.
     */
    private void setupMonthLayout(){
        tv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(140),DensityUtil.dp2px(32)));
        childRoot.removeAllViews();
        addCategory("上网电量","(kWh)",childRoot, 1);
        addCategory("结算电量","(kWh)",childRoot, 1);
        addCategory("总发电量","(kWh)",childRoot, 1);
        addCategory("交易电量","(kWh)",childRoot, 1);
        addCategory("平均交易电价","",childRoot, 1);
        addCategory("供电量","(kWh)",childRoot, 1);
        addCategory("网馈电量","(kWh)",childRoot, 1);
        addCategory("限电电量","(kWh)",childRoot, 1);
        addCategory("总辐照量","(MJ/㎡)",childRoot, 1);
        addCategory("在网时长","(h)",childRoot, 1);
        addCategory("内部损失电量(集中式逆变器以上)","(kWh)",childRoot, 1);
        addCategory("内部损失电量(集中式逆变器以下)","(kWh)",childRoot, 1);
        addCategory("外部损失电量","(kWh)",childRoot, 1);
        addCategory("检修时长", "(h)",childRoot, 1);
        addCategory("主设备异常情况", "",childRoot, 1);
        addCategory("备注","", childRoot, 1);
    }
    /**
     * Looks up the views and wires the listeners. The tab fields are assigned at its end, so
     * setCurrentIndex cannot run before this method.
     */
    private void initView(){
        noDataView = findViewById(R.id.no_data);
        stationTv = (TextView) findViewById(R.id.inverter_sel);
        stationTv.setOnClickListener(this);
        mDayTv = (TextView) findViewById(R.id.inverter_date);
        mDayTv.setText(mDateStr);
        mDayTv.setOnClickListener(this);
        mSynScrollerview = (SynScrollerLayout)findViewById(R.id.synscrollerview);
        childRoot = (LinearLayout) findViewById(R.id.ll_child_root);
        //单个的
        linearLayout = (LinearLayout)findViewById(R.id.item_root);
        // Being clickable makes the header row consume ACTION_DOWN, so it keeps receiving the move
        // events that its touch listener forwards to the scroller.
        linearLayout.setClickable(true);
        tv = (TextView) linearLayout.findViewById(R.id.tv);
        tv.setText("电站名称");
        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        mLyRefresh.setEnableRefresh(true);
        mLyRefresh.setEnableLoadMore(true);
        // Pull-to-refresh restarts from page 1 and requests data for the current mode.
        mLyRefresh.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                doRequest();
            }
        });
        // Load-more also resets to page 1, so it reloads the full list instead of appending a
        // page.
        mLyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                doRequest();
            }
        });
        mRecycleView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(layoutManager);
        // Both adapters are created once over the fragment's lists and the shared scroller; only
        // one is attached at a time.
        mAdapter = new ReportDayAdapter(mDataList, mSynScrollerview);
        mAdapter2 = new ReportMonthAdapter(mDataList2, mSynScrollerview);
        // Forward touches to the synchronized horizontal scroller
        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());
        type1Layout = findViewById(R.id.type1_layout);
        type2Layout = findViewById(R.id.type2_layout);
        type1Layout.setOnClickListener(this);
        type2Layout.setOnClickListener(this);
        type1Tv = (TextView)findViewById(R.id.type1_tv);
        type2Tv = (TextView)findViewById(R.id.type2_tv);
        type1Line = findViewById(R.id.type1_line);
        type2Line = findViewById(R.id.type2_line);

    }

    /**
     * Each call returns a new listener that feeds every event to the scroller and returns false.
     * The target view therefore still handles the event itself, as with the RecyclerView's
     * vertical scroll.
     */
    private View.OnTouchListener getListener(){
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    /**
     * For type 1, strings needs at least two entries; for type 0 it needs four. strings[1] is
     * drawn at 10 sp right after strings[0]. Any other type adds nothing.
     */
    private void addMonthCategory(String[] strings, LinearLayout llRoot,int type) {
        if(type == 0){
            View view =  View.inflate(getActivity(), R.layout.xyl_report_month_layout, null);
            TextView textView = (TextView)view.findViewById(R.id.tv);
            TextView textView2 = (TextView)view.findViewById(R.id.sub1);
            TextView textView3 = (TextView)view.findViewById(R.id.sub2);

            SpannableStringBuilder spannableString = new SpannableStringBuilder(strings[0] + strings[1]);
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), strings[0].length(), strings[0].length()+strings[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView2.setText(strings[2]);
            textView3.setText(strings[3]);
            llRoot.addView(view);
        }else if(type == 1){
            View view =  View.inflate(getActivity(), R.layout.xyl_branch_child_layout, null);
            TextView textView = (TextView)view.findViewById(R.id.tv);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(strings[0] + strings[1]);
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), strings[0].length(), strings[0].length()+strings[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dp2px(80),DensityUtil.dp2px(64));
            textView.setLayoutParams(lp);
            llRoot.addView(view);
        }
    }
    /**
     * Builds one header cell: the unit is appended to the label and shrunk to 10 sp. Type 1 fixes
     * the cell at 110x32 dp, type 2 at 150x32 dp, and any other value keeps the layout's own size.
     */
    private void addCategory(String str, String unit, LinearLayout llRoot,int type) {
        View view =  View.inflate(getActivity(), R.layout.xyl_branch_child_layout, null);
        TextView textView = (TextView)view.findViewById(R.id.tv);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str + unit);
        // The span starts right after the label. For example, a 3-character label with unit "(h)"
        // spans indices 3 to 6. With an empty unit, start equals end and the span covers no text.
        spannableString.setSpan(new AbsoluteSizeSpan(10,true), str.length(), str.length()+unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        if(type == 1) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dp2px(110),DensityUtil.dp2px(32));
            textView.setLayoutParams(lp);
        }
        if(type == 2) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dp2px(150),DensityUtil.dp2px(32));
            textView.setLayoutParams(lp);
        }
        llRoot.addView(view);
    }
    private View type1Layout;
    private View type2Layout;
    private TextView type1Tv;
    private TextView type2Tv;
    private View type1Line;
    private View type2Line;
    /**
     * Sets both tabs to black text and hides both underlines, so setCurrentIndex can highlight
     * only the chosen tab.
     */
    private void resetTypeVies(){
        type1Tv.setTextColor(Color.parseColor("#000000"));
        type2Tv.setTextColor(Color.parseColor("#000000"));
        type1Line.setVisibility(View.GONE);
        type2Line.setVisibility(View.GONE);
    }
    /**
     * The month dialog is created once and reused. Its listener writes mMonthStr, updates the
     * label and triggers a refresh. The current mMonthStr is parsed to preset the picker.
     */
    private void chooseMonth(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        if (mMonthPickerDialog == null) {
            mMonthPickerDialog = new YearMonthPickerDialog(getActivity());
            mMonthPickerDialog.setOnEventListener(new YearMonthPickerDialog.OnEventListener() {
                @Override
                public void onDateSelect(DateBean dateBean) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, dateBean.getYear());
                    // The DateBean month goes straight into Calendar.MONTH and is filled from
                    // Calendar.MONTH below, so it is 0-based in both directions.
                    calendar.set(Calendar.MONTH, dateBean.getMonth());
                    calendar.set(Calendar.DAY_OF_MONTH, dateBean.getDay());

                    Date date = calendar.getTime();
                    // Uses the formatter captured on the first chooseMonth call, because the
                    // listener is built only once.
                    mMonthStr = simpleDateFormat.format(date);

                    mDayTv.setText(mMonthStr);
                    mLyRefresh.autoRefresh();
                }
            });
        }
        try {
            // Parsing the yyyy-MM pattern yields the first of the month, so the picker opens on
            // day 1.
            Date date = simpleDateFormat.parse(mMonthStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DateBean dateBean = new DateBean(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            mMonthPickerDialog.show(dateBean);
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("时间转码错误");
        }
    }
    /**
     * Day-picker counterpart of chooseMonth. It works on mDateStr with the yyyy-MM-dd pattern, and
     * selecting a day writes mDateStr and refreshes.
     */
    private void chooseDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (mDataPickerDialog == null) {
            mDataPickerDialog = new DatePickerDialog(getActivity());
            mDataPickerDialog.setOnEventListener(new DatePickerDialog.OnEventListener() {
                @Override
                public void onDateSelect(DateBean dateBean) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, dateBean.getYear());
                    calendar.set(Calendar.MONTH, dateBean.getMonth());
                    calendar.set(Calendar.DAY_OF_MONTH, dateBean.getDay());

                    Date date = calendar.getTime();
                    mDateStr = simpleDateFormat.format(date);

                    mDayTv.setText(mDateStr);
                    mLyRefresh.autoRefresh();
                }
            });
        }
        try {
            Date date = simpleDateFormat.parse(mDateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            DateBean dateBean = new DateBean(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            mDataPickerDialog.show(dateBean);
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("时间转码错误");
        }
    }
    @Override
    public void onClick(View view) {
        if(view ==  type1Layout){
            setCurrentIndex(0);
            return;
        }
        if(view ==  type2Layout){
            setCurrentIndex(1);
            return;
        }
        // One shared date label opens either the day or the month picker, depending on the mode.
        if(view == mDayTv){
            if(mCurrentIndex == 0){
                chooseDate();
            }else{
                chooseMonth();
            }
            return;
        }
        if(view == stationTv){
            // The current selection goes out under station_ids and station_names. Request code 1
            // is what onActivityResult matches.
            Intent intent = new Intent(getActivity(),StationMultiSelectActivity.class);
            intent.putExtra("station_ids", mIds);
            intent.putExtra("station_names",mNames);
            startActivityForResult(intent,1);
            return;
        }
    }
    /**
     * Switches the mode. It stores the index, rebuilds the header, highlights the chosen tab and
     * shows that mode's date or month, then autoRefresh reloads the data through the refresh
     * listener. A value other than 0 or 1 only clears the tabs and refreshes, and doRequest then
     * treats it as month mode.
     */
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
        resetTypeVies();
        if(mCurrentIndex == 0){
            setupDayLayout();
            type1Tv.setTextColor(Color.parseColor("#407660"));
            type1Line.setVisibility(View.VISIBLE);
            mDayTv.setText(mDateStr);
        }else if(mCurrentIndex == 1) {
            setupMonthLayout();
            type2Tv.setTextColor(Color.parseColor("#407660"));
            type2Line.setVisibility(View.VISIBLE);
            mDayTv.setText(mMonthStr);
        }
        mLyRefresh.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && data!=null){
            ArrayList<String>ids = data.getStringArrayListExtra("station_ids");
            ArrayList<String> names = data.getStringArrayListExtra("station_names");
            mIds.clear();
            mIds.addAll(ids);
            mNames.clear();
            mNames.addAll(names);
            int all = data.getIntExtra("all", 0);
            // An empty selection or all=1 shows the all-stations label, and one id shows its name.
            // More ids show the first name plus a count: for example, three names give the first
            // name followed by " +2".
            if(mIds.size() == 0 || all == 1){
                stationTv.setText("全部电站");
            }else if(mIds.size() == 1){
                stationTv.setText(names.get(0));
            }else{
                stationTv.setText(names.get(0) + " +" + (names.size()-1));
            }
            // Reloads the current mode with the new station filter.
            mLyRefresh.autoRefresh();
        }
    }
}
