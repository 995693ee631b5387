/*
 * Turns Retrofit results for the wrapped response model into one onSuccess or onError call per
 * request. onResponse sorts by HTTP status and then by the body's own code, onFailure handles
 * transport failures, and both send errors to onError as an ErrorCode; subclasses supply the two
 * abstract handlers.
 */
package cn.com.valsavel.network.retrofit.valsavel;

import android.text.TextUtils;

import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.BaseCallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ValsaVelCallBack<T> extends BaseCallBack<AiRsplModel<T>> {
    private static final String TAG = "CommonCallBack";

    private static final int HTTP_OK = 200;

    private AiRsplModel<T> mRspModel;

    @Override
    public void onResponse(Call<AiRsplModel<T>> call, Response<AiRsplModel<T>> response) {
        // Cleared first so a response that fails never leaves the model from an earlier call
        // behind.
        mRspModel = null;
        AiRsplModel<T> rspModel = response.body();
        int httpCode = getResponseCode(response);
        // Success needs HTTP 200, a non-null body and body code 1; for example HTTP 200 with code
        // 5 reports RESULT_ERROR_OTHER carrying code 5 and the body's message, or an empty message
        // when none is sent.
        if (httpCode == HTTP_OK && rspModel != null) {
            //正常响应
            if (rspModel.getCode() == 1) {
                mRspModel = rspModel;
                onSuccess(rspModel.getData());
            } else {
                //业务错误
                ErrorCode errorCode = ErrorCode.RESULT_ERROR_OTHER;
                if (!TextUtils.isEmpty(rspModel.getMsg())) {
                    errorCode.setMessage(rspModel.getMsg());
                } else {
                    errorCode.setMessage("");
                }
                errorCode.setCode(rspModel.getCode());
                onError(errorCode);
            }
        } else if (httpCode == ServerConstants.RESULT_NEED_LOGIN) {
            //401认证失败或者被踢出
            int errorCode = getErrorCode(response);
            // Any value other than 600, including the -1 returned for an unreadable body, is
            // reported as an expired login.
            if (errorCode == 600) {
                //被踢出
                onError(ErrorCode.RESULT_ERROR_KICKOUT);
            } else {
                onError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
            }
        } else if (httpCode == 403) {
            //没有权限
            onError(ErrorCode.RESULT_ERROR_NO_PERMISSION);
        } else {
            //其他错误
            handlerResponseError(response);
        }
    }

    /**
     * Reads the whole error body as a string and returns its integer "code" field; any exception,
     * such as a missing body or non-JSON text, is printed and yields -1.
     */
    private int getErrorCode(Response response) {
        try {
            ResponseBody errBody = response.errorBody();
            String errStr = new String(errBody.bytes());
            JSONObject jsonObject = new JSONObject(errStr);
            return jsonObject.getInt("code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void onFailure(Call<AiRsplModel<T>> call, Throwable t) {
        handlerHttpError(t);
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(ErrorCode errorCode);

    /**
     * Other statuses, and HTTP 200 with a null body, are converted by the base class's
     * parseResponseError.
     */
    private void handlerResponseError(Response response) {
        onError(parseResponseError(response));
    }

    /**
     * Failures where no response arrived go through parseHttpError instead.
     */
    private void handlerHttpError(Throwable t) {
        onError(parseHttpError(t));
    }
}
