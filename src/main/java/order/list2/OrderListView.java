/*
 * Receives either one page of flattened order rows or the signal that no further page exists.
 */
package order.list2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseView;

import java.util.List;

public interface OrderListView extends BaseView{

    void showOrderList(List<MultiItemEntity> list);

    void showNoMore();

}
