/*
 * Sends order refusals to the server and loads the choice of refusal reasons through a dictionary
 * lookup. Both submit methods post a JSON body with the order number and remark and call
 * showRefuse on success. They differ only in whether the project id goes inside the body or is
 * passed as a separate argument to another endpoint. Errors from all three calls go to
 * showErrorMsg, and no loading indicator is shown.
 */
package order.refuse;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RefusePresenter extends BasePresenterImpl<RefuseView> implements BasePresenter{

    public RefusePresenter(RefuseView view) {
        super(view);
    }

    /**
     * The project id travels inside the JSON body, and the request goes to refuseOrder.
     */
    public void submitRefuseWithProject(String orderCode, String projectId, String reason) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderNo", orderCode);
            params.put("remark", reason);
            params.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(params.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().refuseOrder(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                // The response body is not inspected; reaching onSuccess alone counts as a
                // completed refusal.
                view.showRefuse();
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }

    /**
     * The project id is kept out of the body here and is passed to refuseOrderWithProject as its
     * first argument.
     */
    public void submitRefuseRemark(String orderCode, String projectId, String reason) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderNo", orderCode);
            params.put("remark", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(params.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().refuseOrderWithProject(projectId, body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                view.showRefuse();
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }

    public void loadRefuseCauses() {
        // The fixed key selects which dictionary entries are returned as refusal reasons.
        subscribe(RetrofitManager.getInstance().getApiService().getDictData("YSD_REFUSE_CAUSE"), new BaseListObserver<BaseListModel<ProtocolModel>>() {
            @Override
            public void onSuccess(BaseListModel<ProtocolModel> model) {
                List<ProtocolModel> models = model.getResult();
                // An empty list is not forwarded, so showRefuseResult only ever receives at least
                // one reason.
                if (!models.isEmpty()) {
                    view.showRefuseResult(models);
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }
}
