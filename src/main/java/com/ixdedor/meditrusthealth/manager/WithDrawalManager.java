/*
 * Turns a withdrawal status code into a dialog, a toast or nothing, and sends the dialogs' confirm
 * buttons on to follow-up screens. setWithDrawalStatus is the entry point and picks a dialog
 * builder by status. showAuthDialog passes its confirm click to startToActivity with the same
 * status. Every dialog is built through BottomDialog.DialogBuilder with a layout, size ratios,
 * clickable view ids, a binder that fills in text and a click listener. The instance holds no
 * state.
 */
package com.ixdedor.meditrusthealth.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.dialog.BottomDialog;
import app.util.ToastUtils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.mvp.order.undeal.UnDealActivity;
import com.ixdedor.meditrusthealth.mvp.personal.auth.RealNameAuthActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.history.IntegralHistoryActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.idcard.UploadIdCardActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.signature.SignatureActivity;

public class WithDrawalManager {
    public volatile static WithDrawalManager mManager;

    public static WithDrawalManager getInstance() {
        if (mManager == null) {
            mManager = new WithDrawalManager();
        }
        return mManager;
    }

    /**
     * 根据提现状态码弹出对应的提示或引导
     */
    public void setWithDrawalStatus(Context mContext, FragmentManager manager, String status, String message, IntegtalModel integralModel,String userId) {
        // Switching on a null status throws NullPointerException, so callers must pass a code. Any
        // code not listed, such as "11", falls to the default and shows message as a bottom toast.
        switch (status) {
            case "06":
                // With no model there is no available integral to pass on, so "06" then shows
                // nothing at all.
                if (integralModel != null) {
                    // type is passed as null. It is read only in the non-"06" branch of
                    // showUploadDialog, which this call never reaches.
                    showUploadDialog(manager,mContext,status,message,userId,null,integralModel.getAvailable());
                }
                break;
            case "00":
            case "01":
            case "09":
                showAuthDialog(manager, mContext, integralModel, status);
                break;
            // These four codes produce no dialog and no toast.
            case "02":
            case "03":
            case "08":
            case "10":
                break;
            case "04":
            case "05":
            case "07":
                // Only the given message is shown, and the dialog's single confirm button just
                // closes it.
                showTipsDialog(manager, message);
                break;
            default:
                ToastUtils.showToastAtBottom(mContext, message);
        }

    }

    /**
     * 上传身份证  上传电子签名 实名认证引导
     */
    public void showAuthDialog(FragmentManager manager, Context mContext, IntegtalModel model, String status) {
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(manager);
        builder.setLayoutRes(R.layout.dialog_with_title);
        builder.setWidthRatio(MyApplication.getInstance(), 0.8f);
        builder.setHeightRatio(MyApplication.getInstance(), 0.2f);
        builder.setClickIds(R.id.tv_cancel, R.id.tv_confirm);
        // The tag is "09" for every status, not only for status "09".
        builder.setTag("09");
        builder.setBinder(item -> {
            item.setText(R.id.tv_title, mContext.getString(R.string.with_drawal_dialog_title));
            // Only "00", "01" and "09" fill tv_content; any other status leaves it untouched.
            switch (status) {
                case "00":
                    item.setText(R.id.tv_content, mContext.getString(R.string.pharmacier_auth));
                    break;
                case "01":
                    item.setText(R.id.tv_content, mContext.getString(R.string.service_protol_auth));
                    break;
                case "09":
                    item.setText(R.id.tv_content, mContext.getString(R.string.real_name_auth));
                    break;
            }
        });
        builder.setClickListener((item, view, dialog) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_confirm:
                    // Navigation uses the same status, so each of the three content texts leads to
                    // its matching screen in startToActivity.
                    startToActivity(mContext, model, status);
                    dialog.dismiss();
                    break;
            }
        });
        builder.create().show();
    }

    /**
     * 提示引导
     */
    public void showTipsDialog(FragmentManager manager, String message) {
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(manager);
        builder.setLayoutRes(R.layout.dialog_with_drawal);
        builder.setWidthRatio(MyApplication.getInstance(), 0.8f);
        builder.setHeightRatio(MyApplication.getInstance(), 0.3f);
        builder.setClickIds(R.id.tv_confirm);
        builder.setTag("with_drawal_unusal");
        builder.setBinder(item -> item.setText(R.id.tv_with_drawal_reason, message));
        builder.setClickListener((item, view, dialog) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     *  提现处理提示，可跳转积分记录或相关订单
     */
    public void showUploadDialog(FragmentManager manager, Context mContext, String status, String message,String userId, String type, int availableIntegral) {
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(manager);
        builder.setLayoutRes(R.layout.dialog_with_title);
        builder.setWidthRatio(MyApplication.getInstance(), 0.8f);
        builder.setHeightRatio(MyApplication.getInstance(), 0.3f);
        builder.setClickIds(R.id.tv_confirm, R.id.tv_cancel);
        builder.setTag("with_drawal_unusal");
        builder.setBinder(item -> {
            item.setText(R.id.tv_title,   "提示");
            item.setText(R.id.tv_content, message);
            // Status "06" relabels only confirm and leaves cancel as the layout has it. Every
            // other status relabels both buttons.
            if ("06".equals(status)) {
                item.setText(R.id.tv_confirm, "查看积分记录");
            } else {
                item.setText(R.id.tv_cancel, "稍后处理");
                item.setText(R.id.tv_confirm, "查看相关订单");
            }
        });
        builder.setClickListener((item, view, dialog) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_confirm:
                    if ("06".equals(status)) {
                        Intent intent = new Intent(mContext, IntegralHistoryActivity.class);
                        intent.putExtra("userid",userId);
                        // Here "user_integral" carries an int, while startToActivity puts an
                        // IntegtalModel under the same key, so the receiving screens read
                        // different types under it.
                        intent.putExtra("user_integral", availableIntegral);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, UnDealActivity.class);
                        // type may be null, and from setWithDrawalStatus it always is.
                        intent.putExtra("un_deal_type", type);
                        mContext.startActivity(intent);
                    }
                    dialog.dismiss();
                    break;
            }
        });
        BottomDialog dialog = builder.create();
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 点击跳转
     */
    public void startToActivity(Context mContext, IntegtalModel model, String status) {
        // A status other than "00", "01" or "09" starts nothing. The caller still dismisses the
        // dialog.
        switch (status) {
            case "00":
                Intent idIntent = new Intent(mContext, UploadIdCardActivity.class);
                // Here the model goes on the Intent directly, while "01" and "09" wrap it in a
                // Bundle with putSerializable. In all three cases it ends up in the Intent's
                // extras under "user_integral".
                idIntent.putExtra("user_integral", model);
                mContext.startActivity(idIntent);
                break;
            case "01":
                Intent signIntent = new Intent(mContext, SignatureActivity.class);
                Bundle signBundle = new Bundle();
                signBundle.putSerializable("user_integral", model);
                signIntent.putExtras(signBundle);
                mContext.startActivity(signIntent);
                break;
            case "09":
                Intent authIntent = new Intent(mContext, RealNameAuthActivity.class);
                Bundle authBundle = new Bundle();
                // Only the real-name screen gets is_jump_upload, and it is always false from here.
                authBundle.putBoolean("is_jump_upload", false);
                authBundle.putSerializable("user_integral", model);
                authIntent.putExtras(authBundle);
                mContext.startActivity(authIntent);
                break;
        }
    }

}
