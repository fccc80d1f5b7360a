/*
 * Backs the drug stock screen. Each method posts a request through the shared API service and
 * passes results or error messages to the view. It edits one commodity's price and stock, loads
 * the category dictionary, counts items awaiting audit, and pages the pharmacist drug list ten at
 * a time. The list can be filtered by category, price range, keyword, remark1 and type. Type
 * filters arrive as array indexes and are turned into configured values before sending.
 */
package h.i.a.l.a.drugstock;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药品库存管理
 */

public class DrugStockPresenter extends BasePresenterImpl<DrugStockView> implements BasePresenter {
    public DrugStockPresenter(DrugStockView view) {
        super(view);
    }

    /**
     * 修改价格库存
     *
     * @param commodityId 商品ID
     * @param stockQty    库存
     * @param updatedPrice 修改后的价格
     */
    public void updateStockAndPrice(int commodityId, String stockQty, String updatedPrice) {

        // stockQty and updatedPrice go out as JSON strings exactly as entered; no number parsing
        // happens here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commodityId", commodityId);
            jsonObject.put("stockQty", stockQty);
            jsonObject.put("updatedPrice", updatedPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().updateDrugCommodity(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                // The result's string form is the success message shown by the view.
                view.showAlterSuccess(model.getResult().toString());
            }
        });
    }

    /**
     * 药品分类
     */
    public void loadDrugTypes() {

        // Same dictionary lookup as the shelf screen; an empty category list skips showTypeList.
        subscribe(RetrofitManager.getInstance().getApiService().getDictData("DRUG_CATAGORY"), new BaseListObserver<BaseListModel<ProtocolModel>>() {
            @Override
            public void onSuccess(BaseListModel<ProtocolModel> model) {

                List<ProtocolModel> typeList = model.getResult();
                if (!typeList.isEmpty()) {
                    view.showTypeList(typeList);
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }



    //审核未处理的数量，status=01
    public void loadAuditNum() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "01");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));

        // On failure only the server message is shown, and showAuditNum is not called.
        subscribe(RetrofitManager.getInstance().getApiService().queryAuditCommodityCount(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                // The result's string form is parsed as a double and truncated, so "5.0" becomes
                // 5; a non-numeric result throws NumberFormatException inside this callback.
                view.showAuditNum((int) Double.parseDouble(model.getResult().toString()));
            }
        });
    }

    public void loadDrugList(String deleted, List<String> drugCategories, String maxPrice, String minPrice, int page, String remark1, String searchKeywords, Set<Integer> types) {
        // types 中为 project_types_value 的下标

        MyApplication application = MyApplication.getInstance();
        // Each entry in types is an index into the project_types_value int array and is replaced
        // by the value at that index; e.g. types {0, 2} sends the first and third values. Every
        // index must lie within the array's bounds.
        int[] drugValues = application.getResources().getIntArray(R.array.project_types_value);
        // Copying the set fixes one iteration order, which becomes the order of the sent types
        // array.
        List<Integer> indexList = new ArrayList<>(types);

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONArray typeArray = new JSONArray();
            jsonObject.put("deleted", deleted);
            if (!drugCategories.isEmpty()) {
                for (int i = 0; i < drugCategories.size(); i++) {
                    jsonArray.put(i, drugCategories.get(i));
                }
            }
            if (!types.isEmpty()) {
                for (int i = 0; i < indexList.size(); i++) {

                    typeArray.put(i, drugValues[indexList.get(i)]);
                }
            }
            // types and drugCategories are sent as empty arrays when nothing is selected.
            jsonObject.put("types", typeArray);
            jsonObject.put("drugCategories", jsonArray);
            jsonObject.put("maxPrice", maxPrice);
            jsonObject.put("minPrice", minPrice);
            jsonObject.put("page", page);
            // Page size is fixed at 10, matching the shelf screen.
            jsonObject.put("pageSize", 10);
            jsonObject.put("remark1", remark1);
            jsonObject.put("searchKeywords", searchKeywords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().selectPharmacistDrug(body), new BaseRxObserver<BaseModel<DrugModel>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                // Loading is hidden on failure as well as on success.
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<DrugModel> model) {
                view.hideLoading();
                int totalPage = model.getResult().getTotalPage();
                // Paging past the last page only shows the no-more message; unlike the shelf
                // screen, no footer call is made. When totalPage is 0 the returned list is shown.
                if (page > totalPage && totalPage > 0) {
                    view.showErrorMsg("没有更多了");
                    return;
                }
                List<DrugModel.ResultsBean> drugList = model.getResult().getResults();
                view.showDrugList(drugList);
            }
        });
    }


}
