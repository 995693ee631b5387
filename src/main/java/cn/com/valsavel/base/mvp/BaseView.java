/*
 * Callback contract letting a presenter report errors and show or hide loading.
 */
package cn.com.valsavel.base.mvp;

import cn.com.valsavel.network.retrofit.ErrorCode;

public interface BaseView {

    void onError(ErrorCode error);

    void showLoading();

    void hideLoading();
}
