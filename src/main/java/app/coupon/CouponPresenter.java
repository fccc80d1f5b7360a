/*
 * Fetches one coupon by its code for a CouponView. loadCoupon passes the queryCoupon request and
 * an anonymous BaseRxObserver to subscribe, and the observer sends the result to showCoupon or an
 * error text to showErrorMsg.
 */
package app.coupon;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.CouponModel;

import app.network2.BaseRxObserver;

public class CouponPresenter extends BasePresenterImpl<CouponView> implements BasePresenter {

    public CouponPresenter(CouponView view) {
        super(view);
    }

    public void loadCoupon(String couponCode) {
        // The observer is built with the no-argument constructor, so its mView stays null and
        // codes it does not switch on are shown through ToastUtils rather than this view.
        subscribe(RetrofitManager.getInstance().getApiService().queryCoupon(couponCode),
                new BaseRxObserver<BaseModel<CouponModel>>() {
                    @Override
                    public void onSuccess(BaseModel<CouponModel> data) {
                        view.showCoupon(data.getResult());
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }
}
