/*
 * Declares the Retrofit endpoints the app calls on its backend: home and monitoring dashboards,
 * station, inverter and branch data, daily and monthly reports, defects, equipment ledgers, spare
 * parts, and inspection and repair work orders. Retrofit builds the implementation, and each
 * method returns a Call that sends nothing until execute or enqueue is called on it. Request data
 * goes in one of four ways: as a body map serialized by the configured converter, as query maps,
 * as path segments, or as a full URL the caller passes in. Most responses are wrapped in
 * EiRsplModel with a bean type; some return Object, Void, UserInfoBean or a List directly.
 */
package cn.com.valsavel.network.retrofit.EI;

import cn.com.velnolor.module.equipment.bean.EqBasicBeanData;
import cn.com.velnolor.module.equipment.bean.EqBeanDataData;
import cn.com.velnolor.module.equipment.bean.EqDefectInfoBeanDataData;
import cn.com.velnolor.module.equipment.bean.EqSparePartBeanDataData;
import cn.com.velnolor.module.equipment.bean.EqSupervisionBeanDataData;
import cn.com.velnolor.module.equipment.bean.EqTransactionBeanDataData;
import cn.com.velnolor.module.equipment.bean.ReconditionListBean;
import cn.com.velnolor.module.equipment.bean.SpareAccountBeanDataData;
import cn.com.velnolor.module.equipment.bean.SpareBeanDataData;
import cn.com.velnolor.module.home.bean.AlarmListBeanData;
import cn.com.velnolor.module.home.bean.HomeDataBaseBeanData;
import cn.com.velnolor.module.home.bean.HomeDataBeanData;
import cn.com.velnolor.module.home.bean.InterDetailMoreBean2Data;
import cn.com.velnolor.module.home.bean.PowerSupplyBeanData2;
import cn.com.velnolor.module.home.bean.RealPowerBeanData;
import cn.com.velnolor.module.home.bean.UserInfoBean;
import cn.com.velnolor.module.monitor.bean.BranchBeanDataData;
import cn.com.velnolor.module.monitor.bean.InverterAccessrdData;
import cn.com.velnolor.module.monitor.bean.InverterAccessrdData2;
import cn.com.velnolor.module.monitor.bean.InverterBeanData;
import cn.com.velnolor.module.monitor.bean.InverterDetailRealBeanData;
import cn.com.velnolor.module.monitor.bean.InverterRanchData;
import cn.com.velnolor.module.monitor.bean.PowerStationBeanData;
import cn.com.velnolor.module.monitor.bean.PowerStationBeanData2;
import cn.com.velnolor.module.monitor.bean.ZhiLuListData;
import cn.com.velnolor.module.report.bean.ReportDayBeanDataData;
import cn.com.velnolor.module.report.bean.ReportMonthBeanDataData;
import cn.com.velnolor.module.task.bean.DefectDictBeanDataData;
import cn.com.velnolor.module.task.bean.DeviceBookList;
import cn.com.velnolor.module.task.bean.DeviceCategoryList;
import cn.com.velnolor.module.task.bean.DeviceModelList;
import cn.com.velnolor.module.task.bean.DeviceTypeList;
import cn.com.velnolor.module.task.bean.FindByPowerStationList;
import cn.com.velnolor.module.task.bean.InspectBeanData;
import cn.com.velnolor.module.task.bean.InspectDetailBean;
import cn.com.velnolor.module.task.bean.StationDesk;
import cn.com.velnolor.module.task.bean.TaskDefectBeanDataData;
import cn.com.velnolor.module.task.bean.UserListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit.create supplies the implementation. Relative paths such as "api/realPower" resolve
 * against the Retrofit base URL, so editing a path string changes the target for every caller.
 */
public interface EiService {
    /**
     * The body map is serialized by the converter Retrofit was built with. Nothing here checks its
     * keys or value types, so callers must match what the server expects.
     */
    @POST("api/dataHomeList")
    Call<EiRsplModel<HomeDataBeanData>> homeData(@Body Map<String, Object> param);

    // 监控中心页面
    @POST("monitor/base")
    Call<EiRsplModel<HomeDataBaseBeanData>> homeData2(@Body Map<String, Object> param);

    /**
     * Only the generic argument tells the converter which bean to build from the response, so
     * swapping the bean type changes how every caller's result is decoded.
     */
    @POST("api/realPower")
    Call<EiRsplModel<RealPowerBeanData>> realPower(@Body Map<String, Object> param);

    @POST("api/powerSupplyList")
    Call<EiRsplModel<PowerSupplyBeanData2>> powerSupplyList(@Body Map<String, Object> param);

    /**
     * This is a POST with a body to a hyphenated path. Despite the similar name, powerStationList2
     * is a GET to a camel-case path, so the two are separate routes.
     */
    @POST("api/power-station/list")
    Call<EiRsplModel<PowerStationBeanData>> powerStationList(@Body Map<String, Object> param);

    /**
     * Each map entry becomes a query parameter taken from the value's toString. For example,
     * {pageNum=1, pageSize=10} gives ?pageNum=1&pageSize=10. Retrofit rejects a null key or value
     * when the request is built.
     */
    @GET("api/powerStation/list")
    Call<EiRsplModel<PowerStationBeanData2>> powerStationList2(@QueryMap Map<String, Object> param);

    @POST("api/branchRoadList")
    Call<EiRsplModel<BranchBeanDataData>> branchRoadList(@Body Map<String, Object> param);

    @POST("api/inverterDataList")
    Call<EiRsplModel<InverterBeanData>> inverterList(@Body Map<String, Object> param);

    /**
     * The parameter is declared as HashMap, not Map, so callers must pass a HashMap instance. The
     * body is serialized the same way as the Map-typed methods.
     */
    @POST("api/inverterRranchList")
    Call<EiRsplModel<InverterRanchData>> inverterRranchList(@Body HashMap<String, Object> param);

    @POST("api/inverterInfoList")
    Call<EiRsplModel<InverterDetailRealBeanData>> inverterDetailRealList(@Body Map<String, Object> param);

    /**
     * This reads the same kind of data as inverterAccessrdList2, but from an api/ path and into a
     * different bean, so the two results are not interchangeable.
     */
    @POST("api/inverterAccessrdList")
    Call<EiRsplModel<InverterAccessrdData>> inverterAccessrdList(@Body HashMap<String, Object> param);

    @POST("api/giveAlarmList")
    Call<EiRsplModel<AlarmListBeanData>> alarmList(@Body Map<String, Object> param);

    @POST("api/sparePartAccount/page")
    Call<EiRsplModel<SpareAccountBeanDataData>> spareDetailList(@Body HashMap<String, Object> param);

    /**
     * The path starts with monitor/ instead of api/, so it resolves to a different branch of the
     * server under the same base URL.
     */
    @POST("monitor/branch/current-voltage/list")
    Call<EiRsplModel<InverterAccessrdData2>> inverterAccessrdList2(@Body HashMap<String, Object> param);

    /**
     * The daily and monthly report calls use parallel paths with a paged body. Each decodes into
     * its own bean type.
     */
    @POST("report/reportDaily/page")
    Call<EiRsplModel<ReportDayBeanDataData>> analysisDayList(@Body HashMap<String, Object> param);

    @POST("report/reportMonthly/page")
    Call<EiRsplModel<ReportMonthBeanDataData>> analysisMonthList(@Body HashMap<String, Object> param);

    @GET
    Call<EiRsplModel<InterDetailMoreBean2Data>> interMore(@Url String url, @QueryMap HashMap<String, Object> param);

    //支路列表
    @GET
    Call<EiRsplModel<ZhiLuListData>> stationBranch(@Url String url);

    //缺陷查询列表
    @GET("api/defect/page")
    Call<EiRsplModel<TaskDefectBeanDataData>> defectList(@QueryMap HashMap<String, Object> param);

    //缺陷字典数据
    @GET("system/dict/list")
    Call<EiRsplModel<DefectDictBeanDataData>> defectDict(@QueryMap HashMap<String, Object> param);

    //设备列表
    @POST
    Call<EiRsplModel<EqBeanDataData>> eqList(@Url String url, @QueryMap HashMap<String, Object> param, @Body HashMap<String, Object> param2);

    //设备资产卡片信息
    @GET("property/assert-card/DEVICE/{ticketId}/info")
    Call<Object> eqInfo(@Path("ticketId") String ticketId);

    //设备类型资产卡片模板
    @GET("property/device-type/{ticketId}/asset-card-template")
    Call<Object> eqAssetTemp(@Path("ticketId") String ticketId);

    //设备台账详情
    @GET("api/device/stand/book/detail")
    Call<EiRsplModel<EqBasicBeanData>> eqBasic(@QueryMap HashMap<String, Object> param);

    /**
     * This is a read-only paged list. All filters travel as query parameters and no body is sent.
     */
    @GET("api/transaction/page")
    Call<EiRsplModel<EqTransactionBeanDataData>> transactionList(@QueryMap HashMap<String, Object> param);

    //备件列表
    @GET("property/sparePart/page")
    Call<EiRsplModel<SpareBeanDataData>> spareList(@QueryMap HashMap<String, Object> param);

    //监督工单列表
    @GET("property/supervision/order/page")
    Call<EiRsplModel<EqSupervisionBeanDataData>> supervisionList(@QueryMap HashMap<String, Object> param);

    /**
     * The response is decoded as SpareBeanDataData, the same bean type spareList uses, so callers
     * read it through that bean's fields.
     */
    @GET("api/recondition/order/page")
    Call<EiRsplModel<SpareBeanDataData>> reconditionList(@QueryMap HashMap<String, Object> param);

    //缺陷信息列表
    @GET("property/defect/info/page")
    Call<EiRsplModel<EqDefectInfoBeanDataData>> defectInfoList(@QueryMap HashMap<String, Object> param);

    // 桌面端相关接口=================================================================================================
    //取当前用户站点
    @GET("system/powerStation/findByUserId")
    Call<EiRsplModel<StationDesk>> stationsDesk(@Query("id") String userId);

    //根据PowerStationId取电站详细信息
    @GET("system/powerStation/findByPowerStationId")
    Call<EiRsplModel<FindByPowerStationList>> deskFindByPowerStationId(@QueryMap HashMap<String, Object> param);

    //根据powerStationId取电站下的设备档案台账
    @POST("property/device/stand/book/list")
    Call<EiRsplModel<DeviceBookList>> deskBookList(@QueryMap HashMap<String, Object> param);
    //取设备类型列表
    @GET("property/deviceType/list")
    Call<EiRsplModel<DeviceTypeList>> deskDeviceTypeList();

    //取设备型号列表
    @GET("property/deviceModel/list")
    Call<EiRsplModel<DeviceModelList>> deskDeviceModelList();

    //取应急抢修工单
    @GET
    Call<EiRsplModel<ReconditionListBean>> deskReconditionList(@Url String url, @QueryMap HashMap<String, Object> param);

    //取设备分类列表
    @GET("api/defect/deviceCategory/list")
    Call<EiRsplModel<DeviceCategoryList>> deskDeviceCategoryList();

    //新增缺陷
    @PUT("defect/info/add")
    Call<EiRsplModel<Object>> deskDefectAdd(@Body HashMap<String, Object> param);
    // 工作端相关接口=================================================================================================

    //当前用户用户信息
    @GET("user/info")
    Call<UserInfoBean> deskUserInfo();

    //保存当前登录用户
    @PATCH("api/user")
    @Headers({"Referer: http://portal.example/usercenter", "Origin: http://portal.example"})
    Call<Void> deskUserInfoSave(@Body HashMap<String, Object> param);

    //检修工单-查询
    @GET("property/inspection-instance/list")
    Call<EiRsplModel<InspectBeanData>> inspectList(@QueryMap HashMap<String, Object> param);

    //应急抢修工单
    @GET("api/recondition/page")
    Call<EiRsplModel<ReconditionListBean>> reconditionPage(@QueryMap HashMap<String, Object> param);

    //执行检修工单-备件列表
    @GET("property/sparePart/page")
    Call<EiRsplModel<EqSparePartBeanDataData>> sparePart(@QueryMap HashMap<String, Object> param);

    //检修任务明细
    @GET("api/inspection/detail")
    Call<EiRsplModel<InspectDetailBean>> taskDetail(@QueryMap HashMap<String, Object> param);

    //检修任务-提交检修任务
    @PUT("api/inspection/finish/{ticketId}")
    Call<EiRsplModel<Object>> finishTicket(@Path("ticketId") String ticketId, @Body HashMap<String, Object> param);

    //检修任务-自动填写缺陷
    @POST("api/inspection2defect")
    Call<EiRsplModel<Object>> taskAutoAddDefect(@Body HashMap<String, Object> param);

    //检修任务-保存检修任务
    @POST("api/inspection-item/save")
    Call<EiRsplModel<Object>> saveTicket(@Body HashMap<String, Object> param);

    /**
     * The body map is sent with POST and the payload is typed as Object, so callers get whatever
     * generic structure the converter produces.
     */
    @POST("api/inspection/detail/check")
    Call<EiRsplModel<Object>> addCheck(@Body HashMap<String, Object> param);

    //检修工单取消
    @PUT("api/inspection/cancel/{ticketId}")
    Call<EiRsplModel<Object>> cancelTicketNew(@Path("ticketId") String ticketId);

    /**
     * DELETE is sent to the full url the caller provides. Call<Void> discards any response body,
     * so only the HTTP status reports the outcome.
     */
    @DELETE
    Call<Void> delAccount(@Url String url);

    //开始检修工单
    @PUT("inspection-instance/start/{ticketId}")
    Call<EiRsplModel<Object>> startTicketNew(@Path("ticketId") String ticketId);

    /**
     * This hits the same endpoint as deskUserInfo and decodes straight into UserInfoBean, with no
     * EiRsplModel wrapper.
     */
    @GET("user/info")
    Call<UserInfoBean> userInfo();

    /**
     * The response decodes directly into a list of UserListItem, not into an EiRsplModel envelope.
     */
    @GET("user/list")
    Call<List<UserListItem>> userList();
}
