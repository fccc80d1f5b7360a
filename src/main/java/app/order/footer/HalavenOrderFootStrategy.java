/*
 * Drives the order-list footer for the Halaven project, which uses its own status codes.
 * updateFooter sets view1's title and the buttons for a status, and handleClick acts on a tap by
 * matching the view id and the same status. Status "10" pairs review with a reject screen and
 * confirmOrder. Status "20" pairs collection with a pay screen and a pay dialog. Status "40" shows
 * an upload-invoice tag, and a tap on it is handled by the catch-all branch. The projectid
 * argument is passed on to every screen and OrderManager call that takes a project id.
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

public class HalavenOrderFootStrategy implements OrderFootStrategy {
    @Override
    public List<String> loadTabs(String orderType) {
        return Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.halaven_order_tabs));
    }

    @Override
    public void updateFooter(String status, String type, TextView view1, TextView view2, TextView view3, LinearLayout llFoot, TextView lineTag, String projectid) {
        // status must not be null for the switch to work. Codes with no case show "未知" and hide
        // the footer.
        switch (status) {
            case "10":
                if (view1 != null)
                    view1.setText("待审核");
                OrderManager.getInstance().showTwoButton(llFoot, view2, view3, lineTag, "驳回", "通过");
                break;
            case "50": //已完成
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "已完成");
                break;
            // "60", "11" and "21" set the title directly and then hide the bottom, rather than
            // going through titleHideBottom.
            case "60": //待放款
                if (view1 != null)
                    view1.setText("待放款");
                OrderManager.getInstance().hideBottom(llFoot);
                break;
            case "20": //待收款
                if (view1 != null)
                    view1.setText("待收款");
                OrderManager.getInstance().showTwoButton(llFoot, view2, view3, lineTag, "收款", "确认收款");
                break;
            case "11": //审核不通过
                if (view1 != null)
                    view1.setText("审核不通过");
                OrderManager.getInstance().hideBottom(llFoot);
                break;
            case "21": //药店驳回
                if (view1 != null)
                    view1.setText("药店驳回");
                OrderManager.getInstance().hideBottom(llFoot);
                break;
            case "40": //待上传
                if (view1 != null)
                    view1.setText("待上传");
                // Status "40" keeps the footer visible with only lineTag showing, as the
                // upload-invoice prompt, and hides both buttons. lineTag and the buttons are
                // changed only when llFoot is not null.
                if (llFoot != null) {
                    llFoot.setVisibility(View.VISIBLE);
                    lineTag.setVisibility(View.VISIBLE);
                    lineTag.setText("上传发票");
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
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
                case "10":
                    // Both deal actions start their activity from the view's context rather than
                    // from the activity argument.
                    Intent intent = new Intent(view.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", item.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectid);
                    view.getContext().startActivity(intent);
                    break;
                case "20":
                    Intent intent1 = new Intent(view.getContext(), PayActivity.class);
                    intent1.putExtra("order_num", item.getResultsBean().getOrderNo());
                    intent1.putExtra("projectid", projectid);
                    view.getContext().startActivity(intent1);

                    break;
            }
        } else if (view.getId() == R.id.tv_order_confirm) {
            switch (status) {
                case "10":
                    OrderManager.getInstance().confirmOrder(activity, projectid, item);
                    break;
                case "20":
                    OrderManager.getInstance().showPayDialog(activity, item.getResultsBean().getOrderNo(), projectid);
                    break;
            }
        } else {
            if ("40".equals(status)) {
                OrderManager.getInstance().uploadInvoice(activity, item, projectid, isRefresh);
            }
        }
    }

    @Override
    public String[] getActionStatuses(String orderType) {
        // orderType is ignored. Slot 0 is null, followed by the review, collection, upload and
        // finished codes.
        return new String[]{null, "10", "20", "40", "50"};
    }
}
