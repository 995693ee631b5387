/*
 * A screen with two tabs, equipment (index 0) and spare parts (index 1), that share one
 * RecyclerView, one refresh layout and one page counter. Pull-to-refresh and load-more both fetch
 * the user's power stations first and then request the list for the current tab. Equipment
 * requests are filtered by type, level and station, and each equipment response refills the type
 * and level picker options. Spare results are kept twice, as every loaded record and as the subset
 * matching the search box, and each edit re-filters that subset locally. The station pickers
 * report back through onActivityResult with request codes 1 and 2, and each result triggers a
 * refresh.
 */
package cn.com.velnolor.module.equipment;

import ando.widget.pickerview.builder.OptionsPickerBuilder;
import ando.widget.pickerview.listener.CustomListener;
import ando.widget.pickerview.listener.OnOptionsSelectChangeListener;
import ando.widget.pickerview.listener.OnOptionsSelectListener;
import ando.widget.pickerview.view.OptionsPickerView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.base.LearnBaseFragment;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.valsavel.utils.DensityUtil;
import cn.com.velnolor.module.equipment.adapter.EqListAdapter;
import cn.com.velnolor.module.equipment.adapter.SpareListAdapter;
import cn.com.velnolor.module.equipment.bean.EqBean;
import cn.com.velnolor.module.equipment.bean.EqBeanDataData;
import cn.com.velnolor.module.equipment.bean.SpareBean;
import cn.com.velnolor.module.equipment.bean.SpareBeanDataData;
import cn.com.velnolor.module.monitor.bean.PowerStationBean2;
import cn.com.velnolor.module.monitor.bean.PowerStationBeanData2;
import cn.com.velnolor.module.report.StationMultiSelectActivity;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 设备
public class EquipmentFragment extends LearnBaseFragment implements View.OnClickListener{

    /**
     * One-based page number sent as "current". It is reset to 1 on refresh and on filter changes,
     * and incremented after each successful load on either tab, so both tabs share it.
     */
    private int mPageIndex = 1;
    /**
     * Page size for spare requests. It is also the size passed to onLoadFinish on the spare tab to
     * decide whether more pages exist.
     */
    private int mPageSize = 100;
    /**
     * Zero means the equipment tab and any other value means the spare tab; doRequest branches on
     * it.
     */
    private int mCurrentIndex = 0;
    private EqListAdapter mAdapter;
    /**
     * Equipment rows drawn by mAdapter; equipment click positions index into this list.
     */
    private List<EqBean> mDataList = new ArrayList<>();
    /**
     * Spare rows currently shown, after search filtering. mAdapter2 draws this list and spare
     * click positions index into it.
     */
    private List<SpareBean> mDataList2 = new ArrayList<>();
    /**
     * Every spare record loaded since the last page-1 load, unfiltered; local search filters from
     * here.
     */
    private List<SpareBean> mAllList2 = new ArrayList<>();
    private MoreRefreshLayout mLyRefresh;
    private SpareListAdapter mAdapter2;
    private SynScrollerLayout mSynScrollerview;
    private LinearLayout linearLayout,childRoot;
    private TextView tv;
    private View type1Layout,type2Layout;
    private TextView type1Tv,type2Tv,typeTv,levelTv,stationTv,stationTv2;
    private View type1Line,type2Line;
    private View layout1,layout2;
    private EditText mEditSearch;
    private View searchView;
    /**
     * Sent as deviceType. It is empty or null when "全部" is chosen or nothing is picked, and then
     * the key is omitted.
     */
    private String mType;
    /**
     * Sent as deviceSource, following the same empty rule as mType.
     */
    private String mLevel;
    private String mStationName1;
    /**
     * Station chosen for the equipment tab (request code 1), sent as plantIds.
     */
    private String mStationId1;
    private String mStationName;
    /**
     * Station chosen for the spare tab (request code 2), sent as plantId.
     */
    private String mStationId;
    private RecyclerView mRecycleView;
    private View noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here, before initView, because initView looks up its views by id.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_activity_eq, null, false);
        mContext = getActivity();
        ActionBarUtils.immerseStatusBar(this, true);
        initView();
    }

    private void initView() {

        noDataView = findViewById(R.id.no_data);

        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        childRoot = (LinearLayout) findViewById(R.id.ll_child_root);

        linearLayout = (LinearLayout) findViewById(R.id.item_root);
        // Making the header clickable lets it consume ACTION_DOWN, so later move events keep
        // reaching its touch listener and are forwarded to mSynScrollerview.
        linearLayout.setClickable(true);
        tv = linearLayout.findViewById(R.id.tv);
        tv.setText("设备名称");

        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        mLyRefresh.setEnableRefresh(true);
        mLyRefresh.setEnableLoadMore(true);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 is requested, with the station list loaded first so that equipment
                // queries can fall back to all station ids.
                mPageIndex=1;
                doRequestMyStations();
            }
        });
        mLyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageIndex is left as is, since it was already advanced after the previous
                // successful load.
                doRequestMyStations();
            }
        });

        mRecycleView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(layoutManager);

        // The adapter holds the mDataList instance itself, so later clear and addAll calls
        // followed by notifyDataSetChanged are enough to update it.
        mAdapter = new EqListAdapter(mDataList,mSynScrollerview);


        // The adapter is bound to the filtered list rather than mAllList2, so visible rows and
        // click positions agree.
        mAdapter2 = new SpareListAdapter(mDataList2);
        mAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position refers to the filtered list, so it maps to the row the user sees
                // even while a search is active.
                SpareBean item = mDataList2.get(position);
                Intent intent=new Intent(getActivity(),SpareDetailActivity.class);
                intent.putExtra("item",item);
                getActivity().startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // The list and the header forward every touch to mSynScrollerview so that it can track
        // gestures over both.
        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {

            @Override
            public void onClick(View v, int position) {
                // Equipment clicks come from SynScrollerLayout rather than the adapter, and the
                // position indexes mDataList.
                EqBean item = mDataList.get(position);
                Intent intent=new Intent(getActivity(),EqDetailActivity.class);
                intent.putExtra("item",item);
                startActivity(intent);
            }
        });


        type1Layout = findViewById(R.id.type1_layout);
        type2Layout = findViewById(R.id.type2_layout);
        type1Layout.setOnClickListener(this);
        type2Layout.setOnClickListener(this);
        type1Tv = (TextView) findViewById(R.id.type1_tv);
        type2Tv = (TextView) findViewById(R.id.type2_tv);
        type1Line = findViewById(R.id.type1_line);
        type2Line = findViewById(R.id.type2_line);
        typeTv = (TextView) findViewById(R.id.type);
        typeTv.setOnClickListener(this);
        levelTv = (TextView) findViewById(R.id.level);
        levelTv.setOnClickListener(this);
        stationTv = (TextView) findViewById(R.id.station);
        stationTv.setOnClickListener(this);
        stationTv2 = (TextView) findViewById(R.id.station2);
        stationTv2.setOnClickListener(this);
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        searchView = findViewById(R.id.ly_search);
        mEditSearch = (EditText) findViewById(R.id.search_ed);
        // The keyboard shows a search action; filtering itself happens in the text watcher on
        // every change.
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.setImeActionLabel("搜索", KeyEvent.KEYCODE_ENTER);
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text restores every loaded spare record.
                if (s.length()==0){
                    mDataList2.clear();
                    mDataList2.addAll(mAllList2);
                    mAdapter2.notifyDataSetChanged();
                }else {
                    List<SpareBean> list=new ArrayList<>();
                    for (SpareBean bean:mAllList2){
                        // This is a case-sensitive substring match on name or model, so typing
                        // "A1" keeps a part whose model is "XA12".
                        if (bean.getName().contains(s)||bean.getSparePartModel().contains(s)){
                            list.add(bean);
                        }
                    }
                    mDataList2.clear();
                    mDataList2.addAll(list);
                    mAdapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both pickers are built before setCurrentIndex(0), which starts the first refresh. Their
        // option lists start empty and are filled by the first equipment response.
        initOptionPicker();
        initLevelOptionPicker();
        setCurrentIndex(0);
    }

    private OptionsPickerView levelOptions;
    /**
     * After any equipment load, entry 0 is "全部" and the remaining entries are the server's
     * deviceSourceOptions.
     */
    private List<String> optionsLevelItems = new ArrayList<>();
    private void initLevelOptionPicker() {

        levelOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                // op1 indexes optionsLevelItems. Picking "全部" clears mLevel so that deviceSource
                // is left out of the request.
                String tx = optionsLevelItems.get(op1);
                levelTv.setText(tx);
                levelTv.setTextColor(Color.parseColor("#000000"));
                mLevel = tx;
                if (tx.equals("全部")){
                    mLevel="";
                }
                mPageIndex=1;
                // The equipment list is requested directly, without reloading stations, whichever
                // tab is showing.
                doRequestEqList();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                TextView title = (TextView) v.findViewById(R.id.title);
                title.setText("选择层级");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel selection to the
                        // OnOptionsSelectListener above before the dialog closes.
                        levelOptions.returnData();
                        levelOptions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without changing mLevel or sending a request.
                        levelOptions.dismiss();
                    }
                });
            }
        }).setTitleText("层级").setContentTextSize(20).setSelectOptions(0, 1).isRestoreItem(true)
                .isCenterLabel(false).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

                    }
                }).build();

        // The picker is given the same list instance that equipment responses later clear and
        // refill.
        levelOptions.setPicker(optionsLevelItems);

    }

    private OptionsPickerView typeOptions;
    private List<String> optionsTypeItems = new ArrayList<>();
    /**
     * Works like initLevelOptionPicker, but for device type (mType) and optionsTypeItems.
     */
    private void initOptionPicker() {

        typeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                // Picking "全部" clears mType, so deviceType is omitted; any other pick is sent as
                // deviceType.
                String tx = optionsTypeItems.get(op1);
                typeTv.setText(tx);
                typeTv.setTextColor(Color.parseColor("#000000"));
                mType = tx;
                if (tx.equals("全部")){
                    mType="";
                }
                mPageIndex=1;
                doRequestEqList();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                TextView title = (TextView) v.findViewById(R.id.title);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm delivers the selection to onOptionsSelect and then closes the
                        // dialog.
                        typeOptions.returnData();
                        typeOptions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typeOptions.dismiss();
                    }
                });
            }
        }).setTitleText("类型").setContentTextSize(20).setSelectOptions(0, 1).isRestoreItem(true)
                .isCenterLabel(false).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener(){
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

                    }
                }).build();

        typeOptions.setPicker(optionsTypeItems);

    }

    @NonNull
    private View.OnTouchListener getListener() {
        // The listener returns false, so the touched view still handles the event, for example
        // vertical list scrolling, after mSynScrollerview has seen it.
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    //1设备
    private void setupEqLayout(){
        // The header is cleared first so that switching back to tab 0 does not append the five
        // column titles again.
        childRoot.removeAllViews();
        addCategory("电站名称","",childRoot,1);
        addCategory("设备类型","",childRoot,1);
        addCategory("出厂编号","",childRoot,1);
        addCategory("规格型号","",childRoot,1);
        addCategory("状态","",childRoot,1);

    }

    /**
     * Renders key and value in one label, with the value part at 10dp. Type 1 fixes the cell at
     * 110×32 dp.
     */
    private void addCategory(String key,String value,LinearLayout ll,int type) {
        View child = View.inflate(getActivity(), R.layout.xyl_branch_child_layout, null);
        TextView tv = (TextView) child.findViewById(R.id.tv);
        SpannableStringBuilder builder = new SpannableStringBuilder(key + value);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        // With an empty value, as in all the shown calls, the span covers nothing; for key "状态" it
        // runs from 2 to 2.
        builder.setSpan(sizeSpan, key.length(), key.length() + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
        if (type==1){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32));
            tv.setLayoutParams(params);
        }
        ll.addView(child);
    }


    public void setCurrentIndex(int index) {
        mCurrentIndex=index;
        // Both tab titles and underlines are reset first, then only the chosen tab is highlighted.
        resetTypeVies();
        if (index==0) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            setupEqLayout();
            type1Tv.setTextColor(Color.parseColor("#407660"));
            type1Line.setVisibility(View.VISIBLE);
        }else {

            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            // On the spare tab the equipment header row is hidden and is not rebuilt.
            linearLayout.setVisibility(View.GONE);
            type2Tv.setTextColor(Color.parseColor("#407660"));
            type2Line.setVisibility(View.VISIBLE);
        }

        // This starts the refresh flow: page 1, then stations, then the list for the new
        // mCurrentIndex.
        mLyRefresh.autoRefresh();
    }

    private void resetTypeVies() {
        type1Tv.setTextColor(Color.parseColor("#000000"));
        type2Tv.setTextColor(Color.parseColor("#000000"));
        type1Line.setVisibility(View.GONE);
        type2Line.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity. Each station button uses its own request code, so
        // onActivityResult knows which tab's filter to update.
        if (v==type1Layout){
            setCurrentIndex(0);
        }else if (v==type2Layout){
            setCurrentIndex(1);
        }else if (v==typeTv){
            typeOptions.show();
        }else if (v==levelTv){
            levelOptions.show();
        }else if (v==stationTv){
            Intent intent=new Intent(getActivity(), StationMultiSelectActivity.class);
            intent.putExtra("multi", 0);
            intent.putExtra("selected", mStationId1);
            startActivityForResult(intent,1);
        }else if (v==stationTv2){
            Intent intent=new Intent(getActivity(), StationMultiSelectActivity.class);
            intent.putExtra("multi", 0);
            intent.putExtra("selected", mStationId);
            startActivityForResult(intent,2);
        }
    }


    /**
     * Called only after the station list loads, so equipment queries can use mIds.
     */
    private void doRequest() {
        if (mCurrentIndex == 0) {
            doRequestEqList();
        } else {
            doRequestSpare();
        }
    }

    /**
     * Parallel id and name lists, rebuilt on each station load. The joined ids are the fallback
     * plantIds for equipment.
     */
    private ArrayList<String> mIds = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    private void doRequestMyStations() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);

        showProgress();
        ServiceFactory.getEiService()
                .powerStationList2(params)
                .enqueue(new EICallBack<PowerStationBeanData2>() {
                    @Override
                    protected void onSuccess(PowerStationBeanData2 data) {
                        hideProgress();
                        // Both lists are cleared before adding, so repeated refreshes do not
                        // accumulate stations.
                        mIds.clear();
                        mNames.clear();
                        List<PowerStationBean2> powerStations = data.getPowerStations();
                        for (PowerStationBean2 bean:powerStations){
                            mIds.add(bean.getId());
                            mNames.add(bean.getsName());
                        }
                        // The list request for the current tab starts only after stations load
                        // successfully; on error neither list is requested.
                        doRequest();

                    }

                    @Override
                    protected void onError(ErrorCode errorCode) {
                        hideProgress();
                        // Ends the refresh or load-more indicator in its failed state.
                        mLyRefresh.onLoadFailed();
                        handleError(errorCode);
                    }
                });

    }

    private void doRequestSpare() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", mPageIndex);
        params.put("pageSize", mPageSize);
        // Without a chosen spare station, plantId is omitted.
        if (!TextUtils.isEmpty(mStationId)){
            params.put("plantId", mStationId);
        }

        showProgress();
        ServiceFactory.getEiService2()
                .spareList(params)
                .enqueue(new EICallBack<SpareBeanDataData>() {
                    @Override
                    protected void onSuccess(SpareBeanDataData data) {
                        hideProgress();
                        mLyRefresh.finishRefresh();

                        List<SpareBean> records = data.getData().getRecords();
                        // A null records field is treated as an empty page, so onLoadFinish and
                        // the loop still run.
                        if (records == null) records = new ArrayList<>();
                        mLyRefresh.onLoadFinish(records, mPageSize);

                        // Page 1 replaces both the shown and the full lists; later pages append to
                        // them.
                        if (mPageIndex == 1) {
                            mDataList2.clear();
                            mAllList2.clear();
                        }

                        // New records are filtered by the current search text using the same rule
                        // as the text watcher, while mAllList2 takes every record.
                        CharSequence s = mEditSearch.getText();
                        for (SpareBean bean : records) {
                            if (s.length()==0||bean.getName().contains(s)||bean.getSparePartModel().contains(s)){
                                mDataList2.add(bean);
                            }
                        }
                        mAllList2.addAll(records);

                        // The empty-state view follows the filtered list, so a search with no
                        // matches also shows it.
                        if (mDataList2.size()==0){
                            noDataView.setVisibility(View.VISIBLE);
                        }else {
                            noDataView.setVisibility(View.GONE);
                        }

                        // The adapter is set on every load because the RecyclerView is shared and
                        // may still hold the equipment adapter.
                        mRecycleView.setAdapter(mAdapter2);
                        mAdapter2.notifyDataSetChanged();

                        // Only a successful load advances the page, so a failed load-more retries
                        // the same page.
                        mPageIndex++;
                    }

                    @Override
                    protected void onError(ErrorCode errorCode) {
                        hideProgress();
                        mLyRefresh.onLoadFailed();
                        handleError(errorCode);
                    }
                });
    }

    private void doRequestEqList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", mPageIndex);
        // A fixed page size of 999 is used here; it is matched by the onLoadFinish call below.
        params.put("pageSize", 999);

        // An empty header map is always passed.
        HashMap<String, Object> headParams = new HashMap<>();
        if (!TextUtils.isEmpty(mType)){
            params.put("deviceType", mType);
        }
        // Model, product, name and class id are always sent as empty strings.
        params.put("deviceModel", "");
        params.put("deviceProduct", "");
        params.put("deviceName", "");
        if (!TextUtils.isEmpty(mLevel)){
            params.put("deviceSource", mLevel);
        }
        params.put("deviceClassId", "");
        // A selected station wins; otherwise all of the user's stations are queried
        if (!TextUtils.isEmpty(mStationId1)){
            params.put("plantIds", mStationId1);
        }else {
            // For mIds ["a","b"] this gives "a,b". With no stations it gives "", and plantIds is
            // left out.
            String join = String.join(",", mIds);
            if (join.length()>0){
                params.put("plantIds", join);
            }
        }

        showProgress();
        ServiceFactory.getEiService()
                .eqList("http://work.example/property/device/stand/book/page", params,headParams)
                .enqueue(new EICallBack<EqBeanDataData>() {
                    @Override
                    protected void onSuccess(EqBeanDataData data) {
                        hideProgress();
                        mLyRefresh.finishRefresh();

                        // The options are rebuilt on every success with "全部" first, so picker
                        // index 0 always means no filter.
                        optionsTypeItems.clear();
                        optionsTypeItems.add("全部");
                        optionsTypeItems.addAll(data.getDeviceTypeOptions());
                        optionsLevelItems.clear();
                        optionsLevelItems.add("全部");
                        optionsLevelItems.addAll(data.getDeviceSourceOptions());

                        List<EqBean> records = data.getData().getRecords();
                        if (records == null) records = new ArrayList<>();

                        // Page 1 replaces the shown list; later pages append to it.
                        if (mPageIndex == 1) {
                            mDataList.clear();
                        }
                        mDataList.addAll(records);

                        if (mDataList.size()==0){
                            noDataView.setVisibility(View.VISIBLE);
                        }else {
                            noDataView.setVisibility(View.GONE);
                        }

                        // When the RecyclerView holds the spare adapter or none, the equipment
                        // adapter is attached. Otherwise the data is refreshed and
                        // mSynScrollerview is scrolled back to its origin.
                        if (mRecycleView.getAdapter() == null || !mRecycleView.getAdapter().equals(mAdapter)) {
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyDataSetChanged();
                            mSynScrollerview.scrollTo(0, 0);
                        }

                        // The record count is compared with 999, the page size requested above.
                        mLyRefresh.onLoadFinish(records, 999);

                        mPageIndex++;
                    }

                    @Override
                    protected void onError(ErrorCode errorCode) {
                        hideProgress();
                        mLyRefresh.onLoadFailed();
                        handleError(errorCode);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a null intent leaves the filters unchanged.
        if (requestCode == 1 && data != null) {

            mStationId1 = data.getStringExtra("station_id");
            mStationName1 = data.getStringExtra("station_name");
            stationTv.setText(mStationName1);
            stationTv.setTextColor(Color.parseColor("#000000"));
            // Reloads page 1 of whichever tab is current, even if it is not the tab this station
            // belongs to.
            mLyRefresh.autoRefresh();

        }else if (requestCode == 2 && data != null) {

            mStationId = data.getStringExtra("station_id");
            mStationName = data.getStringExtra("station_name");
            stationTv2.setText(mStationName);
            stationTv2.setTextColor(Color.parseColor("#000000"));

            // Triggers the full refresh flow so the spare list reloads from page 1 with the new
            // plantId.
            mLyRefresh.autoRefresh();

        }

    }
}
