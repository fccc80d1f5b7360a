/*
 * Screen callback for a finished nickname update, carrying no data.
 */
package app.nickname;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface NicknameView extends BaseView {
    public void showResult();
}
