package app.order.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseView;

import java.util.List;

/**
 * Receives each page's flattened order rows, or a notice that no further pages exist.
 */
public interface OrderListView extends BaseView {
    void showOrderList(List<MultiItemEntity> datas);
    void showNoMore();
}
