/*
 * Shows one order's detail screen and lets the user act on it. Each onResume asks the presenter
 * for the order detail and the invoice info. The presenter answers through the show* callbacks.
 * showOrderDetail fills the views and stores resultsBean and orderFoot. It then asks for the type
 * status, whose answer comes back through showTypeStatus into loadTypeStatus to build the status
 * label and action buttons. A button click hands orderFoot to ConfigOrderManger with refreshData
 * as the callback, so the cycle can run again. Image lists are filled by their own callbacks and
 * read by the click handlers that open the image viewer.
 */
package com.ixdedor.meditrusthealth.mvp.order.config.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.ImageAdapter;
import com.ixdedor.meditrusthealth.adapter.OrderDetailAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.ConfigOrderManger;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.HalavenPrescriptionModel;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.TypeConfigButtonsModel;
import com.ixdedor.meditrusthealth.model.TypeConfigStatusModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.RoundCornerTextView;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

import app.adapter.ButtonTagAdapter;
import app.order.detail.OrderDetailView;
import app.order.detail.OrderDetailPresenter;
import app.util.RxUtils;
import app.util.DensityUtils;
import app.util.GsonUtils;
import app.util.GlideUtils;
import app.util.ImageWatcherHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class ConfigOrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {

    @BindView(R.id.rl_order_detail)
    public RecyclerView rlOrderDetail;
    public OrderDetailAdapter orderDetailAdapter;
    /**
     * Holds the same drug entries as orderDetailAdapter, so an item click can read the drug at the
     * clicked position.
     */
    public List<OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean> drugList = new ArrayList<>();
    /**
     * Each of these two lists holds at most one Uri, rebuilt by showPrescripInfo or
     * showInvoiceInfo, and onImage passes it to the image viewer.
     */
    public List<Uri> prescripUris = new ArrayList<>();
    public List<Uri> invoiceUris = new ArrayList<>();
    /**
     * orderNum comes from the intent and keys every presenter request. orderNo stays null until
     * fillOrderInfo copies it from the loaded detail.
     */
    public String orderNum;
    public String orderNo;
    public String projectId;

    @Override
    public Resources getResources() {
        // Applies AutoSize density conversion on every call. Off the main thread, a single emitted
        // item hands the conversion to the RxUtils.ioMain scheduler pair instead of running it
        // here. Resources are returned without waiting for that subscription.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.tv_order_desc)
    public TextView tvOrderDesc;
    @BindView(R.id.iv_order_type)
    public ImageView ivOrderType;
    @BindView(R.id.tfl_order_button)
    public TagFlowLayout tagFlowLayout;

    /**
     * Looks up the status config by project id and by resultsBean's order type and status, so it
     * only works after fillOrderInfo has set resultsBean. A null config returns early and leaves
     * the label, icon and buttons from the previous load on screen.
     */
    public final void loadTypeStatus(String projectId) {
        TypeConfigStatusModel typeConfigStatusModel = GsonUtils.getTypeConfigStatus(projectId, resultsBean.getOrderType(), resultsBean.getStatus());
        if (typeConfigStatusModel == null) {
            return;
        }
        Glide.with(this)
                .load(typeConfigStatusModel.getLabelIcon())
                .override(DensityUtils.dp(16.0F))
                .into(ivOrderType);

        tvOrderStatus.setText(typeConfigStatusModel.getLabelName());
        tvOrderDesc.setText(typeConfigStatusModel.getLabelSub());

        // With no buttons, old tags are removed so actions from an earlier status cannot still be
        // clicked.
        if (typeConfigStatusModel.getButtons().isEmpty()) {
            tagFlowLayout.removeAllViews();
            return;
        }
        //翻转排序
        Collections.reverse(typeConfigStatusModel.getButtons());

        tagFlowLayout.setAdapter(new ButtonTagAdapter<TypeConfigButtonsModel>(typeConfigStatusModel.getButtons()) {
            @Override
            public View getView(FlowLayout parent, int position, TypeConfigButtonsModel typeConfigButtonsModel) {
                RoundCornerTextView tv = new RoundCornerTextView(parent.getContext());
                tv.setPadding(DensityUtils.dp(8.0F), DensityUtils.dp(6.0F), DensityUtils.dp(8.0F), DensityUtils.dp(6.0F));
                tv.setText(typeConfigButtonsModel.getTxt());
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so both hex fields must hold valid colour strings.
                tv.setCornerColor(Color.parseColor(typeConfigButtonsModel.getBorderColorHex()));
                tv.setTextColor(Color.parseColor(typeConfigButtonsModel.getTxtColorHex()));
                tv.setTextSize(12);
                return tv;
            }
        });

        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (typeConfigStatusModel.getButtons().isEmpty()) {
                return false;
            }
            // Passes the button's route, the orderFoot built by fillOrderInfo and the config's
            // project id. refreshData is the callback, so the order detail is reloaded after the
            // action finishes.
            ConfigOrderManger.getInstance().setConfigOrderClick(this, typeConfigStatusModel.getButtons().get(position).getRoute(), orderFoot, typeConfigStatusModel.getProjectId(), () -> refreshData());
            return false;
        });
    }

    @BindView(R.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;

    @BindView(R.id.iv_recipe)
    public ImageView ivRecipe;
    @BindView(R.id.iv_bill_info)
    public ImageView ivBillInfo;
    @BindView(R.id.rl_invoice_list)
    public RecyclerView rlInvoiceList;
    @BindView(R.id.ll_invoice_info)
    public LinearLayout llInvoiveInfo;

    @BindView(R.id.tv_order_reduce_price)
    public TextView tvOrderReducePrice;
    @BindView(R.id.tv_invoice_price)
    public TextView tvInvoicePrice;
    @BindView(R.id.tv_drug_price)
    public TextView tvDrugPrice;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_drug_person)
    public TextView tvDrugPerson;
    @BindView(R.id.ll_pay_money)
    public LinearLayout llPayMoney;
    @BindView(R.id.ll_real_price)
    public LinearLayout llRealPrice;

    @BindView(R.id.tv_order_user_vip)
    public TextView tvOrderUserVip;
    @BindView(R.id.tv_order_user_name)
    public TextView tvOrderUserName;
    @BindView(R.id.tv_order_user_sex)
    public TextView tvOrderUserSex;
    @BindView(R.id.tv_order_user_phone)
    public TextView tvOrderUserPhone;
    @BindView(R.id.tv_order_remark)
    public TextView tvOrderRemark;
    @BindView(R.id.ll_order_remark)
    public LinearLayout llOrderRemark;


    @Override
    public int getContentLayouId() {
        return R.layout.activity_config_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setOtherRequest("订单详情", ContextCompat.getColor(this, R.color.bottom_tab_text_color), ContextCompat.getColor(this, android.R.color.white));

        // Both extras can be null if the caller omits them. They are then passed to the presenter
        // unchanged.
        orderNum = getIntent().getStringExtra("order_num");
        projectId = getIntent().getStringExtra("projectid");

        //配送
        tvDrugPerson.setVisibility(View.GONE);
        // Both views start hidden on this screen, and no other method shown here makes them
        // visible again.
        llPayMoney.setVisibility(View.GONE);

        rlOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        orderDetailAdapter = new OrderDetailAdapter(this, R.layout.item_drug_list);
        rlOrderDetail.setAdapter(orderDetailAdapter);
        // Reads drugList by adapter position. showOrderDetail keeps the two in step by filling
        // both from the same response list.
        rlOrderDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HtmlUrlsManager.getInstance().startDrugDetail(ConfigOrderDetailActivity.this, drugList.get(position).getCommodityId(), drugList.get(position).getCommodityName());
            }
        });

        tvCopy.setOnClickListener(this::copyOrderNo);
    }

    @Override
    public void initData() {
        // Initial choice between the single invoice image and the grid for this project id.
        // showUrlList later overrides it based on how many URLs arrive.
        if ("EpZejula".equals(projectId)) {
            ivBillInfo.setVisibility(View.GONE);
            rlInvoiceList.setVisibility(View.VISIBLE);
        } else {
            ivBillInfo.setVisibility(View.VISIBLE);
            rlInvoiceList.setVisibility(View.GONE);
        }
        // The invoice grid has three columns. imageAdapter is created here, so showUrlList depends
        // on initData having run first.
        rlInvoiceList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(R.layout.item_img_list);
        rlInvoiceList.setAdapter(imageAdapter);
        rlInvoiceList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The viewer indexes urlList, which is the same list given to imageAdapter, so the
                // position matches the tapped image.
                ImageWatcherHelper.getInstance().showImagesAt(ConfigOrderDetailActivity.this, urlList, position);
            }
        });
    }

    /**
     * Copies the orderNo from the last loaded detail as plain text with no label, then shows a
     * toast whether or not a clip is present.
     */
    public final void copyOrderNo(View v) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, orderNo));
        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
        }
        showToast("复制成功");
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onBackPressed() {
        // When an image viewer exists and handleBackPressed returns true, the back press only
        // closes the viewer. Otherwise the activity handles it as usual.
        if (ImageWatcherHelper.getInstance().getWatcher() != null) {
            if (!ImageWatcherHelper.getInstance().getWatcher().handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_bill_info, R.id.iv_recipe})
    public void onImage(View v) {
        switch (v.getId()) {
            case R.id.iv_bill_info:
                try {
                    // With no image loaded yet, a tap does nothing, so the viewer is never opened
                    // with an empty list.
                    if (invoiceUris.isEmpty()) {
                        return;
                    }
                    ImageWatcherHelper.getInstance().showImages(this, invoiceUris);
                } catch (IndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                }
                break;
            case R.id.iv_recipe:
                try {
                    if (prescripUris.isEmpty()) {
                        return;
                    }
                    ImageWatcherHelper.getInstance().showImages(this, prescripUris);
                } catch (IndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail and invoice info on every return to the foreground, so changes made
        // on other screens are shown.
        refreshData();
        mPresenter.loadInvoiceInfo(orderNum, projectId);
    }

    public final void refreshData() {
        mPresenter.loadOrderDetail(orderNum, projectId);
    }

    public OrderMultipleModel.ResultsBean resultsBean;
    public OrderFootModel orderFoot;

    @Override
    public void showOrderDetail(OrderMultipleModel.ResultsBean bean) {
        // A null bean skips filling the views. If an earlier load set resultsBean, the type status
        // is still reloaded from that older data.
        if (bean != null) {
            fillOrderInfo(bean);

            drugList.clear();
            // The adapter receives the response list itself, while drugList keeps its own copy.
            // Clearing drugList first stops entries from piling up across reloads.
            drugList.addAll(bean.getHomedeliveryOrderDetailResp());
            orderDetailAdapter.setNewData(bean.getHomedeliveryOrderDetailResp());
        }
        if (resultsBean != null) {
            mPresenter.loadTypeStatus(projectId);
        }
    }

    public final void fillOrderInfo(OrderMultipleModel.ResultsBean resultsBean) {
        orderNo = resultsBean.getOrderNo();
        //配送
        orderDetailAdapter.setAlterVisible(false);
        //用户信息
        if (resultsBean.getUser() != null) {
            tvOrderUserVip.setText("购药人: " + resultsBean.getUser().getUserName());
            tvOrderUserPhone.setText("手机号: " + resultsBean.getUser().getPhoneNo());
            tvOrderUserName.setText("身份证: " + resultsBean.getUser().getIdNum());
            // Sex values other than "m" or "f" leave the sex text unchanged from the previous
            // load.
            if (TextUtils.equals("m", resultsBean.getUser().getSex())) {
                tvOrderUserSex.setText("性别: 男");
            }
            if (TextUtils.equals("f", resultsBean.getUser().getSex())) {
                tvOrderUserSex.setText("性别: 女");
            }
        } else {
            tvOrderUserVip.setText("购药人: ");
            tvOrderUserPhone.setText("手机号: ");
            tvOrderUserName.setText("身份证: ");
            tvOrderUserSex.setText("性别: ");
        }

        // The remark row is hidden for a null or empty remark, so no bare label is shown.
        if (TextUtils.isEmpty(resultsBean.getRemark10())) {
            llOrderRemark.setVisibility(View.GONE);
        } else {
            llOrderRemark.setVisibility(View.VISIBLE);
            tvOrderRemark.setText("备注: " + resultsBean.getRemark10());
        }

        tvOrderNum.setText("订单编号: " + resultsBean.getOrderNo());
        tvOrderTime.setText("下单时间: " + resultsBean.getCreateTime());
        // "%.2f" rounds to two decimals in the default locale, for example 12.5 becomes "￥12.50".
        // This needs the amount getters to return a floating or decimal type.
        tvOrderReducePrice.setText("￥" + String.format("%.2f", resultsBean.getCouponAmount()));
        // The invoice price and the drug price both show getTotalAmount. The paid amount comes
        // from getActualAmount.
        tvInvoicePrice.setText("￥" + String.format("%.2f", resultsBean.getTotalAmount()));
        tvDrugPrice.setText("￥" + String.format("%.2f", resultsBean.getTotalAmount()));
        llRealPrice.setVisibility(View.VISIBLE);
        tvTotalPrice.setText("￥" + String.format("%.2f", resultsBean.getActualAmount()));

        // Requests the prescription for each loaded order, keyed by the order number from the
        // response.
        mPresenter.loadPrescription(resultsBean.getOrderNo(), projectId);
        // orderFoot is rebuilt on each load, so button clicks always pass the status and amounts
        // of the latest detail.
        orderFoot = new OrderFootModel();
        orderFoot.setStatus(resultsBean.getStatus());
        orderFoot.setActualAmount(resultsBean.getActualAmount());
        orderFoot.setResultsBean(resultsBean);
        orderFoot.setHomedeliveryOrderDetailResp(resultsBean.getHomedeliveryOrderDetailResp());

        // Assigned last, after the views and orderFoot are set. showOrderDetail then checks it
        // before loading the type status.
        this.resultsBean = resultsBean;
    }

    @Override
    public void showPrescripInfo(HalavenPrescriptionModel bean) {
        prescripUris.clear();
        // The Uri list is cleared before the check, so an empty URL disables the viewer. ivRecipe,
        // however, keeps whatever image it showed before.
        if (!TextUtils.isEmpty(bean.getPublicFileURL())) {
            GlideUtils.loadUrl(this, bean.getPublicFileURL(), ivRecipe,
                    R.drawable.icon_welfare_default, DensityUtils.dp(64.0F), DensityUtils.dp(64.0F));

            prescripUris.add(Uri.parse(bean.getPublicFileURL()));
        }
    }

    @Override
    public void showInvoiceInfo(List<UploadIdCardModel> models) {
        invoiceUris.clear();
        // An empty response hides the whole invoice section and leaves invoiceUris empty.
        if (models.isEmpty()) {
            llInvoiveInfo.setVisibility(View.GONE);
            return;
        }
        //用第一张图片当做发票图片显示
        UploadIdCardModel bean = models.get(0);
        llInvoiveInfo.setVisibility(View.VISIBLE);
        // Only the first model's URL is used. Any later entries are not shown by this method.
        if (!TextUtils.isEmpty(bean.getPublicFileURL())) {
            GlideUtils.loadUrl(this, bean.getPublicFileURL(), ivBillInfo,
                    R.drawable.icon_welfare_default, DensityUtils.dp(64.0F), DensityUtils.dp(64.0F));

            invoiceUris.add(Uri.parse(bean.getPublicFileURL()));
        }
    }

    public List<Uri> urlList = new ArrayList<>();
    public ImageAdapter imageAdapter;

    @Override
    public void showUrlList(ArrayList<Uri> lists) {
        // Two or more URLs switch to the grid. Zero or one URL shows the single ivBillInfo image
        // instead, even though ivBillInfo's own image comes from showInvoiceInfo.
        if (lists.size() > 1) {
            ivBillInfo.setVisibility(View.GONE);
            rlInvoiceList.setVisibility(View.VISIBLE);
        } else {
            ivBillInfo.setVisibility(View.VISIBLE);
            rlInvoiceList.setVisibility(View.GONE);
        }

        urlList.clear();
        urlList.addAll(lists);
        // The adapter gets urlList itself rather than the incoming list, so the grid click handler
        // and the adapter share one list.
        imageAdapter.setNewData(urlList);
    }

    @Override
    public void showTypeStatus(String data) {
        // The presenter's answer to loadTypeStatus comes back here and is treated as the project
        // id for the config lookup.
        loadTypeStatus(data);
    }
}
