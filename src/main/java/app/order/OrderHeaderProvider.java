/*
 * Renders the header row of an order: convert casts the item to the results bean, shows the order
 * time, and passes the order-type label to the registry action for the project id. For "api"
 * orders it then maps the remark2 code to a tag label, shows the pay-type name when one is
 * present, and lets OrderManager set the invoice status text. Every other project id hides those
 * three views. viewType 100 routes header items to this provider.
 */
package app.order;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.order.action.OrderFootRegistry;

/**
 * <pre>
 *     desc   : 订单头部处理类
 * </pre>
 */
public class OrderHeaderProvider extends BaseItemProvider<MultiItemEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity data, int position) {
        OrderMultipleModel.ResultsBean headerBean = (OrderMultipleModel.ResultsBean) data;
        helper.setText(R.id.tv_order_time, headerBean.getOrderTime());
        String type = headerBean.getProjectId();
        //订单类型
        OrderFootRegistry.get(type).updateFooter(headerBean.getStatus(),
                headerBean.getOrderType(),
                helper.getView(R.id.tv_order_type),
                null,
                null,
                null,
                null,
                type);
        switch (type) {
            case "api":
                /**
                 * 抬头的标示签
                 * */
                if (TextUtils.isEmpty(headerBean.getRemark2())) {
                    // setVisible(false) makes the tag invisible but keeps its space in the layout,
                    // unlike the setGone call for the pay type, which removes that view from the
                    // layout.
                    helper.setVisible(R.id.tv_order_tag, false);
                } else {
                    helper.setVisible(R.id.tv_order_tag, true);
                    String tag = headerBean.getRemark2();
                    // Each listed code maps to a fixed label, so "30" shows 分期; a non-empty code
                    // that is not listed hides the tag.
                    switch (tag) {
                        case "10"://平台特药
                            helper.setText(R.id.tv_order_tag, "特药");
                            break;
                        case "20"://慢病用药
                            helper.setText(R.id.tv_order_tag, "慢病");
                            break;
                        case "30": //分期购药
                            helper.setText(R.id.tv_order_tag, "分期");
                            break;
                        case "40": //安理申
                            helper.setText(R.id.tv_order_tag, "安理申");
                            break;
                        case "101": //一路挺你
                            helper.setText(R.id.tv_order_tag, "一路挺你");
                            break;
                        default:
                            helper.setVisible(R.id.tv_order_tag, false);
                            break;
                    }
                }
                //是否展示付款方式
                if (!TextUtils.isEmpty(headerBean.getPayTypeName())){
                    helper.setVisible(R.id.tv_order_pay_type,true);
                    helper.setText(R.id.tv_order_pay_type,headerBean.getPayTypeName());
                }else{
                    helper.setGone(R.id.tv_order_pay_type, false);
                }
                //发票状态
                OrderManager.getInstance().manageInvoiceInfo(headerBean.getStatus(),
                        headerBean.getInvoiceStatus(),
                        headerBean.getPrescriptionStatus(),
                        helper.getView(R.id.tv_order_invoice),
                        headerBean.getIdcardAudit());
                break;
            default:
                // These views are hidden explicitly so that a recycled view which last showed an
                // "api" order drops its invoice text, tag and pay type.
                helper.setVisible(R.id.tv_order_invoice, false);
                helper.setVisible(R.id.tv_order_tag, false);
                helper.setGone(R.id.tv_order_pay_type, false);
                break;
        }

    }

    @Override
    public int layout() {
        return R.layout.item_order_header;
    }

    @Override
    public int viewType() {
        return 100;
    }
}
