/*
 * Drives the drug shelf screen. Each public method builds a JSON request body and sends it to the
 * shared API service through subscribe. It then reports the outcome or the server's error message
 * to the view. The two listing methods fetch ten drugs per page and stop once the page number
 * passes the last page; the checkable variant can also mark every returned row as selected.
 * Putting drugs on the shelf checks each selected item's price and stock before one batch request
 * is built, while taking them off sends only commodity IDs.
 */
package h.i.a.l.a.drugshelf;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.bean.DownDrugRequestBean;
import com.ixdedor.meditrusthealth.bean.UpDrugRequestBean;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;
import app.util.ToastUtils;
import app.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugShelfPresenter extends BasePresenterImpl<DrugShelfView> implements BasePresenter {


    /**
     * The view is handed to the base presenter, and every callback below reports to it.
     */
    public DrugShelfPresenter(DrugShelfView view) {
        super(view);
    }


    /**
     * 提交下架药品列表
     * @param drugList 要下架的药品
     */
    public void submitDownShelf(List<DrugModel.ResultsBean> drugList) {
        DownDrugRequestBean downDrugRequestBean = new DownDrugRequestBean();
        List<DownDrugRequestBean.CommoditiesBean> list = new ArrayList<>();
        //拼接
        for(DrugModel.ResultsBean model : drugList) {
            DownDrugRequestBean.CommoditiesBean model1 = new DownDrugRequestBean.CommoditiesBean();
            model1.setCommodityId(model.getCommodityId());
            list.add(model1);
        }
        downDrugRequestBean.setCommodities(list);

        // The body sent is {"commodities": [id, ...]}, holding bare commodity IDs in list order;
        // an empty list sends an empty array.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < drugList.size(); i++) {

                jsonArray.put(i, drugList.get(i).getCommodityId());
            }
            jsonObject.put("commodities", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));

        // Success gives the view only a signal with no payload, while errors pass the server
        // message straight through.
        subscribe(RetrofitManager.getInstance().getApiService().batchDownDrugCommodity(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                view.showDownSuccess();
            }
        });
    }

    /**
     *  查询药品类型
     */
    public void loadDrugTypes() {
        // DRUG_CATAGORY is the dictionary key for the category list; an empty result means
        // showTypeList is not called at all.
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



    /**
     * 查询药品列表
     */
    public void loadDrugList(String deleted, List<String> drugCategories, String maxPrice, String minPrice, int page, String searchKeywords, String productId) {

        // Fields are sent as given: deleted and both prices as strings, page as a number, and
        // pageSize fixed at 10. drugCategories is always present, as an empty array when nothing
        // is selected, while productId is left out when null or empty.
        JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        try {

            jsonObject.put("deleted", deleted);
            if (!drugCategories.isEmpty()) {
                for (int i = 0; i < drugCategories.size(); i++) {
                    jsonArray.put(i, drugCategories.get(i));

                }
            }
            jsonObject.put("drugCategories", jsonArray);
            jsonObject.put("maxPrice", maxPrice);
            jsonObject.put("minPrice", minPrice);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("searchKeywords", searchKeywords);
            if (!TextUtils.isEmpty(productId)) {
                jsonObject.put("productId", productId);
            }
        } catch (JSONException e) {
            // If a put fails, the request still goes out with the fields added so far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().selectPharmacistDrug(body), new BaseRxObserver<BaseModel<DrugModel>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<DrugModel> model) {
                // Loading is hidden before the page check, so the indicator also clears on the
                // last-page path.
                view.hideLoading();
                int totalPage = model.getResult().getTotalPage();
                // Paging past the end, e.g. totalPage 3 with page 4, shows the footer and a
                // no-more message instead of a list. When totalPage is 0 the check is skipped and
                // the returned list is shown.
                if (page > totalPage && totalPage > 0) {
                    view.showFooter();
                    view.showErrorMsg("没有更多了");
                    return;
                }
                List<DrugModel.ResultsBean> drugList = model.getResult().getResults();
                view.showDrugList(drugList);
            }
        });
    }


    /**
     * 可点击列表查询
     * @param deleted 是否已下架
     * @param drugCategories 药品分类
     * @param maxPrice 最高价格
     * @param minPrice 最低价格
     * @param page 页码
     * @param ischecked 结果是否全部选中
     * @param searchKeywords 搜索关键字
     * @param productId 产品ID，为空时不传
     * @param drugId 药品ID，为0时不传
     */
    public void loadCheckableDrugList(String deleted, List<String> drugCategories, String maxPrice, String minPrice, int page, final boolean ischecked, String searchKeywords, String productId, long drugId) {

        // Builds the same body as loadDrugList plus drugId, which is left out when it is 0.
        JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        try {

            jsonObject.put("deleted", deleted);

            if (!drugCategories.isEmpty()) {
                for (int i = 0; i < drugCategories.size(); i++) {
                    jsonArray.put(i, drugCategories.get(i));

                }
            }
            jsonObject.put("drugCategories", jsonArray);

            jsonObject.put("maxPrice", maxPrice);
            jsonObject.put("minPrice", minPrice);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 10);

            jsonObject.put("searchKeywords", searchKeywords);
            if (!TextUtils.isEmpty(productId)) {
                jsonObject.put("productId", productId);
            }

            if (drugId != 0) {
                jsonObject.put("drugId", drugId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().selectPharmacistDrug(body), new BaseRxObserver<BaseModel<DrugModel>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<DrugModel> model) {
                view.hideLoading();
                int totalPage = model.getResult().getTotalPage();
                if (page > totalPage && totalPage > 0) {
                    view.showFooter();
                    view.showErrorMsg("没有更多了");
                    return;
                }
                List<DrugModel.ResultsBean> drugList = model.getResult().getResults();
                // With ischecked false the page is shown as returned. With true, each item is
                // marked checked before display, and an empty page is shown unchanged.
                if (!ischecked) {
                    view.showDrugList(drugList);
                    return;
                }

                if (drugList.isEmpty()) {
                    view.showDrugList(drugList);
                    return;
                }

                for (DrugModel.ResultsBean dataBean : drugList) {

                    dataBean.setChecked(true);
                }
                view.showDrugList(drugList);
            }
        });
    }



    /**
     * 提交上架药品列表
     * @param drugList 要上架的药品
     */
    public void submitUpShelf(List<DrugModel.ResultsBean> drugList) {
        UpDrugRequestBean upDrugRequestBean = new UpDrugRequestBean();

        List<UpDrugRequestBean.CommoditiesBean> list = new ArrayList<>();
        //拼接
        for(DrugModel.ResultsBean model : drugList) {
            // 未输入价格时按原价校验
            double tempPrice;
            // The effective price is the typed tempPrice, or commodityPrice when nothing was
            // typed; e.g. an empty tempPrice with commodityPrice 12.5 gives 12.5. Unparseable text
            // shows a toast and aborts the whole submission, so no request is sent.
            try {
                tempPrice = TextUtils.isEmpty(model.getTempPrice())
                        ? model.getCommodityPrice()
                        : Double.parseDouble(model.getTempPrice());
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请输入正确的数值");
                return;
            }

            // Only a typed stock of exactly "0" is rejected; an empty entry falls back to the
            // stored stock below.
            if ("0".equals(model.getTempResp())) {
                view.showErrorMsg("上架药品库存不能为空");
                return;
            }
            // A zero effective price, whether typed or stored, also stops the batch. Any failing
            // item means nothing is sent, even for items that were already checked.
            if(tempPrice == 0){
                view.showErrorMsg("您输入的价格有误，请重新输入");
                return;
            }
            UpDrugRequestBean.CommoditiesBean model1 = new UpDrugRequestBean.CommoditiesBean();
            model1.setCommodityId(model.getCommodityId());
            // Price and stock are parsed again when the request item is filled, each falling back
            // to the stored commodity value when its field is empty. A stock such as "2.5" fails
            // Integer.parseInt and aborts here.
            try {
                if (TextUtils.isEmpty(model.getTempPrice())){
                    model1.setPrice(model.getCommodityPrice());
                } else {
                    model1.setPrice(Double.parseDouble(model.getTempPrice()));
                }
                if (TextUtils.isEmpty(model.getTempResp())) {
                    model1.setStockQty(model.getCommodityStockQty());
                }else {
                    model1.setStockQty(Integer.parseInt(model.getTempResp()));
                }
            }catch (NumberFormatException e){
              ToastUtils.showToast("请输入正确的数值");
                e.printStackTrace();
                return;
            }
            list.add(model1);
        }
        upDrugRequestBean.setCommodities(list);
        // Unlike the other requests, this body is the serialized request bean, so its field names
        // come from UpDrugRequestBean.
        RequestBody body = RequestBody.Companion.create(GsonUtils.toJson(upDrugRequestBean), MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().batchUpDrugCommodity(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);

            }

            @Override
            public void onSuccess(BaseModel model) {
                // The result's string form is passed to the view as the success text.
                view.showUpSuccess(model.getResult().toString());
            }
        });
    }



}
