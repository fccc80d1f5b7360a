/*
 * Backs the withdrawal screen: it lists the accounts the user may withdraw to, fetches the
 * withdrawal rule text from dictionary data, checks whether a chosen account qualifies, and
 * submits the withdrawal. Each method fires one request through the shared Retrofit API service
 * and reports to WithdrawView. Errors go to showErrorMsg, no loading state is shown, and no state
 * is kept between calls.
 */
package integral.withdraw;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;
import com.ixdedor.meditrusthealth.model.WithDrawalModel;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */

public class WithdrawPresenter extends BasePresenterImpl<WithdrawView> implements BasePresenter {
    public WithdrawPresenter(WithdrawView view) {
        super(view);
    }

    public void loadAccounts() {
        subscribe(RetrofitManager.getInstance().getApiService().getIntegralAccountList(), new BaseListObserver<BaseListModel<IntegtalAccountModel>>() {
            @Override
            public void onSuccess(BaseListModel<IntegtalAccountModel> model) {
                // An empty account list returns without calling the view, so the screen keeps
                // whatever list it showed before.
                if (model.getResult().isEmpty()) return;
                List<IntegtalAccountModel> list = new ArrayList<>();
                // The account whose accountUserId matches the stored userid is relabelled in place
                // as the user's own account; if no userid is stored, TextUtils.equals treats two
                // nulls as equal, so accounts with a null id get relabelled instead.
                String uid = SpUtils.getConfigString("userid", null);
                for (IntegtalAccountModel item : model.getResult()) {
                    if (TextUtils.equals(item.getAccountUserId(), uid)) {
                        item.setUserName("我的账户");
                    }
                    list.add(item);
                }
                view.showAcountList(list);
            }

            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }
        });
    }

    public void loadRules() {
        // Rules come from the dictionary entry keyed YSD_WITHDRAW_RULES_DES and reach the view
        // only when the list is not empty.
        subscribe(RetrofitManager.getInstance().getApiService().getDictData("YSD_WITHDRAW_RULES_DES"), new BaseListObserver<BaseListModel<ProtocolModel>>() {
            @Override
            public void onSuccess(BaseListModel<ProtocolModel> model) {
                List<ProtocolModel> models = model.getResult();
                if (!models.isEmpty())
                    view.showRlueList(models);
            }

            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }
        });
    }

    /**
     * 查询是否具备提现资格
     */
    public void queryQualify(String account) {
        // Only the account user id is sent, and the qualification result is passed to showQulife
        // unchanged, even when it is null.
        JSONObject object = new JSONObject();
        try {
            object.put("accountUserId", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().checkWithdrawable(body), new BaseRxObserver<BaseModel<WithDrawalModel>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<WithDrawalModel> model) {
                view.showQulife(model.getResult());
            }
        });
    }

    /**
     * 提现
     */
    public void submitWithdraw(String account, int credit) {
        // Same withdrawal call as HistoryPresenter.withdrawIntegral, but with an int credit and no
        // order number; the response message goes to showResult.
        JSONObject object = new JSONObject();
        try {
            object.put("credit", credit);
            object.put("accountUserId", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().withdrawIntegral("android", body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel model) {
                view.showResult(model.getMessage());
            }
        });
    }

}
