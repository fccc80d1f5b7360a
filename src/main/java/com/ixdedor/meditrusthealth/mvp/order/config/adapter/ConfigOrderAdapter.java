/*
 * Shows order rows in three layouts chosen by each entity's class, handing each layout to its own
 * item provider. Header and footer providers receive typeStatus, and the footer provider also gets
 * the activity and the refresh callback it can use to reload the list. The constructor stores
 * these fields before finishInitialize, so they are set when the providers are registered.
 */
package com.ixdedor.meditrusthealth.mvp.order.config.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.callback.RefreshListener;
import app.order.provider.OrderContentProvider;
import app.order.provider.OrderFooterProvider;
import app.order.provider.OrderHeaderProvider;

import java.util.List;

public class ConfigOrderAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {

    public FragmentActivity activity;
    public RefreshListener refreshCallback;
    public String typeStatus;

    public ConfigOrderAdapter(List<MultiItemEntity> data, FragmentActivity activity, RefreshListener refreshCallback, String typeStatus) {
        super(data);
        this.activity = activity;
        this.refreshCallback = refreshCallback;
        this.typeStatus = typeStatus;
        finishInitialize();
    }

    /**
     * ResultsBean rows map to 100 and HomedeliveryOrderDetailRespBean rows map to 200; every other
     * entity, such as an OrderFootModel footer, maps to 300.
     */
    @Override
    public int getViewType(MultiItemEntity entity) {
        if (entity instanceof OrderMultipleModel.ResultsBean)
            return 100;
        else if (entity instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
            return 200;
        }
        return 300;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new OrderHeaderProvider(typeStatus));
        mProviderDelegate.registerProvider(new OrderContentProvider());
        mProviderDelegate.registerProvider(new OrderFooterProvider(activity, refreshCallback,typeStatus));
    }

}
