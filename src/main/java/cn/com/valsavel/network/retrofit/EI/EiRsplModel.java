/*
 * Generic reply envelope where T is the type the data field is parsed into. Only code can be
 * changed after parsing.
 */
package cn.com.valsavel.network.retrofit.EI;

/**
 * 功能作用:EI接口响应通用模型 {code, message, data}
 */

public class EiRsplModel<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
