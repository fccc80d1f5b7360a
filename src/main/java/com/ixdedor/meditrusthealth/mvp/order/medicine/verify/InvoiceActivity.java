/*
 * Lets the user collect invoice entries for one order number, taken from the launching intent, by
 * scanning a code or opening a manual-entry screen, and then moves on to the upload screen.
 * InvoiceVerifyPresenter does the loading, verifying and deleting. It reports back through the
 * InvoiceVerifyView callbacks here, which refresh the list, open a failed-check dialog or show a
 * message. invoiceList holds the last loaded rows, and selectedPosition holds the row last tapped,
 * which the delete result removes.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.verify;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.InvoiceInfoAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.InvoiceVerifyModel;
import com.ixdedor.meditrusthealth.mvp.order.invoice.single.UploadInvoiceActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.entry.EntryInvoiceActivity;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;

import app.dialog.BottomDialog;
import app.invoice.verify2.InvoiceVerifyView;
import app.invoice.verify2.InvoiceVerifyPresenter;
import app.util.RxUtils;
import app.util.DensityUtils;
import app.popup.OverlayPopup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class InvoiceActivity extends BaseActivity<InvoiceVerifyPresenter> implements InvoiceVerifyView {

    @BindView(R.id.tv_upload_title)
    public TextView tvUploadTitle;
    @BindView(R.id.tv_scan)
    public TextView tvScan;
    @BindView(R.id.tv_entry)
    public TextView tvEntry;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.recycler_invoice)
    public RecyclerView recyclerInvoice;


    /**
     * showList replaces this list wholesale; while it is empty, btn_next does not move on.
     */
    public List<InvoiceVerifyModel> invoiceList = new ArrayList<>();
    public InvoiceInfoAdapter invoiceAdapter;

    public OverlayPopup popupDialog;
    /**
     * Rebuilt on every copy and emptied after the toast, so it holds text only during a single
     * copy.
     */
    public StringBuilder copiedText;

    public String orderNum; //发票订单号
    public int selectedPosition = 0;//被选中的item

    @Override
    public int getContentLayouId() {
        return R.layout.activity_invoice;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    /**
     * On the main thread the density is converted before the resources are returned. From any
     * other thread the conversion goes to an Rx subscriber composed with RxUtils.ioMain(), and
     * this method returns without waiting for it.
     */
    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> {

                        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
                    });
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        // This uses invoiceAdapter, which initView creates, so initView has to run before this
        // method.
        orderNum = getIntent().getStringExtra("order_num");
        invoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped index is stored so that showDeleteResult knows which row to remove once
            // the presenter confirms the deletion.
            selectedPosition = position;
            showInvoicePopup(view, position);
        });

        mPresenter.loadInvoices(orderNum);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("上传发票");

        invoiceAdapter = new InvoiceInfoAdapter(R.layout.item_invoice_info);
        recyclerInvoice.setLayoutManager(new LinearLayoutManager(this));
        recyclerInvoice.setAdapter(invoiceAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public InvoiceVerifyPresenter createPresenter() {
        return new InvoiceVerifyPresenter(this);
    }


    @OnClick({R.id.tv_scan, R.id.tv_entry, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                //识别二维码录入
                openScanner();
                break;
            case R.id.tv_entry:

                openEntryInvoice();
                break;
            case R.id.btn_next:
                //把发票信息传递过功
                if (invoiceList.isEmpty()) {
                    showToast("请先录入发票信息");
                } else {
                    Intent intent = new Intent(this, UploadInvoiceActivity.class);
                    intent.putExtra("upload_type", "invoice_info");//上传发票
                    intent.putExtra("order_num", orderNum);
                    intent.putExtra("projectid", "api");
                    startActivity(intent);
                    // The activity closes after starting the upload screen, so going back does not
                    // return here.
                    finish();
                }
                break;
        }
    }

    /**
     * 打开扫一扫
     */
    public final void openScanner() {
        Intent intent1 = new Intent(this, ScanActivity.class);
        intent1.putExtra("code_type", "qrcode");
        intent1.putExtra("invoice_info", true);
        // Request code 111 is the one onActivityResult uses to send the scanned text for
        // verification.
        startActivityForResult(intent1, 111);
    }

    /**
     * 手动录入发票
     */
    public final void openEntryInvoice() {
        Intent intent = new Intent(this, EntryInvoiceActivity.class);
        intent.putExtra("order_num", orderNum);
        // Request code 110 makes onActivityResult reload the list after a manual entry.
        startActivityForResult(intent, 110);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Scan results are verified here; a manual entry (110) has been verified already, so the
        // list is reloaded. A null result is ignored above.
        if (resultCode == RESULT_OK && requestCode == 110) {
            mPresenter.loadInvoices(orderNum);
        }
        if (resultCode == RESULT_OK && requestCode == 111) {
            //验证录入发票信息
            String vHexCode = data.getStringExtra("invoice_info");
            // The extra is passed on as read; if the scanner result lacks it, null reaches
            // verifyInvoice.
            mPresenter.verifyInvoice(orderNum, vHexCode);
        }
    }

    /**
     * The message is ignored; a failed check always opens the dialog that offers a rescan or
     * manual entry.
     */
    @Override
    public void showCheckFail(String msg) {
        //验证不通过
        showInspectDialog();
    }

    @Override
    public void showList(List<InvoiceVerifyModel> list) {
        invoiceList = list;
        // invoiceList and the adapter receive the same list object, so positions in one match rows
        // in the other.
        invoiceAdapter.setNewData(list);
    }

    @Override
    public void showDeleteResult() {
        // For example, with five rows and selectedPosition 2, the list drops to four items, row 2
        // is reported removed, and four items from index 2 are marked changed so the later rows
        // rebind at their new positions.
        invoiceList.remove(selectedPosition);
        invoiceAdapter.notifyItemRemoved(selectedPosition);
        invoiceAdapter.notifyItemRangeChanged(selectedPosition, invoiceList.size());
    }

    /**
     * A successful entry refreshes from the presenter instead of editing the list locally.
     */
    @Override
    public void showResult() {
        //录入发票成功后
        mPresenter.loadInvoices(orderNum);

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * 描述：录入发票信息弹窗
     */
    public final void showInspectDialog() {
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
        builder.setLayoutId(R.layout.dialog_inspect);
        builder.setWidthPercent(this, 0.7f); //布局宽度
        builder.setHeightPercent(this, 0.7f); //布局高度
        builder.setCancelable(false); //设置是否点击外部区域 关闭
        builder.setClickIds(R.id.tv_again_scan, R.id.tv_entry_invoice, R.id.iv_close_dialog);
        builder.setOnDismissListener(dialog -> {
        });
        // Each of the three click ids is handled below: the two action buttons start their screen
        // and then dismiss, and the close icon only dismisses.
        builder.setOnViewClickListener((holder, view, dialog) -> {

            switch (view.getId()) {
                case R.id.tv_entry_invoice: //手动录入发票信息
                    openEntryInvoice();
                    dialog.dismiss();
                    break;
                //重新扫描
                case R.id.tv_again_scan:
                    openScanner();
                    dialog.dismiss();
                    break;
                case R.id.iv_close_dialog: //关闭
                    dialog.dismiss();
                    break;
            }
        });
        builder.build().show();

    }

    /**
     * Opens a copy/delete popup beside the tapped row. Both click handlers capture position, and
     * they use popupDialog, which is assigned below; this works because clicks can only arrive
     * after the popup is built and shown.
     */
    public final void showInvoicePopup(View view, final int position) {
        OverlayPopup.Builder builder = new OverlayPopup.Builder(this);
        builder.setLayoutId(R.layout.dialog_popup_invoice);
        builder.setOnBindListener((view1, layoutResId) -> {
            TextView tvCopy = view1.findViewById(R.id.tv_copy);
            TextView tvDelete = view1.findViewById(R.id.tv_delete);
            tvCopy.setOnClickListener(v -> {

                // Joins the code, number and check code with commas; for example, 123, 456 and 789
                // give 123,456,789.
                copiedText = new StringBuilder()
                        .append(invoiceList.get(position).getInvoiceCode())
                        .append(",")
                        .append(invoiceList.get(position).getInvoiceNumber())
                        .append(",")
                        .append(invoiceList.get(position).getCheckCode());

                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, copiedText.toString());
                clipboardManager.setPrimaryClip(clip);
                if (clipboardManager.hasPrimaryClip()) {
                    //获取剪贴板上的内容
                    clipboardManager.getPrimaryClip().getItemAt(0).getText();
                }
                showToast("复制成功" + copiedText.toString());
                // Emptied after the toast so the copied text is not kept in the field.
                copiedText.delete(0, copiedText.length());
                popupDialog.dismiss();
            });
            tvDelete.setOnClickListener(v -> {
                //删除发票信息
                mPresenter.deleteInvoice(invoiceList.get(position).getId());
                popupDialog.dismiss();
            });

        });
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.CustomDialog);
        popupDialog = builder.build();
        // 弹窗显示在点击项的左上方
        popupDialog.showAsDropDown(view, -popupDialog.getWidth() - DensityUtils.dp2px(10.0F), -view.getHeight() - DensityUtils.dp2px(10.0F));

    }
}
