/*
 * Drives the order-list footer for the "api" project. loadTabs supplies tab titles from a string
 * resource. updateFooter turns a two-digit status code into a title in view1 and zero, one or two
 * footer buttons through OrderManager. handleClick takes the tapped view id and the same status
 * code and either starts an activity or calls an OrderManager action. getActionStatuses returns
 * the status filters, with null as the first entry. A button shown for a status only does
 * something if handleClick has a case for that status under the tapped id, and the class keeps no
 * state of its own.
 */
package app.order.footer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.bean.PrecriptionBean;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.mvp.order.invoice.list.InvoiceListActivity;
import com.ixdedor.meditrusthealth.mvp.order.invoice.watermask.UploadFilesActivity;
import com.ixdedor.meditrusthealth.mvp.order.logistics.LogisticActivity;
import com.ixdedor.meditrusthealth.mvp.order.prescription.UploadPreActivity;
import com.ixdedor.meditrusthealth.mvp.order.refuse.RefushActivity;

import app.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class ApiOrderFootStrategy implements OrderFootStrategy {
    @Override
    public List<String> loadTabs(String orderType) {
        // orderType is ignored, so every call gives the same titles from the api_order_list
        // resource array. The list from Arrays.asList has a fixed size, so callers cannot add or
        // remove entries.
        return Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.api_order_list));
    }

    @Override
    public void updateFooter(String status, String type, TextView view1, TextView view2, TextView view3, LinearLayout llFoot, TextView lineTag, String projectid) {
        // status must not be null, because a switch on a null String throws NullPointerException.
        // Codes with no case go to the default branch, which shows "未知" and hides the footer.
        switch (status) {
            // Pending review: view1 gets the title, and the footer shows two buttons labelled
            // reject and approve.
            case "02":
                if (view1 != null)
                    view1.setText("待审核");
                OrderManager.getInstance().showTwoButton(llFoot, view2, view3, lineTag, "驳回", "通过");
                break;
            case "03":
                OrderManager.getInstance().hideBottom(llFoot);
                break;
            case "04": //待发货
                if (view1 != null)
                    view1.setText("待发货");
                OrderManager.getInstance().showOneButton(llFoot, view2, view3, lineTag, "发货");
                break;
            case "05": //待收款
            case "09": //待收款
                if (view1 != null)
                    view1.setText("待收款");
                OrderManager.getInstance().showOneButton(llFoot, view2, view3, lineTag, "收款");
                break;
            case "12":
                OrderManager.getInstance().hideBottom(llFoot);
                break;
            case "13":
                if (view1 != null)
                    view1.setText("待发货（未付款）");
                OrderManager.getInstance().showOneButton(llFoot, view2, view3, lineTag, "发货");
                break;
            case "07"://已发货
                if (view1 != null)
                    view1.setText("已发货");

                OrderManager.getInstance().showTwoButton(llFoot, view2, view3, lineTag, "物流信息", "完成");
                break;
            case "08"://已收款
                // For "08", and in the same way for "14", "11", "20", "21" and "22", both buttons
                // are set to GONE only when the footer layout is present. titleHideBottom then
                // writes the closed-status title and hides the footer.
                if (llFoot != null) {
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "已收款");
                break;
            case "14":
                if (llFoot != null) {
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "已发货（未付款）");
                break;
            case "11":
                if (llFoot != null) {
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "已驳回");
                break;
            case "06":
            case "10":
                // these statuses leave the footer untouched
                break;
            case "20":
                if (llFoot != null) {
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "退款中");
                break;
            case "21":
                if (llFoot != null) {
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "已退款");
                break;
            case "22":
                if (llFoot != null) {
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "退款失败");
                break;
            case "30": //待取药
                if (view1 != null)
                    view1.setText("待取药");
                OrderManager.getInstance().showOneButton(llFoot, view2, view3, lineTag, "确认取药");
                break;
            default:
                OrderManager.getInstance().titleHideBottom(view1, llFoot, "未知");
                break;
        }
    }

    @Override
    public void handleClick(FragmentActivity activity, View view, OrderFootModel item, String orderType, String projectid, boolean isRefresh) {
        // A null item is ignored. Otherwise the tapped view id picks the branch and
        // item.getStatus() picks the action, and a status with no case under that id does nothing.
        if (item == null) return;
        String status = item.getStatus();
        int viewId = view.getId();
        if (viewId == R.id.tv_order_deal) {
            switch (status) {
                case "02":
                    // The rejection screen gets the order number and the fixed project id "api",
                    // not the projectid argument.
                    Intent intent = new Intent(view.getContext(), RefushActivity.class);
                    intent.putExtra("order_num", item.getResultsBean().getOrderNo());
                    intent.putExtra("projectid", "api");
                    activity.startActivity(intent);
                    break;
                case "14":
                    OrderManager.getInstance().printOrder();
                    break;
                case "07":
                    Intent intent1 = new Intent(view.getContext(), LogisticActivity.class);
                    intent1.putExtra("order_info", item.getResultsBean());
                    activity.startActivity(intent1);
                    break;
            }
        } else if (view.getId() == R.id.tv_order_confirm) {
            switch (status) {
                case "04"://待发货
                case "13":
                    // Both awaiting-shipment codes start delivery with the literal "api" project
                    // id and null as the last argument.
                    OrderManager.getInstance().deliveryDrug(view.getContext(), "api", item.getResultsBean(), null);
                    break;
                case "30":
                    // successOrder gets the caller's projectid, while confirmOrder, deliveryDrug,
                    // payMoney and the rejection screen in this class get "api".
                    OrderManager.getInstance().successOrder(item, projectid);
                    break;
                case "02":
                    OrderManager.getInstance().confirmOrder(activity, "api", item);
                    break;

                case "07"://已发货
                    OrderManager.getInstance().successOrder(item, projectid);
                    break;
                case "08":
                    OrderManager.getInstance().printOrder();
                    break;
                case "05":
                case "09":
                case "14":
                    // Collection needs a PBM user on the order; without one, only the "订单异常" toast
                    // appears. If the orderType argument is empty, it is replaced by the order's
                    // own type before payMoney runs.
                    if (null != item.getResultsBean().getPbmUser()) {
                        if (TextUtils.isEmpty(orderType))
                            orderType = item.getResultsBean().getOrderType();
                        OrderManager.getInstance().payMoney(view.getContext(), "api",
                                orderType, item.getResultsBean().getOrderNo(),
                                item.getResultsBean().getUserId());
                    } else {
                        ToastUtils.show("订单异常");
                    }

                    break;

            }
        } else if (view.getId() == R.id.tv_invoice_type) {//发票
            // Invoice taps need both the order bean and a non-empty invoice status. Status "01"
            // opens the upload screen, and any other value opens the invoice list with that status
            // attached.
            if (item.getResultsBean() == null) return;
            if (TextUtils.isEmpty(item.getResultsBean().getInvoiceStatus())) {
                return;
            }
            if ("01".equals(item.getResultsBean().getInvoiceStatus())) {
                Intent intentInvoice = new Intent(activity, UploadFilesActivity.class);
                intentInvoice.putExtra("order_num", item.getResultsBean().getOrderNo());
                activity.startActivity(intentInvoice);
            } else {
                Intent intentInvoice = new Intent(activity, InvoiceListActivity.class);
                intentInvoice.putExtra("order_num", item.getResultsBean().getOrderNo());
                intentInvoice.putExtra("invoice_status", item.getResultsBean().getInvoiceStatus());
                intentInvoice.putExtra("pre_fail_reason", item.getResultsBean().getPatientName());
                activity.startActivity(intentInvoice);
            }
        } else if (view.getId() == R.id.tv_revise_pre) {//重新上传
            if (item.getResultsBean() == null) return;
            // The prescription id is turned into a String and packed with the audit result,
            // patient name, prescription status, remark5 and the order status into a
            // PrecriptionBean. That bean is sent under the "pre_fail_reason" key.
            PrecriptionBean preBean = new PrecriptionBean(String.valueOf(item.getResultsBean().getPrescriptionId()), item.getResultsBean().getOrderNo(),
                    item.getResultsBean().getPrescriptionAudit(), item.getResultsBean().getPatientName(),
                    item.getResultsBean().getPrescriptionStatus(), item.getResultsBean().getRemark5(), item.getStatus());
            Intent intentInvoice = new Intent(activity, UploadPreActivity.class);
            intentInvoice.putExtra("pre_fail_reason", preBean);
            activity.startActivity(intentInvoice);
        }
    }

    @Override
    public String[] getActionStatuses(String orderType) {
        // orderType is ignored. Slot 0 is null, and the remaining slots hold the status codes "20"
        // and "01".
        return new String[]{null, "20", "01"};
    }
}
