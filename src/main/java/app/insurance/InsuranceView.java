package app.insurance;

import android.graphics.Bitmap;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.InsuranceShareModel;

public interface InsuranceView extends BaseView {
    void showInsurance(InsuranceShareModel shareModel);

    /**
     * Only called with a non-null bitmap, from loadImage.
     */
    void showBitmap(Bitmap bitmap);
}
