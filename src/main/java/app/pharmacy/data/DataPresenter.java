/*
 * Loads pharmacy order and points statistics and hands them to DataView in one of two shapes.
 * loadData posts the filters as JSON and shows a loading indicator, which both callbacks hide.
 * When dataRange is "1", buildSummaryList turns the single result object into summary rows for
 * showMyDataList. Otherwise the result's list goes to showDataList with each row marked as not
 * mine.
 */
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
     * dataRange is read inside onSuccess to pick the shape, so it must stay effectively final.
     */
    public void loadData(String dataRange, final String month, final String timeRange) {
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        // A null argument leaves its key out, since Android's JSONObject.put removes the mapping
        // for a null value; the catch only prints the trace and the body is still sent.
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
                view.hideLoading();
                PharmacyDataModel model = response.getResult();
                // "1" selects the personal summary; any other value, including null, takes the
                // list branch. Both branches need a non-null result, and the list branch also
                // needs a non-null getList.
                if ("1".equals(dataRange)) {
                    List<PharmacyListDataModel> mList = buildSummaryList(model);
                    view.showMyDataList(mList);
                } else {
                    List<PharmacyListDataModel> list = new ArrayList<>();
                    List<PharmacyListDataModel> models = model.getList();
                    for (PharmacyListDataModel pharmacyListModel : models) {
                        // Rows are changed in place and copied in server order into a fresh list.
                        pharmacyListModel.setMine(false);
                        list.add(pharmacyListModel);
                    }
                    view.showDataList(list);
                }
            }
        });
    }

    /**
     * Builds exactly four rows in fixed order, three order categories then a total, all flagged as
     * mine. The first three copy the count and points strings unchanged. The total parses each
     * one, treating null or empty as 0. Example: counts "3", "5", "" and points "10", "", "7" give
     * "8" orders and "17" points. Any non-empty value must be a plain int string, or
     * Integer.parseInt throws.
     */
    public final List<PharmacyListDataModel> buildSummaryList(PharmacyDataModel myData) {
        List<PharmacyListDataModel> list = new ArrayList<>();
        PharmacyListDataModel vipRow = new PharmacyListDataModel();
        vipRow.setUserName("药康付会员");
        vipRow.setOrderNum(myData.getVipOrderNum());
        vipRow.setIntegral(myData.getVipOrderIntegral());
        vipRow.setMine(true);
        PharmacyListDataModel orderRow = new PharmacyListDataModel();
        orderRow.setUserName("药康付下单");
        orderRow.setOrderNum(myData.getOrderNum());
        orderRow.setIntegral(myData.getOrderIntegral());
        orderRow.setMine(true);
        PharmacyListDataModel projectRow = new PharmacyListDataModel();
        projectRow.setUserName("药企项目");
        projectRow.setOrderNum(myData.getEpOrderNum());
        projectRow.setIntegral(myData.getEpOrderIntegral());
        projectRow.setMine(true);
        PharmacyListDataModel totalRow = new PharmacyListDataModel();
        totalRow.setUserName("合计");
        int vipOrders = TextUtils.isEmpty(myData.getVipOrderNum()) ? 0 : Integer.parseInt(myData.getVipOrderNum());
        int orders = TextUtils.isEmpty(myData.getOrderNum()) ? 0 : Integer.parseInt(myData.getOrderNum());
        int projectOrders = TextUtils.isEmpty(myData.getEpOrderNum()) ? 0 : Integer.parseInt(myData.getEpOrderNum());

        int vipPoints = TextUtils.isEmpty(myData.getVipOrderIntegral()) ? 0 : Integer.parseInt(myData.getVipOrderIntegral());
        int orderPoints = TextUtils.isEmpty(myData.getOrderIntegral()) ? 0 : Integer.parseInt(myData.getOrderIntegral());
        int projectPoints = TextUtils.isEmpty(myData.getEpOrderIntegral()) ? 0 : Integer.parseInt(myData.getEpOrderIntegral());

        totalRow.setOrderNum(String.valueOf(vipOrders + orders + projectOrders));
        totalRow.setIntegral(String.valueOf(vipPoints + orderPoints + projectPoints));
        totalRow.setMine(true);
        list.add(vipRow);
        list.add(orderRow);
        list.add(projectRow);
        list.add(totalRow);
        return list;
    }
}
