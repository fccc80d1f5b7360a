/*
 * Screen callbacks: showOrderList takes already flattened header, detail and footer entries, and
 * showLabList takes the typeStatus JSON text plus two label lists.
 */
package app.orderlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.ProjectConfigModel;

import java.util.List;

public interface OrderListView extends BaseView {
    void showOrderList(List<MultiItemEntity> orderMultipleModelList);
    void showLabList(String typeStatus,List<ProjectConfigModel.StatusLabelsBean> typeLabelList, List<ProjectConfigModel.StatusLabelsBean> statusLabelList);
}
