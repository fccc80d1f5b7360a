/*
 * Sets an order's footer for one order flow and routes footer taps by the order's status code.
 * updateFooter and handleClick use the same codes: 10 shows reject and approve buttons, 30 shows a
 * single confirm-payment button, and 40 or 51 shows an invoice-upload prompt. Taps are then
 * dispatched by those codes. No state is kept between calls.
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

public class XtandiOrderFoot implements OrderFootStrategy {
    @Override
    public List<String> loadTabs(String type) {
        // Ignores type and builds the tab list from a string array resource on each call.
        return Arrays.asList(
                MyApplication.getInstance().getResources().getStringArray(R.array.halaven_order_tabs)
        );
    }

    @Override
    public void updateFooter(String status, String returnReason, TextView statusView, TextView refushTv, TextView confirmTv, LinearLayout hideView, TextView typeOneText, String projectID) {
        // status must not be null, because a switch on a null String throws NullPointerException.
        // Any code without a case falls to the completed title at the end.
        switch (status) {
            case "10":
                if(null != statusView){
                    statusView.setText("待审核");
                }
                OrderManager.getInstance().showTwoButton(hideView, refushTv, confirmTv,typeOneText, "驳回", "通过");
                break;
            case "20":
                OrderManager.getInstance().titleHideBottom(statusView, hideView,"待收款");
                break;
            case "30":
                if(null != statusView){
                    statusView.setText("待收款");
                }
                OrderManager.getInstance().showOneButton(hideView, refushTv, confirmTv,typeOneText, "确认收款");
                break;
            case "40":
                if(null != statusView){
                    statusView.setText("待上传");
                }
                //上传发票
                if (null != hideView) {
                    // refushTv, confirmTv and typeOneText are used here without their own null
                    // checks, so they must be non-null whenever hideView is. Only the single text
                    // prompt is left visible.
                    hideView.setVisibility(View.VISIBLE);
                    typeOneText.setVisibility(View.VISIBLE);
                    typeOneText.setText("上传发票");
                    refushTv.setVisibility(View.GONE);
                    confirmTv.setVisibility(View.GONE);
                }
                break;
            case "50":
                OrderManager.getInstance().titleHideBottom(statusView, hideView,"发票待审核");
                break;
            case "51":
                if(null != statusView){
                    statusView.setText("发票审核未通过");
                }
                if (null != hideView) {
                    hideView.setVisibility(View.VISIBLE);
                    typeOneText.setVisibility(View.VISIBLE);
                    typeOneText.setText("重新上传发票");
                    refushTv.setVisibility(View.GONE);
                    confirmTv.setVisibility(View.GONE);
                }
                break;
            case "60":
                if(null != statusView){
                    statusView.setText("待放款");
                }
                // Status 60, like 11 and 21 below, sets only the title and hides the whole footer,
                // so nothing is left to tap.
                OrderManager.getInstance().hideBottom(hideView);
                break;
            case "11":
                if(null != statusView){
                    statusView.setText("审核不通过");
                }
                OrderManager.getInstance().hideBottom(hideView);
                break;
            case "21":
                if(null != statusView){
                    statusView.setText("药店驳回");
                }
                OrderManager.getInstance().hideBottom(hideView);
                break;
            default:
                OrderManager.getInstance().titleHideBottom(statusView,hideView,"已完成");
                break;
        }
    }

    @Override
    public void handleClick(FragmentActivity context, View view, OrderFootModel model, String type, String id,boolean isAgent) {
        // A null model makes the tap a no-op. The branches that read the order number also need
        // getResultsBean to return non-null.
        if (model == null) return;

        String status = model.getStatus();
        if (view.getId() == R.id.tv_order_deal) {
            switch (status) {
                case "10"://驳回
                    // Rejecting opens the refusal screen and passes the order number plus the id
                    // argument under the projectid key.
                    Intent intent = new Intent(view.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", id);
                    view.getContext().startActivity(intent);
                    break;
                default:
                    break;
            }
        } else  if(view.getId() == R.id.tv_order_confirm){
            switch (status) {
                case "10"://通过
                    OrderManager.getInstance().confirmOrder(context,id,model);
                    break;
                case "30"://确认收款
                    OrderManager.getInstance().showPayDialog(context, model.getResultsBean().getOrderNo(),id);
                    break;
                default:
                    break;
            }
        } else if ("40".equals(status) || "51".equals(status)){
            OrderManager.getInstance().uploadInvoice(context,model,id,isAgent);
        }
    }

    @Override
    public String[] getActionStatuses(String drugName) {
        // Builds a new array on each call and ignores drugName.
        return new String[]{null, "10", "30","40","55"};
    }
}
