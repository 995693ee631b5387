/*
 * Same shape as the common envelope but its own type for upload replies. The payload sits in
 * result.
 */
package cn.com.valsavel.network.retrofit.fileupload;

/**
 * @Description 文件上传接口响应通用模型 {code, message, result}
 */

public class FileuploadRsplModel<T> {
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
