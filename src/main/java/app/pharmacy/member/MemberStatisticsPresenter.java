/*
 * Fetches member statistics for a month and time range and hands the server's list to
 * MemberStatisticsView unchanged. The loading indicator is shown before the request and hidden on
 * either outcome. On failure it is hidden after the error message.
 */
package app.pharmacy.member;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.MemberStatisticsModel;

import app.network2.BaseRxObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberStatisticsPresenter extends BasePresenterImpl<MemberStatisticsView> implements BasePresenter {


    public MemberStatisticsPresenter(MemberStatisticsView view) {
        super(view);
    }

    public void loadMemberStatistics(final String month, final String timeRange) {
        view.showLoading();
        // A null month or timeRange leaves that key out, as Android's JSONObject.put removes a
        // mapping for null; the catch only prints the trace.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("month", month);
            jsonObject.put("timeRange", timeRange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().getPharmacyMemberData(body),
                new BaseRxObserver<BaseModel<List<MemberStatisticsModel>>>() {
            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<List<MemberStatisticsModel>> response) {
                view.hideLoading();
                // The result is passed as is, so the view must cope with a null or empty list.
                view.showMemberList(response.getResult());
            }
        });
    }
}
