/*
 * Drives the order-list footer for the Neupro project. updateFooter maps a status code to view1's
 * title and the footer buttons, and handleClick maps the tapped view id plus that status to an
 * action. Status "15" is review with reject and approve, and "25" is shipping. Status "30"
 * combines a logistics button with an upload-invoice tag. Status "41" offers a new invoice upload
 * after a failed invoice audit. The other listed statuses only show a title and hide the footer.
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

import java.util.Arrays;
import java.util.List;

public class NeuproOrderFootStrategy implements OrderFootStrategy {
    @Override
    public List<String> loadTabs(String orderType) {
        return Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.neupro_tab_list));

    }

    @Override
    public void updateFooter(String status, String type, TextView view1, TextView view2, TextView view3, LinearLayout llFoot, TextView lineTag, String projectid) {
        // status must not be null for the switch to work. Codes with no case show "未知" and hide
        // the footer.
        switch (status) {
            case "15":
                if (view1 != null)
                    view1.setText("待审核");
                OrderManager.getInstance().showTwoButton(llFoot, view2, view3, lineTag, "驳回", "通过");
                break;
            case "25"://待发货
                if (view1 != null)
                    view1.setText("待发货");

                OrderManager.getInstance().showOneButton(llFoot, view2, view3, lineTag, "去发货");
                break;
            case "30":
                if (view1 != null)
                    view1.setText("待上传");
                OrderManager.getInstance().showOneButton(llFoot, view2, view3, lineTag, "物流信息");
                // These lineTag settings run after showOneButton, so they are the last ones
                // applied to lineTag. They run only when llFoot is not null.
                if (llFoot != null) {
                    lineTag.setVisibility(View.VISIBLE);
                    lineTag.setText("上传发票");
                }
                break;
            case "41": //发票审核不通过
                if (view1 != null)
                    view1.setText("发票审核未通过");
                // Failed invoice audit: the footer stays visible with lineTag as the re-upload
                // prompt, and both buttons are hidden.
                if (llFoot != null) {
                    llFoot.setVisibility(View.VISIBLE);
                    lineTag.setVisibility(View.VISIBLE);
                    lineTag.setText("重新上传发票");
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                break;
            case "20":
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "待支付");
                break;
            case "40":  //已完成
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "已完成");
                break;
            case "11": //已驳回
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "已驳回");
                break;
            case "31"://订单取消
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "订单取消");
                break;
            default:
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "未知");
                break;
        }
    }

    @Override
    public void handleClick(FragmentActivity activity, View view, OrderFootModel item, String orderType, String projectid, boolean isRefresh) {
        if (item == null) return;
        String status = item.getStatus();
        int viewId = view.getId();
        if (viewId == R.id.tv_order_deal) {
            switch (status) {
                case "15":
                    Intent intent = new Intent(activity, RefushActivity.class);
                    intent.putExtra("order_num", item.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectid);
                    activity.startActivity(intent);
                    break;
            }
        } else if (view.getId() == R.id.tv_order_confirm) {
            switch (status) {
                case "25"://待发货
                    OrderManager.getInstance().deliveryDrug(activity, projectid, item.getResultsBean(), null);
                    break;
                case "15":
                    OrderManager.getInstance().confirmOrder(activity, projectid, item);
                    break;
                case "30":
                    // In status "30", confirm opens the logistics details and passes the whole
                    // result bean as the "order_info" extra.
                    Intent intent1 = new Intent(activity, LogisticActivity.class);
                    intent1.putExtra("order_info", item.getResultsBean());
                    activity.startActivity(intent1);
                    break;
            }
        } else {
            // Other view ids fall through to here. Status "30" uploads using the caller's
            // isRefresh, while "41" always passes false.
            if ("30".equals(status)) {
                OrderManager.getInstance().uploadInvoice(activity, item, projectid, isRefresh);
            } else if ("41".equals(status)) {
                OrderManager.getInstance().uploadInvoice(activity, item, projectid, false);
            }
        }
    }

    @Override
    public String[] getActionStatuses(String orderType) {
        // orderType is ignored. Slot 0 is null, followed by the review, shipping, upload and
        // finished codes.
        return new String[]{null, "15", "25", "30", "40"};
    }
}
