/*
 * Maps a Halaven order's status code to the footer's title and buttons, supplies this flow's tab
 * names and per-tab status filters, and routes footer clicks to the next screen or an OrderManager
 * action. updateFooter lays out the footer from a status it is given, while handleClick reads the
 * status from the model and checks the clicked view's id, so a button acts only if both see the
 * same code. Codes are matched as exact strings, and any code updateFooter does not list gets the
 * label "未知".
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
import com.ixdedor.meditrusthealth.mvp.order.refuse.RefushActivity;
import com.ixdedor.meditrusthealth.mvp.pay.PayActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Footer strategy for the Halaven flow. Statuses 11, 21 and 60 set a title and hide the bar,
 * offering no button.
 */
public class HalavenOrderActionHandler implements OrderFootStrategy{
    /**
     * Returns the tab titles from the halaven_order_tabs string array as a fixed-size list backed
     * by that array.
     */
    @Override
    public List<String> loadTabs(String projectId) {
        return Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.halaven_order_tabs));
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
        // Switching on a String calls status.hashCode(), so a null status throws
        // NullPointerException before any view changes.
        switch (status) {
            case "10":
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("待审核");
                }
                // In handleClick, a tv_order_deal click on 10 opens the rejection screen and a
                // tv_order_confirm click confirms the order.
                OrderManager.getInstance().showTwoButton(bottomLayout, tvOrderCancel, tvOrderDeal, tv_order_confirm, "驳回", "通过");
                break;
            case "11":
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("审核不通过");
                }
                OrderManager.getInstance().hideBottom(bottomLayout);
                break;
            case "40": // 待上传
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("待上传");
                }
                // Only bottomLayout is null-checked, so the three button views must be non-null
                // whenever it is; the bar keeps just tv_order_confirm, labelled "上传发票".
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    tv_order_confirm.setVisibility(View.VISIBLE);
                    tv_order_confirm.setText("上传发票");
                    tvOrderCancel.setVisibility(View.GONE);
                    tvOrderDeal.setVisibility(View.GONE);
                }
                break;
            case "21":
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("药店驳回");
                }
                OrderManager.getInstance().hideBottom(bottomLayout);
                break;
            case "50":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus,bottomLayout,"已完成");
                break;
            case "20": // 待收款
                if(tvOrderStatus!=null){
                    tvOrderStatus.setText("待收款");
                }
                // In handleClick, a tv_order_deal click on 20 opens PayActivity and a
                // tv_order_confirm click shows the pay dialog.
                OrderManager.getInstance().showTwoButton(bottomLayout, tvOrderCancel, tvOrderDeal, tv_order_confirm, "收款", "确认收款");
                break;
            case "60": // 待放款
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("待放款");
                }
                OrderManager.getInstance().hideBottom(bottomLayout);
                break;
            default:
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "未知");
                break;
        }
    }

    /**
     * Builds a new array on each call, with null at index 0 followed by 10, 20, 40 and 50.
     */
    @Override
    public String[] getActionStatuses(String projectId) {
        return new String[]{
                null,
                "10",  // 待审核
                "20",  // 待收款
                "40",  // 待上传
                "50"   // 已完成
        };
    }

    @Override
    public void handleClick(FragmentActivity activity,
                            View v,
                            OrderFootModel model,
                            String source,
                            String projectId,
                            boolean account) {
        // After this check the switches below need a non-null status, and cases 10 and 20 need a
        // non-null results bean for the order number.
        if (model == null) return;
        String status = model.getStatus();
        if (v.getId() == R.id.tv_order_deal) {
            switch (status) {
                case "10":
                    // Cases 10 and 20 share one switch scope, so case 20 reuses this intent
                    // variable; both screens get "order_num" and "projectid".
                    Intent intent = new Intent(v.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectId);
                    v.getContext().startActivity(intent);
                    break;
                case "20":
                    intent = new Intent(v.getContext(), PayActivity.class);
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
                case "20":
                    OrderManager.getInstance().showPayDialog(activity, model.getResultsBean().getOrderNo(), projectId);
                    break;
            }
        } else if ("40".equals(status)) {
            OrderManager.getInstance().uploadInvoice(activity, model, projectId, account);
        }
    }
}
