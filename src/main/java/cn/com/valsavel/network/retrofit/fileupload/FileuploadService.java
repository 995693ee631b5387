package cn.com.valsavel.network.retrofit.fileupload;

/**
 * @Description 文件上传的接口
 */

public interface FileuploadService {
}
