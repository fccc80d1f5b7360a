/*
 * Turns a configured order button into an action. setConfigOrderClick switches on the route path
 * and either opens an order screen with the order number and project id as extras, or calls one of
 * three network actions: confirmOrder, otherConfigPay or successOrder. Each network action
 * subscribes with an observer that toasts the error message on failure. On success it calls the
 * optional RefreshListener so the caller can reload. An "alert" route first shows a two-button
 * dialog, and its confirm sends the route's child routes back through setConfigOrderClick.
 */
package com.ixdedor.meditrusthealth.manager;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.TypeConfigButtonsModel;
import com.ixdedor.meditrusthealth.mvp.order.invoice.config.UploadConfigFilesActivity;
import com.ixdedor.meditrusthealth.mvp.order.logistics.LogisticActivity;
import com.ixdedor.meditrusthealth.mvp.order.refuse.RefushActivity;
import com.ixdedor.meditrusthealth.mvp.pay.config.ConfigPayActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.dialog.BottomDialog;
import app.callback.RefreshListener;
import app.network2.BaseRxObserver;
import app.util.RxUtils;
import app.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigOrderManger {
    public static volatile ConfigOrderManger mManager;

    /**
     * Lazily creates the shared instance on first call. The class has no instance fields, so every
     * caller gets an object with identical behaviour.
     */
    public static ConfigOrderManger getInstance() {
        if (mManager == null) {
            mManager = new ConfigOrderManger();
        }
        return mManager;
    }

    /**
     * Posts a JSON body holding the order number taken from orderFootModel and the given
     * projectId. Unlike the other two network actions, it shows no toast on success and only fires
     * the refresh callback.
     */
    public void confirmOrder(String projectId, final OrderFootModel orderFootModel, final RefreshListener refreshListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderNo", orderFootModel.getResultsBean().getOrderNo());
            params.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(params.toString(), MediaType.get("application/json; charset=utf-8"));
        RetrofitManager.getInstance().getApiService().confirmOrder(requestBody).compose(RxUtils.applySchedulers()).subscribe(new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                RefreshListener listener = refreshListener;
                // A null listener is allowed; success then has no visible effect.
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    /**
     * Sends projectId and orderNo as two separate arguments instead of a JSON body. On success it
     * refreshes first and then toasts the server's message.
     */
    public void otherConfigPay(String orderNo, String projectId, final RefreshListener refreshListener) {
        RetrofitManager.getInstance().getApiService().payPosOther(projectId, orderNo).compose(RxUtils.applySchedulers()).subscribe(new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                RefreshListener listener = refreshListener;
                if (listener != null) {
                    listener.onRefresh();
                }
                ToastUtils.show(baseModel.getMessage());
            }
        });
    }

    /**
     * Unknown paths fall through to default and do nothing. The projectId argument feeds only the
     * screen-opening routes and "deliver". The "payed", "complete" and "confirm" routes take the
     * project id from routeBean's parameter instead, so the two values may differ.
     */
    public void setConfigOrderClick(FragmentActivity fragmentActivity, TypeConfigButtonsModel.RouteBean routeBean, OrderFootModel orderFootModel, String projectId, RefreshListener refreshListener) {
        switch (routeBean.getPath()) {
            case "upFile": {
                Intent intent = new Intent(fragmentActivity, UploadConfigFilesActivity.class);
                intent.putExtra("order_num", orderFootModel.getResultsBean().getOrderNo());
                intent.putExtra("projectid", projectId);
                // Passes the route's whole parameter object under this key, while "refuse" below
                // passes the fixed string "config_order" under the same key.
                intent.putExtra("config_order", routeBean.getParameter());
                fragmentActivity.startActivity(intent);
                break;
            }
            case "pay": {
                Intent intent = new Intent(fragmentActivity, ConfigPayActivity.class);
                intent.putExtra("order_num", orderFootModel.getResultsBean().getOrderNo());
                intent.putExtra("projectid", projectId);
                fragmentActivity.startActivity(intent);
                break;
            }
            case "alert":
                showDialog(fragmentActivity, orderFootModel, routeBean, refreshListener);
                break;
            case "logistics": {
                Intent intent = new Intent(fragmentActivity, LogisticActivity.class);
                // Only this route hands over the whole results bean rather than just the order
                // number.
                intent.putExtra("order_info", orderFootModel.getResultsBean());
                fragmentActivity.startActivity(intent);
                break;
            }
            case "refuse": {
                Intent intent = new Intent(fragmentActivity, RefushActivity.class);
                intent.putExtra("order_num", orderFootModel.getResultsBean().getOrderNo());
                intent.putExtra("projectid", projectId);
                intent.putExtra("config_order", "config_order");
                fragmentActivity.startActivity(intent);
                break;
            }
            case "deliver":
                // Delivery is handled by OrderManager; the "config_order" argument marks the call
                // as coming from this flow.
                OrderManager.getInstance().deliveryDrug(fragmentActivity, projectId, orderFootModel.getResultsBean(), "config_order");
                break;
            case "payed":
                otherConfigPay(orderFootModel.getResultsBean().getOrderNo(), routeBean.getParameter().getProjectId(), refreshListener);
                break;
            case "complete":
                successOrder(orderFootModel, routeBean.getParameter().getProjectId(), refreshListener);
                break;
            case "confirm":
                confirmOrder(routeBean.getParameter().getProjectId(), orderFootModel, refreshListener);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's title and body text come from routeBean's parameter. Only the cancel and
     * confirm ids are registered for clicks.
     */
    public void showDialog(final FragmentActivity fragmentActivity, final OrderFootModel orderFootModel, final TypeConfigButtonsModel.RouteBean routeBean, final RefreshListener refreshListener) {
        BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(fragmentActivity.getSupportFragmentManager());
        dialogBuilder.setLayoutRes(R.layout.dialog_with_title);
        dialogBuilder.setWidthScale(fragmentActivity, 0.8f);
        dialogBuilder.setHeightScale(fragmentActivity, 0.3f);
        dialogBuilder.addOnClickIds(R.id.tv_cancel, R.id.tv_confirm);
        dialogBuilder.setOnBindView(holder -> {
            holder.setText(R.id.tv_title, routeBean.getParameter().getTitle());
            holder.setText(R.id.tv_content, routeBean.getParameter().getMsg());
            // Both button labels are set here, replacing whatever text the layout holds.
            holder.setText(R.id.tv_cancel, "\u53d6\u6d88");
            holder.setText(R.id.tv_confirm, "\u786e\u8ba4");
        });
        dialogBuilder.setOnViewClickListener((holder, view, bottomDialog) -> {
            int id = view.getId();
            // Cancel only dismisses. Any id other than the two buttons returns without dismissing.
            if (id != R.id.tv_cancel) {
                if (id != R.id.tv_confirm) {
                    return;
                }
                // Confirming runs every child route of this button
                if (!routeBean.getChildRoutes().isEmpty()) {
                    for (TypeConfigButtonsModel.RouteBean routeBean2 : routeBean.getChildRoutes()) {
                        // Each child is dispatched with its own parameter's project id, not the
                        // parent's. A child whose path is "alert" opens a further dialog in turn.
                        // Children run in list order, before this dialog is dismissed.
                        ConfigOrderManger.this.setConfigOrderClick(fragmentActivity, routeBean2, orderFootModel, routeBean2.getParameter().getProjectId(), refreshListener);
                    }
                }
                bottomDialog.dismissDialog();
                return;
            }
            bottomDialog.dismissDialog();
        });
        dialogBuilder.create().showDialog();
    }

    public void successOrder(final OrderFootModel orderFootModel, String projectId, final RefreshListener refreshListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderNo", orderFootModel.getResultsBean().getOrderNo());
            params.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(params.toString(), MediaType.get("application/json; charset=utf-8"));
        RetrofitManager.getInstance().getApiService().completeOrder(requestBody).compose(RxUtils.applySchedulers()).subscribe(new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                RefreshListener listener = refreshListener;
                if (listener != null) {
                    listener.onRefresh();
                }
                ToastUtils.show(baseModel.getMessage());
            }
        });
    }
}
