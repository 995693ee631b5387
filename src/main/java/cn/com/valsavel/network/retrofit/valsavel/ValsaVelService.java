package cn.com.valsavel.network.retrofit.valsavel;

import cn.com.valsavel.module.login.bean.InstitutionList;
import cn.com.valsavel.module.login.bean.RegionBeanList;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.module.main.bean.CourseCommentBean;
import cn.com.valsavel.module.main.bean.LessionBean;
import cn.com.valsavel.module.main.bean.LessionListBean;
import cn.com.valsavel.module.me.bean.MessageListBean;
import cn.com.valsavel.module.me.bean.OrganizationListBean;
import cn.com.valsavel.module.me.bean.OrganizeCourseBean;
import cn.com.valsavel.module.me.bean.UserRoleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 爱学习API接口
 */

public interface ValsaVelService {
    /**
     * 登录。
     *
     * @param body 参数
     * @return Call data
     */
    @POST("sessions")
    Call<AiRsplModel<UserBean>> login(@Body HashMap<String, Object> body);

    /**
     * 设置身份信息和机构。
     *
     * @param body 参数
     * @return Call data
     */
    @PUT("sessions")
    Call<AiRsplModel<Object>> setRoleAndOrg(@Body Map<String, String> body);

    /**
     * 注册。
     *
     * @param body 参数
     * @return Call data
     */
    @POST("users")
    Call<AiRsplModel<UserBean>> register(@Body HashMap<String, Object> body);

    /**
     * 获取注册验证码。
     *
     * @param body 参数
     * @return Call data
     */
    @POST("captchas")
    Call<AiRsplModel<String>> getVerifyCode(@Body Map<String, Object> body);

    /**
     * 校验注册验证码。
     *
     * @param body 参数
     * @return Call data
     */
    @GET("captchas")
    Call<AiRsplModel<Object>> checkVerifyCode(@QueryMap HashMap<String, Object> body);

    /**
     * 获取区域列表。
     *
     * @param body 参数
     * @return Call data
     */
    @GET("regions")
    Call<AiRsplModel<ArrayList<RegionBeanList>>> getRegion(@QueryMap Map<String, Object> body);

    /**
     * 获取机构列表。
     *
     * @param body 参数
     * @return Call data
     */
    @GET("institutions")
    Call<AiRsplModel<InstitutionList>> getInstitutionList(@QueryMap HashMap<String, Object> body);

    /**
     * 获取课程表。
     */
    @GET("lessons/app/student/{user_id}")
    Call<AiRsplModel<LessionListBean>> getLessionList(@Path("user_id") long userId, @QueryMap HashMap<String, Object> body);

    /**
     * 学生获取约课课程表。
     */
    @GET("lessons/app/reservesLessonList/{student_id}")
    Call<AiRsplModel<ArrayList<LessionBean>>> getAppointLessionList(@Path("student_id") String studentId, @QueryMap HashMap<String, Object> body);

    /**
     * 获取可约课的课程数量。
     */
    @GET("lessons/app/getCanreservesLessonNum/{student_id}")
    Call<AiRsplModel<Object>> getAppointLessionCount(@Path("student_id") String studentId, @QueryMap HashMap<String, Object> body);

    /**
     * 提交约课。
     *
     * @param body 参数
     */
    @POST("reserveLessonStudents/batchReserveLesson")
    Call<AiRsplModel<Object>> commitAppoint(@Body HashMap<String, Object> body);

    /**
     * 获取消息未读数。
     *
     * @param body 参数
     */
    @GET("back/userMessageRecord/totalCount")
    Call<AiRsplModel<Object>> getMessageCount(@QueryMap HashMap<String, Object> body);

    /**
     * 分页获取消息列表。
     *
     * @param body 参数
     */
    @GET("back/userMessageRecord/list/page")
    Call<AiRsplModel<MessageListBean>> getMessageList(@QueryMap HashMap<String, Object> body);

    /**
     * 消息已读。
     *
     * @param body 参数
     */
    @POST("back/userMessageRecord/update/readStatus")
    Call<AiRsplModel<Object>> messageReadOne(@QueryMap HashMap<String, Object> body);

    /**
     * 消息已读全部。
     *
     * @param body 参数
     */
    @POST("back/userMessageRecord/update/allReadStatus")
    Call<AiRsplModel<Object>> messageReadAll(@QueryMap HashMap<String, Object> body);

    /**
     * 用户信息。
     *
     * @return Call data
     */
    @GET("user/{user_id}")
    Call<AiRsplModel<UserBean>> getUserInfo(@Path("user_id") long userId);

    /**
     * 修改用户信息。
     *
     * @param body   参数
     * @return Call data
     */
    @PUT("user/{user_id}")
    Call<AiRsplModel<UserBean>> updateUserInfo(@Path("user_id") long userId, @Body Map<String, Object> body);

    /**
     * 通过账号查询用户信息。
     *
     * @param phone 参数
     * @return Call data
     */
    @GET("user")
    Call<AiRsplModel<UserBean>> getUserByAccount(@Query("account") String phone);

    /**
     * 保存学生上课记录。
     *
     * @return Call data
     */
    @POST("back/studentStudy/saveStudentLesson")
    Call<AiRsplModel<Object>> saveStudentLesson(@Body HashMap<String, Object> body);

    /**
     * 保存学生预习记录。
     *
     * @return Call data
     */
    @POST("back/studentStudy/saveStudentPreview")
    Call<AiRsplModel<Object>> saveStudentPreview(@Body HashMap<String, Object> body);

    /**
     * 保存监课。
     *
     * @return Call data
     */
    @POST("back/lessonMonitor/saveLessonMonitor")
    Call<AiRsplModel<Object>> saveLessonMonitor(@Body HashMap<String, Object> body);

    /**
     * 完成测评卷。
     *
     * @return Call data
     */
    @POST("back/preTest/finishPaper")
    Call<AiRsplModel<Object>> levelFinshPaper(@Body HashMap<String, Object> body);

    /**
     * 重做测评卷。
     *
     * @return Call data
     */
    @POST("back/preTest/redoPaper")
    Call<AiRsplModel<Object>> levelRedoPaper(@Body HashMap<String, Object> body);

    /**
     * 根据用户id获取预习课程数。
     *
     * @return Call data
     */
    @GET("back/courseware/getPreviewLessonCountByUserId")
    Call<AiRsplModel<String>> getPreviewLessonCount(@Query("userId") String userId);

    /**
     * 根据学生id获取各机构未开课程数量。
     *
     * @return Call data
     */
    @GET("lessons/app/getAppStudentNotStartLessonNum/{student_id}")
    Call<AiRsplModel<ArrayList<OrganizeCourseBean>>> getOrganizationCourseCount(@Path("student_id") String studentId, @Query("organization_ids") String organizationIds);

    /**
     * 查询课程评论。
     *
     * @return Call data
     */
    @GET("back/lessonComment/select/detail")
    Call<AiRsplModel<CourseCommentBean>> courseCommentDetail(@Query("lessonId") long lessonId, @Query("userId") long userId);

    /**
     * 创建课程评论。
     *
     * @return Call data
     */
    @POST("back/lessonComment/create")
    Call<AiRsplModel<Object>> courseCommentCreate(@Body CourseCommentBean commentBean);

    /**
     * 更新课程资源浏览次数。
     *
     * @return Call data
     */
    @POST("back/seriesCourseResource/updateViewCount")
    Call<AiRsplModel<Object>> updateCourseResViewCount(@QueryMap HashMap<String, Object> body);

    /**
     * 更新课程资源学习进度。
     *
     * @return Call data
     */
    @POST("back/resourceLearningRecord/updateProcess")
    Call<AiRsplModel<Object>> updateCourseResProgress(@Body HashMap<String, Object> body);

    /**
     * 提交答题记录。
     *
     * @return Call data
     */
    @POST("back/uerQuestionAnswer/insert")
    Call<AiRsplModel<Object>> insertXyQnCmdAnswer(@Body HashMap<String, Object> body);

    /**
     * 举手。
     *
     * @return Call data
     */
    @POST("back/raiseHandRecord/insert")
    Call<AiRsplModel<Object>> livexyHandup(@Body HashMap<String, Object> body);

    /**
     * 取消举手。
     *
     * @return Call data
     */
    @POST("back/raiseHandRecord/offline")
    Call<AiRsplModel<Object>> livexyHandDown(@QueryMap HashMap<String, Object> body);

    /**
     * 个人中心获取某个用户的所有机构。
     *
     * @return Call data
     */
    @GET("organizations")
    Call<AiRsplModel<OrganizationListBean>> getOrganizationList();

    /**
     * 个人中心加入机构。
     *
     * @return Call data
     */
    @POST("organization/{organization_id}/users")
    Call<AiRsplModel<String>> addToOrganization(@Path("organization_id") long orgId, @Body ArrayList<UserRoleBean> body);

    /**
     * 个人中心退出机构。
     *
     * @return Call data
     */
    @DELETE("organization/{organization_id}/users/{user_id_list}")
    Call<AiRsplModel<String>> removeFromOrganization(@Path("organization_id") long orgId, @Path("user_id_list") String ids);

    /**
     * 个人中心将某一机构设为主机构。
     *
     * @return Call data
     */
    @PUT("organization/{organization_id}/user/{user_id}")
    Call<AiRsplModel<String>> setMainOrganization(@Path("organization_id") long orgId, @Path("user_id") long userId);

    /**
     * 更新作业状态。
     *
     * @return Call data
     */
    @POST("back/userWork/updateStatus")
    Call<AiRsplModel<String>> updateTaskStatus(@Body HashMap<String, Object> body);
}
