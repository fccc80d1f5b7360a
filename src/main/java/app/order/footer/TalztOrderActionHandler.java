/*
 * Lays out the footer for a Talzt order, supplies its tab names and status filters, and routes
 * footer clicks. Status 20 also depends on subStatus: 10 offers a ship button on tvOrderDeal, and
 * 20 offers an invoice upload on tv_order_confirm. handleClick switches on the model's status and
 * the clicked view's id to open the logistics, rejection, payment or delivery screen or to call
 * OrderManager. Clicks on any other view go to uploadInvoice with no status check.
 */
package app.order.footer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.mvp.order.logistics.LogisticActivity;
import com.ixdedor.meditrusthealth.mvp.order.refuse.RefushActivity;
import com.ixdedor.meditrusthealth.mvp.order.talzt.delivery.DeliveryAndUploadActivity;
import com.ixdedor.meditrusthealth.mvp.pay.PayActivity;

import java.util.Arrays;
import java.util.List;

public class TalztOrderActionHandler implements OrderFootStrategy {
    @Override
    public List<String> loadTabs(String projectId) {
    // Returns the tab titles from the talzt_order_tabs string array as a fixed-size list backed by
    // that array.
    return Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.talzt_order_tabs));
    }

    @Override
    public void updateFooter(String status,
                             String subStatus,
                             TextView tvOrderStatus,
                             TextView tvOrderCancel,
                             TextView tvOrderDeal,
                             LinearLayout bottomLayout,
                             TextView tv_order_confirm,
                             String order_type) {
        // A null status throws NullPointerException here, and tvOrderStatus is null-checked in
        // each branch before it is set.
        switch (status) {
            case "10":
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("待审核");
                }
                OrderManager.getInstance().showTwoButton(bottomLayout, tvOrderCancel, tvOrderDeal, tv_order_confirm, "驳回", "通过");
                break;
            case "11":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "审核不通过");
                break;
            case "40": // 待收货
                if(tvOrderStatus!=null){
                    tvOrderStatus.setText("待收货");
                }
                // In handleClick, 40 on tv_order_deal opens LogisticActivity and on
                // tv_order_confirm opens PayActivity.
                OrderManager.getInstance().showTwoButton(bottomLayout, tvOrderCancel, tvOrderDeal, tv_order_confirm, "物流信息", "收款");
                break;
            case "50":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus,bottomLayout,"已完成");
                break;
            case "25": // 待收款
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("待收款");
                }
                // Only one label is passed here, and handleClick treats a tv_order_confirm click
                // on 25 the same as one on 40, opening PayActivity.
                OrderManager.getInstance().showOneButton(bottomLayout, tvOrderCancel, tvOrderDeal, tv_order_confirm, "收款");
                break;
            case "21":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "药店驳回");
                break;
            case "26":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus,bottomLayout,"发票待审核");
                break;
            case "20":
                if(tvOrderStatus!=null){
                    // The title is set only for subStatus 10 and 20; any other value, including
                    // null, leaves the earlier text, and the constant-first equals keeps a null
                    // subStatus from throwing.
                    if ( "10".equals(subStatus) ) {
                        tvOrderStatus.setText("待发货");
                    }else if( "20".equals(subStatus) ){
                        tvOrderStatus.setText("待取货");
                    }
                }
                // The bar is shown for every subStatus, but only 10 and 20 set tvOrderDeal and
                // tv_order_confirm, so any other value leaves them as they were. Both must be
                // non-null whenever bottomLayout is.
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    tvOrderCancel.setVisibility(View.GONE);
                    // 待发货
                    if ( "10".equals(subStatus) ) {
                        tvOrderDeal.setVisibility(View.VISIBLE);
                        tvOrderDeal.setText("去发货");
                        tv_order_confirm.setVisibility(View.GONE);
                    }else if( "20".equals(subStatus) ){
                        tv_order_confirm.setVisibility(View.VISIBLE);
                        tv_order_confirm.setText("上传发票");
                        tvOrderCancel.setVisibility(View.GONE);
                        tvOrderDeal.setVisibility(View.GONE);
                    }
                }
                break;
            case "27":
                // Invoice-rejected state: the same layout as subStatus 20, but the button is
                // labelled for a re-upload.
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("发票审核未通过");
                }
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    tv_order_confirm.setVisibility(View.VISIBLE);
                    tv_order_confirm.setText("重新上传发票");
                    tvOrderCancel.setVisibility(View.GONE);
                    tvOrderDeal.setVisibility(View.GONE);
                }
                break;
            default:
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "未知");
                break;
        }
    }

    @Override
    public String[] getActionStatuses(String projectId) {
        // A new array each call with null at index 0; entries 1 and 2 each hold two comma-joined
        // codes, and 40 appears both in "25,40" and on its own.
        return new String[]{
                null,
                "10,26",    // 待审核
                "25,40",    // 待收款、待收货
                "20",       // 待发货
                "40",       // 待收货
                "50"        // 已完成
        };
    }

    @Override
    public void handleClick(FragmentActivity activity,
                            View v,
                            OrderFootModel model,
                            String source,
                            String projectId,
                            boolean account) {
        if (model == null) return;
        String status = model.getStatus();
        if (v.getId() == R.id.tv_order_deal) {
            switch (status) {
                case "40":
                    // LogisticActivity gets the whole results bean as "order_info", with no order
                    // number or project id.
                    Intent intent = new Intent(v.getContext(), LogisticActivity.class);
                    intent.putExtra("order_info", model.getResultsBean());
                    v.getContext().startActivity(intent);
                    break;
                case "10":
                    // Cases 40 and 10 share one switch scope, so this case reuses the intent
                    // declared in case 40.
                    intent = new Intent(v.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectId);
                    v.getContext().startActivity(intent);
                    break;
            }
        } else if (v.getId() == R.id.tv_order_confirm) {
            switch (status) {
                case "10":
                    OrderManager.getInstance().confirmOrder(activity, projectId, model);
                    break;
                // 40 and 25 fall through to the same PayActivity launch; this switch is a separate
                // block, so it declares its own intent.
                case "40":
                case "25":
                    Intent intent = new Intent(v.getContext(), PayActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectId);
                    v.getContext().startActivity(intent);
                    break;
                // 20 opens DeliveryAndUploadActivity whatever the subStatus, although updateFooter
                // shows tv_order_confirm only for subStatus 20.
                case "20":
                    Intent intent2 = new Intent(v.getContext(), DeliveryAndUploadActivity.class);
                    intent2.putExtra("order_info", model.getResultsBean());
                    v.getContext().startActivity(intent2);
                    break;
            }
        } else {
            // Every click on a view other than the two buttons reaches uploadInvoice whatever the
            // status; the Halaven and SPT handlers check the status first.
            OrderManager.getInstance().uploadInvoice(activity, model, projectId, account);
        }
    }
}
