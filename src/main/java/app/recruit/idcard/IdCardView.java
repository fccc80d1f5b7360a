/*
 * Contract for the upload screen, where showResult only signals a successful upload.
 */
package app.recruit.idcard;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface IdCardView extends BaseView {

    void showResult();
}
