/*
 * Receives flattened search rows; an empty list means no matches or no result.
 */
package order.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseView;

import java.util.List;

public interface OrderSearchView extends BaseView{

    void showOrderList(List<MultiItemEntity> list);
}
