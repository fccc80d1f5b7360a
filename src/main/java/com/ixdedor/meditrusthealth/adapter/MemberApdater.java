/*
 * Shows one membership statistic per row, putting "-" in place of an empty name, type or expiry
 * date and "0天" in place of an empty validity.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.MemberStatisticsModel;

import app.util.DateUtils;

public class MemberApdater extends BaseQuickAdapter<MemberStatisticsModel, BaseViewHolder> {
    public MemberApdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberStatisticsModel item) {
        helper.setText(R.id.tv_drug_name,TextUtils.isEmpty(item.getName())?"-":item.getName());
        helper.setText(R.id.tv_drug_type,TextUtils.isEmpty(item.getType())?"-":item.getType());
        // Validity gets 天 appended, e.g. "30" shows as 30天; empty or null shows 0天.
        helper.setText(R.id.tv_valid_period,TextUtils.isEmpty(item.getValidity())?"0天":item.getValidity()+"天");
        // Only a non-empty expiry date reaches DateUtils.parseToSlashDate, so the parser never
        // sees null or an empty string.
        helper.setText(R.id.tv_end_date,!TextUtils.isEmpty(item.getExpireDate())? DateUtils.parseToSlashDate(item.getExpireDate()):"-");
    }
}
