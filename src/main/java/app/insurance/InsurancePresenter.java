/*
 * Drives an insurance screen with three calls. loadImage fetches a picture with Glide into an
 * ImageView and also hands the decoded bitmap to the view. loadInsurance requests share data for
 * the fixed code "SHB" and passes the result to showInsurance. recordScan posts a scan record
 * built from the given kind plus pharmacy and user values read from saved config. Both network
 * calls go through the inherited subscribe, with observers that send failure messages to
 * showErrorMsg.
 */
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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.network2.BaseRxObserver;
import app.util.SpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InsurancePresenter extends BasePresenterImpl<InsuranceView> implements BasePresenter {

    public InsurancePresenter(InsuranceView view) {
        super(view);
    }

    /**
     * One default drawable serves as both the placeholder and the failure image. skipMemoryCache
     * makes each call decode the image again instead of reusing a bitmap held in memory.
     */
    public void loadImage(ImageView imageView, String imgUrl) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_insurance_default)
                .error(R.drawable.icon_insurance_default)
                .skipMemoryCache(true);
        // The cast needs the view implementation to be a Context, such as an Activity, or it
        // throws ClassCastException.
        Glide.with((Context) view).asBitmap().load(imgUrl).apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                // Returning false lets Glide show the error drawable as usual.
                return false;
            }

            // Passes the loaded bitmap on to the view
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                if (bitmap != null) {
                    view.showBitmap(bitmap);
                }
                // Returning false keeps Glide's normal flow, so imageView also gets the bitmap.
                return false;
            }
        }).into(imageView);
    }

    public void loadInsurance() {
        subscribe(RetrofitManager.getInstance().getApiService().getCityInsuranceShare("SHB"), new BaseRxObserver<BaseModel<InsuranceShareModel>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<InsuranceShareModel> model) {
                view.showInsurance(model.getResult());
            }
        });
    }

    /**
     * If a config lookup yields null, JSONObject.put drops that key rather than sending a null
     * value.
     */
    public void recordScan(String qrKind) {
        JSONObject object = new JSONObject();
        try {
            object.put("qrKind", qrKind);
            object.put("nameCode", "SHB");
            object.put("pharmacyId", SpUtils.getConfigString("pharmacy_id", null));
            object.put("pharmacyName", SpUtils.getConfigString("pharmacy_name", null));
            object.put("userId", SpUtils.getConfigString("userid", null));
            object.put("userName", SpUtils.getConfigString("username", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSON request body
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        // A successful record needs no view update; only failures reach the view.
        subscribe(RetrofitManager.getInstance().getApiService().recordBannerShare(body), new BaseRxObserver<BaseModel>() {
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
