/*
 * Binds each drug entry of an order receipt into a swipeable row with name, generic name, spec,
 * manufacturer, editable price and quantity, and a 64dp thumbnail. Row events go back to the host
 * through one listener. Price edits reach it from afterTextChanged, and the delete button reaches
 * it only after the row has been swiped open. The reduce and add buttons are registered as child
 * clicks, so the base adapter's child-click callback handles them. Because holders are recycled,
 * each bind removes the price watcher it attached last time before adding a new one.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.view.SwipeItemLayout;

import app.util.DensityUtils;
import app.util.GlideUtils;

public class OrderReciptAdapter extends BaseQuickAdapter<DrugModel.ResultsBean, BaseViewHolder> {

    /**
     * Implemented by the hosting screen. Positions come from getBindingAdapterPosition at event
     * time, so they may be RecyclerView.NO_POSITION (-1) if the row is no longer bound.
     */
    public interface OrderReciptListener {
        void deleteItem(int position);

        void onPriceAfterTextChanged(Editable s, int position);
    }

    /**
     * Every callback checks this for null, so events are dropped until it is set.
     */
    public OrderReciptListener listener;

    protected OrderReciptAdapter() {
        super(0);
    }

    @Override
    public void convert(final BaseViewHolder holder, DrugModel.ResultsBean item) {
        holder.setText(R.id.tv_drug_name, item.getDrugName());
        holder.setText(R.id.tv_drug_cname, "通用名: " + item.getDrugCommonName());
        holder.setText(R.id.tv_drug_specifice, "规格: " + item.getDrugSpec());
        holder.setText(R.id.tv_drug_manufature, "厂家: " + item.getDrugManufacturer());
        holder.setText(R.id.et_drug_price, String.valueOf(item.getCommodityPrice()));
        holder.setText(R.id.et_drug_num, String.valueOf(item.getDrugNum()));

        ImageView ivDrug = holder.getView(R.id.iv_drug_avator);
        GlideUtils.loadOrderImage(ivDrug.getContext(), item.getDrugImageUrl(),
                ivDrug, DensityUtils.dp2px(64.0F), DensityUtils.dp2px(64.0F));

        holder.addOnClickListener(R.id.iv_reduce, R.id.iv_add);

        EditText etDrugPrice = holder.getView(R.id.et_drug_price);
        // The previous bind's watcher is kept as a view tag keyed by the EditText's own id.
        // Without removing it, a recycled EditText would collect watchers and report every edit
        // once per past bind.
        Object oldWatcher = etDrugPrice.getTag(R.id.et_drug_price);
        if (oldWatcher instanceof TextWatcher) {
            etDrugPrice.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The position is read when the text changes rather than captured at bind
                    // time, so it follows the row after inserts or removals.
                    listener.onPriceAfterTextChanged(s, holder.getBindingAdapterPosition());
                }
            }
        };
        etDrugPrice.addTextChangedListener(priceWatcher);
        // Stored so the next bind of this recycled view can find and detach it.
        etDrugPrice.setTag(R.id.et_drug_price, priceWatcher);

        SwipeItemLayout swipeLayout = holder.getView(R.id.sil_layout);
        // The delete button's click handler is installed only in onOpen, so a freshly inflated
        // row's button has no handler until the row first swipes open.
        swipeLayout.setmOnSwipeLayoutListener(new SwipeItemLayout.OnSwipeLayoutListener() {
            @Override
            public void onOpen() {
                View viewById = holder.getView(R.id.btn_delete);
                viewById.setOnClickListener(v -> {
                    // The row is closed first, then the listener receives the current position to
                    // delete.
                    swipeLayout.quickClose();
                    if (listener != null) {
                        listener.deleteItem(holder.getBindingAdapterPosition());
                    }
                });
            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Returns the public field as is, which is null if no listener was set.
     */
    public static OrderReciptListener getListener(OrderReciptAdapter adapter) {
        return adapter.listener;
    }
}
