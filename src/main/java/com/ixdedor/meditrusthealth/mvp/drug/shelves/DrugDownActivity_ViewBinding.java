/*
 * Binds the views of the drug down screen's layout into DrugDownActivity's fields and wires their
 * listeners, then undoes both in unbind. The constructor looks up each id in the passed root view,
 * casts it to the field's type and assigns it. Four text views also get a click listener that ends
 * in activity.onViewClicked, and three radio buttons get check listeners that call
 * activity.onRadioCheck. The raw clickable views are also kept in this binding's own fields,
 * because unbind needs them to detach those listeners after the activity fields are cleared.
 * unbind works once; a second call throws.
 */
package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;
import com.ixdedor.meditrusthealth.view.ThreeDropMenu;

public class DrugDownActivity_ViewBinding implements Unbinder {
    public DrugDownActivity activity; // 当前上下文

    /**
     * Both arguments must be non-null, since every lookup reads from view and every result is
     * written into activity.
     */
    public DrugDownActivity_ViewBinding(DrugDownActivity activity, View view) { // 一个是上下文，另外一个是view
        this.activity = activity;
        // 找到collapse_toolbar，绑定 field 、 collapseToolbar
        activity.collapseToolbar = Utils.findRequiredViewAsType(view, R.id.collapse_toolbar,
                "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        activity.ablPharmacyBind = Utils.findRequiredViewAsType(view, R.id.abl_pharmacy_bind, "field 'ablPharmacyBind'", AppBarLayout.class);
        // 将field 跟 资源ID组成绑定
        activity.mDropDownMenu = Utils.findRequiredViewAsType(view, R.id.dpm_menu, "field 'mDropDownMenu'",
                ThreeDropMenu.class);
        activity.flItem = Utils.findRequiredViewAsType(view, R.id.fl_item, "field 'flItem'", TagFlowLayout.class);
        activity.scrollTag = Utils.findRequiredViewAsType(view, R.id.scroll_tag, "field 'scrollTag'",
                NestedScrollView.class);
        // 找到tv_reset_tag 绑定 tvResetTag 组件，并设置监听 onViewClicked 方法
        // OnClick
        View tv_reset_tag;  // BInd 工具类初始化 第一个tv_reset_tag  第二个tvResetTag
        // findRequiredView fails when the layout has no such id, and this description string,
        // naming the field and the method, goes into that error. castView then checks the type and
        // fails the same way for a view that is not a TextView.
        tv_reset_tag = Utils.findRequiredView(view, R.id.tv_reset_tag, "field 'tvResetTag' " +
                "and method 'onViewClicked'"); // 组件初始化
        activity.tvResetTag = Utils.castView(tv_reset_tag, R.id.tv_reset_tag, "field 'tvResetTag'",
                TextView.class);  // 把view强制转换TextView
        // Kept in the binding as well as in activity.tvResetTag, because unbind nulls the activity
        // field before it removes this listener.
        resetTagView = tv_reset_tag;
        // 监听 ResetTagClickListener 专门处理
        tv_reset_tag.setOnClickListener(new ResetTagClickListener(this, activity));
        View tv_confirm_tag; // OnClick进行复用
        // DebouncingOnClickListener 封装好的view 监听
        tv_confirm_tag = Utils.findRequiredView(view, R.id.tv_confirm_tag, // 绑定资源
                "field 'tvConfirmTag' and method 'onViewClicked'");
        // 初始化组件
        activity.tvConfirmTag = Utils.castView(tv_confirm_tag, R.id.tv_confirm_tag,
                "field 'tvConfirmTag'", TextView.class);
        confirmTagView = tv_confirm_tag;
        // 监听 ConfirmTagCLickListener 专门处理这个  初始化完毕之后 将监听添加
        tv_confirm_tag.setOnClickListener(new ConfirmTagClickListener(this, activity));
        activity.rlBottomBar = Utils.findRequiredViewAsType(view, R.id.rl_bottom_bar,
                "field 'rlBottomBar'", RelativeLayout.class);
        activity.drawerContent = Utils.findRequiredViewAsType(view, R.id.drawer_content,
                "field 'drawerContent'", RelativeLayout.class);
        activity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout,
                "field 'drawerLayout'", DrawerLayout.class);
        activity.svDownDrug = Utils.findRequiredViewAsType(view, R.id.sv_up_drug,
                "field 'svDownDrug'", SearchView.class);
        activity.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content,
                "field 'llContent'", LinearLayout.class);
        // 找资源控件 tv_reset 绑定组件到  tvReset 处理类 ，并添加监听 onViewClick 复用
        View tv_reset_popwindow;
        tv_reset_popwindow = Utils.findRequiredView(view, R.id.tv_reset, "field 'tvReset' " +
                "and method 'onViewClicked'"); // 找到资源上
        activity.tvReset = Utils.castView(tv_reset_popwindow, R.id.tv_reset, "field 'tvReset'",
                TextView.class);
        resetView = tv_reset_popwindow;
        // tv_reset, the two tag views and tv_up_drug all reach the same onViewClicked with the
        // clicked view as the argument. All four share one ClickFilter last click time, so a tap
        // on one right after an accepted tap on another is dropped.
        tv_reset_popwindow.setOnClickListener(new ResetClickListener(this, activity));
        // tv_up_drug
        // views 封装一层 view 防重监听
        // 第二个参数 view 和 第三个参数 和资源绑定
        View tv_up_drug;
        tv_up_drug = Utils.findRequiredView(view, R.id.tv_up_drug, "field 'tvUpDrug' " +
                "and method 'onViewClicked'");
        activity.tvUpDrug = Utils.castView(tv_up_drug, R.id.tv_up_drug, "field 'tvUpDrug'",
                TextView.class);
        upDrugView = tv_up_drug;
        tv_up_drug.setOnClickListener(new UpDrugClickListener(this, activity));
        activity.llDrugEdit = Utils.findRequiredViewAsType(view, R.id.ll_drug_edit, "field 'llDrugEdit'",
                LinearLayout.class);
        View rb_all_drug;
        rb_all_drug = Utils.findRequiredView(view, R.id.rb_all_drug, "field 'rbAllDrug' and " +
                "method 'onRadioCheck'");
        activity.rbAllDrug = Utils.castView(rb_all_drug, R.id.rb_all_drug, "field 'rbAllDrug'",
                RadioButton.class);
        rbAllDrugView = rb_all_drug;
        ((CompoundButton) rb_all_drug).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Uses the constructor's activity parameter, not this.activity. Check
                        // changes pass through neither ClickFilter nor a debouncing base class, so
                        // every change, to checked or unchecked, calls onRadioCheck with the new
                        // state.
                        activity.onRadioCheck(buttonView, isChecked);
                    }
                });
        View rb_member;
        rb_member = Utils.findRequiredView(view, R.id.rb_member,
                "field 'rbMember' and method 'onRadioCheck'");
        activity.rbMember = Utils.castView(rb_member, R.id.rb_member, "field 'rbMember'",
                RadioButton.class);
        rbMemberView = rb_member;
        ((CompoundButton) rb_member).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        activity.onRadioCheck(buttonView, isChecked);
                    }
                });
        View rb_discount;
        rb_discount = Utils.findRequiredView(view, R.id.rb_discount,
                "field 'rbDiscount' and method 'onRadioCheck'");
        activity.rbDiscount = Utils.castView(rb_discount, R.id.rb_discount,
                "field 'rbDiscount'", RadioButton.class);
        rbDiscountView = rb_discount;
        ((CompoundButton) rb_discount).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        activity.onRadioCheck(buttonView, isChecked);
                    }
                });
        // The group itself is bound last and gets no listener; its three buttons carry their own.
        activity.rgDrug = Utils.findRequiredViewAsType(view, R.id.rg_drug,
                "field 'rgDrug'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.activity is
        // set to null. A null field means unbind already ran.
        DrugDownActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.collapseToolbar = null;
        activity.ablPharmacyBind = null;
        activity.mDropDownMenu = null;
        activity.flItem = null;
        activity.scrollTag = null;
        activity.tvResetTag = null;
        activity.tvConfirmTag = null;
        activity.rlBottomBar = null;
        activity.drawerContent = null;
        activity.drawerLayout = null;
        activity.svDownDrug = null;
        activity.llContent = null; // 解绑相关
        activity.tvReset = null;
        activity.tvUpDrug = null;
        activity.llDrugEdit = null;
        activity.rbAllDrug = null;
        activity.rbMember = null;
        activity.rbDiscount = null;
        activity.rgDrug = null;//解绑相关


        // Listeners are detached only after the activity fields are cleared. Each listener holds
        // the activity, so removing it drops the view's path back to the screen. These views are
        // not null here, because the constructor assigns all seven before it returns.
        resetTagView.setOnClickListener(null);
        resetTagView = null;
        confirmTagView.setOnClickListener(null);
        confirmTagView = null;

        resetView.setOnClickListener(null);
        resetView = null;
        upDrugView.setOnClickListener(null);
        upDrugView = null;
        ((CompoundButton)rbAllDrugView).setOnCheckedChangeListener(null);
        // The check listeners are removed through a CompoundButton cast, because the fields are
        // typed as plain View.
        rbAllDrugView = null;
        ((CompoundButton)rbMemberView).setOnCheckedChangeListener(null);
        rbMemberView = null;
        ((CompoundButton)rbDiscountView).setOnCheckedChangeListener(null);
        rbDiscountView = null;
    }

    /**
     * Raw clickable views kept only for unbind; each is set in the constructor and nulled in
     * unbind.
     */
    public View resetTagView;

    public View confirmTagView;

    public View resetView;

    public View upDrugView;

    public View rbAllDrugView;

    public View rbMemberView;

    public View rbDiscountView;
}
