/*
 * Callbacks PaymentPresenter fills: the QR and POS images, the two payment-status answers, and
 * acknowledgement of a confirmed other payment.
 */
package payment;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.PosPayModel;
import com.ixdedor.meditrusthealth.model.WeChatPayModel;

public interface PaymentView extends BaseView {

    void showWechatImage(WeChatPayModel data);

    void showPosImage(PosPayModel data);

    void showPayResult(boolean status);

    void showOtherPay(boolean status);

    void confirmOtherPay();
}
