/*
 * Halaven project strategy for the order list footer, using status codes 10 to 61 instead of the
 * Eisai ones. It loads the halaven tab titles, sets the title and buttons for each status, and
 * routes taps on the deal, confirm or other views. Statuses 40 and 61 hide both buttons and show
 * only an invoice tip, and a tap on that tip uploads an invoice only in those two statuses.
 * getActionStatuses lists 10, 30, 40 and 50 but not 60 or 61.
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

public class HalavenOrderFoot implements OrderFootStrategy {

    @Override
    public List<String> loadTabs(String projectId) {
        return Arrays.asList(
                MyApplication.getInstance().getResources().getStringArray(R.array.halaven_order_tabs)
        );
    }

    @Override
    public void updateFooter(String orderStatus, String projectCode, TextView tvTitle,
                             TextView tvLeft, TextView tvRight, LinearLayout linearLayout,
                             TextView tvTip, String payStatus) {

        // Status 60 shows 已上传 and hands the bottom to titleHideBottom. Status 61 means the invoice
        // review failed and brings back the tip as 重新上传发票.
        switch (orderStatus) {
            case "10":
                if (tvTitle != null) tvTitle.setText("待审核");
                OrderManager.getInstance().showTwoButton(linearLayout, tvLeft, tvRight, tvTip, "驳回", "通过");
                break;
            case "30":
                if (tvTitle != null) tvTitle.setText("待收款");
                OrderManager.getInstance().showTwoButton(linearLayout, tvLeft, tvRight, tvTip, "收款", "确认收款");
                break;
            case "40":
                if (tvTitle != null) tvTitle.setText("待上传");
                // Once linearLayout is present, the three text views are used without null checks,
                // so callers must pass them together.
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("上传发票");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                }
                break;
            case "50":
                OrderManager.getInstance().titleHideBottom(tvTitle, linearLayout, "已完成");
                break;
            case "60":
                OrderManager.getInstance().titleHideBottom(tvTitle, linearLayout, "已上传");
                break;
            case "61":
                if (tvTitle != null) tvTitle.setText("发票审核未通过");
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("重新上传发票");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                }
                break;
            default:
                OrderManager.getInstance().titleHideBottom(tvTitle, linearLayout, "未知");
        }
    }

    @Override
    public void handleClick(FragmentActivity context, View view, OrderFootModel model, String payStatus, String projectCode, boolean canDone) {
        if (model == null) return;
        String status = model.getStatus();

        if (view.getId() == R.id.tv_order_deal) {
            switch (status) {
                case "10":
                    Intent intent = new Intent(view.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectCode);
                    view.getContext().startActivity(intent);
                    break;
                // In Eisai the collect-payment tap calls payMoney. Here it opens PayActivity
                // directly with the order number and project id, so payStatus is not used.
                case "30":
                    // A second variable name is needed because all cases of one switch share a
                    // single block scope.
                    Intent intent2 = new Intent(view.getContext(), PayActivity.class);
                    intent2.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent2.putExtra("projectid", projectCode);
                    view.getContext().startActivity(intent2);
                    break;
            }
        } else if (view.getId() == R.id.tv_order_confirm) {
            switch (status) {
                case "10":
                    OrderManager.getInstance().confirmOrder(context, projectCode, model);
                    break;
                case "30":
                    OrderManager.getInstance().showPayDialog(context, model.getResultsBean().getOrderNo(), projectCode);
                    break;
            }
        } else {
            // Other views, such as the tip, act only in 40 or 61, the same statuses where
            // updateFooter shows the tip. canDone is passed on unchanged.
            if ("40".equals(status) || "61".equals(status)) {
                OrderManager.getInstance().uploadInvoice(context, model, projectCode, canDone);
            }
        }
    }

    @Override
    public String[] getActionStatuses(String projectId) {
        // projectId is ignored, and every project gets the same five entries with null first.
        return new String[]{null, "10", "30", "40", "50"};
    }
}
