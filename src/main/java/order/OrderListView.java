/*
 * Receives the flattened list, in which each order entry is followed by its details and then a
 * footer.
 */
package order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {


    void showOrderList(List<MultiItemEntity> list);
}
