/*
 * Shows one message per row with its content and formatted time, then uses remark1 to decide
 * whether an action button (tv_audit) or a notified marker (tv_notify) appears and what the button
 * says. Every branch sets both views, so a recycled row never keeps the previous message's
 * buttons.
 */
package com.ixdedor.meditrusthealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.MsgModel;

import app.util.DateUtils;

public class MsgAdapter extends BaseQuickAdapter<MsgModel.ResultsBean, BaseViewHolder> {
    /**
     * Overwritten on each bind with the current row's flag, so it reflects only the most recently
     * bound row, not any particular message.
     */
    public boolean isNotify = false;
    public MsgAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgModel.ResultsBean item) {
        //消息内容
        helper.setText(R.id.tv_msg_content,item.getContent());

        //消息时间
        helper.setText(R.id.tv_msg_time, DateUtils.formatMessageTime(item.getCreateTime()));
        // Only the exact string "Y" counts as notified; null or any other value means not yet
        // notified.
        isNotify = "Y".equals(item.getIsNotify());

        if ("01".equals(item.getRemark1())){ //待审核
            helper.setVisible(R.id.tv_audit,true);
            helper.setGone(R.id.tv_notify,false);
            helper.setText(R.id.tv_audit,"马上审核");
        }else if ("02".equals(item.getRemark1())){ //提醒
            if (isNotify){
                helper.setVisible(R.id.tv_notify,true);
                helper.setGone(R.id.tv_audit,false);
            }else {
                helper.setVisible(R.id.tv_audit,true);
                helper.setText(R.id.tv_audit,"立即提醒");
                helper.setGone(R.id.tv_notify,false);
            }
        }else if ("03".equals(item.getRemark1())){
            helper.setVisible(R.id.tv_audit,true);
            helper.setGone(R.id.tv_notify,false);
            helper.setText(R.id.tv_audit,"立即填写");
        }else if ("04".equals(item.getRemark1())){
            helper.setVisible(R.id.tv_audit,true);
            helper.setGone(R.id.tv_notify,false);
            helper.setText(R.id.tv_audit,"查看详情");
        }else {
            helper.setGone(R.id.tv_audit,false);
            helper.setGone(R.id.tv_notify,false);
        }
        // Registered on every row; the button is hidden unless remark1 is one of the four handled
        // codes, so only those rows can deliver the tap.
        helper.addOnClickListener(R.id.tv_audit);
    }
}
