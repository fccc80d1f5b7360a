/*
 * Renders a sectioned pharmacy member list in which title rows (type 0) and member rows (type 1)
 * share one list of UserModel. In a member row, the accept and refuse text views change role
 * depending on manageMode and on the concrete subtype of the item. In manage mode, confirmed
 * pharmacists can be unbound unless they are the logged-in user, and pending applicants can be
 * passed or refused. Outside manage mode, rows only show a manager or self badge. Taps go to the
 * AuditCallback with the member's user id and current adapter position.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.model.PharmacyMemberModel;
import com.ixdedor.meditrusthealth.model.TitleModel;
import com.ixdedor.meditrusthealth.model.UserModel;

import app.callback.AuditCallback;
import app.util.SpUtils;

import java.util.List;

public class PharmacyMemberAdapter extends BaseMultiItemQuickAdapter<UserModel, BaseViewHolder> {

    /**
     * Receives unBind, auditPass and unPass; while it is null, taps do nothing.
     */
    public AuditCallback listener;
    /**
     * Re-read from stored config under key "userid" on every bind and compared with member ids to
     * recognise the logged-in user's own row.
     */
    public String userId;
    /**
     * Chooses between management controls and read-only badges; it is read on each bind.
     */
    public boolean manageMode = false;

    public PharmacyMemberAdapter(List<UserModel> data) {
        super(data);
        // Items reporting type 0 use the section title layout and items reporting type 1 use the
        // member layout.
        addItemType(0, R.layout.item_member_title);
        addItemType(1, R.layout.item_member_audit);
    }

    @Override
    public void convert(BaseViewHolder holder, UserModel item) {
        // Because this is read on each bind, a change of logged-in user shows on the next refresh.
        // If no id is stored it is null, and TextUtils.equals then matches only a null member id.
        userId = SpUtils.getConfigString("userid", null);
        switch (holder.getItemViewType()) {
            case 0:
                // Any item of type 0 is cast to TitleModel, so type-0 items must be TitleModel
                // instances.
                TitleModel titleModel = (TitleModel) item;
                holder.setText(R.id.tv_member_title, titleModel.getTitle());
                break;
            case 1:
                if (manageMode) {
                    if (item instanceof PharmacyMemberModel.PharmacistsBean) {
                        // 非本人的成员可解绑
                        PharmacyMemberModel.PharmacistsBean member = (PharmacyMemberModel.PharmacistsBean) item;
                        // The user's own row gets a grey "myself" label with no background and no
                        // click handler, so they cannot unbind themselves.
                        if (TextUtils.equals(userId, member.getUserId())) {
                            holder.setText(R.id.tv_accept, MyApplication.getInstance().getString(R.string.myself));
                            holder.setTextColor(R.id.tv_accept,
                                    ContextCompat.getColor(MyApplication.getInstance(), R.color.light_gray));
                            holder.setBackgroundRes(R.id.tv_accept, 0);
                            // The listener is cleared because holders are recycled. A holder last
                            // bound to another member would otherwise keep that member's unbind
                            // handler.
                            holder.getView(R.id.tv_accept).setOnClickListener(null);
                        } else {
                            // Made visible explicitly, since a recycled holder may have hidden it
                            // in the read-only branch.
                            holder.setVisible(R.id.tv_accept, true);
                            holder.setText(R.id.tv_accept, MyApplication.getInstance().getString(R.string.delete));
                            holder.setTextColor(R.id.tv_accept,
                                    ContextCompat.getColor(MyApplication.getInstance(), R.color.dark_gray));
                            holder.setBackgroundRes(R.id.tv_accept, R.drawable.bg_edittext_corner);
                            holder.getView(R.id.tv_accept).setOnClickListener(v -> {
                                if (null != listener && null != member) {
                                    // The position is read at tap time so it matches the row even
                                    // after the list has shifted.
                                    listener.unBind(member.getUserId(), holder.getBindingAdapterPosition());
                                }
                            });
                        }
                        // A confirmed member has only the one action, so the refuse view is
                        // hidden.
                        holder.setVisible(R.id.tv_refuse, false);
                        holder.setText(R.id.tv_user_name, member.getUserName());
                        holder.setText(R.id.tv_user_phone, member.getPhoneNo());
                    } else if (item instanceof PharmacyMemberModel.AuditingPharmacistsBean) {
                        // 待审核成员，可审核通过及拒绝
                        PharmacyMemberModel.AuditingPharmacistsBean auditingMember
                                = (PharmacyMemberModel.AuditingPharmacistsBean) item;
                        holder.setText(R.id.tv_user_name, auditingMember.getUserName());
                        holder.setText(R.id.tv_user_phone, auditingMember.getPhoneNo());

                        // Both views are shown and fully restyled because a recycled holder may
                        // carry the other branch's hidden view, background or colors.
                        holder.setVisible(R.id.tv_refuse, true);
                        holder.setVisible(R.id.tv_accept, true);
                        holder.setBackgroundRes(R.id.tv_refuse, R.drawable.bg_edittext_corner);
                        holder.setBackgroundRes(R.id.tv_accept, R.drawable.bg_blue_storke_btn);
                        holder.setTextColor(R.id.tv_refuse,
                                ContextCompat.getColor(MyApplication.getInstance(), R.color.dark_gray));
                        holder.setTextColor(R.id.tv_accept,
                                ContextCompat.getColor(MyApplication.getInstance(), R.color.bottom_tab_text_color));

                        // Accept maps to auditPass and refuse to unPass, both with the applicant's
                        // user id.
                        holder.getView(R.id.tv_accept).setOnClickListener(v -> {
                            if (null != listener) {
                                listener.auditPass(auditingMember.getUserId(), holder.getBindingAdapterPosition());
                            }
                        });
                        holder.getView(R.id.tv_refuse).setOnClickListener(v -> {
                            if (null != listener) {
                                listener.unPass(auditingMember.getUserId(), holder.getBindingAdapterPosition());
                            }
                        });
                    }
                } else {
                    // Read-only mode updates only confirmed pharmacists; other member subtypes get
                    // no view changes in this branch.
                    if (item instanceof PharmacyMemberModel.PharmacistsBean) {
                        final PharmacyMemberModel.PharmacistsBean pharmacistsBean = (PharmacyMemberModel.PharmacistsBean) item;
                        holder.setVisible(R.id.tv_accept, true);

                        // The manager flag is the string "Y" and is checked first, so a manager
                        // sees the manager label even on their own row.
                        if ("Y".equals(pharmacistsBean.getIsManager())) {
                            holder.setText(R.id.tv_accept, MyApplication.getInstance().getString(R.string.manager));
                            holder.setTextColor(R.id.tv_accept,
                                    ContextCompat.getColor(MyApplication.getInstance(), R.color.bottom_tab_text_color));
                        } else {
                            // Here "own" comes from the bean's isOwn flag, unlike manage mode,
                            // which compares against userId.
                            if (pharmacistsBean.isOwn()) {
                                holder.setText(R.id.tv_accept, MyApplication.getInstance().getString(R.string.myself));
                                holder.setTextColor(R.id.tv_accept,
                                        ContextCompat.getColor(MyApplication.getInstance(), R.color.light_gray));
                            } else {
                                // Plain members who are neither manager nor self show no label.
                                holder.setVisible(R.id.tv_accept, false);
                            }
                        }
                        holder.setVisible(R.id.tv_refuse, false);
                        holder.setText(R.id.tv_user_name, pharmacistsBean.getUserName());
                        holder.setText(R.id.tv_user_phone, pharmacistsBean.getPhoneNo());
                    }
                }
                break;
        }
    }

    /**
     * Only stores the flag. Rows change when they are next bound, so the caller has to refresh the
     * list.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    /**
     * Any AuditCallback works; it replaces any previous listener.
     */
    public void setListener(AuditCallback activity) {
        listener = activity;
    }
}
