/*
 * Renders the footer row of an order: convert casts the item to a foot model, shows the invoice
 * and paid totals, registers the tap targets, and lets the registry action for the order's project
 * id set up the action buttons and the bottom bar. It then branches on the project id: "api"
 * orders get the patient label plus OrderManager's invoice and prescription-revision visibility
 * rules, while any other id gets the buyer's name. viewType 300 routes footer items to this
 * provider.
 */
package app.order;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;

import app.order.action.OrderFootRegistry;

/**
 * <pre>
 *     desc   : 订单底部处理类
 * </pre>
 */
public class OrderFooterProvider extends BaseItemProvider<MultiItemEntity, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        OrderFootModel footModel = (OrderFootModel) item;
        holder.setText(R.id.tv_invoice_money,
                "开票费用: \uffe5" + String.format("%.2f", footModel.getResultsBean().getTotalAmount()));
        holder.setText(R.id.tv_real_pay_money,
                "实付费用: \uffe5" + String.format("%.2f", footModel.getActualAmount()));
        //设置点击事件
        holder.addOnClickListener(R.id.tv_order_deal, R.id.tv_order_confirm, R.id.tv_invoice_type,
                R.id.tv_revise_pre);
        String type = footModel.getResultsBean().getProjectId();
        // This is the same registry call the header row makes, but it passes null for the
        // order-type label and fills in the footer's button, bar and invoice views.
        OrderFootRegistry.get(type).updateFooter(footModel.getStatus(),
                footModel.getResultsBean().getOrderType(),
                null,
                holder.getView(R.id.tv_order_deal),
                holder.getView(R.id.tv_order_confirm),
                holder.getView(R.id.ll_order_bottom),
                holder.getView(R.id.tv_invoice_type),
                type);
        // A null project id throws NullPointerException here, because a Java switch on a String
        // calls hashCode on it.
        switch (type) {
            // In "api" orders ll_order_bottom goes to updateFooter, invoiceVisible and
            // preVisible in turn, so where they disagree the later call decides its visibility.
            case "api":
                String consignee = footModel.getResultsBean().getPatientName();
                holder.setText(R.id.tv_drug_person, "用药人: " + consignee);
                /**
                 * 发票的显与隐控制
                 * */
                OrderManager.getInstance().invoiceVisible(footModel.getStatus(),
                        footModel.getResultsBean().getInvoiceStatus(),
                        holder.getView(R.id.ll_order_bottom),
                        holder.getView(R.id.tv_invoice_type));
                /**
                 * 处方修改控制方法
                 * */
                LinearLayout ll_order_bottom = holder.getView(R.id.ll_order_bottom);
                TextView tv_revise_pre = holder.getView(R.id.tv_revise_pre);
                OrderManager.getInstance().preVisible(footModel.getResultsBean().getRemark5(),
                        footModel.getResultsBean().getStatus(),
                        footModel.getResultsBean().getPrescriptionStatus(),
                        ll_order_bottom,
                        tv_revise_pre);
                break;
            default:
                if (footModel.getResultsBean().getUser() != null) {
                    holder.setText(R.id.tv_drug_person,
                            "购药人: " + footModel.getResultsBean().getUser().getUserName());
                } else {
                    // Clearing the text stops a recycled row from still showing a previous order's
                    // buyer.
                    holder.setText(R.id.tv_drug_person, "");
                }
                break;
        }
    }

    @Override
    public int layout() {
        return R.layout.item_order_footer;
    }

    @Override
    public int viewType() {
        return 300;
    }
}
