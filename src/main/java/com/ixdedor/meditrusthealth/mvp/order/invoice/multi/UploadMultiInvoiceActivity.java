/*
 * Lets the user go through a set of orders one at a time, attaching invoice photos and, for some
 * projects, scanned drug codes to each. The project id from the intent decides the photo limit and
 * how the presenter loads orders; showList then binds the starting order first and queues the
 * rest. Pressing the upload button compresses the chosen photos off the main thread,
 * Base64-encodes them and passes them to a project-specific presenter call. The showInvoice or
 * showMultiInvoice callback then clears the inputs and binds the next queued order. It finishes
 * when currentIndex reaches totalCount.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.multi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.DrugCodeAdapter;
import com.ixdedor.meditrusthealth.adapter.InvoiceAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;

import app.order.action.OrderFootRegistry;
import invoice.order.InvoiceOrderPresenter;
import invoice.order.InvoiceOrderView;
import app.util.ImageUtils;
import app.util.ImageWatcherHelper;
import app.util.PermissionUtils;
import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import top.zibin.luban.Luban;

/**
 * 批量上传发票图片
 */
public class UploadMultiInvoiceActivity extends BaseActivity<InvoiceOrderPresenter> implements InvoiceOrderView, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.btn_with_drawal)
    public Button btnWithDrawal;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_drug_person)
    public TextView tvDrugPerson;
    @BindView(R.id.tv_order_tag)
    public TextView tvOrderTag;
    @BindView(R.id.tv_order_invoice)
    public TextView tvOrderInvoice;
    @BindView(R.id.rl_invoice)
    public RecyclerView rlInvoice;
    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;
    @BindView(R.id.tv_real_pay_money)
    public TextView tvRealPayMoney;
    @BindView(R.id.ll_mask)
    public LinearLayout pbUpload;
    @BindView(R.id.bnp_select_photo)
    public BGASortableNinePhotoLayout bnpSelectPhoto;
    @BindView(R.id.pb_receive_money)
    public ProgressBar pbReceiveMoney;
    @BindView(R.id.iv_multi_example)
    public ImageView ivMultiExample;
    @BindView(R.id.tv_scan_drug_code)
    public TextView tvScanDrugCode;
    @BindView(R.id.recycler_drug_code)
    public RecyclerView recyclerDrugCode;
    @BindView(R.id.tv_upload_title)
    public TextView tvUploadTitle;
    @BindView(R.id.tv_upload_tips)
    public TextView tvUploadTips;
    @BindView(R.id.ll_drug_code)
    public LinearLayout llDrugCode;
    @BindView(R.id.ll_nine_photo)
    public LinearLayout llNinePhoto;

    /**
     * Holds the name of the last file compressed in the upload chain; every upload call sends this
     * one name even when several images are sent.
     */
    public String fileName;
    public OrderFootModel orderFootModel;//订单Model
    /**
     * One-based position of the order now on screen; bindOrder increments it, so after the
     * starting order is bound it is 1.
     */
    public int currentIndex = 0;//当前发票上传的第几张
    /**
     * Size of the list that showList received, which includes the starting order.
     */
    public int totalCount = 0;//发票总数
    /**
     * Button label text rebuilt by bindOrder; onViewClicked empties it after an upload is started.
     */
    public StringBuffer invoiceCountText;
    public String orderNo;//订单编号
    public InvoiceAdapter invoiceAdapter;//订单详情
    public String projectId;//项目ID
    /**
     * Orders still to handle: the showList results minus the starting order, read by index
     * currentIndex - 1.
     */
    public List<OrderMultipleModel.ResultsBean> orderList = new ArrayList<>();//待上传发票订单
    public String userId;
    /**
     * Subscription of the compression and upload chain, kept so onDestroy can cancel it.
     */
    public Disposable disposable;
    public List<Uri> imageUris = new ArrayList<>();//图片示例集合
    public List<String> drugCodeList = new ArrayList<>();//所有药品码列表
    /**
     * Dedups scanned codes while keeping scan order; drugCodeList is rebuilt from it after each
     * scan.
     */
    public LinkedHashSet<String> scannedDrugCodes = new LinkedHashSet<>();
    public DrugCodeAdapter drugCodeAdapter;//扫描的药品码列表适配器
    public String drugCode;
    /**
     * Released in onDestroy if still held; showInvoice drops the reference.
     */
    public Bitmap bitmap;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_upload_multi_invoice;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void showLoading() {
        pbUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbUpload.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The first list shows the starting order's detail rows; initView has already filled
        // orderFootModel, so this relies on initView running first.
        invoiceAdapter = new InvoiceAdapter(R.layout.item_order_content);
        invoiceAdapter.setNewData(orderFootModel.getHomedeliveryOrderDetailResp());
        rlInvoice.setLayoutManager(new LinearLayoutManager(this));
        rlInvoice.setAdapter(invoiceAdapter);
        recyclerDrugCode.setLayoutManager(new LinearLayoutManager(this));
        drugCodeAdapter = new DrugCodeAdapter(R.layout.item_drug_code);
        recyclerDrugCode.setAdapter(drugCodeAdapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("上传发票");
        // Read before initPresenterByProject, whose switch on this value needs it set.
        projectId = getIntent().getStringExtra("projectid");
        initPresenterByProject();
        userId = SpUtils.getString("userid", null);
        orderFootModel = (OrderFootModel) getIntent().getSerializableExtra("order_num");//订单Model
        orderNo = orderFootModel.getResultsBean().getOrderNo();//订单编号
        initListener();
        bnpSelectPhoto.setDelegate(this);
    }

    @Override
    public InvoiceOrderPresenter createPresenter() {
        return new InvoiceOrderPresenter(this);
    }

    public final void initListener() {
        ivMultiExample.setOnClickListener(this::onExampleClick);
        recyclerDrugCode.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before drugCodeList.remove, while position still points at the
                // tapped code, so the set and the list drop the same entry.
                scannedDrugCodes.remove(adapter.getItem(position));
                drugCodeList.remove(position);
                drugCodeAdapter.notifyItemRemoved(position);
                // Rebinds the rows after the gap so their positions match the shrunken list; for
                // example, removing index 1 of 4 rebinds 2 rows from index 1.
                drugCodeAdapter.notifyItemRangeChanged(position, drugCodeList.size() - position);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Result of the scan screen started from tv_scan_drug_code; a repeated code only shows
            // a toast, and the list is rebuilt from the set either way.
            if (requestCode == 106) {
                if (data == null) {
                    return;
                }
                tvScanDrugCode.setText(getString(R.string.add_drug_code));
                drugCode = data.getStringExtra("drug_code");
                if (scannedDrugCodes.contains(drugCode)) {
                    showToast("请勿重复扫码");
                } else {
                    scannedDrugCodes.add(drugCode);
                }
                // A fresh ArrayList is built each time, so the adapter always gets the set's
                // current contents in scan order.
                drugCodeList = new ArrayList<>(scannedDrugCodes);
                drugCodeAdapter.setNewData(drugCodeList);
            } else if (requestCode == 108) {
                if (data == null) {
                    return;
                }
                ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                bnpSelectPhoto.addMoreData(selectedPhotos);
            } else if (requestCode == 109) {
                bnpSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Lets an open image viewer consume the back press first; the activity only closes when
        // the viewer does not handle it.
        if (ImageWatcherHelper.getInstance().getWatcher() != null) {
            if (!ImageWatcherHelper.getInstance().getWatcher().handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending compression chain so its callbacks do not touch views of a destroyed
        // activity.
        this.dispose();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void dispose() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.btn_with_drawal, R.id.tv_scan_drug_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_with_drawal://上传下一张发票
                try {
                    // EpSpt may upload with no photos, relying on scanned drug codes alone; every
                    // other project needs at least one photo.
                    if (("EpSpt".equals(projectId)) || !(bnpSelectPhoto.getData()).isEmpty()) {
                        showLoading();
                        // Flowable.just emits the current path list once; the map after
                        // observeOn(io) runs on a background thread, and the subscriber runs on
                        // the main thread.
                        disposable = Flowable.just(bnpSelectPhoto.getData())
                                .observeOn(io.reactivex.schedulers.Schedulers.io())
                                .map(files -> {
                                    Luban.Builder builder = Luban.with(this);
                                    builder.load(files);
                                    // Passes a size threshold to Luban's ignoreBy; builder.get()
                                    // then returns the files to encode, in the same order as the
                                    // paths.
                                    builder.ignoreBy(2 * 1024 * 1024);
                                    List<File> listFiles = builder.get();
                                    List<String> images = new ArrayList<>();
                                    for (File file : listFiles) {
                                        // Overwritten on each pass, so after the loop it holds the
                                        // last file's name.
                                        fileName = file.getName();
                                        images.add(ImageUtils.fileToBase64(file.getAbsolutePath()));
                                    }
                                    return images;

                                })
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(images -> {
                                    // For EpSpt with no photos, the drug-code list is sent with an
                                    // empty image list, and showMultiInvoice moves to the next
                                    // order once it is accepted.
                                    if (images.isEmpty() && "EpSpt".equals(projectId)) {//上传多张药品码时
                                        mPresenter.uploadMultiInvoice(projectId, orderNo, userId, fileName, images,drugCodeList);
                                    } else if (!images.isEmpty()) {
                                        uploadPhotos(images);
                                    } else {
                                        if (currentIndex == totalCount) {
                                            finish();
                                        } else {
                                            // Moves on to the next queued order with no upload,
                                            // the same way showInvoice advances.
                                            invoiceAdapter.setNewData(orderList.get(currentIndex - 1).getHomedeliveryOrderDetailResp());
                                            orderNo = orderList.get(currentIndex - 1).getOrderNo();
                                            bindOrder(orderList.get(currentIndex - 1));
                                        }
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    // On a compression or encoding failure the mask is hidden, and
                                    // the same order stays on screen for another try.
                                    hideLoading();
                                });
                    } else {
                        showToast("请先上传图片");
                        // Returning here skips the label reset below, so the button keeps its
                        // text.
                        return;
                    }
                }catch (OutOfMemoryError e){
                    e.printStackTrace();
                }
                // Runs right after the asynchronous chain is started, not after it finishes;
                // bindOrder later replaces the buffer with a new one.
                if (invoiceCountText != null && invoiceCountText.length() > 0) {
                    invoiceCountText.delete(0, invoiceCountText.length());
                }
                break;
            case R.id.tv_scan_drug_code://扫描药品码
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("code_type", "bar_code");
                intent.putExtra("drug_code", "drug_code");
                startActivityForResult(intent, 106);
                break;
        }
    }

    //更改发票信息tvOrderInvoice
    public final void updateInvoiceStatus(OrderMultipleModel.ResultsBean orderDataBean) {
        // Chooses the label from the start of remark8: empty shows the pending-upload text, a 处方
        // or 发票 prefix shows the matching edit text, and any other value hides the view.
        if (TextUtils.isEmpty(orderDataBean.getRemark8())) {
            tvOrderInvoice.setText("待上传");
        } else if ((orderDataBean.getRemark8()).startsWith("处方")) {
            tvOrderInvoice.setText("修改处方信息");
        } else if ((orderDataBean.getRemark8()).startsWith("发票")) {
            tvOrderInvoice.setText("修改发票信息");
        } else {
            tvOrderInvoice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showInvoice() {
        // Success callback of the single-image and drug-code upload paths; it advances to the next
        // order exactly as showMultiInvoice does.
        showToast("上传成功");
        hideLoading();
        bitmap = null;
        if (currentIndex == totalCount) {
            finish();
        } else {
            bnpSelectPhoto.setData(null);
            invoiceAdapter.setNewData(orderList.get(currentIndex - 1).getHomedeliveryOrderDetailResp());
            orderNo = orderList.get(currentIndex - 1).getOrderNo();
            bindOrder(orderList.get(currentIndex - 1));
        }
    }

    @Override
    public void showList(List<OrderMultipleModel.ResultsBean> results) {
        // Example: 3 results, one of them the starting order, leave 2 in orderList; binding the
        // starting order shows 1/3, the two queued orders show 2/3 and 3/3, and the next success
        // finishes.
        totalCount = results.size();
        this.orderList.addAll(results);
        for (OrderMultipleModel.ResultsBean resultsBean : results) {
            // Matches on order number, so the starting order is shown through orderFootModel
            // rather than from the queue.
            if ((resultsBean.getOrderNo()).equals(orderFootModel.getResultsBean().getOrderNo())) {
                orderList.remove(resultsBean);
            }
        }
        bindOrder(orderFootModel.getResultsBean());
    }

    @Override
    public void showMultiInvoice() {
        // Reset the scan label, the photos and the drug codes before the next order.
        tvScanDrugCode.setText(getString(R.string.scan_drug_code));
        bnpSelectPhoto.setData(null);
        scannedDrugCodes.clear();
        drugCodeList.clear();
        drugCodeAdapter.setNewData(null);
        if (currentIndex == totalCount) {
            finish();
        } else {
            // Binds orderList index currentIndex - 1; because the starting order was never in
            // orderList, index 0 is the first order after it.
            bnpSelectPhoto.getData().clear();
            invoiceAdapter.setNewData(orderList.get(currentIndex - 1).getHomedeliveryOrderDetailResp());
            orderNo = orderList.get(currentIndex - 1).getOrderNo();
            bindOrder(orderList.get(currentIndex - 1));
        }

    }

    /**
     * 初始化项目配置
     */
    public final void initPresenterByProject() {
        // projectId must be non-null, because a switch on a null String throws
        // NullPointerException. The photo limits set here match uploadPhotos: 1 for "api",
        // EpXtandi and unlisted projects, which send a single image, and 6 for the rest.
        switch (projectId) {
            // "api" loads orders through loadAllOrders without passing projectId; every other
            // branch calls loadOrders with the project id and fixed extra arguments.
            case "api":
                mPresenter.loadAllOrders();
                bnpSelectPhoto.setMaxItemCount(1);
                break;
            case "EpNeupro":
                mPresenter.loadOrders(projectId, "30", null);
                bnpSelectPhoto.setMaxItemCount(6);
                break;
            case "EpOptune":
            case "EpTecentriq":
            case "EpZejula":
                mPresenter.loadOrders(projectId, "40", null);
                bnpSelectPhoto.setMaxItemCount(6);
                break;
            case "EpTaltz":
                mPresenter.loadOrders(projectId, "20", "20");
                bnpSelectPhoto.setMaxItemCount(6);
                break;
            case "EpSpt":
                mPresenter.loadOrders(projectId, "20", null);
                bnpSelectPhoto.setMaxItemCount(6);
                break;
            case "EpXtandi":
            default:
                mPresenter.loadOrders(projectId, "40", null);
                bnpSelectPhoto.setMaxItemCount(1);
                break;
        }
    }

    /**
     * 示例操作
     */
    public final void onExampleClick(View view) {
        imageUris.clear();
        // Shows one bundled example image in the full-screen viewer; the list is cleared first so
        // repeat taps do not stack copies.
        imageUris.add(ImageWatcherHelper.getInstance().getResourceUri(this, R.mipmap.icon_zele_example_invoice));
        ImageWatcherHelper.getInstance().showImages(this, imageUris);
    }

    /**
     * 更新订单信息
     */
    public final void bindOrder(OrderMultipleModel.ResultsBean orderDataBean) {

        tvOrderTime.setText(orderDataBean.getCreateTime());
        // The "api" project shows the patient name; the others show the buyer's user name only
        // when a user is attached, or else keep the previous text.
        if ("api".equals(projectId)) {
            tvDrugPerson.setText("用药人: " + orderDataBean.getPatientName());
        } else {
            if (orderDataBean.getUser() != null) {
                tvDrugPerson.setText("购药人: " + orderDataBean.getUser().getUserName());
            }
        }

        //是否显示标签
        switch (projectId) {
            case "api":
                llDrugCode.setVisibility(View.GONE);
                if (TextUtils.isEmpty(orderDataBean.getRemark2())) {
                    tvOrderTag.setVisibility(View.GONE);
                } else {
                    tvOrderTag.setVisibility(View.VISIBLE);
                    // remark2 of 10 and 30 select their own tags; any other non-empty value gets
                    // the third tag.
                    if ("10".equals(orderDataBean.getRemark2())) {
                        tvOrderTag.setText("特药");
                    } else if ("30".equals(orderDataBean.getRemark2())) {
                        tvOrderTag.setText("分期");
                    } else {
                        tvOrderTag.setText("慢病");
                    }
                }
                break;
            case "EpTaltz":
            case "EpZejula":
            case "EpTecentriq":
            case "EpNeupro":
            case "EpSpt":
                llDrugCode.setVisibility(View.VISIBLE);
                tvOrderTag.setVisibility(View.GONE);
                break;
            case "EpHalaven":
            case "EpBeigene":
            case "EpXtandi":
            case "EpOptune":
                tvOrderTag.setVisibility(View.GONE);
                llDrugCode.setVisibility(View.GONE);
                break;

        }

        if (!TextUtils.isEmpty(orderDataBean.getRemark3())) {
            tvOrderInvoice.setVisibility(View.VISIBLE);
            // remark3 of 01 defers to updateInvoiceStatus, 02 shows the awaiting-review label, and
            // any other value hides the invoice status.
            switch (orderDataBean.getRemark3()) {
                case "01":
                    updateInvoiceStatus(orderDataBean);
                    break;
                case "02":
                    tvOrderInvoice.setText("待审核");
                    break;
                default:
                    tvOrderInvoice.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvOrderInvoice.setVisibility(View.GONE);
        }
        // Formats the paid amount to two decimals, so 128.5 shows as 128.50.
        tvRealPayMoney.setText("实付费用: ￥" + String.format("%.2f", Double.valueOf(orderDataBean.getActualAmount())));
        // Every bind advances the counter, including the first bind from showList, so the label
        // reads currentIndex/totalCount for the order just shown.
        currentIndex++;
        invoiceCountText = new StringBuffer("上传下一张发票（");
        invoiceCountText.append(currentIndex)
                .append("/")
                .append(totalCount)
                .append(")");
        btnWithDrawal.setText(invoiceCountText.toString());
        // Passes the order's status and type to the footer entry registered for this project,
        // which writes to tvOrderType.
        OrderFootRegistry.get(projectId).updateFooter(orderDataBean.getStatus(), orderDataBean.getOrderType(), tvOrderType, null, null, null, null, projectId);
    }

    /**
     * 不同项目上传发票的方法
     */
    public final void uploadPhotos(List<String> images) {
        switch (projectId) {
            case "EpXtandi":
                // EpXtandi sends only the first image plus the drug codes; the default branch
                // sends only the first image and no codes. Both match the photo limit of 1 set for
                // them.
                mPresenter.uploadInvoiceWithCodes(projectId, images.get(0), orderNo, userId, fileName,drugCodeList);
                break;
            case "EpZejula":
            case "EpNeupro":
            case "EpOptune":
            case "EpTecentriq":
                // Projects limited to 6 photos send the whole Base64 list together with the
                // scanned codes.
                mPresenter.uploadMultiInvoice(projectId, orderNo, userId, fileName, images,drugCodeList);
                break;
            case "EpTaltz":
                mPresenter.uploadMultiInvoice(projectId, orderNo, userId, fileName, images,drugCodeList);
                break;
            case "EpSpt":
                mPresenter.uploadMultiInvoice(projectId, orderNo, userId, fileName, images,drugCodeList);
                break;
            default:
                mPresenter.uploadInvoice(projectId, images.get(0), orderNo, userId, fileName);
                break;
        }
    }

    @Override
    public Resources getResources() {
        // Applies the density adaptation on the main thread: off it, the call is sent through an
        // observable composed with RxUtils.ioMain, while the unadjusted resources are returned at
        // once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter ->
                    emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s ->
                            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    /**
     * 添加图片按钮点击事件
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bnpAddPhoto, View currentDragView, int position, ArrayList<String> models) {
        File takePhotoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        PermissionUtils.requestPermissions(this, permissionGranted -> {
            if (permissionGranted) {
                BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(this);
                photoPickerIntentBuilder.cameraFileDir(takePhotoDir); // 保存图片的目录
                // Lets the picker choose only the free slots; with a limit of 6 and 2 photos
                // shown, up to 4 more can be picked.
                photoPickerIntentBuilder.maxChooseCount(bnpSelectPhoto.getMaxItemCount() - bnpSelectPhoto.getItemCount());
                photoPickerIntentBuilder.selectedPhotos(null); // 当前已选中的图片路径集合，可以传 null
                photoPickerIntentBuilder.pauseOnScroll(false);
                // The picker opens only after the camera and storage permissions are granted; its
                // result arrives as request 108.
                startActivityForResult(photoPickerIntentBuilder.build(), 108);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 添加图片删除事件
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing the item updates the layout's own data, which the upload chain reads through
        // getData.
        bnpSelectPhoto.removeItem(position);

    }

    /**
     * 图片顺序改变回调
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * 图片点击事件
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        cn.bingoogolapple.photopicker.model.PickerOption previewConfig = new cn.bingoogolapple.photopicker.model.PickerOption();
        previewConfig.setCurrentPosition(position); // 当前预览的图片位置
        previewConfig.setMaxCount(bnpSelectPhoto.getMaxItemCount()); // 图片预览最大数量
        previewConfig.setPreviewPhotos(models); // 所有图片路径集合
        previewConfig.setSelectedPhotos(models); // 已选中的图片路径集合
        previewConfig.setCropEnabled(true);
        // The preview options go to the library's PreferenceCache singleton, because the preview
        // intent carries no extras; its result arrives as request 109.
        cn.bingoogolapple.photopicker.util.PreferenceCache.getInstance().setPickerOption(previewConfig);
        Intent photoPickerPreviewIntent = new Intent(UploadMultiInvoiceActivity.this, BGAPhotoPickerPreviewActivity.class);
        startActivityForResult(photoPickerPreviewIntent, 109);
    }
}
