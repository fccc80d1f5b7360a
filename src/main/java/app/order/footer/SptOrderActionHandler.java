/*
 * Lays out the footer for an SPT order from its status code, supplies this flow's tab names and
 * status filters, and routes footer clicks to rejection, confirmation or invoice upload.
 * updateFooter gives buttons only to 15, 20 and 31, and every other code gets a title through
 * titleHideBottom, with "未知" for codes it does not list. handleClick reads the status from the
 * model and acts only on those same three codes.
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

import java.util.Arrays;
import java.util.List;

public class SptOrderActionHandler implements OrderFootStrategy {
    @Override
    public List<String> loadTabs(String projectId) {
        // Returns the tab titles from the spt_tab_list string array as a fixed-size list backed by
        // that array.
        return Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.spt_tab_list));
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
        // In this flow the reviewable status is 15, not 10; 10 only gets the title "审核中". A null
        // status throws NullPointerException at the switch.
        switch (status) {
            case "15":
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("待审核");
                }
                OrderManager.getInstance().showTwoButton(bottomLayout, tvOrderCancel, tvOrderDeal, tv_order_confirm, "驳回", "通过");
                break;
            case "10":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "审核中");
                break;
            case "41":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "保险公司审核不通过");
                break;
            case "40":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "已完成");
                break;
            case "20":
                if (tvOrderStatus != null) {
                    tvOrderStatus.setText("待上传");
                }
                // Statuses 20 and 31 lay out the bar the same way and differ only in title and
                // button text; the three button views must be non-null whenever bottomLayout is.
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    tv_order_confirm.setVisibility(View.VISIBLE);
                    tv_order_confirm.setText("上传发票");
                    tvOrderCancel.setVisibility(View.GONE);
                    tvOrderDeal.setVisibility(View.GONE);
                }
                break;
            case "25":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "发票待审核");
                break;
            case "21":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "已驳回");
                break;
            case "30":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "保险公司审核中");
                break;
            case "31":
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
            case "11":
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "审核不通过");
                break;
            default:
                OrderManager.getInstance().titleHideBottom(tvOrderStatus, bottomLayout, "未知");
                break;
        }
    }

    @Override
    public void handleClick(FragmentActivity activity,
                            View v,
                            OrderFootModel model,
                            String source,
                            String projectId,
                            boolean account) {
        // A null model returns early; a null status would throw at either switch.
        if (model == null) return;
        String status = model.getStatus();
        if (v.getId() == R.id.tv_order_deal) {
            switch (status) {
                case "15":
                    // The Intent is built from and started on activity rather than v.getContext(),
                    // so activity must be non-null here.
                    Intent intent = new Intent(activity, RefushActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectId);
                    activity.startActivity(intent);
                    break;
            }
        } else if (v.getId() == R.id.tv_order_confirm) {
            switch (status) {
                case "15":
                    OrderManager.getInstance().confirmOrder(activity, projectId, model);
                    break;
            }
        } else if ("20".equals(status) || "31".equals(status)) {
            OrderManager.getInstance().uploadInvoice(activity, model, projectId, account);
        }
    }

    @Override
    public String[] getActionStatuses(String projectId) {
        // A new array each call: null at index 0, then 15, 20 and 30, where 30 has no footer
        // button in updateFooter.
        return new String[]{
                null,
                "15",   // 待审核
                "20",   // 待上传
                "30"    // 保险公司审核中
        };

    }
}
