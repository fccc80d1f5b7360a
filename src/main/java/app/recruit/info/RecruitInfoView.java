/*
 * Contract for the recruit info screen, which receives one loaded RecruitDetailModel.
 */
package app.recruit.info;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.RecruitDetailModel;

public interface RecruitInfoView extends BaseView {

    void showDetail(RecruitDetailModel result);
}
