/*
 * Drives a form that creates a defect record. It loads dictionaries, stations, people and device
 * catalogues from the desk service. The user fills each field through one shared options picker, a
 * date dialog, text input dialogs or a device multi-select screen, and the collected values are
 * then posted. The int pickerType is set just before a picker or the date dialog opens, and it
 * decides which field the selection callback writes. Stations load in a chain: user info, then
 * that user's stations, then the first station's people, each step preselecting the first result.
 * Device choice narrows from type to sub-type, model and devices, and changing the type clears
 * everything below it.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.me.bean.DateBean;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.EI.EICallBack2;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.ui.DatePickerDialog;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.home.bean.UserInfoBean;
import cn.com.velnolor.module.task.bean.DefectDictBean;
import cn.com.velnolor.module.task.bean.DefectDictBeanData;
import cn.com.velnolor.module.task.bean.DefectDictBeanDataData;
import cn.com.velnolor.module.task.bean.DeviceCategoryList;
import cn.com.velnolor.module.task.bean.DeviceCategoryListItem;
import cn.com.velnolor.module.task.bean.DeviceModelList;
import cn.com.velnolor.module.task.bean.DeviceModelListItem;
import cn.com.velnolor.module.task.bean.DeviceTypeList;
import cn.com.velnolor.module.task.bean.DeviceTypeListItem;
import cn.com.velnolor.module.task.bean.FindByPowerStationItem;
import cn.com.velnolor.module.task.bean.FindByPowerStationList;
import cn.com.velnolor.module.task.bean.StationDesk;
import cn.com.velnolor.module.task.bean.StationDeskItem;
import cn.com.velnolor.module.ui.XYLInputDialog;

import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.dialog.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Create-defect screen; every click on its fields comes through the single onClick below.
 */
public class NewDefectActivity extends LearnBaseActivity implements View.OnClickListener {


    private View backTv;
    private TextView inputTv3, inputTv4, isTicketTv;
    private DatePickerDialog mDataPickerDialog;
    private XYLInputDialog mInputDialog;
    private OptionsPickerView options3;
    private TextView placeSignTv, plantTv, doneTv;
    private List<String> optionItems3 = new ArrayList<>();
    /**
     * Fixed yes/no choices, "是" at index 0 and "否" at index 1, shared by the place-sign and ticket
     * pickers.
     */
    private List<String> optionItemsTF = new ArrayList<>();
    private List<StationDeskItem> plantOptions = new ArrayList<>();
    /**
     * People of the current plant; this one list feeds the auditor, executor and discoverer
     * pickers.
     */
    private List<FindByPowerStationItem> userOptions = new ArrayList<>();
    private List<DeviceTypeListItem> deviceTypeOptions = new ArrayList<>();
    private List<DeviceCategoryListItem> deviceCategoryOptions = new ArrayList<>();
    TextView auditorTv, executeTv, discoveryTv, discoveryDateTv,
            endDateTv, deviceTypeTv, deviceNameTv, defectLevelTv, deviceModelTv, deviceVendorTv, deviceTv;

    /**
     * Sub-types of the chosen type only, rebuilt from deviceCategoryOptions each time the sub-type
     * picker opens; the picker index points into this list, not the full one.
     */
    List<DeviceCategoryListItem> deviceCategoryItems = new ArrayList<>();
    List<DefectDictBean> defectLevelItems = new ArrayList<>();
    List<DeviceModelListItem> deviceModelItems = new ArrayList<>();
    /**
     * Filtered copy of deviceModelItems for the chosen type and sub-type, rebuilt each time the
     * model picker opens.
     */
    List<DeviceModelListItem> deviceModels = new ArrayList<>();
    /**
     * Ids and names of the devices chosen on the multi-select screen, kept as parallel lists and
     * handed back to that screen on its next open.
     */
    private ArrayList<String> mIds = new ArrayList<String>();
    private ArrayList<String> mNames = new ArrayList<String>();

    /**
     * Which field the shared picker or date dialog is serving: 0 place sign, 1 ticket, 2 plant, 3
     * auditor, 4 executor, 5 discoverer, 6 discovery date, 7 end date, 8 device type, 9 sub-type,
     * 10 defect level, 11 model.
     */
    private int pickerType = 0;
    /**
     * Held as the displayed yes/no text and sent that way; starts as "否".
     */
    String placeSign = "否";
    /**
     * Sent as "0" for yes and "1" for no; starts as "1", the value for "否".
     */
    String isTicket = "1";
    String plantId = "";
    String auditor = "";
    String execute = "";
    String discovery = "";
    private String deviceTypeId = "";
    private String deviceNameId = "";
    private String deviceModelId = "";
    /**
     * Comma-joined ids of all selected devices, built in onActivityResult.
     */
    private String deviceId = "";
    private String defectLevel = "";
    /**
     * Both dates are held as yyyy-MM-dd strings, the same form chooseDate parses to seed the
     * dialog.
     */
    private String discoveryDate = "";
    private String endDate = "";
    String deviceVendor = "";
    String defectSource = "";
    String defectDescription = "";
    private String siteName="";

    /**
     * The layout must be set and initView run before any request is queued, because the success
     * callbacks write into the views it looks up. The seven requests run concurrently with no
     * ordering between them, and each one shows and hides progress on its own. Only the station
     * and people loads are chained, starting from doRequestUserInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xyl_new_defect);
        initView();
        ActionBarUtils.immerseStatusBar(this, true);
        doRequestDict("DEFECT_CATEGORY");
        doRequestDict("DEFECT_LEVEL");
        doRequestDict("DEFECT_CODE");
        doRequestUserInfo();
        doRequestDeviceType();
        doRequestDeviceCategory();
        doRequestDeviceModel();
    }

    /**
     * Loads the full model catalogue once. deviceModelItems keeps every model, and onClick copies
     * the ones matching the chosen type and sub-type into deviceModels, so the picker never shows
     * this list directly.
     */
    private void doRequestDeviceModel() {
        showProgress();
        ServiceFactory.getEiServiceDesk().deskDeviceModelList()
                .enqueue(new EICallBack<DeviceModelList>() {
                    @Override
                    protected void onSuccess(DeviceModelList list) {
                        hideProgress();
                        deviceModelItems.clear();
                        deviceModelItems.addAll(list.getData());

                    }

                    @Override
                    protected void onError(ErrorCode code) {
                        hideProgress();
                        handleError(code);
                    }
                });
    }

    /**
     * Fills deviceTypeOptions, which the type picker (pickerType 8) shows as is; clearing first
     * stops a repeated load from duplicating entries.
     */
    private void doRequestDeviceType() {
        showProgress();
        ServiceFactory.getEiServiceDesk().deskDeviceTypeList()
                .enqueue(new EICallBack<DeviceTypeList>() {
                    @Override
                    protected void onSuccess(DeviceTypeList list) {
                        hideProgress();
                        deviceTypeOptions.clear();
                        deviceTypeOptions.addAll(list.getData());

                    }

                    @Override
                    protected void onError(ErrorCode code) {
                        hideProgress();
                        handleError(code);
                    }
                });
    }

    /**
     * Loads the sub-types of every device type into deviceCategoryOptions, fetched through
     * getEiService() instead of the desk service; the sub-type picker filters it by the chosen
     * type.
     */
    private void doRequestDeviceCategory() {
        showProgress();
        ServiceFactory.getEiService().deskDeviceCategoryList()
                .enqueue(new EICallBack<DeviceCategoryList>() {
                    @Override
                    protected void onSuccess(DeviceCategoryList list) {
                        hideProgress();
                        deviceCategoryOptions.clear();
                        deviceCategoryOptions.addAll(list.getData());

                    }

                    @Override
                    protected void onError(ErrorCode code) {
                        hideProgress();
                        handleError(code);
                    }
                });
    }

    /**
     * The station list is the logged-in user's, so that user's id is asked for first.
     */
    private void doRequestUserInfo() {
        showProgress();
        ServiceFactory.getEiServiceLogin().userInfo().enqueue(new EICallBack2<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean user) {
                hideProgress();
                // The chain continues only on success; if this call fails, no stations load,
                // plantId stays empty and the plant picker has nothing to show.
                doRequestStationList(user.getId());
            }

            @Override
            protected void onError(ErrorCode code) {
                hideProgress();
                handleError(code);
            }
        });
    }

    /**
     * Second link of the chain. It preselects the first station, so the form has a plant without
     * user action, and then loads that station's people.
     */
    private void doRequestStationList(String userId) {
        showProgress();
        ServiceFactory.getEiServiceDesk().stationsDesk(userId)
                .enqueue(new EICallBack<StationDesk>() {
                    @Override
                    protected void onSuccess(StationDesk stationBeans) {
                        hideProgress();
                        // A null list and an empty list both fall to the toast branch, leaving
                        // plantId empty so checkParams later stops at the company check.
                        if (stationBeans.getData() != null && stationBeans.getData().size() > 0) {
                            plantOptions.clear();
                            plantOptions.addAll(stationBeans.getData());
                            plantTv.setText(stationBeans.getData().get(0).getsName());
                            plantTv.setTextColor(Color.parseColor("#000000"));
                            plantId = stationBeans.getData().get(0).getId();
                            doRequestFindByPowerStationId(plantId);
                        } else {
                            ToastUtils.showToast("网络错误！");
                        }
                    }

                    @Override
                    protected void onError(ErrorCode code) {
                        hideProgress();
                        handleError(code);
                    }
                });
    }

    /**
     * Loads the people of one station into userOptions. It runs both from the station chain and
     * when the user picks another plant. The first person, if any, becomes the default for
     * auditor, executor and discoverer at once, so a plant change resets all three roles to that
     * person.
     */
    private void doRequestFindByPowerStationId(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        showProgress();
        ServiceFactory.getEiServiceDesk().deskFindByPowerStationId(map)
                .enqueue(new EICallBack<FindByPowerStationList>() {
                    @Override
                    protected void onSuccess(FindByPowerStationList stationBeans) {
                        hideProgress();
                        // Cleared before adding so people from a previous station are not mixed
                        // with the new ones.
                        userOptions.clear();
                        userOptions.addAll(stationBeans.getData());
                        if (stationBeans.getData().size() > 0) {


                            auditorTv.setText(stationBeans.getData().get(0).getRealName());
                            executeTv.setText(stationBeans.getData().get(0).getRealName());
                            discoveryTv.setText(stationBeans.getData().get(0).getRealName());
                            auditorTv.setTextColor(Color.parseColor("#000000"));
                            executeTv.setTextColor(Color.parseColor("#000000"));
                            discoveryTv.setTextColor(Color.parseColor("#000000"));


                            // Ids, not names, are what doRequestAdd sends; the names only go to
                            // the views.
                            auditor = stationBeans.getData().get(0).getId();
                            execute = stationBeans.getData().get(0).getId();
                            discovery = stationBeans.getData().get(0).getId();
                        }
                    }

                    @Override
                    protected void onError(ErrorCode code) {
                        hideProgress();
                        handleError(code);
                    }
                });
    }

    /**
     * Looks up every clickable field and routes them all to this activity's onClick, which tells
     * them apart by reference. The yes/no list is filled here, before the picker can be opened;
     * the callbacks read the text at the chosen index.
     */
    private void initView() {
        backTv = findViewById(R.id.iv_back);
        backTv.setOnClickListener(this);
        doneTv = findViewById(R.id.done);
        doneTv.setOnClickListener(this);
        inputTv3 = findViewById(R.id.in_tv3);
        inputTv4 = findViewById(R.id.in_tv4);


        inputTv3.setOnClickListener(this);
        inputTv4.setOnClickListener(this);
        optionItemsTF.add("是");
        optionItemsTF.add("否");

        placeSignTv = findViewById(R.id.placeSignTv);
        placeSignTv.setOnClickListener(this);
        isTicketTv = findViewById(R.id.isTicketTv);
        isTicketTv.setOnClickListener(this);

        plantTv = findViewById(R.id.plantId);
        plantTv.setOnClickListener(this);
        auditorTv = findViewById(R.id.auditor);
        auditorTv.setOnClickListener(this);
        executeTv = findViewById(R.id.execute);
        executeTv.setOnClickListener(this);
        discoveryTv = findViewById(R.id.discovery);
        discoveryTv.setOnClickListener(this);
        discoveryDateTv = findViewById(R.id.discoveryDate);
        discoveryDateTv.setOnClickListener(this);
        endDateTv = findViewById(R.id.endDate);
        endDateTv.setOnClickListener(this);
        deviceTypeTv = findViewById(R.id.deviceType);
        deviceTypeTv.setOnClickListener(this);
        deviceNameTv = findViewById(R.id.deviceName);
        deviceNameTv.setOnClickListener(this);
        defectLevelTv = findViewById(R.id.defectLevel);
        defectLevelTv.setOnClickListener(this);
        deviceModelTv = findViewById(R.id.deviceModel);
        deviceModelTv.setOnClickListener(this);
        deviceVendorTv = findViewById(R.id.deviceVendor);
        deviceVendorTv.setOnClickListener(this);
        deviceTv = findViewById(R.id.device);
        deviceTv.setOnClickListener(this);


        // Built last, once, and reused by every list field for the life of the activity.
        initPickerView();
    }


    /**
     * Single picker shared by all list fields. setPicker replaces its contents on each open, so
     * the index it reports only means something against the list passed on that open.
     */
    private OptionsPickerView pvOptions;

    /**
     * The select callback switches on pickerType, which onClick set just before showing the
     * picker, and maps options1 back to the list that was handed to setPicker for that type. Types
     * 6 and 7 never reach here, because they use the date dialog.
     */
    private void initPickerView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (pickerType == 0) {
                    String text = optionItemsTF.get(options1);
                    placeSignTv.setText(text);
                    placeSignTv.setTextColor(Color.parseColor("#000000"));
                    placeSign = text;
                } else if (pickerType == 1) {
                    String text = optionItemsTF.get(options1);
                    isTicketTv.setText(text);
                    isTicketTv.setTextColor(Color.parseColor("#000000"));
                    // The stored value does not follow the display order: choosing "是" gives "0"
                    // and choosing "否" gives "1".
                    if (text.equals("是")) {
                        isTicket = "0";
                    } else {
                        isTicket = "1";
                    }
                } else if (pickerType == 2) {
                    StationDeskItem item = plantOptions.get(options1);
                    plantTv.setText(item.getsName());
                    plantTv.setTextColor(Color.parseColor("#000000"));
                    // Picking a plant reloads its people, which resets the three role fields when
                    // the new station has anyone.
                    plantId = item.getId();
                    doRequestFindByPowerStationId(plantId);
                } else if (pickerType == 3) {
                    FindByPowerStationItem item = userOptions.get(options1);
                    auditorTv.setText(item.getRealName());
                    auditorTv.setTextColor(Color.parseColor("#000000"));
                    auditor = item.getId();
                } else if (pickerType == 4) {
                    FindByPowerStationItem item = userOptions.get(options1);
                    executeTv.setText(item.getRealName());
                    executeTv.setTextColor(Color.parseColor("#000000"));
                    execute = item.getId();
                } else if (pickerType == 5) {
                    FindByPowerStationItem item = userOptions.get(options1);
                    discoveryTv.setText(item.getRealName());
                    discoveryTv.setTextColor(Color.parseColor("#000000"));
                    discovery = item.getId();
                } else if (pickerType == 8) {
                    DeviceTypeListItem item = deviceTypeOptions.get(options1);
                    deviceTypeTv.setText(item.getDeviceType());
                    deviceTypeTv.setTextColor(Color.parseColor("#000000"));
                    // Only a real change of type clears the dependent choices: sub-type, model,
                    // vendor and the selected devices (ids, names and the joined deviceId),
                    // because those were filtered by the old type. Picking the same type again
                    // keeps them. The first pick compares against the empty initial id, so it
                    // always clears.
                    if (!deviceTypeId.equals(item.getId())) {
                        deviceNameId = "";
                        deviceModelId = "";
                        deviceVendor = "";
                        deviceNameTv.setText("");
                        deviceModelTv.setText("");
                        deviceVendorTv.setText("");
                        deviceId = "";
                        mIds.clear();
                        mNames.clear();
                        deviceTv.setText("");
                    }
                    // Assigned after the comparison so the check above still sees the previous id.
                    deviceTypeId = item.getId();
                } else if (pickerType == 9) {
                    // Indexes the filtered list built in onClick for the current type, not the
                    // full deviceCategoryOptions.
                    DeviceCategoryListItem item = deviceCategoryItems.get(options1);
                    deviceNameTv.setText(item.getDeviceName());
                    deviceNameTv.setTextColor(Color.parseColor("#000000"));
                    deviceNameId = item.getId();
                } else if (pickerType == 10) {
                    // defectLevel holds the dictionary entry's id; the name only goes to the view.
                    DefectDictBean item = defectLevelItems.get(options1);
                    defectLevelTv.setText(item.getName());
                    defectLevelTv.setTextColor(Color.parseColor("#000000"));
                    defectLevel = item.getId();
                } else if (pickerType == 11) {
                    // Choosing a model also fills the vendor from that model, overwriting any text
                    // typed through the vendor dialog; the vendor can still be edited afterwards.
                    DeviceModelListItem item = deviceModels.get(options1);
                    deviceModelTv.setText(item.getDeviceModel());
                    deviceModelTv.setTextColor(Color.parseColor("#000000"));
                    deviceModelId = item.getId();
                    deviceVendor = item.getVendor();
                    deviceVendorTv.setText(deviceVendor);
                    deviceVendorTv.setTextColor(Color.parseColor("#000000"));
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    // Replaces the picker's own buttons with the custom layout's. Confirm calls
                    // returnData, which passes the current wheel positions to the select callback
                    // above, and only then dismisses. Cancel dismisses without it, so no field
                    // changes.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        final TextView mTvTitle = (TextView) v.findViewById(R.id.title);
                        mTvTitle.setText("请选择");

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });

                    }
                })
                .setTitleText("")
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
    }

    /**
     * Requests one dictionary by code, and the callback uses the captured code to tell the three
     * concurrent replies apart. Only DEFECT_LEVEL is kept: the entries of the first returned group
     * become defectLevelItems for the level picker.
     */
    private void doRequestDict(String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        showProgress();
        ServiceFactory.getEiServiceDesk().defectDict(map)
                .enqueue(new EICallBack<DefectDictBeanDataData>() {
                    @Override
                    protected void onSuccess(DefectDictBeanDataData data) {
                        hideProgress();
                        int size = data.getData().size();
                        if (code.equals("DEFECT_CATEGORY")) {
                            if (size > 0) {


                            }

                        } else if (code.equals("DEFECT_LEVEL")) {
                            if (size > 0) {

                                // Cleared first so a repeated request replaces the levels instead
                                // of appending them.
                                defectLevelItems.clear();
                                defectLevelItems.addAll(data.getData().get(0).getDictDataList());
                            }

                        } else if (code.equals("DEFECT_CODE")) {

                        }
                    }

                    @Override
                    protected void onError(ErrorCode code) {
                        hideProgress();
                        handleError(code);
                    }
                });
    }

    /**
     * Checks fourteen required values in a fixed order, from company down to executor, and toasts
     * only the first empty one, so the user fixes fields one at a time. placeSign and isTicket are
     * not checked because they start with values. Only when all pass does it ask for confirmation;
     * only the positive button calls doRequestAdd, and the negative button has no listener.
     */
    private void checkParams() {

        if (TextUtils.isEmpty(plantId)) {
            ToastUtils.showToast("请选择公司");
        } else if (TextUtils.isEmpty(deviceTypeId)) {
            ToastUtils.showToast("请选择设备类型");
        } else if (TextUtils.isEmpty(deviceNameId)) {
            ToastUtils.showToast("请选择设备子类型");
        } else if (TextUtils.isEmpty(deviceModelId)) {
            ToastUtils.showToast("请选择规格型号");
        } else if (TextUtils.isEmpty(deviceVendor)) {
            ToastUtils.showToast("请输入生产厂商");
        } else if (TextUtils.isEmpty(deviceId)) {
            ToastUtils.showToast("请选择设备名称");
        } else if (TextUtils.isEmpty(defectSource)) {
            ToastUtils.showToast("请输入缺陷源头");
        } else if (TextUtils.isEmpty(defectDescription)) {
            ToastUtils.showToast("请输入缺陷描述");
        } else if (TextUtils.isEmpty(defectLevel)) {
            ToastUtils.showToast("请选择缺陷等级");
        } else if (TextUtils.isEmpty(discovery)) {
            ToastUtils.showToast("请选择发现人");
        } else if (TextUtils.isEmpty(discoveryDate)) {
            ToastUtils.showToast("请选择发现时间");
        } else if (TextUtils.isEmpty(endDate)) {
            ToastUtils.showToast("请选择截止时间");
        } else if (TextUtils.isEmpty(auditor)) {
            ToastUtils.showToast("请选择审核人");
        } else if (TextUtils.isEmpty(execute)) {
            ToastUtils.showToast("请选择处理人");
        } else {
            new MessageDialog.Builder(mActivity)
                    .setTitle(getString(R.string.tips))
                    .setMessage("是否提交？")
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doRequestAdd();
                        }
                    })
                    .build().show();
        }
    }

    /**
     * Sends the ids held in the fields, not the displayed texts. deviceId may hold several ids
     * joined with commas, dates are yyyy-MM-dd, placeSign goes as its display text and isTicket as
     * "0" or "1". The activity finishes only on success; on error the form stays filled so the
     * user can submit again.
     */
    private void doRequestAdd() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("plantId", plantId);
        map.put("deviceTypeId", deviceTypeId);
        map.put("deviceNameId", deviceNameId);
        map.put("deviceModelId", deviceModelId);
        map.put("deviceVendor", deviceVendor);
        map.put("siteName", siteName);
        map.put("deviceId", deviceId);
        map.put("defectDescription", defectDescription);
        map.put("defectLevel", defectLevel);
        map.put("defectCode", "");
        map.put("discoveryDate", discoveryDate);
        map.put("endDate", endDate);
        map.put("auditor", auditor);
        map.put("execute", execute);
        map.put("discovery", discovery);
        map.put("isTicket", isTicket);
        map.put("comments", "");
        map.put("defectSource", defectSource);
        map.put("placeSign", placeSign);
        showProgress();
        ServiceFactory.getEiServiceDesk().deskDefectAdd(map)
                .enqueue(new EICallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        hideProgress();
                        ToastUtils.showToast("新增成功");
                        finish();
                    }

                    @Override
                    protected void onError(ErrorCode code) {
                        hideProgress();
                        handleError(code);
                    }
                });
    }

    /**
     * Dispatches by comparing the clicked view with each stored field reference. List fields set
     * pickerType before setPicker and show, so the shared select callback knows where to write.
     * Text fields open a new XYLInputDialog seeded with the current value, and its onDone replaces
     * both the field and its view.
     */
    @Override
    public void onClick(View view) {
        if (view == deviceVendorTv) {
            mInputDialog = new XYLInputDialog(mActivity, "生产厂商", deviceVendor);
            mInputDialog.setListener(new XYLInputDialog.Listener() {
                @Override
                public void onDone(String text) {
                    deviceVendorTv.setText(text);
                    deviceVendorTv.setTextColor(Color.parseColor("#000000"));
                    // Typed text replaces the vendor even when a model supplied it; if the text is
                    // empty, checkParams stops at the vendor check.
                    deviceVendor = text;
                }
            });
            mInputDialog.show();
        } else if (view == deviceTv) {
            // The device screen receives both the plant and the model id, so each missing one is
            // reported before it starts.
            if (TextUtils.isEmpty(plantId)) {
                ToastUtils.showToast("请选择公司");
            } else if (TextUtils.isEmpty(deviceModelId)) {
                ToastUtils.showToast("请选择规格型号");
            } else {

                Intent intent = new Intent(this, DeviceMultiSelectActivity.class);
                intent.putExtra("plantId", plantId);
                intent.putExtra("deviceModelId", deviceModelId);
                // The current ids and names are passed so the screen can show the previous
                // selection; results come back through onActivityResult with request code 1.
                intent.putExtra("ids", mIds);
                intent.putExtra("names", mNames);
                startActivityForResult(intent, 1);
            }
        } else if (view == inputTv3) {
            mInputDialog = new XYLInputDialog(mActivity, "缺陷源头", defectSource);
            mInputDialog.setListener(new XYLInputDialog.Listener() {
                @Override
                public void onDone(String text) {
                    inputTv3.setText(text);
                    inputTv3.setTextColor(Color.parseColor("#000000"));
                    defectSource = text;
                }
            });
            mInputDialog.show();
        } else if (view == inputTv4) {
            mInputDialog = new XYLInputDialog(mActivity, "缺陷描述", defectDescription);
            mInputDialog.setListener(new XYLInputDialog.Listener() {
                @Override
                public void onDone(String text) {
                    inputTv4.setText(text);
                    inputTv4.setTextColor(Color.parseColor("#000000"));
                    defectDescription = text;
                }
            });
            mInputDialog.show();
        } else if (view == doneTv) {
            checkParams();
        } else if (view == backTv) {
            finish();
        } else if (view == placeSignTv) {
            pickerType = 0;
            pvOptions.setPicker(optionItemsTF);
            pvOptions.show();
        } else if (view == isTicketTv) {
            pickerType = 1;
            pvOptions.setPicker(optionItemsTF);
            pvOptions.show();
        } else if (view == plantTv) {
            pickerType = 2;
            pvOptions.setPicker(plantOptions);
            pvOptions.show();
        } else if (view == auditorTv) {
            pickerType = 3;
            pvOptions.setPicker(userOptions);
            pvOptions.show();
        } else if (view == executeTv) {
            pickerType = 4;
            pvOptions.setPicker(userOptions);
            pvOptions.show();
        } else if (view == discoveryTv) {
            pickerType = 5;
            pvOptions.setPicker(userOptions);
            pvOptions.show();
        } else if (view == discoveryDateTv) {
            pickerType = 6;
            chooseDate();
        } else if (view == endDateTv) {
            pickerType = 7;
            chooseDate();
        } else if (view == deviceTypeTv) {
            pickerType = 8;
            pvOptions.setPicker(deviceTypeOptions);
            pvOptions.show();
        } else if (view == deviceNameTv) {
            if (TextUtils.isEmpty(deviceTypeId)) {
                ToastUtils.showToast("请选择设备类型");
            } else {

                // Rebuilt on every open from the full sub-type list, keeping only items of the
                // chosen type; if that type has no sub-types, the picker opens empty.
                deviceCategoryItems.clear();
                for (DeviceCategoryListItem item : deviceCategoryOptions) {
                    if (item.getDeviceTypeId().equals(deviceTypeId)) {
                        deviceCategoryItems.add(item);
                    }
                }
                pickerType = 9;
                pvOptions.setPicker(deviceCategoryItems);
                pvOptions.show();
            }
        } else if (view == defectLevelTv) {
            pickerType = 10;
            pvOptions.setPicker(defectLevelItems);
            pvOptions.show();
        } else if (view == deviceModelTv) {

            if (TextUtils.isEmpty(deviceTypeId)) {
                ToastUtils.showToast("请选择设备类型");
            } else if (TextUtils.isEmpty(deviceNameId)) {
                ToastUtils.showToast("请选择设备子类型");
            } else {
                // Same filtering for models, on both type and sub-type ids; a model with the
                // chosen type but another sub-type is left out.
                deviceModels.clear();
                for (DeviceModelListItem item : deviceModelItems) {
                    if (item.getDeviceTypeId().equals(deviceTypeId)
                            && item.getDeviceNameId().equals(deviceNameId)) {
                        deviceModels.add(item);
                    }
                }

                pickerType = 11;
                pvOptions.setPicker(deviceModels);
                pvOptions.show();
            }
        }


    }

    /**
     * Serves both the discovery and end date fields. The dialog and its listener are created once,
     * and the listener reads pickerType when a date is chosen: 6 writes discoveryDate, any other
     * value writes endDate. The listener keeps the formatter from the first call; the pattern is
     * the same on every call.
     */
    private void chooseDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (mDataPickerDialog == null) {
            mDataPickerDialog = new DatePickerDialog(this);
            mDataPickerDialog.setOnEventListener(new DatePickerDialog.OnEventListener() {
                @Override
                public void onDateSelect(DateBean dateBean) {

                    // The month goes into Calendar.MONTH with no offset, mirroring how the dialog
                    // is seeded from Calendar.get(Calendar.MONTH) below, so the round trip keeps
                    // the same month numbering. The time of day stays the current one, but only
                    // the date is formatted.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, dateBean.getYear());
                    calendar.set(Calendar.MONTH, dateBean.getMonth());
                    calendar.set(Calendar.DAY_OF_MONTH, dateBean.getDay());
                    Date myDate = calendar.getTime();
                    if (pickerType == 6) {
                        discoveryDate = sdf.format(myDate);
                        discoveryDateTv.setText(discoveryDate);
                        discoveryDateTv.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        endDate = sdf.format(myDate);
                        endDateTv.setText(endDate);
                        endDateTv.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            });
        }
        //更新时间
        try {
            // The dialog opens on the field's stored date, parsed back from yyyy-MM-dd, or on
            // today when the field is empty. A value that fails to parse jumps to the catch before
            // show, so only the toast appears.
            String dateTime = discoveryDate;
            if (pickerType == 7) {
                dateTime = endDate;
            }
            if (!TextUtils.isEmpty(dateTime)) {
                Date date = sdf.parse(dateTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                DateBean dateBean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mDataPickerDialog.show(dateBean);
            } else {
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                DateBean dateBean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mDataPickerDialog.show(dateBean);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("时间转码错误");
        }

    }

    /**
     * Any result code is accepted as long as data is present, and the kept ids and names are
     * replaced with the returned ones. deviceId becomes the ids joined by commas, for example ids
     * a and b give "a,b", and the view shows the names joined the same way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            ArrayList<String> ids = data.getStringArrayListExtra("ids");
            ArrayList<String> names = data.getStringArrayListExtra("names");
            mIds.clear();
            mIds.addAll(ids);
            mNames.clear();
            mNames.addAll(names);
            deviceId = String.join(",", ids);
            String id = String.join(",", names);
            deviceTv.setText(id);
            deviceTv.setTextColor(Color.parseColor("#000000"));
        }
    }


    /**
     * Dismisses the date and input dialogs if still showing before the activity goes away, so they
     * are not left attached to its window; the options picker is not touched here.
     */
    @Override
    protected void onDestroy() {
        if (mDataPickerDialog != null && mDataPickerDialog.isShowing()) {
            mDataPickerDialog.dismiss();
        }
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
        super.onDestroy();
    }
}
