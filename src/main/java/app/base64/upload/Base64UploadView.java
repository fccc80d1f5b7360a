/*
 * View contract for the base64 upload screen, adding one argument-free success callback to
 * BaseView.
 */
package app.base64.upload;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface Base64UploadView extends BaseView{

    void showResult();
}
