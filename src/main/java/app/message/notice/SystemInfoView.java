/*
 * Receives the system sender info loaded by SystemInfoPresenter.
 */
package app.message.notice;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.MsgInfoModel;

public interface SystemInfoView extends BaseView {
    void showMsg(MsgInfoModel infoModel);
}
