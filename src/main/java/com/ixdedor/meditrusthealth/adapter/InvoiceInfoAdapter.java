/*
 * Fills a row with one invoice verification record's code, number, check code, billing date and
 * total amount, and reports taps on the more icon through the adapter's child-click listener.
 */
package com.ixdedor.meditrusthealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.InvoiceVerifyModel;

public class InvoiceInfoAdapter extends BaseQuickAdapter<InvoiceVerifyModel, BaseViewHolder> {
    public InvoiceInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, InvoiceVerifyModel item) {
        helper.setText(R.id.tv_invoice_code,item.getInvoiceCode());
        helper.setText(R.id.tv_invoice_num,item.getInvoiceNumber());
        helper.setText(R.id.tv_check_code,item.getCheckCode());
        helper.setText(R.id.tv_invoice_date,item.getBillingDate());
        helper.setText(R.id.tv_total_price,String.valueOf(item.getTotalAmount()));
        // iv_more is the only view registered as a child click in this row.
        helper.addOnClickListener(R.id.iv_more);
    }
}
