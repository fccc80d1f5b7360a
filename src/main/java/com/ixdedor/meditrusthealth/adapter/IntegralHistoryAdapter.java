/*
 * Renders one points-history record per row, reading a manager flag from stored config on every
 * bind and choosing text, colour, icon and visibility from the record's type, status and remark6
 * fields. Type "1" rows show a plus amount, a patient name and an optional order number; every
 * other type shows a minus amount, a status-driven icon and an exchange-account line. Because rows
 * are recycled, each branch sets the visibility of the views it shares with the other branch, so
 * no stale state carries over from an earlier record.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.model.IntegralHistoryModel;

import app.util.SpUtils;

public class IntegralHistoryAdapter extends BaseQuickAdapter<IntegralHistoryModel.ResultsBean, BaseViewHolder> {
    /**
     * Application context, used here to resolve the plus and minus amount colours, so a row does
     * not depend on an activity context.
     */
    public Context context = MyApplication.getInstance();

    public IntegralHistoryAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralHistoryModel.ResultsBean item) {
        // Read on every bind; only the exact string "Y" counts as manager, so a missing key (null
        // default) or any other value takes the non-manager paths below.
        String isManager = SpUtils.getConfigString("is_managet", null);
        helper.setText(R.id.tv_history_time, item.getCreateTime());
        helper.setText(R.id.tv_history_name, item.getRemark());
        // Managers see the recording pharmacist's name; for everyone else the view is removed from
        // the layout.
        if (TextUtils.equals("Y", isManager)) {
            helper.setVisible(R.id.tv_pharmacist, true);
            helper.setText(R.id.tv_pharmacist, "药师: " + item.getRecordName());
        } else {
            helper.setGone(R.id.tv_pharmacist, false);
        }
        if ("1".equals(item.getType())) { //1增加 2减少
            helper.setGone(R.id.tv_history_reason, false);
            helper.setText(R.id.tv_integral_num, "+" + item.getIntegral());
            helper.setTextColor(R.id.tv_integral_num, ContextCompat.getColor(context, R.color.add_integral_color));
            // The icon is picked by a substring of the remark, so any remark containing that text
            // gets the medicine-order icon, even with other words around it.
            if (item.getRemark().contains("药康付")){
                helper.setImageResource(R.id.iv_integral_history, R.drawable.icon_medicine_order);
            }else {
                helper.setImageResource(R.id.iv_integral_history, R.drawable.icon_all_order);
            }
            helper.setVisible(R.id.tv_patient_name,true);
            // An empty patient name leaves the view visible but blank, instead of showing the
            // label with nothing after it.
            helper.setText(R.id.tv_patient_name,TextUtils.isEmpty(item.getPatientName()) ? "" : "用药人: "+item.getPatientName());
            // The order number line shows only when ifOrderIntegral is exactly "1".
            if ("1".equals(item.getIfOrderIntegral())) { //是否有积分有订单号
                helper.setVisible(R.id.tv_history_num, true);
                helper.setText(R.id.tv_history_num, item.getOrderNo());
            } else {
                helper.setGone(R.id.tv_history_num, false);
            }
        } else {
            helper.setGone(R.id.tv_patient_name,false);
            // Any type other than "1", including null, lands here and is shown as a deduction.
            helper.setText(R.id.tv_integral_num, "-" + item.getIntegral());
            helper.setTextColor(R.id.tv_integral_num, ContextCompat.getColor(context, R.color.reduce_integral_color));
            // Only status "02" makes the reason view visible and clickable; the other statuses
            // hide it and differ just in the icon.
            if ("02".equals(item.getStatus())) { //积分冻结
                helper.addOnClickListener(R.id.tv_history_reason);
                helper.setVisible(R.id.tv_history_reason, true);
                helper.setImageResource(R.id.iv_integral_history, R.drawable.icon_integral_freeze);
            } else if ("03".equals(item.getStatus())) { //积分提现
                helper.setGone(R.id.tv_history_reason, false);
                helper.setImageResource(R.id.iv_integral_history, R.drawable.icon_with_drawal);
            } else {
                helper.setGone(R.id.tv_history_reason, false);
                helper.setImageResource(R.id.iv_integral_history, R.drawable.icon_order_default);
            }
            // tv_history_num is reused in this branch for the exchange account rather than an
            // order number; an empty or null remark6 hides it.
            if (TextUtils.isEmpty(item.getRemark6())) { //兑换账户类型(10(店长), 20(药房财务))
                helper.setGone(R.id.tv_history_num, false);
            } else {
                helper.setVisible(R.id.tv_history_num, true);
                // Managers and non-managers differ only for code "10": a manager sees the account
                // user name, others see a fixed store-manager label; unknown codes leave the line
                // visible but empty.
                if (TextUtils.equals("Y", isManager)) {
                    switch (item.getRemark6()) {
                        case "00":
                        case "10":
                            helper.setText(R.id.tv_history_num, "兑换账户：" + item.getIntegralUserName());
                            break;
                        case "20":
                            helper.setText(R.id.tv_history_num, "兑换账户：药房财务");
                            break;
                        default:
                            helper.setText(R.id.tv_history_num, "");
                            break;
                    }
                } else {
                    switch (item.getRemark6()) {
                        case "00":
                            helper.setText(R.id.tv_history_num, "兑换账户：" + item.getIntegralUserName());
                            break;
                        case "10":
                            helper.setText(R.id.tv_history_num, "兑换账户：店长");
                            break;
                        case "20":
                            helper.setText(R.id.tv_history_num, "兑换账户：药房财务");
                            break;
                        default:
                            helper.setText(R.id.tv_history_num, "");
                            break;
                    }
                }
            }
        }
    }
}
