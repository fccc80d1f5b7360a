/*
 * Lists the invoice images of one order and lets the user go on to re-upload them. initView reads
 * the order number, invoice status and a reason text from the launching intent and sets up the
 * alter button. initData needs orderNum from initView, starts the presenter's load and prepares
 * the list. Results arrive through showInvoiceInfo, which stores the models and fills the adapter.
 * The alter button turns the stored models into ImageBeans and opens UploadFilesActivity with
 * them, then finishes this screen.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.list;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.InvoiceListAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.bean.ImageBean;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;
import com.ixdedor.meditrusthealth.mvp.order.invoice.watermask.UploadFilesActivity;

import invoice.info.InvoiceInfoPresenter;
import invoice.info.InvoiceInfoView;
import app.util.ImageWatcherHelper;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class InvoiceListActivity extends BaseActivity<InvoiceInfoPresenter> implements InvoiceInfoView {

    /**
     * Taken from the "order_num" extra. It is null when the extra is absent, and is passed to the
     * presenter and to the upload screen.
     */
    public String orderNum;
    /**
     * A value of "00" hides the alter button. Any other value, null included, shows it.
     */
    public String invoiceStatus;
    public String preFailReason;
    @BindView(R.id.recycler_invoice)
    public RecyclerView recyclerInvoice;
    @BindView(R.id.btn_alter_invoice)
    public Button btnAlterInvoice;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    public InvoiceListAdapter invoiceAdapter;
    public View emptyView;
    /**
     * Replaced as a whole by showInvoiceInfo. It starts empty, so an alter click before data
     * arrives sends an empty list.
     */
    public List<UploadIdCardModel> idCardModels = new ArrayList<>();
    /**
     * Filled from idCardModels on the alter click and sent as the "order_info" extra.
     */
    public List<ImageBean> imageBeans = new ArrayList<>();

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion is handed to an Observable composed with
        // RxUtils.ioMain, and the resources are returned without waiting for it. The emitted
        // string only triggers the subscriber.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(result -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        // Relies on orderNum already read in initView.
        mPresenter.loadInvoiceInfo(orderNum);
        invoiceAdapter = new InvoiceListAdapter(R.layout.item_invoice_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(InvoiceListActivity.this);
        recyclerInvoice.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_line);
        divider.setDrawable(drawable);
        recyclerInvoice.addItemDecoration(divider);
        recyclerInvoice.setAdapter(invoiceAdapter);
        //设置图片点击监听
        recyclerInvoice.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // With no images there is nothing to show, so the click is ignored.
                    if (invoiceAdapter.getImageUris().isEmpty()) {
                        return;
                    }
                    ImageWatcherHelper.getInstance().showImagesAt(InvoiceListActivity.this, invoiceAdapter.getImageUris(), position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("发票");
        orderNum = getIntent().getStringExtra("order_num");
        invoiceStatus = getIntent().getStringExtra("invoice_status");
        preFailReason = getIntent().getStringExtra("pre_fail_reason");
        //创建空布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerInvoice.getParent(), false);
        btnAlterInvoice.setOnClickListener(this::onAlterInvoiceClick);
        // The literal comes first, so a null status takes the visible branch instead of throwing.
        if ("00".equals(invoiceStatus)) {
            btnAlterInvoice.setVisibility(View.GONE);
        } else {
            btnAlterInvoice.setVisibility(View.VISIBLE);
        }
        tvUserName.setText(preFailReason);
    }

    /**
     * 修改发票
     *
     * @param v 跳转发票上传界面
     */
    public final void onAlterInvoiceClick(View v) {
        // Copies six fields of each loaded model into a new ImageBean. With no loaded models, the
        // upload screen gets an empty list.
        for (UploadIdCardModel idCardModel : idCardModels) {
            ImageBean imageBean = new ImageBean();
            imageBean.setId(idCardModel.getId());
            imageBean.setRemark(idCardModel.getRemark());
            imageBean.setStatus(idCardModel.getStatus());
            imageBean.setThirdParam(idCardModel.getThirdParam());
            imageBean.setPrivateFileBase64(idCardModel.getPrivateFileBase64());
            imageBean.setPublicFileURL(idCardModel.getPublicFileURL());
            imageBeans.add(imageBean);
        }
        Intent intent = new Intent(InvoiceListActivity.this, UploadFilesActivity.class);
        // The cast holds because imageBeans is created as an ArrayList, which is Serializable.
        intent.putExtra("order_info", (Serializable) imageBeans);
        intent.putExtra("order_num", orderNum);
        startActivity(intent);
        // Finishing here means leaving the upload screen does not return to this list.
        finish();
    }

    @Override
    public InvoiceInfoPresenter createPresenter() {
        return new InvoiceInfoPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the image viewer is showing. It falls through to the default
        // handling when there is no viewer or it is hidden.
        if (ImageWatcherHelper.getInstance().getWatcher() != null) {
            if (!ImageWatcherHelper.getInstance().getWatcher().isShowing()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showErrorMsg(String error) {
        showToast(error);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showInvoiceInfo(List<UploadIdCardModel> data) {
        // Stored before the empty check, so the alter button works from the latest result whether
        // it is empty or not.
        idCardModels = data;
        if (data.isEmpty()) {//空页面
            // Clears any rows from an earlier load before the empty view is set.
            invoiceAdapter.setNewData(null);
            invoiceAdapter.setEmptyView(emptyView);
        } else {//填充数据
            invoiceAdapter.setNewData(data);
        }
    }
}
