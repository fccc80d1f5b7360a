/*
 * Handles two server calls. logout passes the server's message to showResult. checkUpgrade posts
 * the app identifier and current version name to an upgrade endpoint given as a full URL, and
 * shows version info only when the server reports that an upgrade exists. Failures of either call
 * go to showErrorMsg.
 */
package app.upgrade;

import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.AppModel;

import app.network2.BaseRxObserver;
import app.util.AppUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradePresenter extends BasePresenterImpl<UpgradeView> implements BasePresenter {

    public UpgradePresenter(UpgradeView view) {
        super(view);
    }

    public void logout() {
        // Logout sends no body; on success only the server's message is used.
        subscribe(RetrofitManager.getInstance().getApiService().logoutMiniApp(), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                view.showResult(model.getMessage());
            }
        });
    }

    public void checkUpgrade() {
        JSONObject object = new JSONObject();
        try {
            // The identifier and version name are read from AppUtils2 at call time, and the
            // platform is fixed as "android".
            object.put("identifier", AppUtils2.getIdentifier());
            object.put("currentVersion", AppUtils2.getVersionName(MyApplication.getInstance()));
            object.put("type", "android");
            object.put("appId", "YOUR_APP_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSON request body
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .postUrl("https://app-service.example/gateway/api-data/api/v1/app/upgrade", body),
                new BaseRxObserver<BaseModel<AppModel>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            // There are three outcomes. A null result shows nothing. If isUpgrade is true, the
            // AppModel goes to showVersion. If it is false, a fixed no-newer-version text goes
            // through showErrorMsg, so the view shows it the way it shows errors.
            @Override
            public void onSuccess(BaseModel<AppModel> model) {
                if (model.getResult() != null) {
                    if (model.getResult().isUpgrade()) {
                        view.showVersion(model.getResult());
                    } else {
                        view.showErrorMsg("当前已是最新版本");
                    }
                }
            }
        });
    }
}
