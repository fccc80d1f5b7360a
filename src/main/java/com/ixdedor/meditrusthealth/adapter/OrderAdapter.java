/*
 * Feeds a mixed order list to a multi-type RecyclerView adapter, where each entity's class picks a
 * view type and a registered provider renders each type. finishInitialize runs in the constructor
 * right after super, and registerItemProvider supplies the header, content and footer providers.
 */
package com.ixdedor.meditrusthealth.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.order.OrderContentProvider;
import app.order.OrderFooterProvider;
import app.order.OrderHeaderProvider;

import java.util.List;

public class OrderAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {

    public OrderAdapter(List<MultiItemEntity> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public int getViewType(MultiItemEntity entity) {
        if (entity instanceof OrderMultipleModel.ResultsBean){
            return 100;
        }else if (entity instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean){
            return 200;
        }
        return 300;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new OrderHeaderProvider());
        mProviderDelegate.registerProvider(new OrderContentProvider());
        mProviderDelegate.registerProvider(new OrderFooterProvider());
    }
}
