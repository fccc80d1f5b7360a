/*
 * Shows the members of a pharmacy and lets the user review or unbind them. It also offers a
 * confirm-then-call dialog for a support number. initData sets up the list and asks AuditPresenter
 * for the members. showResult then decides from the returned pharmacist record whether the viewer
 * is the manager, and fills the adapter. The adapter's pass, reject and unbind callbacks record
 * the row position and forward the phone number to the presenter. The matching show* callbacks use
 * that shared position to drop or reload rows.
 */
package com.ixdedor.meditrusthealth.mvp.personal.members;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.PharmacyMemberAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.PharmacyMemberModel;
import com.ixdedor.meditrusthealth.model.UserModel;

import app.dialog.BottomDialog;
import app.callback.AuditCallback;
import app.pharmacy.audit.AuditView;
import app.pharmacy.audit.AuditPresenter;
import app.util.PermissionUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class PharmacyMemberActivity extends BaseActivity<AuditPresenter> implements AuditView, AuditCallback {

    @BindView(R.id.rl_pharmacy_member)
    public RecyclerView rlPharmacyMember;
    @BindView(R.id.tv_pharmacy_type)
    public TextView tvPharmacyType;
    @BindView(R.id.tv_pharmacy_desc)
    public TextView tvPharmacyDesc;
    @BindView(R.id.nsl_pharmacy_member)
    public NestedScrollView nslPharmacyMember;
    @BindView(R.id.tv_pharmacy_phone)
    public TextView tvPharmacyPhone;

    public PharmacyMemberAdapter memberAdapter;
    public String userId;
    public BottomDialog callDialog = null;
    public String phone;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_pharmacy_member;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("药房成员");
        // The launching intent must carry extras. getExtras() returns null when there are none,
        // and this chained call would then throw.
        userId = getIntent().getExtras().getString("userid");
        // The listener only opens the dialog. The call itself starts from the dialog's confirm
        // button.
        tvPharmacyPhone.setOnClickListener(this::showCallDialog);
    }

    @Override
    public void initData() {
        rlPharmacyMember.setLayoutManager(new LinearLayoutManager(this));
        rlPharmacyMember.setNestedScrollingEnabled(false);
        rlPharmacyMember.setHasFixedSize(true);
        // The adapter starts with no data. Rows arrive later through setNewData in showResult.
        memberAdapter = new PharmacyMemberAdapter(null);
        rlPharmacyMember.setAdapter(memberAdapter);
        memberAdapter.setListener(this);
        // This one value is shown in the text view and dialed by callPhone.
        phone = "400-555-0100";
        SpannableString spannableString = new SpannableString("请联系"+phone);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#0074E4"));
        // The span starts at index 3, the length of the three-character prefix "请联系". This colours
        // only the number, up to the end of the string.
        spannableString.setSpan(color,3,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The result comes back through showResult, or through showErrorMsg on failure.
        mPresenter.loadPharmacyMembers(userId);
        tvPharmacyPhone.setText(spannableString);
    }

    @Override
    public AuditPresenter createPresenter() {
        return new AuditPresenter(this);
    }

    /**
     * The dialog is built once and cached in callDialog. Later clicks reuse the same instance and
     * its click handling.
     */
    public final void showCallDialog(View view){
        if(callDialog == null){
            BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            builder.setLayoutRes(R.layout.dialog_call_layout);
            builder.setTag("call_phone");
            builder.setScreenHeightRatio(this, 0.3f);
            builder.setScreenWidthRatio(this,0.8f);
            // Only these two ids get click callbacks. Any other id falls through to the empty
            // default branch.
            builder.addOnClickIds(R.id.tv_cancel,R.id.tv_confirm);
            builder.setOnViewClickListener((holder, v, dialog) -> {
                switch (v.getId()){
                    case R.id.tv_confirm:
                        dialog.dismiss();
                        callPhone(phone);
                        break;
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            });
            callDialog = builder.create();
            callDialog.show();
        } else {
            callDialog.show();
        }
    }

    @SuppressLint("MissingPermission")
    public final void callPhone(String phone) {
        // The call intent is sent only after CALL_PHONE is granted. If it is refused, a dialog
        // names the denied permission and no call is placed.
        PermissionUtils.requestPermissionsForResult(this,result -> {
            if(result.granted){
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                PermissionUtils.showPermissionDialog(this,result.name);
            }
        },Manifest.permission.CALL_PHONE);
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

    /**
     * This holds the current rows so showUnPass and showUnBind can remove one by position and push
     * the shortened list back to the adapter.
     */
    public List<UserModel> users = new ArrayList<>();
    @Override
    public void showResult(List<UserModel> userModels,PharmacyMemberModel.PharmacistsBean userBean) {
        // A null pharmacist record leaves the header, the mode and the list untouched.
        if(userBean != null){
            // The viewer is the manager exactly when their userid from the intent equals the
            // returned pharmacist's user id. Any other value, including a null id on either side,
            // gives the pharmacist header and manage mode off.
            if(TextUtils.equals(userId,userBean.getUserId())){
                tvPharmacyType.setText(getString(R.string.manager));
                tvPharmacyDesc.setText(getString(R.string.manager_desc));
                manager = true;
            } else {
                tvPharmacyType.setText(getString(R.string.pharmacist));
                tvPharmacyDesc.setText(getString(R.string.pharmacist_desc));
                manager = false;
            }
            memberAdapter.setManageMode(manager);
            // Rows are appended, not replaced. showAuditPass clears users before reloading so that
            // a reload does not duplicate them.
            users.addAll(userModels);
            memberAdapter.setNewData(userModels);
        }
    }

    @Override
    public void showAuditPass() {
        // After an approval the whole list is fetched again rather than edited in place. The
        // cleared users list is refilled by showResult.
        users.clear();
        mPresenter.loadPharmacyMembers(userId);
    }

    @Override
    public void showUnPass() {
        // The index comes from the most recent auditPass, unPass or unBind call.
        users.remove(position);
        memberAdapter.setNewData(users);
    }

    @Override
    public void showUnBind() {
        showToast("解绑成功");
        users.remove(position);
        memberAdapter.setNewData(users);
    }

    /**
     * Written by each adapter callback just before the presenter request and read when the
     * response arrives. Only the latest pending action's row is remembered.
     */
    public int position = 0;
    public boolean manager;
    @Override
    public void auditPass(String phone, int position) {
        this.position = position;
        mPresenter.passAudit(phone);
    }

    @Override
    public void unPass(String phone, int position) {
        this.position = position;
        mPresenter.rejectAudit(phone);
    }

    @Override
    public void unBind(String phone, int position) {
        this.position = position;
        mPresenter.unbindPharmacist(phone);
    }

    @Override
    public Resources getResources() {
        // The AutoSize density conversion runs on every lookup. Off the main thread it is only
        // scheduled, and this method returns the resources without waiting for it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 非主线程时切换到主线程再适配屏幕密度
            Observable.create(observableEmitter ->
                    observableEmitter.onNext("I want do in main thread")).compose(RxUtils.ioMain()).
                    subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(PharmacyMemberActivity.super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(PharmacyMemberActivity.super.getResources());
        }
        return super.getResources();
    }
}
