/*
 * Callback for endpoints whose reply is not wrapped in CommonRsplModel: any non-null body goes to
 * onSuccess, while a null body or a failed call is mapped through BaseCallBack's parsers and sent
 * to onError.
 */
package cn.com.valsavel.network.retrofit.common;

import cn.com.valsavel.network.retrofit.BaseCallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description 其他的接口返回
 *
 */

public abstract class OtherCallBack<T> extends BaseCallBack<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T t = response.body();
        // No code field is checked here; callers such as the token refresh inspect the body
        // themselves.
        if (t != null) {
            onSuccess(t);
        } else {
            ErrorCode error = parseResponseError(response);
            onError(error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ErrorCode error = parseHttpError(t);
        onError(error);
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(ErrorCode errorCode);
}
