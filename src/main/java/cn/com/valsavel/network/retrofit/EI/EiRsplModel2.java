package cn.com.valsavel.network.retrofit.EI;

/**
 * 功能作用:响应通用模型
 */

public class EiRsplModel2<T> {
}
