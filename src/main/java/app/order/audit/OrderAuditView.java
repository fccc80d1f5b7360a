package app.order.audit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseView;

import java.util.List;

/**
 * View for the audit list, which receives the flattened order, detail and footer rows.
 */
public interface OrderAuditView extends BaseView {
    void showOrderList(List<MultiItemEntity> datas);
}
