/*
 * Receives refusal success and the list of selectable refusal reasons.
 */
package order.refuse;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import java.util.List;

public interface RefuseView extends BaseView{

    void showRefuse();

    void showRefuseResult(List<ProtocolModel> model);
}
