/*
 * Callbacks HistoryPresenter uses: filter option lists, a page of history results, an end-of-pages
 * signal, and the message of an unfreeze or withdrawal request.
 */
package integral.history;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.IntegralHistoryModel;
import com.ixdedor.meditrusthealth.model.TimeSelectModel;

import java.util.List;

public interface HistoryView extends BaseView {
    void showIntegralList(List<IntegralHistoryModel.ResultsBean> list);

    void showResult(String message);

    void showNoMore();

    void showAddList(List<TimeSelectModel> list);

    void showDeduceList(List<TimeSelectModel> list);
}
