/*
 * Renders an order card's footer under view type 300: invoice amount, amount paid, buyer name and
 * a row of action buttons. The buttons' labels, colors and routes come from the backend type
 * config, looked up by configType together with the order's type and status. A tapped button is
 * passed to ConfigOrderManger with the activity, the footer item, the project id and the refresh
 * listener. The tagLayout field is overwritten by every bind, so it only ever refers to the most
 * recently bound row.
 */
package app.order.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.manager.ConfigOrderManger;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.TypeConfigButtonsModel;
import com.ixdedor.meditrusthealth.model.TypeConfigStatusModel;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.RoundCornerTextView;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

import app.adapter.ButtonTagAdapter;
import app.callback.RefreshListener;
import app.util.DensityUtils;
import app.util.GsonUtils;

import java.util.Collections;
import java.util.List;

/**
 * 自定义Item-Navigate按钮
 */
public class OrderFooterProvider extends BaseItemProvider<MultiItemEntity, BaseViewHolder> {
    public TagFlowLayout tagLayout;
    public RefreshListener clickListener;
    public String configType;
    public FragmentActivity activity;

    public OrderFooterProvider(FragmentActivity activity, RefreshListener listener, String configType) {
        this.activity = activity;
        this.clickListener = listener;
        this.configType = configType;
    }

    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_config_order_footer;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity data, int position) {
        OrderFootModel item = (OrderFootModel) data;
        // When no config matches, model is null. Only the text fields are then set, and the
        // buttons and click listener are left as they were.
        TypeConfigStatusModel model = GsonUtils.getTypeConfigStatus(configType, item.getResultsBean().getOrderType(), item.getResultsBean().getStatus());

        // Both amounts are parsed from strings and shown with two decimals, so "100" is shown as
        // ￥100.00.
        helper.setText(R.id.tv_invoice_money, "开票费用: ￥" + String.format("%.2f", Double.valueOf(item.getResultsBean().getTotalAmount())));
        helper.setText(R.id.tv_real_pay_money, "实付费用: ￥" + String.format("%.2f", Double.valueOf(item.getActualAmount())));
        if (null != item.getResultsBean().getUser()) {
            helper.setText(R.id.tv_drug_person, "购药人: " + item.getResultsBean().getUser().getUserName());
        } else {
            helper.setText(R.id.tv_drug_person, "");
        }
        tagLayout = helper.getView(R.id.tfl_order_button);
        // After buttons are bound, the layout's tag is set to the layout itself. A recycled view
        // carrying that tag has its old button views cleared before it is rebound.
        if (tagLayout.getTag() instanceof TagFlowLayout) {
            tagLayout.removeAllViews();
        }
        if (null != model) {
            // With no buttons, the bottom bar is hidden and the tag is not set. A click listener
            // is still attached.
            if (model.getButtons().isEmpty()) {
                LinearLayout buttonLayout = helper.getView(R.id.ll_order_bottom);
                OrderManager.getInstance().hideBottom(buttonLayout);
            } else {
                // The list is reversed in place inside the model. The click index therefore refers
                // to the reversed order: [pay, cancel] is shown and indexed as [cancel, pay].
                Collections.reverse(model.getButtons()); //按钮倒序排列
                bindButtons(tagLayout, model.getButtons());
                tagLayout.setTag(tagLayout);
            }

            //--------- 设置每个标签的点击事件 ---------
            tagLayout.setOnTagClickListener((view, index, parent) -> {
                if (model.getButtons().isEmpty()) {
                    return false;
                }
                //--------- 跳转到统一配置的跳转界面 ---------
                if (null != model) {
                    ConfigOrderManger.getInstance().setConfigOrderClick(activity, model.getButtons().get(index).getRoute(),
                            item, model.getProjectId(), clickListener);
                }
                return false;
            });
        }
    }

    /**
     * 根据后台配置的状态按钮来赋值
     *
     * @param tagLayout
     * @param statusList
     */
    public final void bindButtons(TagFlowLayout tagLayout, List<TypeConfigButtonsModel> statusList) {

        // Each button is a RoundCornerTextView with 8dp horizontal and 6dp vertical padding and
        // 12sp text. Color.parseColor throws IllegalArgumentException unless a hex value has a
        // form such as #RRGGBB or #AARRGGBB.
        tagLayout.setAdapter(new ButtonTagAdapter<TypeConfigButtonsModel>(statusList) {
            @Override
            public View getView(FlowLayout parent, int position, TypeConfigButtonsModel bean) {
                RoundCornerTextView view = new RoundCornerTextView(parent.getContext());
                int top = DensityUtils.dp2px(6f);
                int bottom = DensityUtils.dp2px(6f);
                int left = DensityUtils.dp2px(8f);
                int right = DensityUtils.dp2px(8f);
                view.setPadding(left, top, right, bottom);
                view.setText(bean.getTxt());
                view.setCornerColor(Color.parseColor(bean.getBorderColorHex()));
                view.setTextColor(Color.parseColor(bean.getTxtColorHex()));
                view.setTextSize(12f);
                return view;
            }
        });
    }
}
