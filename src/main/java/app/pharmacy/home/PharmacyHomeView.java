/*
 * Screen callbacks that PharmacyHomePresenter invokes for status panels, bind state, message info,
 * banners, the pharmacy, order rows and menu selection.
 */
package app.pharmacy.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.BannerModel;
import com.ixdedor.meditrusthealth.model.MsgInfoModel;
import com.ixdedor.meditrusthealth.model.PharmacyModel;

import java.util.List;

public interface PharmacyHomeView extends BaseView {

    void showPending();
    void showFinished();

    void showShipping();
    /**
     * Also the fallback for any order status other than "01", "02" or "03".
     */
    void showUnBind();

    void showBindState(boolean isBind);
    void showMsg(MsgInfoModel body);
    void showBannerUrls(List<String> urls);

    void showNoMore();
    void showPharmacy(PharmacyModel body);

    /**
     * For each order, the rows run order, details, then footer.
     */
    void showOrderList(List<MultiItemEntity> data);

    void showBanners(List<BannerModel> body);

    void onMenuSelect(int position);
}
