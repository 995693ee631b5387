/*
 * Retrofit endpoint declarations for the common host; each method returns an unexecuted Call. Most
 * replies are wrapped in CommonRsplModel so they pair with CommonCallBack, while the two token
 * calls return a bare TokenBean for OtherCallBack. Login and token refresh hit the same path and
 * differ only in the query parameters the caller supplies.
 */
package cn.com.valsavel.network.retrofit.common;

import cn.com.valsavel.module.main.bean.MeetingPwdBean;
import cn.com.valsavel.module.main.bean.TokenBean;
import cn.com.valsavel.module.main.bean.VersionBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonService {

    /**
     * 登录获取token
     */
    @POST("oauth/oauth/token")
    Call<TokenBean> getLoginAndToken(@QueryMap Map<String, Object> params);

    /**
     * 刷新token
     */
    @POST("oauth/oauth/token")
    Call<TokenBean> updateToken(@QueryMap Map<String, Object> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @PUT("user/user/updateCurrentPassword")
    Call<CommonRsplModel<Boolean>> changePwd(@FieldMap HashMap<String, Object> params);

    /**
     * 静音接口
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("teaching/conference/muteAll")
    Call<CommonRsplModel<Boolean>> allMute(@Body Map<String, Object> parmas);

    /**
     * 取消静音
     */
    @PUT("teaching/conference/unmuteAll")
    Call<CommonRsplModel<Boolean>> cancelAllMute(@Body Map<String, Object> params);

    /**
     * 获取会议号的密码
     */
    @GET("teaching/aiClass/getMeetingInfo")
    Call<CommonRsplModel<MeetingPwdBean>> getMeetingPwd(@Query("meetingNumber") String meetingNumber);

    /**
     * 检测版本更新
     */
    @GET
    Call<CommonRsplModel<VersionBean>> checkVersion(@Url String url, @QueryMap Map<String, Object> params);

}
