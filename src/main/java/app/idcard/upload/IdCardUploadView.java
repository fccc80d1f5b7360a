/*
 * Callbacks for the ID-card presenter: the upload result list, and a notice that the id update
 * succeeded.
 */
package app.idcard.upload;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import java.util.List;

public interface IdCardUploadView extends BaseView {

    void showUploadSuccess(List<UploadIdCardModel> data);

    void showUpdateSuccess();
}
