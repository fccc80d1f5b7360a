/*
 * Callbacks every view gives its presenter: show or hide loading and display an error message.
 */
package com.ixdedor.meditrusthealth.base;

/**
 * @Description View基类
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showErrorMsg(String msg);
}
