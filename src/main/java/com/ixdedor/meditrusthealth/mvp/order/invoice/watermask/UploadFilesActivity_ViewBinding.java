/*
 * Binds UploadFilesActivity's view fields to views in the inflated layout and attaches click
 * listeners to the look-example and withdrawal views. Both listeners route into the activity's
 * onViewClicked through the click throttle. The constructor fills every field, and unbind clears
 * them and detaches the two listeners. unbind can succeed only once per binding.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.watermask;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixdedor.meditrusthealth.R;

public class UploadFilesActivity_ViewBinding implements Unbinder {
    public UploadFilesActivity target;

    /**
     * Kept so that unbind can remove the listener set in the constructor; withDrawalView plays the
     * same role for the withdrawal button.
     */
    public View lookExampleView;

    public View withDrawalView;

    public UploadFilesActivity_ViewBinding(final UploadFilesActivity target, View source) {
        this.target = target;

        View view;
        target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
        // Looked up as a plain View first because it serves both as the typed field and as the
        // listener host. The description string is what Butter Knife reports if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_look_example, "field 'tvLookExample' and method 'onViewClicked'");
        target.tvLookExample = Utils.castView(view, R.id.tv_look_example, "field 'tvLookExample'", TextView.class);
        lookExampleView = view;
        view.setOnClickListener(new LookExampleListener(this, target));
        target.bnpSelectPhoto = Utils.findRequiredViewAsType(source, R.id.bnp_select_photo, "field 'bnpSelectPhoto'", BGASortableNinePhotoLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_with_drawal, "field 'btnWithDrawal' and method 'onViewClicked'");
        target.btnWithDrawal = Utils.castView(view, R.id.btn_with_drawal, "field 'btnWithDrawal'", Button.class);
        withDrawalView = view;
        view.setOnClickListener(new WithdrawalListener(this, target));
        target.pbReceiveMoney = Utils.findRequiredViewAsType(source, R.id.pb_receive_money, "field 'pbReceiveMoney'", ProgressBar.class);
        // The pbUpload field holds the ll_mask LinearLayout, not a progress bar.
        target.pbUpload = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'pbUpload'", LinearLayout.class);
        target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadFilesActivity target = this.target;
        // A second unbind fails here. target is nulled before the fields are cleared, so the
        // binding no longer refers to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUploadTitle = null;
        target.tvLookExample = null;
        target.bnpSelectPhoto = null;
        target.btnWithDrawal = null;
        target.pbReceiveMoney = null;
        target.pbUpload = null;
        target.recyclerPhoto = null;
        target.tvTips = null;

        // Detaching the listeners drops their reference to the activity held through the views.
        lookExampleView.setOnClickListener(null);
        lookExampleView = null;
        withDrawalView.setOnClickListener(null);
        withDrawalView = null;
    }
}
