/*
 * Renders an order card's header under view type 100. It shows the order time and a type label
 * looked up from the backend config by configType, order type and status, and it always hides the
 * invoice and tag views.
 */
package app.order.provider;

import android.util.Log;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.TypeConfigStatusModel;

import app.util.GsonUtils;

public class OrderHeaderProvider extends BaseItemProvider<MultiItemEntity, BaseViewHolder> {
    public String configType;//后台配置的type值

    public OrderHeaderProvider(String configType) {
        this.configType = configType;
    }




    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_order_header;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity data, int position) {
        OrderMultipleModel.ResultsBean item = (OrderMultipleModel.ResultsBean) data;
        // Logs the order type and status on each bind, which shows the key used for the config
        // lookup.
        Log.i("ConfigHeaderProvider", "convert: "+item.getOrderType()+"----"+item.getStatus());
        TypeConfigStatusModel model = GsonUtils.getTypeConfigStatus(configType, item.getOrderType(), item.getStatus());
        helper.setText(R.id.tv_order_time, item.getOrderTime());
        helper.setVisible(R.id.tv_order_invoice, false);
        helper.setVisible(R.id.tv_order_tag, false);
        // When no config matches, the label is not set, so a recycled row keeps whatever text it
        // showed before.
        if(null!=model){
            helper.setText(R.id.tv_order_type, model.getLabelName());
        }
    }
}
