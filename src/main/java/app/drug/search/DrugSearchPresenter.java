/*
 * Backs the drug search screen with two independent requests: one loads the drug category list
 * from dictionary data, and one posts the search filters to get a page of matching drugs. Each
 * request goes through the inherited subscribe, and its observer reports through the
 * DrugSearchView. Both can be called in any order.
 */
package app.drug.search;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugSearchPresenter extends BasePresenterImpl<DrugSearchView> implements BasePresenter{

    public DrugSearchPresenter(DrugSearchView view) {
        super(view);
    }


    /**
     * An empty category list shows nothing and no message, and neither callback touches the
     * loading indicator.
     */
    public void loadDrugTypes(){
        subscribe(RetrofitManager.getInstance().getApiService()
                .getDictData("DRUG_CATAGORY"),
                new BaseListObserver<BaseListModel<ProtocolModel>>() {
                    @Override
                    public void onSuccess(BaseListModel<ProtocolModel> t) {
                        List<ProtocolModel> list = t.getResult();
                        if(!list.isEmpty()){
                            view.showTypeList(list);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });
    }
    /**
     * Prices are sent as the strings given, and the page size is fixed at 10; drugCategories must
     * not be null, though it may be empty.
     */
    public void searchDrugs(String deleted,String[] drugCategories,String maxPrice,String minPrice,int page,String remark2,String searchKeywords){
        JSONObject jsonObject=new JSONObject();
        try{

            JSONArray drugCategoriesArray=new JSONArray();
            jsonObject.put("deleted",deleted);
            // Each category is copied to its own index, so {"A","B"} becomes ["A","B"]; an empty
            // array still sends an empty JSON array under drugCategories.
            if(drugCategories.length>0){
                for(int i=0;i<drugCategories.length;i++){
                    drugCategoriesArray.put(i,drugCategories[i]);
                }

            }
            jsonObject.put("drugCategories",drugCategoriesArray);
            jsonObject.put("maxPrice",maxPrice);
            jsonObject.put("minPrice",minPrice);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("remark2", remark2);
            jsonObject.put("searchKeywords", searchKeywords);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody=RequestBody.Companion
                .create(jsonObject.toString(),
                MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .selectPharmacistDrug(requestBody),
                new BaseRxObserver<BaseModel<DrugModel>>() {
                    @Override
                    public void onSuccess(BaseModel<DrugModel> t) {
                        view.hideLoading();
                        int totalPage=t.getResult().getTotalPage();
                        // Past the last page, such as page 5 when totalPage is 4, only the message
                        // is shown; when totalPage is 0 the results are always passed on.
                        if(page>totalPage&&totalPage>0){
                            view.showErrorMsg("没有更多了");
                        }else{
                            List<DrugModel.ResultsBean> list=t.getResult().getResults();
                            view.showDrugList(list);
                        }

                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                        view.hideLoading();
                    }
                });
    }
}
