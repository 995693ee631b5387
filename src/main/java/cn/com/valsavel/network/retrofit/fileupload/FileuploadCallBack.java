/*
 * Callback for upload replies wrapped in FileuploadRsplModel. A body whose code equals
 * ServerConstants.RESULT_CODE_OK yields onSuccess with its result, and any other code becomes
 * RESULT_ERROR_OTHER with the server message. A missing body or a transport failure goes through
 * BaseCallBack's parsers to onError.
 */
package cn.com.valsavel.network.retrofit.fileupload;

import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.BaseCallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description 上传文件的接口返回
 */

public abstract class FileuploadCallBack<T> extends BaseCallBack<FileuploadRsplModel<T>> {

    @Override
    public void onResponse(Call<FileuploadRsplModel<T>> call, Response<FileuploadRsplModel<T>> response) {

        final FileuploadRsplModel<T> body = response.body();
        // Unlike CommonCallBack, the HTTP status is not checked here and no token refresh is
        // attempted.
        if (body != null) {
            if (body.getCode() == ServerConstants.RESULT_CODE_OK) {
                onSuccess(body.getResult());
            } else {
                ErrorCode errorCode = ErrorCode.RESULT_ERROR_OTHER;
                errorCode.setMessage(body.getMessage());
                onError(errorCode);
            }
        } else {
            ErrorCode error = parseResponseError(response);
            onError(error);
        }
    }

    @Override
    public void onFailure(Call<FileuploadRsplModel<T>> call, Throwable t) {
        ErrorCode error = parseHttpError(t);
        onError(error);
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(ErrorCode errorCode);

}
