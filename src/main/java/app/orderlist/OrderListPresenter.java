/*
 * Loads the filter labels and paged order lists for the order list screen and converts them into
 * the shapes OrderListView renders. loadLabels reads a project configuration as a raw JSON string
 * and parses both label arrays into StatusLabelsBean objects kept in the two public lists. It then
 * caches the typeStatus object in PreferenceCache and passes everything to showLabList. loadOrders
 * posts the filters with a fixed page size, brackets the call with showLoading and hideLoading,
 * and flattens each returned order into header, detail and footer entries for a multi-type list.
 */
package app.orderlist;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.ProjectConfigModel;

import common.cache.PreferenceCache;

import app.network2.RetrofitCallback;
import app.network2.BaseRxObserver;
import app.util.ToastUtils;
import app.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListPresenter extends BasePresenterImpl<OrderListView> implements BasePresenter {

    public OrderListPresenter(OrderListView view) {
        super(view);
    }

    /**
     * These lists are filled by loadLabels and never cleared in this class, so each successful
     * call appends to whatever earlier calls left in them.
     */
    public List<ProjectConfigModel.StatusLabelsBean> statusLabels=new ArrayList<>();
    public List<ProjectConfigModel.StatusLabelsBean> typeLabels =new ArrayList<>();
    public void loadLabels(String projectCode) {
        // This call uses Retrofit enqueue with a RetrofitCallback instead of subscribe, and the
        // success callback receives the response as a plain string.
        RetrofitManager.getInstance().getApiService().getProjectConfigInfo(projectCode).enqueue(new RetrofitCallback(view) {
                    @Override
                    public void onError(String e) {
                        view.showErrorMsg(e);


                    }

                    @Override
                    public void onSuccess(String s) {
                        // The string is parsed as a JSON object read for statusLabels, typeLabels
                        // and typeStatus. Each array element is serialised back to text and
                        // decoded with GsonUtils into a StatusLabelsBean.
                        JsonObject object = JsonParser.parseString(s).getAsJsonObject();
                        JsonArray arrayStatus = object.getAsJsonArray("statusLabels");
                        if (arrayStatus.size() > 0) {
                            for (JsonElement data : arrayStatus) {
                                ProjectConfigModel.StatusLabelsBean statusLabelModel = GsonUtils.fromJson(data.toString(), ProjectConfigModel.StatusLabelsBean.class);
                               typeLabels.add(statusLabelModel);

                            }

                        }
                        JsonArray arrayType = object.getAsJsonArray("typeLabels");
                        if (arrayType.size() > 0) {
                            for (JsonElement data : arrayType) {
                                ProjectConfigModel.StatusLabelsBean statusLabelModel = GsonUtils.fromJson(data.toString(), ProjectConfigModel.StatusLabelsBean.class);
                                statusLabels.add(statusLabelModel);
                            }
                            // The typeStatus object is cached only when the typeLabels array has
                            // entries, while the view call below reads typeStatus on every
                            // successful response.
                            String json_status =  object.getAsJsonObject("typeStatus").toString();
                            PreferenceCache.getInstance().saveTypeStatus(json_status);
                        }
                        view.showLabList(object.getAsJsonObject("typeStatus").toString(),statusLabels,typeLabels);

                    }
                }
        );
    }

    public void loadOrders(String projectId,String orderNum,String orderType,int pageIndex,String patientName,String status) {
        // showLoading is paired with a hideLoading on both the error and the success path, so the
        // indicator is turned off once the request ends either way.
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNum);
            jsonObject.put("orderType", orderType);
            jsonObject.put("page", pageIndex);
            // The page size is fixed at 10 and pageIndex selects the page; the other filters are
            // sent exactly as the caller passed them.
            jsonObject.put("pageSize", 10);
            jsonObject.put("patientName", patientName);
            jsonObject.put("status", status);
            jsonObject.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().queryOrders(requestBody), new BaseRxObserver<BaseModel<OrderMultipleModel>>() {
            @Override
            public void onError(String e) {
                view.showErrorMsg(e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<OrderMultipleModel> data) {
                view.hideLoading();
                List<MultiItemEntity> multiItemEntities = new ArrayList<>();
                // A missing result still calls showOrderList, with an empty list.
                if (data.getResult() == null) {
                    view.showOrderList(multiItemEntities);
                    return;

                }
                List<OrderMultipleModel.ResultsBean> orderMultipleModels = data.getResult().getResults();
                int totalPage = data.getResult().getTotalPage();
                Log.e("ORDER","数据 ："+data.getResult().getResults().size());
                // A page past the last only shows a toast and skips showOrderList, so the view
                // receives no new list. For example, totalPage 3 with pageIndex 4 shows the toast,
                // while totalPage 0 never does and the page is passed on as it is.
                if (pageIndex > totalPage && totalPage > 0) {
                    ToastUtils.show("没有更多了");
                } else {
                    // Each order becomes a header entry (the order itself, stamped with
                    // projectId), then its detail items, then an OrderFootModel holding the
                    // amount, status, order and details. Two orders with 3 and 1 items give 5 + 3
                    // = 8 entries.
                    for (OrderMultipleModel.ResultsBean orderMultipleModel : orderMultipleModels) {
                        orderMultipleModel.setProjectId(projectId);
                        multiItemEntities.add(orderMultipleModel);
                        multiItemEntities.addAll(orderMultipleModel.getHomedeliveryOrderDetailResp());
                        OrderFootModel orderFootModel = new OrderFootModel();
                        orderFootModel.setActualAmount(orderMultipleModel.getActualAmount());//总价
                        orderFootModel.setStatus(orderMultipleModel.getStatus());//状态
                        orderFootModel.setResultsBean(orderMultipleModel);
                        orderFootModel.setHomedeliveryOrderDetailResp(orderMultipleModel.getHomedeliveryOrderDetailResp());
                        multiItemEntities.add(orderFootModel);
                    }
                    view.showOrderList(multiItemEntities);
                }

            }
        });
    }
}
