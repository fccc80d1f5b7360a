/*
 * Requests one page of drug change records, filtered by type and creation time, and hands the
 * results to a DrugListView. It builds a JSON body, passes the API call to the inherited
 * subscribe, and on success clears loading before checking for a result.
 */
package app.drug.list;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.DrugModel;

import app.network2.BaseRxObserver;
import app.util.ToastUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugListPresenter extends BasePresenterImpl<DrugListView> implements BasePresenter {

    public DrugListPresenter(DrugListView view) {
        super(view);
    }
    public void loadDrugs(int page,String type,String createTime){
        JSONObject params=new JSONObject();
        try{
            params.put("page",page);
            // Pages hold 10 records; under Android's JSONObject, a null type or createTime removes
            // that key rather than sending null.
            params.put("pageSize",10);
            params.put("createTime", createTime);
            params.put("type", type);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion
                .create(params.toString(),
                        MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .queryDrugChangeRecord(requestBody),
                new BaseRxObserver<BaseModel<DrugModel>>() {
                    @Override
                    public void onSuccess(BaseModel<DrugModel> t) {
                        view.hideLoading();
                        // A response with no result object only hides loading; nothing is shown
                        // and no message appears.
                        if(t.getResult()!=null){
                            int totalPage=t.getResult().getTotalPage();
                            // With totalPage 2, a request for page 3 gives a toast instead of a
                            // list; with totalPage 0 the list is always passed on.
                            if(page>totalPage&&totalPage>0){
                                ToastUtils.showToast("没有更多了");
                            }else{
                                List<DrugModel.ResultsBean> list=t.getResult().getResults();
                                view.showDrugList(list);
                            }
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
