package app.mine;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.AppModel;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.model.PharmacyDetailModel;
import com.ixdedor.meditrusthealth.model.WeChatInfoModel;

import app.callback.PharmacyInfoCallback;

/**
 * Callbacks for the mine screen. showOrder carries no data and is only called when at least one
 * order exists. The user's pharmacy record arrives through setPharmacyInfo.
 */
public interface MineView extends BaseView, PharmacyInfoCallback {
    void showIntegral(IntegtalModel integtalModel);

    void showOrder();

    void showPharmacyDetail(PharmacyDetailModel pharmacyDetailModel);

    void showWechatInfo(WeChatInfoModel model);

    void showVersion(AppModel appModel);
}
