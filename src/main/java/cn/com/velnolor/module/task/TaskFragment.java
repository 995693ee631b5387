/*
 * Shows three switchable lists on one RecyclerView: inspection tasks, defects and recondition
 * orders. Each list has its own adapter, filter header and server request. onCreate inflates the
 * layout, and initView wires clicks, pickers, pull-to-refresh and the search box. A station
 * request then fills mIds and mNames and opens the first tab through setCurrentIndex.
 * setCurrentIndex records mCurrentIndex, and doRequest dispatches on it, so every picker choice,
 * date choice, station result, refresh or incoming message reloads whichever tab is showing.
 */
package cn.com.velnolor.module.task;

import ando.widget.pickerview.builder.OptionsPickerBuilder;
import ando.widget.pickerview.listener.CustomListener;
import ando.widget.pickerview.listener.OnOptionsSelectChangeListener;
import ando.widget.pickerview.listener.OnOptionsSelectListener;
import ando.widget.pickerview.view.OptionsPickerView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.base.LearnBaseFragment;
import cn.com.valsavel.module.me.bean.DateBean;
import cn.com.valsavel.module.me.event.MsgReceivedEvent;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.EI.EICallBack2;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.ui.DatePickerDialog;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.equipment.bean.ReconditionListBean;
import cn.com.velnolor.module.equipment.bean.ReconditionListItem;
import cn.com.velnolor.module.monitor.bean.PowerStationBean;
import cn.com.velnolor.module.monitor.bean.PowerStationBean2;
import cn.com.velnolor.module.monitor.bean.PowerStationBeanData;
import cn.com.velnolor.module.monitor.bean.PowerStationBeanData2;
import cn.com.velnolor.module.report.StationMultiSelectActivity;
import cn.com.velnolor.module.task.adapter.DefectListAdapter;
import cn.com.velnolor.module.task.adapter.ReconditionAdapter;
import cn.com.velnolor.module.task.adapter.TaskListAdapter;
import cn.com.velnolor.module.task.bean.DefectDictBean;
import cn.com.velnolor.module.task.bean.DefectDictBeanData;
import cn.com.velnolor.module.task.bean.DefectDictBeanDataData;
import cn.com.velnolor.module.task.bean.DeviceCategoryList;
import cn.com.velnolor.module.task.bean.DeviceCategoryListItem;
import cn.com.velnolor.module.task.bean.InspectBean;
import cn.com.velnolor.module.task.bean.InspectBeanData;
import cn.com.velnolor.module.task.bean.TaskDefectBean;
import cn.com.velnolor.module.task.bean.TaskDefectBeanDataData;
import cn.com.velnolor.module.task.bean.UserListItem;
import cn.com.velnolor.module.ui.ItemPickerDialog;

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
 * Tab state lives in mCurrentIndex: 0 is inspections, 1 is defects, and any other value is
 * recondition. The filter fields below are shared by the request methods, and each field is read
 * only when its own tab's request is built.
 */
public class TaskFragment extends LearnBaseFragment implements View.OnClickListener {

    /**
     * Adapter for the inspection tab; it is attached at start and whenever index 0 is selected.
     */
    private TaskListAdapter mAdapter;
    private DefectListAdapter mAdapter2;
    /**
     * Recondition adapter; unlike the other two, it is attached to the RecyclerView only when a
     * recondition response succeeds.
     */
    private ReconditionAdapter mAdapter3;
    private View type1Layout, type2Layout, type3Layout;
    private View type1Line, type2Line, type3Line;
    private TextView type1Tv, type2Tv, type3Tv;
    private View topLayout1, topLayout2, topLayout3;
    private TextView mDateTv, mDateTv2;
    private TextView mCompanyTv, mCompanyTv3;
    private TextView mStatusTv;
    private TextView mSel1, mSel2, mSel3, mSel4;
    /**
     * Dates are kept as yyyy-MM-dd text. mDateStr filters inspections as startAt and mDateStr2
     * filters recondition orders; empty means no date filter.
     */
    private String mDateStr, mDateStr2;
    /**
     * Single station picked through request code 2 for the inspection tab or 3 for the recondition
     * tab; null or empty leaves the plantId key out.
     */
    private String mStationId, mStationId3;
    private String mStationName, mStationName3;
    /**
     * One dialog field serves both date pickers, and each chooseDate call replaces it with a new
     * instance.
     */
    private DatePickerDialog mDataPickerDialog;
    private ItemPickerDialog mItemPickerDialog;
    private MoreRefreshLayout mLyRefresh;
    private RecyclerView mRecycleView;
    private EditText mEditSearch;

    private List<InspectBean> mDataList = new ArrayList<>();
    private List<PowerStationBean> mStations = new ArrayList<>();
    private List<UserListItem> mUserList = new ArrayList<>();
    /**
     * mDataList3 is what the recondition adapter shows, and mAllList3 is the full last response;
     * the search box rebuilds the first from the second.
     */
    private List<ReconditionListItem> mDataList3 = new ArrayList<>();
    private List<TaskDefectBean> mDataList2 = new ArrayList<>();
    private List<ReconditionListItem> mAllList3 = new ArrayList<>();

    /**
     * Selected tab; it is written only by setCurrentIndex and read by doRequest.
     */
    private int mCurrentIndex;
    /**
     * Neither paging value is changed anywhere in this class and load-more is disabled, so each
     * list request asks for page 1 with up to 999 rows.
     */
    private int mPageIndex = 1;
    private int mPageSize = 999;

    /**
     * Holds the status label chosen in the status picker rather than a server code;
     * doRequestInspect maps it to a number.
     */
    private String mStatus = "";
    /**
     * Id of the chosen device category, sent by doRequestDefect; the all entry gives an empty id,
     * which drops the filter.
     */
    private String deviceId;
    private String createType = ""; //0 人工 1 系统

    /**
     * Picker data: optionItems1 holds the inspection status labels and optionItems4 the creation
     * type labels, both fixed. optionItems2 and optionItems3 are rebuilt from server responses
     * with an all entry at index 0.
     */
    private List<String> optionItems1 = new ArrayList<>();
    private List<DeviceCategoryListItem> optionItems2 = new ArrayList<>();
    private List<DefectDictBean> optionItems3 = new ArrayList<>();
    private List<String> optionItems4 = new ArrayList<>();
    private OptionsPickerView options1;
    private OptionsPickerView options2;
    private OptionsPickerView options3;
    private OptionsPickerView options4;

    /**
     * Parallel lists of station ids and names. They are first filled with the user's own stations
     * and later replaced by the multi-station picker result; the ids are sent comma-joined as
     * plantIds or plantAuthorIds.
     */
    private ArrayList<String> mIds = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    /**
     * Defect level entries exactly as returned, without the all entry, so optionItems3 index i+1
     * matches levelDict index i.
     */
    private List<DefectDictBean> levelDict;
    /**
     * Empty means no defect level filter.
     */
    private String levelId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into mContentView during onCreate, and initView looks up its
        // children, so initView must run after this line.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_activity_task, null, false);
        mContext = getActivity();

        ActionBarUtils.immerseStatusBar(this, true);
        initView();
        // Station loading must follow initView, because its success calls setCurrentIndex, which
        // touches the tab views and adapters created there.
        doRequestMyStations();
    }

    /**
     * Fixed label lists. A selection is passed on as text, so the status labels must match the
     * strings doRequestInspect compares and the type labels must match those initOptionPicker4
     * compares.
     */
    private void buildOptionItems() {
        optionItems1.add("全部");
        optionItems1.add("未开始");
        optionItems1.add("进行中");
        optionItems1.add("完成");
        optionItems1.add("逾期");
        optionItems1.add("逾期完成");
        optionItems1.add("取消");

        optionItems4.add("全部");
        optionItems4.add("人工");
        optionItems4.add("系统");
    }

    /**
     * Builds the device-category picker over optionItems2, which stays empty until
     * doRequestDeviceCategory fills it on the defect tab.
     */
    private void initOptionPicker2() {
        options2 = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 here is the selected row index into optionItems2. Row 0 is the all
                // entry with id "", so picking it clears deviceId and doRequestDefect then omits
                // the filter.
                String text = optionItems2.get(options1).getDeviceName();
                deviceId = optionItems2.get(options1).getId();
                mSel1.setText(text);
                mSel1.setTextColor(Color.parseColor("#000000"));
                doRequest();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                final TextView btnSubmit = v.findViewById(R.id.btn_confirm);
                final TextView btnCancel = v.findViewById(R.id.btn_cancel);
                final TextView tvTitle = v.findViewById(R.id.title);
                tvTitle.setText("请选择");
                //确定
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm hands the picked row back through returnData and then closes;
                        // cancel only closes, leaving the current filter as it was.
                        options2.returnData();
                        options2.dismiss();
                    }
                });
                //取消
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        options2.dismiss();
                    }
                });
            }
        }).setTitleText("设备类型")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // The picker is given the same list object that doRequestDeviceCategory later clears and
        // refills.
        options2.setPicker(optionItems2);
    }


    /**
     * Builds the defect-level picker over optionItems3, which doRequestDict("DEFECT_LEVEL") fills.
     */
    private void initOptionPicker3() {
        options3 = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = optionItems3.get(options1).getName();
                mSel2.setText(text);
                mSel2.setTextColor(Color.parseColor("#000000"));
                // The choice is recognised by its label. For example, with levels L1 and L2
                // loaded, optionItems3 is [全部, L1, L2], so row 2 reads levelDict index 1, the id
                // of L2.
                if (text.equals("全部"))
                    levelId = "";
                else {
                    // optionItems3 starts with the extra "全部" entry, so shift by one
                    levelId = levelDict.get(options1 - 1).getId();
                }

                doRequest();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                final TextView btnSubmit = v.findViewById(R.id.btn_confirm);
                final TextView btnCancel = v.findViewById(R.id.btn_cancel);
                final TextView tvTitle = v.findViewById(R.id.title);
                tvTitle.setText("请选择");
                //确定
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        options3.returnData();
                        options3.dismiss();
                    }
                });
                //取消
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        options3.dismiss();
                    }
                });
            }
        }).setTitleText("设备类型")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        options3.setPicker(optionItems3);
    }

    /**
     * Builds the creation-type picker over the fixed optionItems4 labels.
     */
    private void initOptionPicker4() {
        options4 = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = optionItems4.get(options1);
                mSel3.setText(text);
                mSel3.setTextColor(Color.parseColor("#000000"));
                // Any label other than the two checked ones, here only "系统", maps to "1". The
                // empty value for "全部" makes doRequestDefect leave createType out.
                if (text.equals("人工"))
                    createType = "0";
                else if (text.equals("全部")) {
                    createType = "";
                } else
                    createType = "1";

                doRequest();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                final TextView btnSubmit = v.findViewById(R.id.btn_confirm);
                final TextView btnCancel = v.findViewById(R.id.btn_cancel);
                final TextView tvTitle = v.findViewById(R.id.title);
                tvTitle.setText("请选择");
                //确定
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        options4.returnData();
                        options4.dismiss();
                    }
                });
                //取消
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        options4.dismiss();
                    }
                });
            }
        }).setTitleText("设备类型")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        options4.setPicker(optionItems4);
    }

    /**
     * Builds the inspection status picker over optionItems1; it is shown when mStatusTv is
     * clicked.
     */
    private void initLevelOptionPicker() {
        options1 = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = optionItems1.get(options1);
                mStatusTv.setText(text);
                mStatusTv.setTextColor(Color.parseColor("#000000"));
                // The label itself is stored. "全部" matches no branch in doRequestInspect, so
                // choosing it sends no status.
                mStatus = text;
                doRequest();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                final TextView btnSubmit = v.findViewById(R.id.btn_confirm);
                final TextView btnCancel = v.findViewById(R.id.btn_cancel);
                final TextView tvTitle = v.findViewById(R.id.title);
                tvTitle.setText("选择状态");
                //确定
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        options1.returnData();
                        options1.dismiss();
                    }
                });
                //取消
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        options1.dismiss();
                    }
                });
            }
        }).setTitleText("层级")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        options1.setPicker(optionItems1);
    }

    /**
     * Looks up every view in mContentView and registers this fragment as click handler for the
     * tabs, filter fields and add button. It also creates the three adapters, sets up
     * pull-to-refresh, builds the four pickers and attaches the local search filter.
     */
    private void initView() {
        type1Layout = findViewById(R.id.type1_layout);
        type2Layout = findViewById(R.id.type2_layout);
        type3Layout = findViewById(R.id.type3_layout);
        type1Layout.setOnClickListener(this);
        type2Layout.setOnClickListener(this);
        type3Layout.setOnClickListener(this);

        type1Tv = (TextView) findViewById(R.id.type1_tv);
        type2Tv = (TextView) findViewById(R.id.type2_tv);
        type3Tv = (TextView) findViewById(R.id.type3_tv);

        type1Line = findViewById(R.id.type1_line);
        type2Line = findViewById(R.id.type2_line);
        type3Line = findViewById(R.id.type3_line);

        topLayout1 = findViewById(R.id.layout1);
        topLayout2 = findViewById(R.id.layout2);
        topLayout3 = findViewById(R.id.layout3);
        mDateTv = (TextView) findViewById(R.id.inverter_date);
        mDateTv2 = (TextView) findViewById(R.id.inverter_date2);
        mStatusTv = (TextView) findViewById(R.id.inverter_sel2);
        mCompanyTv = (TextView) findViewById(R.id.inverter_sel);
        mCompanyTv3 = (TextView) findViewById(R.id.inverter_sel4);

        mSel1 = (TextView) findViewById(R.id.sel1);
        mSel2 = (TextView) findViewById(R.id.sel2);
        mSel3 = (TextView) findViewById(R.id.sel3);
        mSel4 = (TextView) findViewById(R.id.sel4);

        mDateTv.setOnClickListener(this);
        mDateTv2.setOnClickListener(this);
        mStatusTv.setOnClickListener(this);
        mCompanyTv.setOnClickListener(this);
        mCompanyTv3.setOnClickListener(this);

        mSel1.setOnClickListener(this);
        mSel2.setOnClickListener(this);
        mSel3.setOnClickListener(this);
        mSel4.setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);

        mRecycleView = (RecyclerView) findViewById(R.id.recycler);

        // Defect rows get no item click handler here.
        mAdapter2 = new DefectListAdapter(mDataList2);

        mAdapter = new TaskListAdapter(mDataList);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicking an inspection opens its detail screen with the id under "key" and the
                // template name under "t_name", or "-" when the record has no template.
                InspectBean data = mDataList.get(position);
                Intent intent = new Intent(getActivity(), InspectionDetailActivity.class);
                intent.putExtra("key", data.getId());
                if (data.getInspectionTemplate() != null) {
                    intent.putExtra("t_name", data.getInspectionTemplate().getName());
                } else
                    intent.putExtra("t_name", "-");

                getActivity().startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        mAdapter.setEmptyVisible(true);

        mAdapter3 = new ReconditionAdapter(mDataList3);
        mAdapter3.setEmptyVisible(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        // The inspection adapter is attached first; setCurrentIndex swaps adapters later.
        mRecycleView.setAdapter(mAdapter);

        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        mLyRefresh.setEnableRefresh(true);
        // Load-more stays off, so only pull-to-refresh triggers a reload, and it reloads whichever
        // tab mCurrentIndex selects. The load-more listener below has an empty body.
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doRequest();
            }
        });
        mLyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });


        // The labels must exist before the pickers are built, because each picker receives its
        // list in setPicker.
        buildOptionItems();
        initLevelOptionPicker();
        initOptionPicker2();
        initOptionPicker3();
        initOptionPicker4();

        mEditSearch = (EditText) findViewById(R.id.search_ed);
        // The search key only sets the keyboard action; no editor action listener is set, and
        // filtering runs on every text change instead.
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.setImeActionLabel("搜索", KeyEvent.KEYCODE_ENTER);
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // An empty box restores the full last response from mAllList3.
                if (sequence.length() == 0) {
                    mDataList3.clear();
                    mDataList3.addAll(mAllList3);
                    mAdapter3.notifyDataSetChanged();
                } else {
                    // Each record is kept when its recondition item text contains the typed text.
                    // The match runs against the full list, not the previous result, so deleting
                    // characters widens the result again.
                    List<ReconditionListItem> list = new ArrayList<>();
                    for (ReconditionListItem item : mAllList3) {
                        if (item.getReconditionItem().contains(sequence)) {
                            list.add(item);
                        }
                    }
                    // Only the recondition list changes, whatever tab is showing. A later
                    // recondition response replaces the filtered rows without reapplying this
                    // text.
                    mDataList3.clear();
                    mDataList3.addAll(list);
                    mAdapter3.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Clears every tab's highlight colour and underline, so setCurrentIndex can mark just one.
     */
    private void resetTypeVies() {
        type1Tv.setTextColor(Color.parseColor("#000000"));
        type2Tv.setTextColor(Color.parseColor("#000000"));
        type3Tv.setTextColor(Color.parseColor("#000000"));

        type1Line.setVisibility(View.GONE);
        type2Line.setVisibility(View.GONE);
        type3Line.setVisibility(View.GONE);
    }

    /**
     * Switches tabs; any pos other than 0 or 1 selects the recondition tab. It shows that tab's
     * filter header, colours and underlines its title, and reloads it through doRequest.
     */
    public void setCurrentIndex(int pos) {
        mCurrentIndex = pos;
        resetTypeVies();
        if (pos == 0) {
            mRecycleView.setAdapter(mAdapter);
            topLayout1.setVisibility(View.VISIBLE);
            topLayout2.setVisibility(View.GONE);
            topLayout3.setVisibility(View.GONE);
            type1Tv.setTextColor(Color.parseColor("#407660"));
            type1Line.setVisibility(View.VISIBLE);
        } else if (pos == 1) {
            mRecycleView.setAdapter(mAdapter2);
            topLayout1.setVisibility(View.GONE);
            topLayout2.setVisibility(View.VISIBLE);
            topLayout3.setVisibility(View.GONE);
            type2Tv.setTextColor(Color.parseColor("#407660"));
            type2Line.setVisibility(View.VISIBLE);
        } else {
            topLayout1.setVisibility(View.GONE);
            topLayout2.setVisibility(View.GONE);
            topLayout3.setVisibility(View.VISIBLE);
            type3Tv.setTextColor(Color.parseColor("#407660"));
            type3Line.setVisibility(View.VISIBLE);
        }
        doRequest();
    }

    /**
     * Loads a dictionary by code. For "DEFECT_LEVEL", it rebuilds the level picker data and
     * levelDict.
     */
    private void doRequestDict(final String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        showProgress();
        ServiceFactory.getEiServiceDesk().defectDict(map).enqueue(new EICallBack<DefectDictBeanDataData>() {
            @Override
            protected void onSuccess(DefectDictBeanDataData responseBody) {
                hideProgress();
                // Only the first dictionary group in the response is read, and an empty response
                // leaves levelDict and the picker items as they were.
                int size = responseBody.getData().size();
                if (code.equals("DEFECT_CATEGORY")) {
                    if (size > 0) {
                    }
                } else if (code.equals("DEFECT_LEVEL")) {
                    if (size > 0) {
                        levelDict = responseBody.getData().get(0).getDictDataList();
                        optionItems3.clear();
                        // Row 0 is a synthetic all entry with an empty id, which shifts every
                        // server level down by one in optionItems3.
                        DefectDictBean item = new DefectDictBean();
                        item.setName("全部");
                        item.setId("");
                        optionItems3.add(item);
                        optionItems3.addAll(responseBody.getData().get(0).getDictDataList());
                    }
                } else if (code.equals("DEFECT_CODE")) {
                    if (size > 0) {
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
     * Builds the recondition query: page 1 of 999 rows with createType "1", regardless of the
     * creation type picker. Station, start date and station-id filters are added only when set.
     */
    private void doRequestRecondition() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", "1");
        map.put("pageSize", "999");
        map.put("createType", "1");
        map.put("showSizeChanger", true);
        if (!TextUtils.isEmpty(mStationId3))
            map.put("plantId", mStationId3);
        // mDateStr2 is yyyy-MM-dd text from chooseDate2; when unset, no start date is sent.
        if (!TextUtils.isEmpty(mDateStr2))
            map.put("startDate", mDateStr2);

        // With mIds ["12","34"], this gives "12,34"; an empty list gives "" and the key is
        // omitted.
        String ids = String.join(",", mIds);
        if (ids.length() > 0) {
            map.put("plantAuthorIds", ids);
        }

        showProgress();
        ServiceFactory.getEiService().deskReconditionList("http://api.example/property/recondition/order/page", map).enqueue(new EICallBack<ReconditionListBean>() {
            @Override
            protected void onSuccess(ReconditionListBean responseBody) {
                hideProgress();
                // finishRefresh is called on both outcomes, so a spinner started by onRefresh or
                // autoRefresh always closes at the end of the chain.
                mLyRefresh.finishRefresh();
                // Attaching here switches the RecyclerView to the recondition list once its data
                // has arrived.
                mRecycleView.setAdapter(mAdapter3);

                // Both lists are replaced together, so the search box afterwards filters this
                // response.
                mDataList3.clear();
                mAllList3.clear();
                mDataList3.addAll(responseBody.getData().getRecords());
                mAllList3.addAll(responseBody.getData().getRecords());
                mAdapter3.notifyDataSetChanged();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                mLyRefresh.finishRefresh();
                handleError(errorCode);
            }
        });
    }

    /**
     * Reloads the device-category picker rows, putting the "全部" row first so index 0 means no
     * filter.
     */
    private void doRequestDeviceCategory() {
        showProgress();
        ServiceFactory.getEiService().deskDeviceCategoryList().enqueue(new EICallBack<DeviceCategoryList>() {
            @Override
            protected void onSuccess(DeviceCategoryList responseBody) {
                hideProgress();
                // The list is cleared first, so repeated defect-tab loads do not stack duplicate
                // rows.
                optionItems2.clear();

                DeviceCategoryListItem item = new DeviceCategoryListItem();
                item.setDeviceName("全部");
                item.setId("");
                optionItems2.add(item);
                optionItems2.addAll(responseBody.getData());
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    /**
     * Defect query: page and size are always sent, and the other filters only when set. The
     * category id in deviceId is sent under the "deviceName" key.
     */
    private void doRequestDefect() {
        String ids = String.join(",", mIds);

        HashMap<String, Object> map = new HashMap<>();
        map.put("current", mPageIndex);
        map.put("pageSize", mPageSize);
        if (!TextUtils.isEmpty(levelId))
            map.put("defectLevel", levelId);
        if (!TextUtils.isEmpty(createType))
            map.put("createType", createType);
        // Uses the same comma-joined station ids as the other tabs, or omits the key when mIds is
        // empty.
        if (ids.length() > 0)
            map.put("plantIds", ids);
        if (!TextUtils.isEmpty(deviceId))
            map.put("deviceName", deviceId);

        showProgress();
        ServiceFactory.getEiService().defectList(map).enqueue(new EICallBack<TaskDefectBeanDataData>() {
            @Override
            protected void onSuccess(TaskDefectBeanDataData result) {
                hideProgress();
                mLyRefresh.finishRefresh();
                mDataList2.clear();
                mDataList2.addAll(result.getData().getRecords());
                mAdapter2.notifyDataSetChanged();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                mLyRefresh.finishRefresh();
                handleError(errorCode);
            }
        });
    }

    /**
     * Inspection query: paging, the single station from request code 2, the station id list, the
     * status code and the start date.
     */
    private void doRequestInspect() {
        String ids = String.join(",", mIds);

        HashMap<String, Object> map = new HashMap<>();
        map.put("current", mPageIndex);
        map.put("pageSize", mPageSize);
        if (!TextUtils.isEmpty(mStationId))
            map.put("plantId", mStationId);
        if (ids.length() > 0)
            map.put("plantIds", ids);

        // Maps the label chosen in the status picker to the server code; for example, "进行中" gives
        // 2. "全部" or an untouched empty mStatus matches nothing and sends no status.
        if (mStatus.equals("未开始")) {
            map.put("status", 1);
        } else if (mStatus.equals("进行中")) {
            map.put("status", 2);
        } else if (mStatus.equals("完成")) {
            map.put("status", 3);
        } else if (mStatus.equals("逾期")) {
            map.put("status", 4);
        } else if (mStatus.equals("逾期完成")) {
            map.put("status", 5);
        } else if (mStatus.equals("取消")) {
            map.put("status", 7);
        }

        if (!TextUtils.isEmpty(mDateStr))
            map.put("startAt", mDateStr);

        showProgress();

        // Uses a different service instance from the defect and recondition requests.
        ServiceFactory.getEiService2().inspectList(map).enqueue(new EICallBack<InspectBeanData>() {
            @Override
            protected void onSuccess(InspectBeanData inspects) {
                hideProgress();
                mLyRefresh.finishRefresh();
                mDataList.clear();

                // The whole list is replaced; with load-more disabled, no page is appended.
                mDataList.addAll(inspects.getRecords());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                mLyRefresh.finishRefresh();
                handleError(errorCode);
            }
        });
    }

    /**
     * Loads the user's own stations (type 1) once, at creation.
     */
    private void doRequestMyStations() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        showProgress();
        ServiceFactory.getEiService().powerStationList2(map).enqueue(new EICallBack<PowerStationBeanData2>() {
            @Override
            protected void onSuccess(PowerStationBeanData2 result) {
                hideProgress();
                // Replacing mIds and mNames makes these stations the default plant filter for
                // every tab and the preselection for the multi-station picker.
                mIds.clear();
                mNames.clear();
                for (PowerStationBean2 item : result.getPowerStations()) {
                    mIds.add(item.getId());
                    mNames.add(item.getsName());
                }

                // The first tab load happens here, after the station ids exist; if this request
                // fails, this path makes no tab request.
                setCurrentIndex(0);
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    /**
     * Dispatches on mCurrentIndex. The defect tab starts three independent requests, so the level
     * and category picker data may arrive before or after the defect list.
     */
    private void doRequest() {
        if (mCurrentIndex == 0) {
            doRequestInspect();
        } else if (mCurrentIndex == 1) {
            doRequestDict("DEFECT_LEVEL");
            doRequestDeviceCategory();
            doRequestDefect();
        } else {
            // The recondition tab starts a chain that ends in doRequestRecondition.
            doRequestUserList();
        }
    }

    /**
     * First step of the recondition chain: the adapter receives the user list before stations and
     * records are requested.
     */
    private void doRequestUserList() {
        showProgress();
        ServiceFactory.getEiServiceLogin().userList().enqueue(new EICallBack2<List<UserListItem>>() {
            @Override
            protected void onSuccess(List<UserListItem> safeRecordListBean) {
                hideProgress();
                mUserList.clear();
                mUserList.addAll(safeRecordListBean);
                mAdapter3.setmUserList(mUserList);
                // The next step starts only on success, so an error stops the chain, and the error
                // path finishes the refresh spinner itself.
                doRequestStationList();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                mLyRefresh.finishRefresh();
                handleError(errorCode);
            }
        });
    }

    /**
     * Second step: loads type 1 stations into mStations for the adapter, then requests the
     * records.
     */
    private void doRequestStationList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        showProgress();
        ServiceFactory.getEiService().powerStationList(map).enqueue(new EICallBack<PowerStationBeanData>() {
            @Override
            protected void onSuccess(PowerStationBeanData result) {
                hideProgress();
                mStations.clear();
                mStations.addAll(result.getData());
                mAdapter3.setmStations(mStations);
                doRequestRecondition();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                mLyRefresh.finishRefresh();
                // Unlike the other requests, this shows a fixed toast instead of calling
                // handleError.
                showToast("获取供数据失败！");
            }
        });
    }

    /**
     * Opens the date dialog for the inspection filter, preset to the stored mDateStr or to today
     * when none is set.
     */
    private void chooseDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mDataPickerDialog = new DatePickerDialog(getActivity());
        mDataPickerDialog.setOnEventListener(new DatePickerDialog.OnEventListener() {
            @Override
            public void onDateSelect(DateBean date) {
                // Starts from the current time and overwrites year, month and day; the yyyy-MM-dd
                // format then drops the time of day. The DateBean month goes straight into
                // Calendar.MONTH, and the preset below reads Calendar.MONTH back, so both
                // directions use the same zero-based month.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, date.getYear());
                calendar.set(Calendar.MONTH, date.getMonth());
                calendar.set(Calendar.DATE, date.getDay());
                Date dates = calendar.getTime();
                mDateStr = sdf.format(dates);
                mDateTv.setText(mDateStr);
                mDateTv.setTextColor(getContext().getResources().getColor(R.color.black));
                doRequest();
            }
        });
        try {
            // mDateStr is written only by sdf.format in this class, in the same pattern it is
            // parsed with here; the catch shows a toast if parsing still throws.
            if (!TextUtils.isEmpty(mDateStr)) {
                Date date = sdf.parse(mDateStr);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                DateBean bean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                mDataPickerDialog.show(bean);
            } else {
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                DateBean bean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                mDataPickerDialog.show(bean);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("时间转码错误");
        }
    }

    /**
     * Same flow as chooseDate, but for the recondition date, writing mDateStr2 and mDateTv2.
     */
    private void chooseDate2() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mDataPickerDialog = new DatePickerDialog(getActivity());
        mDataPickerDialog.setOnEventListener(new DatePickerDialog.OnEventListener() {
            @Override
            public void onDateSelect(DateBean date) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, date.getYear());
                calendar.set(Calendar.MONTH, date.getMonth());
                calendar.set(Calendar.DATE, date.getDay());
                Date dates = calendar.getTime();
                mDateStr2 = sdf.format(dates);
                mDateTv2.setText(mDateStr2);
                mDateTv2.setTextColor(getContext().getResources().getColor(R.color.black));
                // doRequest reloads the tab currently shown; mDateTv2 sits in the recondition
                // header, which is visible only on that tab.
                doRequest();
            }
        });
        try {
            if (!TextUtils.isEmpty(mDateStr2)) {
                Date date = sdf.parse(mDateStr2);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                DateBean bean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                mDataPickerDialog.show(bean);
            } else {
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                DateBean bean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                mDataPickerDialog.show(bean);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("时间转码错误");
        }
    }

    /**
     * Routes clicks by view identity, except the add button, which is matched by id.
     */
    @Override
    public void onClick(View view) {
        if (view == type1Layout) {
            setCurrentIndex(0);
        } else if (view == type2Layout) {
            setCurrentIndex(1);
        } else if (view == type3Layout) {
            setCurrentIndex(2);
        } else if (view.getId() == R.id.add) {
            Intent intent = new Intent(getActivity(), NewDefectActivity.class);
            getActivity().startActivity(intent);
        } else if (view == mDateTv) {
            chooseDate();
        } else if (view == mDateTv2) {
            chooseDate2();
        } else if (view == mStatusTv) {
            options1.show();
        } else if (view == mCompanyTv) {
            // Single-station choice ("multi" 0) with the current id preselected; the result
            // returns with request code 2.
            Intent intent = new Intent(getActivity(), StationMultiSelectActivity.class);
            intent.putExtra("multi", 0);
            intent.putExtra("selected", mStationId);
            startActivityForResult(intent, 2);
        } else if (view == mCompanyTv3) {
            // Same picker for the recondition tab, returning with request code 3.
            Intent intent = new Intent(getActivity(), StationMultiSelectActivity.class);
            intent.putExtra("multi", 0);
            intent.putExtra("selected", mStationId3);
            startActivityForResult(intent, 3);
        } else if (view == mSel1) {
            options2.show();
        } else if (view == mSel2) {
            options3.show();
        } else if (view == mSel3) {
            options4.show();
        } else if (view == mSel4) {
            // Multi-station choice seeded with the current id and name lists, returning with
            // request code 1.
            Intent intent = new Intent(getActivity(), StationMultiSelectActivity.class);
            intent.putExtra("station_ids", mIds);
            intent.putExtra("station_names", mNames);
            startActivityForResult(intent, 1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch runs whenever data is present, and the request code picks which filter the
        // result updates. autoRefresh then triggers onRefresh, which calls doRequest for the shown
        // tab.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && data != null) {
            mStationId = data.getStringExtra("station_id");
            mStationName = data.getStringExtra("station_name");
            mCompanyTv.setText(mStationName);
            mCompanyTv.setTextColor(Color.parseColor("#000000"));
            mLyRefresh.autoRefresh();
        }

        if (requestCode == 3 && data != null) {
            mStationId3 = data.getStringExtra("station_id");
            mStationName3 = data.getStringExtra("station_name");
            mCompanyTv3.setText(mStationName3);
            mCompanyTv3.setTextColor(Color.parseColor("#000000"));
            mLyRefresh.autoRefresh();
        }

        if (requestCode == 1 && data != null) {
            // The returned lists replace mIds and mNames in place, keeping the same list objects
            // that are passed to the picker next time.
            ArrayList<String> ids = data.getStringArrayListExtra("station_ids");
            ArrayList<String> names = data.getStringArrayListExtra("station_names");
            mIds.clear();
            mIds.addAll(ids);
            mNames.clear();
            mNames.addAll(names);

            int isAll = data.getIntExtra("all", 0);
            // With no ids or the "all" flag, the label reads "全部电站"; one id shows its name; more
            // show the first name and the count of the others. For example, names A, B, C show "A
            // +2".
            if (mIds.size() == 0 || isAll == 1) {
                mSel4.setText("全部电站");
            } else {
                if (mIds.size() == 1) {
                    mSel4.setText(names.get(0));
                } else
                    mSel4.setText(names.get(0) + " +" + (names.size() - 1));
            }

            mLyRefresh.autoRefresh();
        }
    }


    /**
     * Any MsgReceivedEvent reloads the current tab; other event objects are only passed to the
     * base class.
     */
    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof MsgReceivedEvent) {
            doRequest();
        }
    }
}
