/*
 * Turns Retrofit results for endpoints that wrap their data in CommonRsplModel into a single
 * onSuccess or onError call for a subclass. A response counts as success only when both the HTTP
 * status from getResponseCode and the code inside the body are 200. A body code other than 200
 * becomes RESULT_ERROR_OTHER carrying the server message. An error body whose message contains
 * "401", or a failure with the need-login code, triggers a refresh-token request through the login
 * service. If that refresh succeeds, the original call is replayed once.
 */
package cn.com.valsavel.network.retrofit.common;

import android.text.TextUtils;

import cn.com.valsavel.module.main.bean.TokenBean;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.BaseCallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.SharedPreferencesUtils;
import cn.com.valsavel.utils.TimeUtils;

import com.pelnevo.common.utils.Logger;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * @Description 普通接口的callback
 */

public abstract class CommonCallBack<T> extends BaseCallBack<CommonRsplModel<T>> {

    /**
     * Used for two separate checks, the HTTP status and the code field inside the body, so a 200
     * status with a body code of 500 still goes to onError.
     */
    private static final int HTTP_OK = 200;
    private static final String TAG = "CommonCallBack";

    private CommonRsplModel<T> mRspModel;

    @Override
    public void onResponse(final Call<CommonRsplModel<T>> call, Response<CommonRsplModel<T>> response) {
        mRspModel = null;
        CommonRsplModel<T> body = response.body();
        // Retrofit leaves body() null for non-2xx statuses, so the else branch also covers a 200
        // whose body is null; then errorBody is null, getErrorMessage returns an empty string, and
        // the generic response error is reported.
        if (getResponseCode(response) == HTTP_OK && body != null) {
            if (body.getCode() == HTTP_OK) {
                mRspModel = body;
                onSuccess(body.getResult());
            } else {
                ErrorCode errorCode = ErrorCode.RESULT_ERROR_OTHER;
                // Set every time, so an earlier error's text never stays; an empty server message
                // leaves the default text to getMessage.
                errorCode.setMessage(body.getMessage());
                onError(errorCode);
            }
        } else {
            // 返回出错,获取错误信息，判断是不是token失效
            final String errorMsg = getErrorMessage(response);
            // getErrorMessage returns "" rather than null when anything fails, so a refresh starts
            // only when the JSON error body has a message containing 401, e.g. "401 Unauthorized";
            // the HTTP status itself is not checked here.
            if (errorMsg != null && errorMsg.contains("401")) {
                doRequestToaken(call);
            } else {
                handlerResponseError(response);
            }
        }
    }

    @Override
    public void onFailure(final Call<CommonRsplModel<T>> call, Throwable t) {
        // Only an HttpException whose code equals ServerConstants.RESULT_NEED_LOGIN starts a
        // refresh; timeouts, IO errors and other status codes go straight to parseHttpError.
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            if (httpException.code() == ServerConstants.RESULT_NEED_LOGIN) {
                doRequestToaken(call);
            } else {
                handlerHttpError(t);
            }
        } else {
            handlerHttpError(t);
        }

    }

    @SuppressWarnings("ConstantConditions")
    private String getErrorMessage(Response response) {
        // A missing error body, non-JSON text or an absent message key all end in the catch and
        // yield an empty string; bytes() consumes the error body stream.
        try {
            ResponseBody responseBody = response.errorBody();
            String errorReturn = new String(responseBody.bytes());
            JSONObject jsonObject = new JSONObject(errorReturn);
            return jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 刷新token重试请求
     */
    private void doRequestToaken(final Call<CommonRsplModel<T>> outerCall) {
        // Asks the token endpoint for a new access token using the stored refresh token; the outer
        // request is replayed only after that call returns.
        Logger.printE(TAG, " 刷新token==");
        // Query parameters for the refresh-token grant; the refresh token is read from preferences
        // at the moment of the refresh.
        HashMap<String, Object> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", SharedPreferencesUtils.readRefreshToken(null));
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");

        Call<TokenBean> call = ServiceFactory.getLoginService().updateToken(params);
        // OtherCallBack treats any non-null body as success, so the refresh result is judged below
        // by its message field.
        call.enqueue(new OtherCallBack<TokenBean>() {
            @Override
            protected void onSuccess(TokenBean tokenBean) {
                // An empty message marks a successful refresh; any message text counts as a
                // rejected refresh token and ends in RESULT_ERROR_LOGIN_EXPIRED.
                if (TextUtils.isEmpty(tokenBean.getMessage())) {
                    SharedPreferencesUtils.saveLoginTime(TimeUtils.getLoginSystemTime(), null);
                    // The saved lifetime is expires_in times 1000 less 60000, e.g. 7200 becomes
                    // 7,140,000, one minute short of the server's value.
                    SharedPreferencesUtils.saveExpires((tokenBean.getExpires_in() * 1000) - 60000, null);
                    String access_token = tokenBean.getAccess_token();
                    // Empty tokens in the reply leave the stored ones unchanged.
                    if (!TextUtils.isEmpty(access_token)) {
                        SharedPreferencesUtils.saveAccessToken(access_token, null);
                    }
                    String refresh_token = tokenBean.getRefresh_token();
                    if (!TextUtils.isEmpty(refresh_token)) {
                        SharedPreferencesUtils.saveRefreshToken(refresh_token, null);
                    }

                    Logger.printE(TAG, " 刷新Token===成功");
                    // A Retrofit Call can be executed only once, so the original request is
                    // replayed through a clone with a fresh callback.
                    outerCall.clone().enqueue(new Callback<CommonRsplModel<T>>() {
                        @Override
                        public void onResponse(Call<CommonRsplModel<T>> call, Response<CommonRsplModel<T>> response) {
                            CommonRsplModel<T> body = response.body();
                            // Mirrors onResponse, but a second 401 goes straight to
                            // RESULT_ERROR_LOGIN_EXPIRED instead of refreshing again, so a
                            // rejected token cannot loop.
                            if (getResponseCode(response) == HTTP_OK && body != null) {
                                if (body.getCode() == HTTP_OK) {
                                    onOuterSuccess(body.getResult());
                                } else {
                                    ErrorCode errorCode = ErrorCode.RESULT_ERROR_OTHER;
                                    errorCode.setMessage(body.getMessage());
                                    onOuterError(errorCode);
                                }
                            } else {
                                // 返回出错,获取错误信息，判断是不是token失效
                                String errorMessage = getErrorMessage(response);
                                if (errorMessage != null && errorMessage.contains("401")) {
                                    onOuterError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
                                } else {
                                    handlerResponseError(response);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonRsplModel<T>> call, Throwable t) {
                            if (t instanceof HttpException) {
                                HttpException httpException = (HttpException) t;
                                // Need-login on the replay also ends as login expired rather than
                                // starting another refresh.
                                if (httpException.code() == ServerConstants.RESULT_NEED_LOGIN) {
                                    onOuterError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
                                } else {
                                    handlerHttpError(t);
                                }
                            } else {
                                handlerHttpError(t);
                            }
                        }
                    });
                } else {
                    Logger.printE(TAG, " 刷新Token===失败，需要重新登录");
                    onOuterError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
                }
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                // Any failure of the refresh call itself is reported to the subclass as an expired
                // login, not as the underlying network error.
                Logger.printE(TAG, " 刷新Token===失败，需要重新登录");
                onOuterError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
            }
        });
    }

    /**
     * Inside the anonymous OtherCallBack, a plain onError call would bind to that class's own
     * onError, so this wrapper reaches the CommonCallBack subclass instead.
     */
    private void onOuterError(ErrorCode errorCode) {
        onError(errorCode);
    }

    /**
     * Same reason as onOuterError: it forwards the replayed result to this class's onSuccess.
     */
    private void onOuterSuccess(T data) {
        onSuccess(data);
    }


    /**
     * Non-2xx responses that are not token problems are mapped by parseResponseError and reported
     * through onError.
     */
    private void handlerResponseError(Response response) {
        ErrorCode error = parseResponseError(response);
        onError(error);
    }

    private void handlerHttpError(Throwable e) {
        ErrorCode error = parseHttpError(e);
        onError(error);
    }

    /**
     * Receives body.getResult() when both status and body code are 200, from either the first
     * attempt or the replay after a token refresh.
     */
    protected abstract void onSuccess(T data);

    protected abstract void onError(ErrorCode errorCode);
}
