/*
 * Drives the pharmacy home screen. It loads banners, the system sender info, the pharmacy account,
 * its bind state and pages of orders, and it handles order write-off, status panels and a
 * top-right drop-down menu. Each loader subscribes to one API call, pushes results into
 * PharmacyHomeView and reports failures through showErrorMsg. loadPharmacyInfo can chain into
 * signAgreement when the account's remark1 is "*". loadOrderList flattens each order into header,
 * detail and footer rows for a multi-type list, and no paging state is held here.
 */
package app.pharmacy.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BannerModel;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.MenuItemModel;
import com.ixdedor.meditrusthealth.model.MsgInfoModel;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.PharmacyModel;
import com.ixdedor.meditrusthealth.view.TopRightMenu;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyHomePresenter extends BasePresenterImpl<PharmacyHomeView> implements BasePresenter {


    public PharmacyHomePresenter(PharmacyHomeView view) {
        super(view);
    }
    /**
     * Sets the user's remark1 to "Y" through updateUserInfo; loadPharmacyInfo calls this when
     * remark1 reads "*". Success only reaches the log, and failure adds an error message, so the
     * view is not refreshed afterwards.
     */
    public void signAgreement() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("remark1", "Y");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().updateUserInfo(body), new BaseRxObserver<BaseModel>(view) {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
                Log.e("TAG","未同意协议");
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                Log.e("TAG","同意协议");
            }
        });
    }

    /**
     * Sends the given string under "data" to verifyKfkOrder to write off an order.
     */
    public void writeOff(String data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().verifyKfkOrder(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel o) {
                // Shows the server's sub-message when it is present, otherwise a fixed success
                // text; both go through showErrorMsg.
                view.showErrorMsg(TextUtils.isEmpty(o.getSubMessage()) ? "核销成功" : o.getSubMessage());
            }
        });
    }

    /**
     * 显示不同订单状态
     */
    public void showStatusView(String status) {
        // Maps "01" to pending, "02" to shipping and "03" to finished. Any other code, including
        // an empty one, shows the unbound state.
        switch (status) {
            case "01":
                view.showPending();
                break;
            case "02":
                view.showShipping();
                break;
            case "03":
                view.showFinished();
                break;
            default:

                view.showUnBind();
                break;
        }
    }
    /**
     * 获取banner
     */
    public synchronized void loadBanners() {
        subscribe(RetrofitManager.getInstance().getApiService().getBannerList("YSD_BANNER_HOME"), new BaseListObserver<BaseListModel<BannerModel>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }
            @Override
            public void onSuccess(BaseListModel<BannerModel> bannerModel) {


                List<String> urls = new ArrayList<>();
                // An empty banner list makes no view call at all.
                if (!bannerModel.getResult().isEmpty()) {
                    for (BannerModel model : bannerModel.getResult()) {
                        urls.add(model.getUrl());
                    }
                    // The view gets the URL list, in server order, before the full models from the
                    // same result.
                    view.showBannerUrls(urls);

                    view.showBanners(bannerModel.getResult());
                }
            }

        });
    }

    /**
     * 是否被绑定
     *
     */
    public void loadBindState() {
        subscribe(RetrofitManager.getInstance().getApiService().getGeneralOpen(),new BaseRxObserver<BaseModel<String>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<String> stringBaseModel) {

                // Only "1" counts as bound; "0", null and any other value all report unbound.
                // TextUtils.equals accepts null, so a missing result does not throw.
                if (TextUtils.equals(stringBaseModel.getResult(),"0")) {


                    view.showBindState(false);
                } else if (TextUtils.equals(stringBaseModel.getResult(),"1")) {
                    view.showBindState(true);

                } else {
                    view.showBindState(false);
                }


            }
        });
    }

    /**
     * 获取药店信息
     */
    public synchronized void loadPharmacyInfo() {
        Log.e("MyPharmacyPresenter","getPMInfo: ");

        subscribe(RetrofitManager.getInstance().getApiService().getMiniAppUser(),new BaseRxObserver<BaseModel<PharmacyModel>>(view) {
            @Override
            public void onError(String message) {

                view.showErrorMsg(message);
            }


            @Override
            public void onSuccess(BaseModel<PharmacyModel> pharmacyModelBaseModel) {
                // A null result makes no view call; otherwise the pharmacy is shown before any
                // agreement request starts.
                if (pharmacyModelBaseModel.getResult() != null) {

                view.showPharmacy(pharmacyModelBaseModel.getResult());
                    if (TextUtils.equals(pharmacyModelBaseModel.getResult().getRemark1(),"*")) {

                        // A remark1 of exactly "*" triggers signAgreement, which sends remark1
                        // "Y"; any other value, including null, does not.
                        signAgreement();
                    }
                }
            }
        });

    }

    /**
     * 获取系统消息
     */
    public void loadSystemMsg() {
        subscribe(RetrofitManager.getInstance().getApiService().getMessageSenderInfo("system"),new BaseRxObserver<BaseModel<MsgInfoModel>>(view) {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<MsgInfoModel> msgInfoModelBaseModel) {
                // A null result is skipped, so no view call is made.
                if (msgInfoModelBaseModel.getResult() != null) {

                view.showMsg(msgInfoModelBaseModel.getResult());
                }
            }
        });
    }

    public void loadOrderList(String projectId, String orderType, int page, String orderNumber, String orderStatus) {
        // Loading is shown before the request and hidden on both paths, including the early return
        // for a null result.
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 10);
            // Page size is fixed at 10. A null orderStatus leaves "status" out, because
            // JSONObject.put with a null value removes the key.
            jsonObject.put("status", orderStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        // The project segment is the literal "api", matching the projectId set on each order
        // below.
        subscribe(RetrofitManager.getInstance().getApiService().queryOrdersWithProject("api", body), new BaseRxObserver<BaseModel<OrderMultipleModel>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<OrderMultipleModel> model) {
                view.hideLoading();
                if (model.getResult() == null || model.getResult().getResults() == null) {
                    return;
                }
                List<OrderMultipleModel.ResultsBean> orderList = model.getResult().getResults();
                List<MultiItemEntity> data = new ArrayList<>();
                int totalPage = model.getResult().getTotalPage();
                // Past-the-end pages call showNoMore: page 4 with totalPage 3 shows no rows. A
                // totalPage of 0 falls through and shows the list.
                if (page > totalPage && totalPage > 0) {
                    view.showNoMore();
                } else {
                    // Each order becomes a header row (the order itself), then its detail rows,
                    // then an OrderFootModel carrying amount, status, the order and its details.
                    // Two orders with 3 and 1 details give 5 + 3 = 8 rows.
                    for (OrderMultipleModel.ResultsBean resultsBean : orderList) {
                        resultsBean.setProjectId("api");
                        data.add(resultsBean);
                        data.addAll(resultsBean.getHomedeliveryOrderDetailResp());
                        OrderFootModel footModel = new OrderFootModel();
                        footModel.setActualAmount(resultsBean.getActualAmount());
                        footModel.setStatus(resultsBean.getStatus());
                        footModel.setResultsBean(resultsBean);
                        footModel.setHomedeliveryOrderDetailResp(resultsBean.getHomedeliveryOrderDetailResp());
                        data.add(footModel);
                    }
                    view.showOrderList(data);
                }
            }
        });
    }
    /**
     * The view parameter is the anchor widget and shadows the presenter's view field, which is why
     * the listener calls this.view.
     */
    public void showTopMenu(Context context, View view) {
        TopRightMenu topRightMenu = new TopRightMenu(context);
        List<MenuItemModel> menuItems = new ArrayList<>();
        // Only one item is added; its click position is forwarded unchanged to onMenuSelect.
        menuItems.add(new MenuItemModel(R.drawable.icon_sweep_code_white, context.getString(R.string.sweep_code)));
        topRightMenu.addMenuList(menuItems)
                .dimBackground(true)           //背景变暗
                .needAnimationStyle(true)   //显示动画
                .setOnMenuItemClickListener(position -> this.view.onMenuSelect(position));
        //弹出
        //展示在top按钮下方
        topRightMenu.showAsDropDown(view, -150, 0);
    }
}
