/*
 * Loads a list of AfterIntegralRecord entries for an IntegralRecordView. The request takes no
 * arguments, and the BaseRxObserver passes the list to showResult or an error text to
 * showErrorMsg.
 */
package app.integral2;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.AfterIntegralRecord;

import app.network2.BaseRxObserver;

import java.util.List;

public class IntegralRecordPresenter extends BasePresenterImpl<IntegralRecordView> implements BasePresenter {

    public IntegralRecordPresenter(IntegralRecordView view) {
        super(view);
    }

    public void loadIntegralRecords() {
        subscribe(RetrofitManager.getInstance().getApiService().addAfterIntegralRecord(), new BaseRxObserver<BaseModel<List<AfterIntegralRecord>>>() {
            @Override
            public void onSuccess(BaseModel<List<AfterIntegralRecord>> data) {
                // getResult() is handed on unchecked, so the view must cope with a null or empty
                // list.
                view.showResult(data.getResult());
            }

            @Override
            public void onError(String error) {
                view.showErrorMsg(error);
            }
        });
    }
}
