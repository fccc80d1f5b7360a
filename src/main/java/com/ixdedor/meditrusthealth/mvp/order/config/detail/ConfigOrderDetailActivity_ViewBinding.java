/*
 * Fills ConfigOrderDetailActivity's view fields from the inflated layout and wires the recipe and
 * bill-info images to the activity's onImage through two throttled listener classes. The
 * constructor looks up every view under the given source by id. ButterKnife's required lookups
 * throw if an id is absent or the view has the wrong type, and the field name is placed in the
 * error message. The two clickable views are kept in recipeView and billInfoView so that unbind
 * can detach their listeners. unbind nulls every field it set and may run only once; a second call
 * throws IllegalStateException.
 */
package com.ixdedor.meditrusthealth.mvp.order.config.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

public class ConfigOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind relies on that null state to detect a
   * repeated call.
   */
  public ConfigOrderDetailActivity target;

  /**
   * Held only so that unbind can remove the click listener. The activity's ivRecipe field is
   * cleared separately.
   */
  public View recipeView;

  /**
   * Same role as recipeView, for the bill-info image.
   */
  public View billInfoView;

  public ConfigOrderDetailActivity_ViewBinding(ConfigOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.rlOrderDetail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rlOrderDetail'", RecyclerView.class);
    // The raw View is fetched first because it is needed twice: cast into the activity's ImageView
    // field and used as the listener's host.
    view = Utils.findRequiredView(source, R.id.iv_recipe, "field 'ivRecipe' and method 'onImage'");
    target.ivRecipe = Utils.castView(view, R.id.iv_recipe, "field 'ivRecipe'", ImageView.class);
    recipeView = view;
    // Both images end in the same onImage method but get separate listener classes. Because those
    // classes share one ClickFilter timestamp, a tap on one image shortly after the other is
    // dropped.
    view.setOnClickListener(new ConfigOrderDetailActivity_ViewBinding$RecipeClick(this, target));
    view = Utils.findRequiredView(source, R.id.iv_bill_info, "field 'ivBillInfo' and method 'onImage'");
    target.ivBillInfo = Utils.castView(view, R.id.iv_bill_info, "field 'ivBillInfo'", ImageView.class);
    billInfoView = view;
    // The listener holds the activity, so this view keeps the activity reachable until unbind
    // clears the listener.
    view.setOnClickListener(new ConfigOrderDetailActivity_ViewBinding$BillInfoClick(this, target));
    target.tvOrderUserVip = Utils.findRequiredViewAsType(source, R.id.tv_order_user_vip, "field 'tvOrderUserVip'", TextView.class);
    target.tvOrderUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_user_phone, "field 'tvOrderUserPhone'", TextView.class);
    target.tvOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tvOrderUserName'", TextView.class);
    target.tvOrderUserSex = Utils.findRequiredViewAsType(source, R.id.tv_order_user_sex, "field 'tvOrderUserSex'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDrugPerson = Utils.findRequiredViewAsType(source, R.id.tv_drug_person, "field 'tvDrugPerson'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.llInvoiveInfo = Utils.findRequiredViewAsType(source, R.id.ll_invoice_info, "field 'llInvoiveInfo'", LinearLayout.class);
    target.rlInvoiceList = Utils.findRequiredViewAsType(source, R.id.rl_invoice_list, "field 'rlInvoiceList'", RecyclerView.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    target.tvDrugPrice = Utils.findRequiredViewAsType(source, R.id.tv_drug_price, "field 'tvDrugPrice'", TextView.class);
    target.tvOrderReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_reduce_price, "field 'tvOrderReducePrice'", TextView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    target.llRealPrice = Utils.findRequiredViewAsType(source, R.id.ll_real_price, "field 'llRealPrice'", LinearLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_order_button, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.llOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_order_remark, "field 'llOrderRemark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfigOrderDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise reach the listener resets below and
    // fail on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a later call hits the check above even if
    // this one fails partway.
    this.target = null;

    target.ivOrderType = null;
    target.tvOrderStatus = null;
    target.rlOrderDetail = null;
    target.ivRecipe = null;
    target.ivBillInfo = null;
    target.tvOrderUserVip = null;
    target.tvOrderUserPhone = null;
    target.tvOrderUserName = null;
    target.tvOrderUserSex = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderDesc = null;
    target.tvTotalPrice = null;
    target.tvDrugPerson = null;
    target.tvCopy = null;
    target.llInvoiveInfo = null;
    target.rlInvoiceList = null;
    target.llPayMoney = null;
    target.tvDrugPrice = null;
    target.tvOrderReducePrice = null;
    target.tvInvoicePrice = null;
    target.llRealPrice = null;
    target.tagFlowLayout = null;
    target.tvOrderRemark = null;
    target.llOrderRemark = null;

    // Removing the listeners releases their reference to the activity; the views are then dropped
    // as well.
    recipeView.setOnClickListener(null);
    recipeView = null;
    billInfoView.setOnClickListener(null);
    billInfoView = null;
  }
}
