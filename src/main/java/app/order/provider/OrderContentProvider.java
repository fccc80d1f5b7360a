/*
 * Renders one drug line of an order inside a multi-type list under view type 200. Each item is
 * cast to the home-delivery detail bean, and its name, price, quantity and a Glide-loaded
 * thumbnail are written into item_order_content.
 */
package app.order.provider;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.util.DensityUtils;

public class OrderContentProvider extends BaseItemProvider<MultiItemEntity, BaseViewHolder> {
    /**
     * These options are built once and reused for every row. They set a placeholder, cache the
     * decoded resource, resize to a 64dp square and turn off the fade animation.
     */
    public RequestOptions imageOptions;

    public OrderContentProvider() {
        RequestOptions options = new RequestOptions();
        imageOptions = options.placeholder(R.drawable.icon_order_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(DensityUtils.dp2px(64f), DensityUtils.dp2px(64f))
                .dontAnimate();
    }

    @Override
    public int viewType() {
        // This must equal the item type of the entities routed here, or the cast in convert fails.
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_order_content;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity data, int position) {
        OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean item = (OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) data;
        helper.setText(R.id.tv_order_drug_name, item.getDrugName());
        // The price string is parsed and shown with two decimals, so "12.5" becomes ￥12.50. A
        // non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_order_drug_price, "￥" + String.format("%.2f", Double.valueOf(item.getPrice())));
        helper.setText(R.id.tv_order_drug_num, "x" + item.getQuantity());
        ImageView imageView = helper.getView(R.id.iv_order_avtor);
        Glide.with(mContext).load(item.getDrugImageUrl()).apply(imageOptions).into(imageView);
    }
}
