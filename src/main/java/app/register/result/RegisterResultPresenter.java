/*
 * Fetches agreement info through getAgreementInfo with the platform argument "android". The
 * response is unpacked into two strings for RegisterResultView: the private file's base64 value
 * and the record id. On failure the view shows the error message instead.
 */
package app.register.result;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.BaseRxObserver;

public class RegisterResultPresenter extends BasePresenterImpl<RegisterResultView> implements BasePresenter{

    public RegisterResultPresenter(RegisterResultView view) {
        super(view);
    }

    public void fetchResult() {

        subscribe(RetrofitManager.getInstance().getApiService().getAgreementInfo("android"), new BaseRxObserver<BaseModel<UploadIdCardModel>>() {

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<UploadIdCardModel> baseModel) {

                // A successful response with a null result makes no view call.
                if (baseModel.getResult() != null){
                    UploadIdCardModel result = baseModel.getResult();
                    // The first argument, named url in the view, receives getPrivateFileBase64.
                    // The id is turned into text by String.valueOf, so an id of 42 arrives as
                    // "42".
                    view.showResult(result.getPrivateFileBase64() , String.valueOf(result.getId()));
                }


            }


        });
    }



}
