/*
 * Receives the raw member statistics list from MemberStatisticsPresenter, which may be null.
 */
package app.pharmacy.member;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.MemberStatisticsModel;

import java.util.List;

public interface MemberStatisticsView extends BaseView {
    void showMemberList(List<MemberStatisticsModel> list);
}
