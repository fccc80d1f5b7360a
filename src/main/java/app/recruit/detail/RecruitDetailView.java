/*
 * Screen contract that receives the recruit detail through showDetail and the share data through
 * showShare.
 */
package app.recruit.detail;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.RecruitDetailModel;
import com.ixdedor.meditrusthealth.model.ShareModel;

public interface RecruitDetailView extends BaseView {

    void showDetail(RecruitDetailModel result);

    void showShare(ShareModel shareUrl);
}
