/*
 * Binds the invoice entry screen's views into the activity's fields and hooks the confirm button
 * and the date row to their click listeners, both of which end in the activity's onViewClicked.
 * The constructor must run before the activity uses any bound field. unbind reverses this by
 * clearing those fields and detaching both listeners.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.entry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class EntryInvoiceActivity_ViewBinding implements Unbinder {
    public EntryInvoiceActivity target;

    /**
     * Both clickable views are kept only so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    public View confirmView;

    public View selectTimeView;

    public EntryInvoiceActivity_ViewBinding(final EntryInvoiceActivity target, View source) {
        this.target = target;

        View view;
        target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
        // findRequiredView throws when the id is not in the layout, so a missing view fails at
        // bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new ConfirmClickListener(this, target));
        target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
        target.etInvoiceNum = Utils.findRequiredViewAsType(source, R.id.et_invoice_num, "field 'etInvoiceNum'", EditText.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
        target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tvInvoiceDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
        target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
        selectTimeView = view;
        view.setOnClickListener(new SelectTimeClickListener(this, target));
        target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'etTotalPrice'", EditText.class);
    }

    @Override
    public void unbind() {
        EntryInvoiceActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUploadTitle = null;
        target.btnConfirm = null;
        target.etInvoiceCode = null;
        target.etInvoiceNum = null;
        target.etCheckCode = null;
        target.tvInvoiceDate = null;
        target.llSelectTime = null;
        target.etTotalPrice = null;

        // The listeners hold the activity, so detaching them here drops that reference from the
        // views.
        confirmView.setOnClickListener(null);
        confirmView = null;
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
    }
}
