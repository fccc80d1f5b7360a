/*
 * Shows app-wide two-button dialogs built from one custom layout: a pharmacy-binding prompt, a
 * prompt whose confirm opens the login screen, and a version-update prompt. All three share the
 * single static dialog field. Each show method therefore dismisses the dialog currently showing
 * before creating its own, then stores the new one there. Each method fills the content text,
 * wires cancel to close the dialog and confirm to close it and start another screen, shows it, and
 * then sizes its window.
 */
package com.ixdedor.meditrusthealth.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.login.LoginActivity;
import com.ixdedor.meditrusthealth.mvp.personal.update.UpdateVersionActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.PharmacyBindActivity;

import androidx.appcompat.app.AlertDialog;

public class DialogManager {
    /**
     * Holds the most recently created dialog. The button listeners read this field when clicked
     * instead of keeping their own reference, so a click cancels whatever dialog the field holds
     * at that moment.
     */
    public static AlertDialog dialog;

    /**
     * Does nothing when no dialog has been created yet or the current one is already hidden.
     */
    public static void dimissDialog() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Like the other show methods, this calls dimissDialog first. On API levels below 21 nothing
     * is shown.
     */
    public static void showBindPMDialog(Context context, String content) {
        dimissDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
            View contentView = View.inflate(context, R.layout.dialog_custom, null);
            dialog = builder.create();
            dialog.setView(contentView);
            // A null or empty content keeps the layout's own text.
            if (!TextUtils.isEmpty(content)) {
                ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
            }
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialogManager.dialog.cancel();
                }
            });
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialogManager.dialog.cancel();
                    // The dialog is cancelled before the binding screen is started from the given
                    // context.
                    context.startActivity(new Intent(context, PharmacyBindActivity.class));
                }
            });
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            // 80% of the screen width, 20% of its height
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // On a 1080 by 2340 display this gives 864 by 468 pixels; the cast truncates any
            // fraction.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8d);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.2d);
            attributes.width = width;
            attributes.height = height;
            // A transparent window background leaves only the inflated layout's own drawing
            // visible around the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(attributes);
        }
    }

    /**
     * cancelText and confirmText label the cancel and confirm buttons. Any previous dialog is
     * dismissed before the null-context check, so a null context still closes it.
     */
    public static void showTokenDialog(final Context context, String content, String cancelText, String confirmText) {
        dimissDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Returning here leaves the static field holding the dialog that was just dismissed.
            if (context == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
            View contentView = View.inflate(context, R.layout.dialog_custom, null);
            dialog = builder.create();
            dialog.setView(contentView);
            if (!TextUtils.isEmpty(content)) {
                ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
            }
            TextView cancelView = contentView.findViewById(R.id.tv_cancel);
            // The labels are applied as given; a null value leaves the button with empty text.
            cancelView.setText(cancelText);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialogManager.dialog.cancel();
                }
            });
            TextView confirmView = contentView.findViewById(R.id.tv_confirm);
            confirmView.setText(confirmText);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialogManager.dialog.cancel();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
                }
            });
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            // Sizing and background match showBindPMDialog: 80% of the width, 20% of the height,
            // drawn on a transparent window.
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8d);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.2d);
            attributes.width = width;
            attributes.height = height;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Takes its context from ActivityManager's current activity instead of a parameter. Unlike the
     * other two methods, it sets fixed content text and reads both button labels from string
     * resources.
     */
    public static void showUpdateDialog() {
        dimissDialog();
        final Context currentActivity = ActivityManager.getInstance().currentActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity, R.style.CustomDialog);
            View contentView = View.inflate(currentActivity, R.layout.dialog_custom, null);
            dialog = builder.create();
            dialog.setView(contentView);
            ((TextView) contentView.findViewById(R.id.tv_content)).setText("请升级版本");
            TextView cancelView = contentView.findViewById(R.id.tv_cancel);
            cancelView.setText(currentActivity.getResources().getString(R.string.cancel));
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.dialog.cancel();
                }
            });
            TextView confirmView = contentView.findViewById(R.id.tv_confirm);
            confirmView.setText(currentActivity.getResources().getString(R.string.confirm));
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.dialog.cancel();
                    // The update screen is started from the same activity that hosts the dialog.
                    currentActivity.startActivity(new Intent(currentActivity, UpdateVersionActivity.class));
                }
            });
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            int width = (int) (currentActivity.getResources().getDisplayMetrics().widthPixels * 0.8d);
            int height = (int) (currentActivity.getResources().getDisplayMetrics().heightPixels * 0.2d);
            attributes.width = width;
            attributes.height = height;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(attributes);
        }
    }
}
