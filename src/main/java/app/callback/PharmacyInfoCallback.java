/*
 * Receives pharmacy details as a PharmacyModel to fill in.
 */
package app.callback;

import com.ixdedor.meditrusthealth.model.PharmacyModel;

public interface PharmacyInfoCallback {
    void setPharmacyInfo(PharmacyModel model);
}
