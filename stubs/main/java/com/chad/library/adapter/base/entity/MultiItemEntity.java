// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), which no registry serves.
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list: {@link #getItemType()} picks the layout registered with
 * BaseMultiItemQuickAdapter.addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
