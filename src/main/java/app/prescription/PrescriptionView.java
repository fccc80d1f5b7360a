package app.prescription;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.PrescriptionModel;

/**
 * Callbacks for showing loaded prescription data and confirming a successful image upload.
 */
public interface PrescriptionView extends BaseView {

    void showPrescripInfo(PrescriptionModel prescriptionModel);

    void showResult();
}
