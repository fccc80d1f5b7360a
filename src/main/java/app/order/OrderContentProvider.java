/*
 * Renders one drug line of an order in a multi-type list: convert casts the item to a
 * home-delivery detail bean, fills in the name, price and quantity, and loads the drug image
 * through Glide with one shared set of options. viewType 200 is the key the adapter uses to route
 * such items to this provider.
 */
package app.order;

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

/**
 * <pre>
 *     desc   : 订单商品处理类
 * </pre>
 */
public class OrderContentProvider extends BaseItemProvider<MultiItemEntity, BaseViewHolder> {
    /**
     * Shared by every bound row: it shows a placeholder while loading, caches the decoded resource
     * on disk, and decodes at a 64dp square, so the cache holds thumbnails rather than full
     * images.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.icon_order_default)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(DensityUtils.dp2px(64.0f), DensityUtils.dp2px(64.0f))
            .dontAnimate();
    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity data, int position) {
        OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean contentBean = (OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) data;
        helper.setText(R.id.tv_order_drug_name,contentBean.getDrugName());
        // Prefixes a fullwidth yen sign and rounds to two places, so a price of 12.5 shows as
        // "￥12.50".
        helper.setText(R.id.tv_order_drug_price,"\uffe5"+String.format("%.2f",contentBean.getPrice()));
        helper.setText(R.id.tv_order_drug_num,"x"+contentBean.getQuantity());
        ImageView iv_goods_pic = helper.getView(R.id.iv_order_avtor);
        Glide.with(mContext).load(contentBean.getDrugImageUrl()).apply(requestOptions).into(iv_goods_pic);
    }

    @Override
    public int layout() {
        return R.layout.item_order_content;
    }

    @Override
    public int viewType() {
        return 200;
    }
}
