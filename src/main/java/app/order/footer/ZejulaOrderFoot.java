/*
 * Sets an order's footer for another order flow and routes footer taps by the order's status code.
 * updateFooter and handleClick share the same codes. Status 30 offers two payment actions: one
 * opens a payment screen and the other a payment dialog. Only status 40 allows an invoice upload,
 * and nothing is stored between calls.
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

public class ZejulaOrderFoot  implements OrderFootStrategy {
    @Override
    public List<String> loadTabs(String type) {
        // Ignores type and reads the same tab array resource on each call.
        return Arrays.asList(
                MyApplication.getInstance().getResources().getStringArray(R.array.halaven_order_tabs)
        );
    }

    @Override
    public void updateFooter(String status, String returnReason, TextView statusView, TextView refushTv, TextView confirmTv, LinearLayout hideView, TextView typeOneText, String projectID) {
        // A null status throws NullPointerException in this switch. Unknown codes fall to the
        // unknown title at the end.
        switch (status) {
            case "10":
                if(null != statusView){
                    statusView.setText("待审核");
                }
                OrderManager.getInstance().showTwoButton(hideView, refushTv, confirmTv,typeOneText, "驳回", "通过");
                break;
            case "20":
                if(null != statusView){
                    statusView.setText("待收款");
                }
                // Status 20 shows the same title as status 30 but hides the footer, so no payment
                // action is offered.
                OrderManager.getInstance().hideBottom(hideView);
                break;
            case "30":
                if(null != statusView){
                    statusView.setText("待收款");
                }
                OrderManager.getInstance().showTwoButton(hideView,refushTv,confirmTv,typeOneText,"收款","确认收款");
                break;
            case "40":
                if(null != statusView){
                    statusView.setText("待上传");
                }
                //上传发票
                if(null != hideView){
                    // refushTv, confirmTv and typeOneText are used here without their own null
                    // checks, so they must be non-null whenever hideView is.
                    hideView.setVisibility(View.VISIBLE);
                    typeOneText.setVisibility(View.VISIBLE);
                    typeOneText.setText("上传发票");
                    refushTv.setVisibility(View.GONE);
                    confirmTv.setVisibility(View.GONE);
                }
                break;
            case "50":
                // Status 50 is shown as completed, with no footer actions.
                OrderManager.getInstance().titleHideBottom(statusView, hideView,"已完成");
                break;
            case "60":
                if(null != statusView){
                    statusView.setText("待放款");
                }
                OrderManager.getInstance().hideBottom(hideView);
                break;
            case "11":
                // When either returnReason or statusView is null, the title is left unchanged. A
                // reason of 20 shows cancelled and any other reason shows not approved; for
                // example, status 11 with reason 10 reads not approved.
                if ((null != statusView) && (null != returnReason)) {
                    if ("20".equals(returnReason)) {
                        statusView.setText("已取消");
                    } else {
                        statusView.setText("审核不通过");
                    }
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
                OrderManager.getInstance().titleHideBottom(statusView, hideView,"未知");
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
                    Intent intent = new Intent(view.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", id);
                    view.getContext().startActivity(intent);
                    break;
                case "30"://收款
                    // intent is declared in the status 10 arm. All arms of a switch share one
                    // block scope, so this arm reassigns it without declaring it again.
                    intent = new Intent(view.getContext(), PayActivity.class);
                    intent.putExtra("order_num",model.getResultsBean().getOrderNo());
                    intent.putExtra("projectid",id);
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
                // Status 30 has two actions: the deal button opens the payment screen, and this
                // button opens the payment dialog through OrderManager.
                case "30"://确认收款
                    OrderManager.getInstance().showPayDialog(context, model.getResultsBean().getOrderNo(),id);
                    break;
                default:
                    break;
            }
        } else if ("40".equals(status)){
            OrderManager.getInstance().uploadInvoice(context,model,id,isAgent);
        }
    }

    @Override
    public String[] getActionStatuses(String drugName) {
        // Builds a new array on each call and ignores drugName.
        return new String[]{null, "10", "30","40","50"};
    }
}
