package app.pharmacy.data;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.PharmacyDataModel;
import com.ixdedor.meditrusthealth.model.PharmacyListDataModel;

import app.network2.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DataPresenter extends BasePresenterImpl<DataView> implements BasePresenter {


    public DataPresenter(DataView view) {
        super(view);
    }


    /**
     * dataRange "1" builds personal summary rows, and any other value lists the server rows.
     */
    public void loadData(String dataRange, final String month, final String timeRange) {
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dataRange", dataRange);
            jsonObject.put("month", month);
            jsonObject.put("timeRange", timeRange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().getPharmacyData(body), new BaseRxObserver<BaseModel<PharmacyDataModel>>() {
            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<PharmacyDataModel> response) {
                // Loading is hidden before the result branches, so both display paths run with it
                // cleared.
                view.hideLoading();
                PharmacyDataModel model = response.getResult();
                if ("1".equals(dataRange)) {
                    List<PharmacyListDataModel> mList = buildSummaryList(model);
                    view.showMyDataList(mList);
                } else {
                    List<PharmacyListDataModel> list = new ArrayList<>();
                    List<PharmacyListDataModel> models = model.getList();
                    for (PharmacyListDataModel pharmacyListModel : models) {
                        // Server rows are marked as not mine, which sets them apart from the
                        // summary rows.
                        pharmacyListModel.setMine(false);
                        list.add(pharmacyListModel);
                    }
                    view.showDataList(list);
                }
            }
        });
    }

    /**
     * Returns rows in a fixed order: member, order, enterprise project, then the total, all marked
     * mine.
     */
    public final List<PharmacyListDataModel> buildSummaryList(PharmacyDataModel myData) {
        List<PharmacyListDataModel> list = new ArrayList<>();
        PharmacyListDataModel p1 = new PharmacyListDataModel();
        // The first three rows keep the raw strings, while only the total parses them.
        p1.setUserName("药康付会员");
        p1.setOrderNum(myData.getVipOrderNum());
        p1.setIntegral(myData.getVipOrderIntegral());
        p1.setMine(true);
        PharmacyListDataModel p2 = new PharmacyListDataModel();
        p2.setUserName("药康付下单");
        p2.setOrderNum(myData.getOrderNum());
        p2.setIntegral(myData.getOrderIntegral());
        p2.setMine(true);
        PharmacyListDataModel p3 = new PharmacyListDataModel();
        p3.setUserName("药企项目");
        p3.setOrderNum(myData.getEpOrderNum());
        p3.setIntegral(myData.getEpOrderIntegral());
        p3.setMine(true);
        PharmacyListDataModel p4 = new PharmacyListDataModel();
        p4.setUserName("合计");
        // Empty or null counts count as 0, and any other non-numeric text makes parseInt throw.
        int n1 = TextUtils.isEmpty(myData.getVipOrderNum()) ? 0 : Integer.parseInt(myData.getVipOrderNum());
        int n2 = TextUtils.isEmpty(myData.getOrderNum()) ? 0 : Integer.parseInt(myData.getOrderNum());
        int n3 = TextUtils.isEmpty(myData.getEpOrderNum()) ? 0 : Integer.parseInt(myData.getEpOrderNum());

        int i1 = TextUtils.isEmpty(myData.getVipOrderIntegral()) ? 0 : Integer.parseInt(myData.getVipOrderIntegral());
        int i2 = TextUtils.isEmpty(myData.getOrderIntegral()) ? 0 : Integer.parseInt(myData.getOrderIntegral());
        int i3 = TextUtils.isEmpty(myData.getEpOrderIntegral()) ? 0 : Integer.parseInt(myData.getEpOrderIntegral());

        // Example: counts "3", "" and "5" give a total of "8", and the points total is summed the
        // same way.
        p4.setOrderNum(String.valueOf(n1 + n2 + n3));
        p4.setIntegral(String.valueOf(i1 + i2 + i3));
        p4.setMine(true);
        list.add(p1);
        list.add(p2);
        list.add(p3);
        list.add(p4);
        return list;
    }
}
