/*
 * Envelope whose payload field is result, not data. code and message are read as sent, with no
 * success rule applied here.
 */
package cn.com.valsavel.network.retrofit.common;

/**
 * @Description 普通接口响应通用模型 {code, message, result}
 */

public class CommonRsplModel<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
