/*
 * Handles responses whose body is the target type itself, with no business code to check. A 200 or
 * 1200 status with a non-null body goes to onSuccess; everything else, transport failures
 * included, goes to onError through the BaseCallBack mappings.
 */
package cn.com.valsavel.network.retrofit.EI;

import cn.com.valsavel.network.retrofit.BaseCallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能作用:直接解析成对象
 */
public abstract class EICallBack2<T> extends BaseCallBack<T> {

    private static final int HTTP_OK = 200;

    private static final String TAG = "EICallBack";

    /**
     * Holds the last successful body; reset to null at the start of every response.
     */
    private T mRspModel;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        mRspModel = null;
        T result = response.body();
        int httpCode = getResponseCode(response);
        // 1200 视同 200 处理
        if (httpCode == 1200){
            httpCode = HTTP_OK;
        }
        //httpCode === 200  http返回码
        if (httpCode == HTTP_OK && result != null) {
            mRspModel = result;
            onSuccess(mRspModel);
        } else {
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
    public void onFailure(Call<T> call, Throwable t) {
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
