/*
 * Enumerates the client-side error kinds that the callbacks pass to onError, each with a numeric
 * code and a display message. Messages are looked up lazily from string resources and cached on
 * the constant, and changeLanguage clears every cache so the next lookup uses the current
 * language. Because each constant is a single shared instance, setMessage and setCode change it
 * for all holders; EICallBack does this to RESULT_ERROR_OTHER.
 */
package cn.com.valsavel.network.retrofit;

import android.text.TextUtils;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;

/**
 * 功能作用: 错误码
 */
public enum ErrorCode {
    //无网络
    NO_NETWORK(1),
    //连接服务器异常
    SERVER_CONNECT_ERROR(2),
    //服务器响应数据解析异常
    SERVER_RESPONSE_PARSE_ERROR(3),
    //服务器其他错误，一般指HTTP响应码不为200
    SERVER_OTHER_ERROR(4),

    //登陆超时
    RESULT_ERROR_LOGIN_EXPIRED(401),
    //权限错误
    RESULT_ERROR_NO_PERMISSION(403),
    //账号登录被踢出
    RESULT_ERROR_KICKOUT(402),
    //其他错误
    RESULT_ERROR_OTHER(6);

    private String message;
    /**
     * Starts as the constructor value but can be replaced by setCode; changeLanguage does not
     * restore it.
     */
    private int code;

    ErrorCode(int code){
        this.code=code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage(){
        // A non-empty message, whether cached or set by a caller, is returned unchanged.
        if(!TextUtils.isEmpty(message)){
            return message;
        }
        switch (this){
            case NO_NETWORK:
                message= AiBaseApplication.getContext().getString(R.string.error_no_network);
                break;
            case SERVER_CONNECT_ERROR:
                message= AiBaseApplication.getContext().getString(R.string.error_server_connect);
                break;
            case SERVER_RESPONSE_PARSE_ERROR:
                message= AiBaseApplication.getContext().getString(R.string.error_data_parse);
                break;
            case SERVER_OTHER_ERROR:
                message=AiBaseApplication.getContext().getString(R.string.error_request_error);
                break;
            case RESULT_ERROR_LOGIN_EXPIRED:
                // Empty here, so the check above never caches it and this branch runs on every
                // call.
                message="";
                break;
            case RESULT_ERROR_NO_PERMISSION:
                message=AiBaseApplication.getContext().getString(R.string.server_error_no_permission);
                break;
            case RESULT_ERROR_KICKOUT:
                message=AiBaseApplication.getContext().getString(R.string.login_kick_out);
                break;
            case RESULT_ERROR_OTHER:
                message=AiBaseApplication.getContext().getString(R.string.error_request_error);
                break;
        }
        return message;
    }

    public static void changeLanguage() {
        for (ErrorCode erd : ErrorCode.values()) {
            erd.setMessage("");
        }
    }
}
