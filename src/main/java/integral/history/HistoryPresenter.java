/*
 * Drives the integral history screen: it builds the add and deduce filter options from string
 * resources, queries paged integral history with those filters, and posts unfreeze and withdrawal
 * requests for an order. Each network call serialises its arguments into a JSON body, sends it
 * through the shared Retrofit API service, and reports back only through HistoryView callbacks. No
 * state is kept between calls, so the caller supplies the page number and filters on every query.
 */
package integral.history;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.IntegralHistoryModel;
import com.ixdedor.meditrusthealth.model.TimeSelectModel;

import app.network2.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter extends BasePresenterImpl<HistoryView> implements BasePresenter {
    public HistoryPresenter(HistoryView view) {
        super(view);
    }

    /**
     * 获取查询的增减积分类型
     */
    public void loadIntegralTypes() {
        // Labels and values are paired by index, so each value array needs at least as many
        // entries as its label array or the loop throws ArrayIndexOutOfBoundsException; extra
        // values are ignored.
        List<TimeSelectModel> addList = new ArrayList<>();
        String[] add_integrals = MyApplication.getInstance().getResources().getStringArray(R.array.add_integral);
        String[] add_integral_types = MyApplication.getInstance().getResources().getStringArray(R.array.add_integral_types);
        for (int i = 0; i < add_integrals.length; i++) {
            TimeSelectModel model = new TimeSelectModel();
            model.setText(add_integrals[i]);
            model.setValue(add_integral_types[i]);
            addList.add(model);
        }
        view.showAddList(addList);

        List<TimeSelectModel> deduceList = new ArrayList<>();
        // The deduce options take their labels from the withdrawal_type array but their values
        // from deduce_integral_types, so those two arrays must stay aligned item by item.
        String[] deduce_integrals = MyApplication.getInstance().getResources().getStringArray(R.array.withdrawal_type);
        String[] deduce_integral_types = MyApplication.getInstance().getResources().getStringArray(R.array.deduce_integral_types);
        for (int i = 0; i < deduce_integrals.length; i++) {
            TimeSelectModel model = new TimeSelectModel();
            model.setText(deduce_integrals[i]);
            model.setValue(deduce_integral_types[i]);
            deduceList.add(model);
        }
        view.showDeduceList(deduceList);
    }

    /**
     * 查询积分历史
     */
    public void loadHistory(int page, String month, String beginDate, String endDate, String type, String addType, String reduceType, String queryTotal) {
        // Any String argument left null is dropped from the body, because Android's JSONObject.put
        // removes the key for a null value; pageSize is fixed at 10 per page.
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("pageSize", 10);
            // The month filter is sent under the key "mouth" exactly as written, so renaming the
            // key changes the request.
            object.put("mouth", month);
            object.put("beginDate", beginDate);
            object.put("endDate", endDate);
            object.put("type", type);
            object.put("addType", addType);
            object.put("reduceType", reduceType);
            object.put("queryTotal", queryTotal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().listIntegralHistory(body), new BaseRxObserver<BaseModel<IntegralHistoryModel>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<IntegralHistoryModel> model) {
                // Loading is hidden before the result is checked, so a null result ends the call
                // with nothing shown and no error.
                view.hideLoading();
                if (model.getResult() != null) {
                    // totalCount holds the total page count: page 4 with 3 total pages calls
                    // showNoMore, while a total of 0 skips that check and passes the results on as
                    // they are.
                    int totalCount = model.getResult().getTotalPage();
                    if (page > totalCount && totalCount > 0) {
                        view.showNoMore();
                    } else {
                        view.showIntegralList(model.getResult().getResults());
                    }
                }
            }
        });
    }

    /**
     * Unfreezes the given integral amount for an order and passes the response message to
     * showResult; loading is not touched here.
     */
    public void unfreezeIntegral(String orderNo, Long total) {
        JSONObject object = new JSONObject();
        try {
            object.put("integral", total);
            object.put("orderNo", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().unfreezeIntegralOrder(body), new BaseRxObserver<BaseModel>() {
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

    /**
     * 提现
     */
    public void withdrawIntegral(String userId, Long credit, String orderNo) {
        // Sends credit, account user id and order number with the platform tag "android";
        // WithdrawPresenter.submitWithdraw makes the same call without an order number.
        JSONObject object = new JSONObject();
        try {
            object.put("credit", credit);
            object.put("accountUserId", userId);
            object.put("orderNo", orderNo);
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
