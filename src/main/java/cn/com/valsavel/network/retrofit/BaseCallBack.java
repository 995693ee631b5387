/*
 * Base for Retrofit callbacks that turns a non-success response or a thrown error into an
 * ErrorCode; subclasses call these helpers from their onResponse and onFailure.
 */
package cn.com.valsavel.network.retrofit;

import com.google.gson.JsonParseException;
import com.pelnevo.common.utils.AppUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调基类
 */
public abstract class BaseCallBack<T> implements Callback<T> {

    /**
     * Every non-success response maps to SERVER_OTHER_ERROR unless a subclass overrides this to
     * inspect the response.
     */
    protected ErrorCode parseResponseError(Response response){
        return ErrorCode.SERVER_OTHER_ERROR;
    }

    protected ErrorCode parseHttpError(Throwable throwable){
        throwable.printStackTrace();
        ErrorCode error= ErrorCode.SERVER_OTHER_ERROR;
        // ConnectException and UnknownHostException are both IOExceptions, so any I/O failure
        // lands here and is split by whether the device reports a network connection.
        if(throwable instanceof ConnectException || throwable instanceof UnknownHostException || throwable instanceof IOException) {
            if (!AppUtils.isNetworkConnected()) {
                error = ErrorCode.NO_NETWORK;
            } else {
                error = ErrorCode.SERVER_CONNECT_ERROR;
            }
        }else if(throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException){
            //数据解析异常
            error = ErrorCode.SERVER_RESPONSE_PARSE_ERROR;
        }
        return error;
    }

    /**
     * Returns -1 when there is no response or raw response; that never equals 200, so callers take
     * their error path.
     */
    protected int getResponseCode(Response response){
        int code=-1;
        if(response!=null && response.raw()!=null){
            code=response.raw().code();
        }
        return code;
    }
}
