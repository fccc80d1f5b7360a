/*
 * Requests the drug benefit list for one id through getWelfareDrugList. The presenter hands the
 * result list to DrugBenefitView, or shows the error message if the call fails.
 */
package app.drug.benefit;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.DrugBenefitModel;

import app.network2.BaseRxObserver;

import java.util.List;

public class DrugBenefitPresenter extends BasePresenterImpl<DrugBenefitView> implements BasePresenter{

    public DrugBenefitPresenter(DrugBenefitView view) {
        super(view);
    }

    public void loadBenefits(String id) {

        subscribe(RetrofitManager.getInstance().getApiService().getWelfareDrugList(id), new BaseRxObserver<BaseModel<List<DrugBenefitModel>>>() {

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<List<DrugBenefitModel>> baseModel) {
                // The result list is passed on unchanged, so an empty or null result reaches
                // showBenefitList as is.
                view.showBenefitList(baseModel.getResult());
            }


        });
    }


}
