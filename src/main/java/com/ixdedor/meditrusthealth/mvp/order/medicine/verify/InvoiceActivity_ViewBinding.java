/*
 * Binds the invoice screen's views into InvoiceActivity fields, wires three of them to click
 * listeners, and undoes both in unbind. The constructor looks each view up in source by id. It
 * also keeps the scan, entry and next views here, because unbind must later detach their
 * listeners. The title and the list are only stored on the activity.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.verify;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class InvoiceActivity_ViewBinding implements Unbinder {

    public InvoiceActivity activity;
    public View scanView;
    public View entryView;
    public View nextView;

    public InvoiceActivity_ViewBinding(final InvoiceActivity activity, View source) {
        this.activity = activity;

        View view;

        // The description string names the field or method that needs the view, and it is what
        // identifies the lookup if the id is not found.
        activity.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
        activity.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
        scanView = view;
        // All three listeners forward to the same activity.onViewClicked, which has to tell the
        // taps apart by the view it receives.
        view.setOnClickListener(new ScanClickListener(this, activity));

        view = Utils.findRequiredView(source, R.id.tv_entry, "field 'tvEntry' and method 'onViewClicked'");
        activity.tvEntry = Utils.castView(view, R.id.tv_entry, "field 'tvEntry'", TextView.class);
        entryView = view;
        view.setOnClickListener(new EntryClickListener(this, activity));

        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        activity.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new NextClickListener(this, activity));

        activity.recyclerInvoice = Utils.findRequiredViewAsType(source, R.id.recycler_invoice, "field 'recyclerInvoice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InvoiceActivity target = this.activity;
        // Clearing activity first makes a second unbind throw instead of running against views
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.tvUploadTitle = null;
        target.tvScan = null;
        target.tvEntry = null;
        target.btnNext = null;
        target.recyclerInvoice = null;

        // Removing the listeners drops the views' references to listener objects that hold the
        // activity.
        scanView.setOnClickListener(null);
        scanView = null;
        entryView.setOnClickListener(null);
        entryView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
