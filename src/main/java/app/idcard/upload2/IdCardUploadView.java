/*
 * View contract that receives the UploadIdCardModel returned after an ID card upload.
 */
package app.idcard.upload2;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

public interface IdCardUploadView extends BaseView{
    void showUpLoadResult(UploadIdCardModel result);
}
