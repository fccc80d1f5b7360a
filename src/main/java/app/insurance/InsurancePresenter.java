package app.insurance;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.InsuranceShareModel;

import h.d.a.n.a;
import h.d.a.n.p.q;
import h.d.a.r.e_2;
import h.d.a.r.f_2;
import h.d.a.r.j.i_2;
import app.network2.BaseRxObserver;
import app.util.SpUtils;

import k.a0;
import k.f0;

import org.json.JSONException;
import org.json.JSONObject;

public class InsurancePresenter extends BasePresenterImpl<InsuranceView> implements BasePresenter {

    public InsurancePresenter(InsuranceView view) {
        super(view);
    }

    public void loadImage2(ImageView v, String imgUrl) {
        f_2 options = new f_2()
                .d0(R.drawable.icon_insurance_default)
                .m(R.drawable.icon_insurance_default)
                .m0(true);
        // The view must be a Context, such as an Activity, or this cast throws ClassCastException.
        Glide.with((Context) view).l().J0(imgUrl).a(options).F0(new e_2<Bitmap>() {
            @Override
            public boolean b(q e, Object o, i_2<Bitmap> target, boolean b) {
                return false;
            }

            // Passes the loaded bitmap on to the view
            @Override
            public boolean a(Bitmap bitmap, Object o, i_2<Bitmap> target, a dataSource, boolean b) {
                // A null bitmap is dropped, so showBitmap never receives null.
                if (bitmap != null) {
                    view.showBitmap(bitmap);
                }
                return false;
            }
        }).D0(v);
    }

    public void loadImage() {
        // Uses the same name code as nameCode in recordScan, so change both together.
        subscribe(RetrofitManager.getInstance().getApiService().getInsuranceShare("SHB"), new BaseRxObserver<BaseModel<InsuranceShareModel>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<InsuranceShareModel> model) {
                // The result is passed on without a null check.
                view.showInsurance(model.getResult());
            }
        });
    }

    /**
     * Success shows nothing, and only failures reach the view.
     */
    public void recordScan(String qrKind) {
        JSONObject object = new JSONObject();
        try {
            object.put("qrKind", qrKind);
            object.put("nameCode", "SHB");
            // Config values are read at call time. A value that comes back null drops its key,
            // since org.json removes null entries.
            object.put("pharmacyId", SpUtils.getConfigString("pharmacy_id", null));
            object.put("pharmacyName", SpUtils.getConfigString("pharmacy_name", null));
            object.put("userId", SpUtils.getConfigString("userid", null));
            object.put("userName", SpUtils.getConfigString("username", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSON request body
        f0 body = f0.a_4.b(object.toString(), a0.g("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().saveScanRecord(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
            }
        });
    }
}
