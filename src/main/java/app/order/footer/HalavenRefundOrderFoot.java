/*
 * Footer strategy for Halaven refund orders, following HalavenOrderFoot with fewer states. It
 * reuses halaven_order_tabs and handles statuses 10, 30, 40 and 50 only; it has no 60 or 61 cases,
 * so those codes show 未知 here. Taps on the deal and confirm views go to the rejection screen, the
 * payment screen or OrderManager depending on status. A tap on the upload tip acts only in status
 * 40.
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

public class HalavenRefundOrderFoot implements OrderFootStrategy {

    @Override
    public List<String> loadTabs(String projectId) {
        // Reads the same halaven_order_tabs array as HalavenOrderFoot, so both strategies show the
        // same tab titles.
        return Arrays.asList(
                MyApplication.getInstance().getResources().getStringArray(R.array.halaven_order_tabs)
        );
    }

    @Override
    public void updateFooter(String orderStatus, String projectCode, TextView tvTitle,
                             TextView tvLeft, TextView tvRight, LinearLayout linearLayout,
                             TextView tvTip, String payStatus) {

        // Any status outside 10, 30, 40 and 50, including 60 and 61, falls to default and is
        // titled 未知.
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
                // In 40 the action buttons are hidden and only the upload tip stays visible. The
                // text views are assumed non-null once linearLayout is.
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
            default:
                OrderManager.getInstance().titleHideBottom(tvTitle, linearLayout, "未知");
        }
    }

    @Override
    public void handleClick(FragmentActivity context, View view, OrderFootModel model, String payStatus, String projectCode, boolean canDone) {
        if (model == null) return;
        String status = model.getStatus();

        // For 10 the deal view opens RefushActivity and for 30 it opens PayActivity, both with
        // order_num and projectid extras. Other statuses ignore this view.
        if (view.getId() == R.id.tv_order_deal) {
            switch (status) {
                case "10":
                    Intent intent = new Intent(view.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectCode);
                    view.getContext().startActivity(intent);
                    break;
                case "30":
                    // intent2 is used because the cases of this switch share one scope and intent
                    // is already declared.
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
            // Only status 40 triggers an upload, passing canDone on. updateFooter shows the tip in
            // no other status here.
            if ("40".equals(status)) {
                OrderManager.getInstance().uploadInvoice(context, model, projectCode, canDone);
            }
        }
    }

    @Override
    public String[] getActionStatuses(String projectId) {
        // Same list as HalavenOrderFoot, whatever projectId is.
        return new String[]{null, "10", "30", "40", "50"};
    }
}
