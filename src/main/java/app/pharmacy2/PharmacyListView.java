/*
 * View contract for the pharmacy list screen, with one callback for each of
 * PharmacyListPresenter's three results: pharmacy entries, provinces and the device location.
 */
package app.pharmacy2;

import com.amap.api.location.AMapLocation;
import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;
import com.ixdedor.meditrusthealth.model.ProvinceModel;

import java.util.List;

public interface PharmacyListView extends BaseView {

    void showPMInfo(List<PharmacyListModel.ResultsBean> results);

    void showArea(List<ProvinceModel> result);

    void showLocation(AMapLocation location);
}
