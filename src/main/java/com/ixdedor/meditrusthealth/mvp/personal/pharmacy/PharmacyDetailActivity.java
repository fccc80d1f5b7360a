/*
 * Shows one pharmacy's avatar, name, address, phone and label tags from a PharmacyDetailModel
 * passed in the launching intent, and sends taps on its rows to other screens. initView reads the
 * intent extras and a config flag, and initData then fills the views from the model read there.
 * All four clickable views end in onViewClicked. The unbind button hands userId to the
 * VerifyPresenter, and this screen reacts through the VerifyView callbacks it implements:
 * showResult writes a config value and closes the screen, and showErrorMsg shows a toast.
 */
package com.ixdedor.meditrusthealth.mvp.personal.pharmacy;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.PharmacyDetailModel;
import com.ixdedor.meditrusthealth.mvp.drug.add.AddDrugActivity;
import com.ixdedor.meditrusthealth.mvp.drug.audit.DrugUpAuditActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.order.OrderActivity;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

import app.adapter.ButtonTagAdapter;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.RxUtils;
import app.util.SpUtils;

import app.verify.VerifyPresenter;
import app.verify.VerifyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class PharmacyDetailActivity extends BaseActivity<VerifyPresenter> implements VerifyView {
    @BindView(R.id.iv_pharmacy_avator)
    public ImageView ivPharmacyAvator;
    @BindView(R.id.tv_pharmacy_name)
    public TextView tvPharmacyName;
    @BindView(R.id.rl_pharmacy_drug)
    public RelativeLayout rlPharmacyDrug;
    @BindView(R.id.rl_pharmacy_order)
    public RelativeLayout rlPharmacyOrder;
    @BindView(R.id.rl_drug_up_audit)
    public RelativeLayout rlDrugUpAudit;
    @BindView(R.id.btn_unbind_pharmacy)
    public Button btnUnbindPharmacy;
    @BindView(R.id.tv_pharmacy_address)
    public TextView tvPharmacyAddress;
    @BindView(R.id.tv_pharmacy_phone)
    public TextView tvPharmacyPhone;
    @BindView(R.id.tfl_pharmacy_tag)
    public TagFlowLayout tagFlowLayout;

    /**
     * Set from the intent in initView. initData skips all view filling when it is null.
     */
    public PharmacyDetailModel pharmacyInfo;
    /**
     * Starts as an empty list, so setupTagFlow can test isEmpty even when the model carries no
     * labels.
     */
    public List<String> pharmacyLabels = new ArrayList<>();
    public String userId;
    /**
     * Raw config value. Only the exact string "Y" matters; null and every other value behave
     * alike.
     */
    public String managerFlag;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_pharmacy_detail;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public VerifyPresenter createPresenter() {
        return new VerifyPresenter(this);
    }

    @Override
    public Resources getResources() {
        // Density adaptation has to run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()){
            // Off the main thread, the density conversion is only handed to the RxUtils
            // transformer. This method returns without waiting for it, so a background caller may
            // get resources before that conversion has run.
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.applySchedulersIoMain())
                    .subscribe(o -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        }else{
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("我的药房");

        managerFlag = SpUtils.getConfigString("is_managet", null);
        // getExtras() returns null when the intent has no extras. The screen must therefore be
        // opened with a bundle holding pharmacy_info and userid, or this line throws.
        pharmacyInfo = (PharmacyDetailModel) getIntent().getExtras().getSerializable("pharmacy_info");
        userId = getIntent().getExtras().getString("userid");
        // TextUtils.equals accepts null, so a missing flag shows the audit row, just as any value
        // other than "Y" does. Only "Y" hides the row.
        if (TextUtils.equals("Y", managerFlag)){
            rlDrugUpAudit.setVisibility(View.GONE);
        }else {
            rlDrugUpAudit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Depends on initView having already read pharmacyInfo from the intent.
        if (pharmacyInfo != null) {
            // The avatar is requested at 64 dp on each side, converted to pixels for the current
            // screen density.
            GlideUtils.loadAvatar(pharmacyInfo.getPharmacyImageUrl(), ivPharmacyAvator,
                    DensityUtils.dpToPx(64.0F), DensityUtils.dpToPx(64.0F));
            tvPharmacyName.setText(pharmacyInfo.getPharmacyName());
            // A null label list keeps the empty default instead of replacing it.
            if (pharmacyInfo.getPharmacyLabel() != null) {
                pharmacyLabels = pharmacyInfo.getPharmacyLabel();
            }
            tvPharmacyAddress.setText(pharmacyInfo.getPharmacyAddress());
            tvPharmacyPhone.setText(pharmacyInfo.getPharmacyMobile());

            setupTagFlow();
        }
    }

    public final void setupTagFlow() {
        // With no labels the adapter is never set, so the tag area stays as the layout defines it.
        if (pharmacyLabels.isEmpty()) {
            return;
        }

        tagFlowLayout.setAdapter(new ButtonTagAdapter<String>(pharmacyLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each label gets a fresh view from item_drug_tag, whose root must be a TextView
                // for the cast to hold. Because it is inflated with a null parent, the layout_
                // attributes on that root are not applied.
                TextView tv = (TextView) LayoutInflater.from(tagFlowLayout.getContext())
                        .inflate(R.layout.item_drug_tag, null);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * One handler serves four views. Each view's listener in the binding class calls it, and the
     * switch on the view id picks the action.
     */
    @OnClick({R.id.rl_pharmacy_drug, R.id.rl_pharmacy_order, R.id.rl_drug_up_audit, R.id.btn_unbind_pharmacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pharmacy_drug:
                Intent intent = new Intent(PharmacyDetailActivity.this, AddDrugActivity.class);
                // AddDrugActivity receives drug_type as the int 103.
                intent.putExtra("drug_type", 103);
                startActivity(intent);
                break;
            case R.id.rl_pharmacy_order:
                Bundle bundle = new Bundle();
                // The key is present with a null value. A receiver that checks containsKey sees
                // this differently from a bundle without the key.
                bundle.putString("upload_order", null);
                startActivity(OrderActivity.class, bundle);
                break;
            case R.id.rl_drug_up_audit:
                startActivity(DrugUpAuditActivity.class);
                break;
            case R.id.btn_unbind_pharmacy:
                // Nothing local changes here. The outcome arrives later through showResult or
                // showErrorMsg.
                mPresenter.submit(userId);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showResult() {
        // The value "00" is written under unbind_pharmacy before finish, so anything reading that
        // key after this screen closes finds it already set.
        SpUtils.putConfigString("unbind_pharmacy", "00");
        finish();
    }
}
