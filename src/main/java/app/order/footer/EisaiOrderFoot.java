/*
 * Eisai project strategy for the order list footer. It loads tab titles from a string array, maps
 * a two-character order status code to a title and a button layout, and routes taps by status and
 * by which view was tapped. It also supplies the status codes used per tab. updateFooter and
 * handleClick use the same status codes, so a button shown for a status does something only if
 * handleClick has a matching case for that view. Most visibility work is handed to OrderManager;
 * only the upload-invoice tip is set directly here.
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

public class EisaiOrderFoot implements OrderFootStrategy {

    @Override
    public List<String> loadTabs(String projectId) {
        // Arrays.asList wraps the resource array in a fixed-size list, so callers cannot add or
        // remove tabs. projectId does not affect the result.
        return Arrays.asList(
                MyApplication.getInstance().getResources().getStringArray(R.array.eisai_order_tabs)
        );
    }

    @Override
    public void updateFooter(String orderStatus, String projectCode, TextView tvTitle,
                             TextView tvLeft, TextView tvRight, LinearLayout linearLayout,
                             TextView tvTip, String payStatus) {

        // Cases match exact status strings. Any code not listed, such as 03, falls to default,
        // which shows the title 未知 and hands the bottom bar to titleHideBottom.
        switch (orderStatus) {
            case "02":
                if (tvTitle != null) tvTitle.setText("待审核");
                OrderManager.getInstance().showTwoButton(linearLayout, tvLeft, tvRight, tvTip, "驳回", "通过");
                break;
            case "04":
                if (tvTitle != null) tvTitle.setText("待发货");
                OrderManager.getInstance().showOneButton(linearLayout, tvLeft, tvRight, tvTip, "去发货");
                break;
            case "07":
                if (tvTitle != null) tvTitle.setText("待收货");
                OrderManager.getInstance().showOneButton(linearLayout, tvLeft, tvRight, tvTip, "物流信息");
                // 项目编号为 10 时额外显示上传发票
                if ("10".equals(projectCode)) {
                    // This runs after showOneButton, so the tip ends up visible with the invoice
                    // text whatever that call set for it.
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText("上传发票");
                    }
                }
                break;
            case "08":
                OrderManager.getInstance().titleHideBottom(tvTitle, linearLayout, "已完成");
                break;
            case "09":
                if (tvTitle != null) tvTitle.setText("待收款");
                OrderManager.getInstance().showTwoButton(linearLayout, tvLeft, tvRight, tvTip, "收款", "确认收款");
                break;
            case "30":
                if (tvTitle != null) tvTitle.setText("待取药");
                // 仅项目编号为 30 时显示上传发票
                if ("30".equals(projectCode)) {
                    // For any other project this case makes no footer call, so the bar and buttons
                    // keep the visibility they had before. With project 30 both buttons are hidden
                    // and only the tip shows.
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText("上传发票");
                    }
                }
                break;
            default:
                OrderManager.getInstance().titleHideBottom(tvTitle, linearLayout, "未知");
        }
    }

    @Override
    public void handleClick(FragmentActivity context, View view, OrderFootModel model, String payStatus, String projectCode, boolean canDone) {
        // Returns before reading the status, so a tap with no model does nothing.
        if (model == null) return;
        String status = model.getStatus();

        // The deal view and the confirm view each switch on status separately. A status without a
        // case, such as 07 on the deal view, leaves the tap without effect.
        if (view.getId() == R.id.tv_order_deal) {
            switch (status) {
                case "02":
                    Intent intent = new Intent(view.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", projectCode);
                    view.getContext().startActivity(intent);
                    break;
                case "09":
                    OrderManager.getInstance().payMoney(view.getContext(), projectCode, payStatus, model.getResultsBean().getOrderNo(), model.getResultsBean().getUserId());
                    break;
            }
        } else if (view.getId() == R.id.tv_order_confirm) {
            switch (status) {
                case "02":
                    OrderManager.getInstance().confirmOrder(context, projectCode, model);
                    break;
                case "04":
                    OrderManager.getInstance().deliveryDrug(view.getContext(), projectCode, model.getResultsBean(), null);
                    break;
                case "07":
                    Intent intent = new Intent(view.getContext(), LogisticActivity.class);
                    // The whole results bean travels as the order_info extra, which Intent's
                    // putExtra overloads accept only for Serializable or Parcelable types.
                    intent.putExtra("order_info", model.getResultsBean());
                    view.getContext().startActivity(intent);
                    break;
                case "09":
                    OrderManager.getInstance().showPayDialog(context, model.getResultsBean().getOrderNo(), projectCode);
                    break;
            }
        } else {
            // Any other tapped view, such as the invoice tip, calls uploadInvoice whatever the
            // status is. It passes false rather than the canDone argument.
            OrderManager.getInstance().uploadInvoice(context, model, projectCode, false);
        }
    }

    @Override
    public String[] getActionStatuses(String projectId) {
        // For project 30 the fourth entry is null and 30 takes the place of 07. Other projects get
        // {null, 02, 09, 04, 07, 08}. Both arrays start with null.
        if ("30".equals(projectId)) {
            return new String[]{null, "02", "09", null, "30", "08"};
        } else {
            return new String[]{null, "02", "09", "04", "07", "08"};
        }
    }
}
