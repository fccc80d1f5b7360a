/*
 * Contract for the recruit list screen, which receives the whole list of RecruitModel at once.
 */
package app.recruit2;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.RecruitModel;

import java.util.List;

public interface RecruitListView extends BaseView {

    void showResult(List<RecruitModel> result);
}
