/*
 * Lets the user pick or photograph invoice images and upload them for an order, then records the
 * upload against that order. initView reads the order number and an ImageBean list from the
 * launching intent. initData keeps the images with status "02" or "03" in displayImages,
 * selectedIds and thirdParams and shows them in a list. Picked photos live in the nine-photo
 * layout, filled by the picker and preview results in onActivityResult. The withdrawal button
 * uploads the layout's files through the presenter. showUploadSuccess then passes the returned
 * ids, with selectedIds and thirdParams, to updateIdCardInfo, and showUpdateSuccess clears that
 * state and closes the screen a second later.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.watermask;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.ExampleInvoiceAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.bean.ImageBean;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.idcard.upload.IdCardUploadPresenter;
import app.idcard.upload.IdCardUploadView;
import app.util.ImageWatcherHelper;
import app.util.PermissionUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeCompat;

public class UploadFilesActivity extends BaseActivity<IdCardUploadPresenter> implements IdCardUploadView, BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.btn_with_drawal)
    public Button btnWithDrawal;
    @BindView(R.id.bnp_select_photo)
    public BGASortableNinePhotoLayout bnpSelectPhoto;
    @BindView(R.id.ll_mask)
    public LinearLayout pbUpload;
    @BindView(R.id.tv_look_example)
    public TextView tvLookExample;
    @BindView(R.id.recycler_photo)
    public RecyclerView recyclerPhoto;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.pb_receive_money)
    public ProgressBar pbReceiveMoney;
    @BindView(R.id.tv_upload_title)
    public TextView tvUploadTitle;


    /**
     * Holds the single sample-invoice image shown for tv_look_example; filled once in initData.
     */
    public List<Uri> exampleUris = new ArrayList<>();
    public ExampleInvoiceAdapter exampleAdapter;
    public String orderNum;
    /**
     * Replaced in initView by the intent extra, which may be null when the extra is absent.
     */
    public List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * Ids returned by the image upload; rebuilt on each showUploadSuccess.
     */
    public List<Integer> uploadedIds = new ArrayList<>();
    /**
     * Ids of the incoming images with status "02" or "03"; sent with each update and cleared after
     * a successful one.
     */
    public List<Integer> selectedIds = new ArrayList<>();
    public List<String> thirdParams = new ArrayList<>();
    /**
     * Backing list for the recycler's adapter; collectImage appends to it.
     */
    public ArrayList<ImageBean> displayImages = new ArrayList<>();

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion goes through an Rx chain composed with
        // RxUtils.ioMain instead of running in place; on the main thread it runs directly. In both
        // cases the returned resources come from super.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(data -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_upload_files;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("上传发票");
        orderNum = getIntent().getStringExtra("order_num");
        // Unchecked cast: an extra that is not a List throws ClassCastException here.
        imageBeans = (List<ImageBean>) getIntent().getSerializableExtra("order_info");
        bnpSelectPhoto.setDelegate(this);
    }

    @Override
    public void initData() {
        // Added before the null check, so the example can be viewed even without order images.
        exampleUris.add(ImageWatcherHelper.getInstance().getResourceUri(this, R.mipmap.icon_zele_example_invoice));
        // Without the extra, setupRecycler is skipped, so the recycler gets no adapter and
        // exampleAdapter stays null.
        if (imageBeans == null) {
            tvTips.setVisibility(View.GONE);
            return;
        }
        // An empty list leaves tvTips as the layout set it, but an empty adapter is still
        // installed.
        if (!imageBeans.isEmpty()) {
            tvTips.setVisibility(View.VISIBLE);
            for (ImageBean imageBean : imageBeans) {
                // An image with an empty status is skipped. Later images are still collected.
                if (TextUtils.isEmpty(imageBean.getStatus())) {
                    continue;
                }
                collectImage(imageBean);
            }
        }
        setupRecycler();
    }


    public final void collectImage(ImageBean imageBean) {
        // Only these two statuses are kept; an image with any other non-empty status is dropped.
        if ("02".equals(imageBean.getStatus()) || "03".equals(imageBean.getStatus())) {
            displayImages.add(imageBean);
            selectedIds.add(imageBean.getId());
            // thirdParams can end up shorter than selectedIds, because an image without a third
            // param adds only its id.
            if (!TextUtils.isEmpty(imageBean.getThirdParam())) {
                thirdParams.add(imageBean.getThirdParam());
            }
        }
    }

    @Override
    public IdCardUploadPresenter createPresenter() {
        return new IdCardUploadPresenter(this);
    }


    public final void setupRecycler() {
        // Called once from initData after collection, so the adapter starts with the full
        // displayImages list.
        exampleAdapter = new ExampleInvoiceAdapter(R.layout.item_invoice_example);
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(this));
        recyclerPhoto.setAdapter(exampleAdapter);
        exampleAdapter.setNewData(displayImages);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Result of the picker started in onClickAddNinePhotoItem; the new paths are appended
            // to the photos already shown.
            case 108:
                if (data == null) {
                    return;
                }
                ArrayList<String> data1 = BGAPhotoPickerActivity.getSelectedPhotos(data);
                bnpSelectPhoto.addMoreData(data1);
                break;
            // Result of the preview started in onClickNinePhotoItem; the returned selection
            // replaces the layout's data, and any exception while reading it leaves the layout
            // unchanged.
            case 109:
                try {
                    ArrayList<String> data2 = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    bnpSelectPhoto.setData(data2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // An open image watcher gets the back press first; the activity handles it only when the
        // watcher does not consume it.
        if (ImageWatcherHelper.getInstance().getWatcher() != null) {
            if (ImageWatcherHelper.getInstance().getWatcher().handleBackPressed()) {
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_look_example, R.id.btn_with_drawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_example:
                try {
                    // Guards against a click that arrives before initData has added the example.
                    if (exampleUris.isEmpty()) {
                        return;
                    }
                    ImageWatcherHelper.getInstance().showImages(this, exampleUris);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_with_drawal:
                List<File> files = new ArrayList<>();
                // Uploading needs at least one picked photo; otherwise a toast asks for one and
                // nothing is sent.
                if (bnpSelectPhoto.getData().isEmpty()) {
                    showToast("请先上传发票图片");
                    return;
                }
                for (String path: bnpSelectPhoto.getData()
                        ) {
                    File file = new File(path);
                    // Paths that do not name an existing regular file are dropped silently; if all
                    // are dropped, an empty list is still sent.
                    if (file.isFile()) {
                        files.add(file);
                    }
                }
                mPresenter.uploadInvoiceImages(orderNum, files);
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Camera shots taken in the picker are saved in the app's own pictures directory.
        File takePhotoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The picker opens only when granted is true; otherwise the tap has no effect.
        PermissionUtils.requestPermissions(this, granted -> {
            if (granted) {
                BGAPhotoPickerActivity.IntentBuilder intent = new BGAPhotoPickerActivity.IntentBuilder(this);
                intent.cameraFileDir(takePhotoDir); // 拍照图片的存放目录
                // Example: with a maximum of 9 and 3 photos shown, the picker allows 6 more, so
                // the layout cannot go past its maximum.
                intent.maxChooseCount(bnpSelectPhoto.getMaxItemCount() - bnpSelectPhoto.getItemCount()); // 最多可选择图片的个数
                // 当前已选中的图片路径集合
                intent.selectedPhotos(null);
                intent.pauseOnScroll(false);
                startActivityForResult(intent.build(), 108);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        bnpSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        cn.bingoogolapple.photopicker.model.PickerOption previewConfig = new cn.bingoogolapple.photopicker.model.PickerOption();
        previewConfig.setCurrentPosition(position); // 当前预览图片的索引
        previewConfig.setMaxCount(bnpSelectPhoto.getMaxItemCount()); // 图片的最大选择数量
        previewConfig.setPreviewPhotos(models);
        // The preview opens at the tapped photo with every current photo both shown and selected.
        // The options reach the preview activity through PreferenceCache, not through the intent.
        previewConfig.setSelectedPhotos(models);
        previewConfig.setCropEnabled(true);
        cn.bingoogolapple.photopicker.util.PreferenceCache.getInstance().setPickerOption(previewConfig);
        startActivityForResult(new Intent(this, BGAPhotoPickerPreviewActivity.class), 109);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    public void showUploadSuccess(List<UploadIdCardModel> uploadIds) {
        // Cleared first so ids from an earlier upload are not sent again.
        uploadedIds.clear();
        for (UploadIdCardModel id : uploadIds) {
            uploadedIds.add(id.getId());
        }
        // Links the newly uploaded ids with the ids and third params collected from the incoming
        // images.
        mPresenter.updateIdCardInfo(orderNum, uploadedIds, selectedIds, thirdParams);
    }

    @Override
    public void showUpdateSuccess() {
        // Cleared so a repeated upload does not resend the earlier selection.
        selectedIds.clear();
        thirdParams.clear();
        showToast("上传成功");

        // After one second, any registered order refresh listener is told to refresh, then the
        // screen closes; with no listener it simply closes.
        Observable.timer(1, TimeUnit.SECONDS).compose(RxUtils.ioMain())
                .subscribe(t -> {
                    if (OrderManager.getInstance().getOnOrderRefreshListener() != null){
                        OrderManager.getInstance().getOnOrderRefreshListener().onRefresh();
                    }
                    finish();
                });
    }

    @Override
    public void showLoading() {
        // pbUpload is bound to the ll_mask layout, so loading shows that mask rather than a
        // progress bar.
        pbUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbUpload.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

}
