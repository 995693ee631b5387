/*
 * The payload arrives in data and the text in msg, so this envelope cannot stand in for the other
 * reply models.
 */
package cn.com.valsavel.network.retrofit.valsavel;

/**
 * 爱学习接口响应通用模型 {code, msg, data}，code为1表示成功
 */

public class AiRsplModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
