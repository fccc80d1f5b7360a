/*
 * View contract that receives the list of drug benefit entries loaded by DrugBenefitPresenter.
 */
package app.drug.benefit;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.DrugBenefitModel;

import java.util.List;

public interface DrugBenefitView extends BaseView{

    void showBenefitList(List<DrugBenefitModel> results);
}
