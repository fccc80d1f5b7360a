/*
 * Shows refusal reasons as a checkbox list in which at most one box is checked. checkedStates
 * holds a flag per position, and every tap routes through selectPosition, which clears all flags,
 * marks the tapped one and redraws the list. The last entry of protocolList counts as the
 * free-form reason: selecting it sends onOtherReason(true) and makes that checkbox unclickable,
 * while selecting any other entry sends false.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuseAdapter extends BaseQuickAdapter<ProtocolModel, BaseViewHolder> {

    public OtherReasonListener listener;
    /**
     * Keyed by adapter position. setProtocolList seeds it with false for each index, and
     * selectPosition leaves exactly one entry true.
     */
    public Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * Only its size is used, to find the last position.
     */
    public List<ProtocolModel> protocolList;
    /**
     * Stays at -1 until the first tap.
     */
    public int selectedPosition = -1;

    public RefuseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(final BaseViewHolder helper, ProtocolModel item) {
        helper.setText(R.id.tv_refuse_reason, item.getName());
        // The map is empty before setProtocolList is called, and in that case the checkbox is left
        // as it is.
        if(!checkedStates.isEmpty()) {
            helper.setChecked(R.id.cb_refuse_reason, checkedStates.get(helper.getBindingAdapterPosition()));
        }

        helper.getView(R.id.cb_refuse_reason).setOnClickListener(v -> {
            // The toggled value is overwritten at once by selectPosition, which sets it to true.
            // Tapping an already checked box therefore leaves it checked.
            checkedStates.put(helper.getBindingAdapterPosition(), !checkedStates.get(helper.getBindingAdapterPosition()));
            selectPosition(helper.getBindingAdapterPosition());
            // With five reasons, for example, only a tap on position 4 sends true.
            if(selectedPosition == protocolList.size() - 1) {
                if(null != listener) {
                    listener.onOtherReason(true);
                    // The clickable state only changes when a listener is set.
                    helper.getView(R.id.cb_refuse_reason).setClickable(false);
                }
            } else {
                if(null != listener) {
                    listener.onOtherReason(false);
                    helper.getView(R.id.cb_refuse_reason).setClickable(true);
                }
            }
        });
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * Seeds an unchecked entry for each index from 0 to size-1. It must run before any row is
     * tapped, because the click handler reads both protocolList and its position's entry.
     */
    public void setProtocolList(List<ProtocolModel> list) {
        this.protocolList = list;
        for(int i=0; i<this.protocolList.size(); ++i) {
            checkedStates.put(i, false);
        }
    }

    public void setOtherReasonListener(OtherReasonListener listener) {
        this.listener = listener;
    }

    /**
     * Resets every flag, marks the given position, records it and rebinds every row, so the
     * previously checked box is cleared.
     */
    public void selectPosition(int position) {
        SparseBooleanArray selectedPositionMap = new SparseBooleanArray();
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            entry.setValue(false);
        }
        checkedStates.put(position, true);
        selectedPosition = position;

        notifyDataSetChanged();
    }

    public interface OtherReasonListener {
        void onOtherReason(boolean flag);
    }
}
