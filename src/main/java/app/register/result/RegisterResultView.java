/*
 * View contract that receives the two strings unpacked by RegisterResultPresenter.
 */
package app.register.result;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface RegisterResultView extends BaseView{

    void showResult(String url, String registerId);
}
