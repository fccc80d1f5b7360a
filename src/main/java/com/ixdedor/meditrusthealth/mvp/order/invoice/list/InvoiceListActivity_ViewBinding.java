/*
 * Binds the invoice list, the alter button and the name text of InvoiceListActivity from a layout,
 * and nulls those fields again on unbind. Each lookup throws if its id is missing under source,
 * naming the field in the message.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  public InvoiceListActivity target;

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target, View source) {
    this.target = target;

    target.recyclerInvoice = Utils.findRequiredViewAsType(source, R.id.recycler_invoice, "field 'recyclerInvoice'", RecyclerView.class);
    target.btnAlterInvoice = Utils.findRequiredViewAsType(source, R.id.btn_alter_invoice, "field 'btnAlterInvoice'", Button.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    // A repeated unbind throws instead of quietly doing nothing, since target is null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerInvoice = null;
    target.btnAlterInvoice = null;
    target.tvUserName = null;
  }
}
