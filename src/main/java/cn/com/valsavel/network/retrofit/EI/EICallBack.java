/*
 * Handles responses wrapped in EiRsplModel by checking both the HTTP status and the business code
 * inside the body, then calling one of onSuccess or onError for each response. A 1200 status or
 * body code counts as success, like 200, and the body's data is what onSuccess receives. Failures
 * become ErrorCode values, and for unrecognised business codes the server's own message and code
 * are carried on the error.
 */
package cn.com.valsavel.network.retrofit.EI;

import android.text.TextUtils;

import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.BaseCallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能作用:EI接口回调，解析EiRsplModel
 */
public abstract class EICallBack<T> extends BaseCallBack<EiRsplModel<T>> {

    private static final int HTTP_OK = 200;

    private static final String TAG = "EICallBack";

    /**
     * Last successful body; cleared at the start of every response, so a failed response leaves it
     * null.
     */
    private EiRsplModel<T> mRspModel;

    @Override
    public void onResponse(Call<EiRsplModel<T>> call, Response<EiRsplModel<T>> response) {
        mRspModel = null;
        EiRsplModel<T> result = response.body();
        int httpCode = getResponseCode(response);
        // 1200 视同 200 处理
        if (httpCode == 1200){
            if (result != null)result.setCode(HTTP_OK);
            httpCode = HTTP_OK;
        }
        //httpCode === 200  http返回码
        //result.getCode() ===200 业务接口自定义返回码
        if (httpCode == HTTP_OK && result != null) {
            if (result.getCode() != HTTP_OK&& result.getCode() != 1200) {
                if (result.getCode() == 16003) {
                    //登陆超时
                    onError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
                } else if (result.getCode() == ErrorCode.RESULT_ERROR_KICKOUT.getCode()) {
                    //账号被踢掉
                    onError(ErrorCode.RESULT_ERROR_KICKOUT);
                } else {
                    // The enum constant is one shared instance, so the message and code set here
                    // stay on it for every later user until overwritten; a body code 500 with
                    // message "busy" reaches onError as RESULT_ERROR_OTHER carrying 500 and
                    // "busy".
                    ErrorCode error = ErrorCode.RESULT_ERROR_OTHER;
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        error.setMessage(result.getMessage());
                    } else {
                        // The empty message clears text left by an earlier error, so getMessage
                        // falls back to the default resource string.
                        error.setMessage("");
                    }
                    error.setCode(result.getCode());
                    onError(error);
                }
            } else {
                //成功
                mRspModel = result;
                onSuccess(mRspModel.getData());
            }
        } else if(httpCode == ServerConstants.RESULT_NEED_LOGIN){
            //登录过期或未登录状态
            onError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
        }else{
            handlerResponseError(response);
        }
    }

    private int getErrorCode(Response response) {
        try {
            ResponseBody body = response.errorBody();
            String errBody = new String(body.bytes());
            JSONObject obj = new JSONObject(errBody);
            return obj.getInt("code");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onFailure(Call<EiRsplModel<T>> call, Throwable t) {
        handlerHttpError(t);
    }


    private void handlerResponseError(Response response){
        ErrorCode error=parseResponseError(response);
        onError(error);
    }

    private void handlerHttpError(Throwable error){
        ErrorCode errorCode=parseHttpError(error);
        onError(errorCode);
    }

    protected abstract void onError(ErrorCode errorCode);
    protected abstract void onSuccess(T model);
}
