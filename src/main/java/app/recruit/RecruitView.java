/*
 * View contract for showing the recruit point list loaded by RecruitPresenter.
 */
package app.recruit;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.RecruitModel;

import java.util.List;

public interface RecruitView extends BaseView {
    void showResult(List<RecruitModel> items);
}
