/*
 * Callback that receives the flattened header, item and footer rows for one page of orders.
 */
package order.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {
    void showOrderList(List<MultiItemEntity> list);
}
