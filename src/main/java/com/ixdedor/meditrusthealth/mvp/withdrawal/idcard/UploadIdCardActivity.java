/*
 * Lets the user collect ID card photos in a sortable nine-photo grid, then uploads the first of
 * them with the entered pharmacy id through the presenter. Adding photos goes through a permission
 * check and the photo picker, and tapping a photo opens a cropping preview. Both return through
 * onActivityResult, where picks are appended and preview results replace the grid. The withdraw
 * button shows a mask overlay and starts the upload; on success the integral model received at
 * launch goes on to the signature screen and this screen finishes.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.idcard;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.model.PickerOption;
import cn.bingoogolapple.photopicker.util.PreferenceCache;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;
import com.ixdedor.meditrusthealth.mvp.withdrawal.signature.SignatureActivity;

import app.idcard.upload2.IdCardUploadPresenter;
import app.idcard.upload2.IdCardUploadView;
import app.util.ImageUtils;
import app.util.ImageWatcherHelper;
import app.util.PermissionUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Integral exchange: upload of the ID card photo, then on to the signature step.
 */
public class UploadIdCardActivity extends BaseActivity<IdCardUploadPresenter> implements
    IdCardUploadView, BGASortableNinePhotoLayout.Delegate {

  /**
   * These request codes tell onActivityResult which screen returned, so the two values must
   * differ.
   */
  private static final int REQUEST_CODE_CHOOSE_PHOTO = 108;
  private static final int REQUEST_CODE_PREVIEW = 109;

  @BindView(R.id.tv_upload_title)
  public TextView tvUploadTitle;
  @BindView(R.id.bnp_select_photo)
  public BGASortableNinePhotoLayout bnpSelectPhoto;

  /**
   * Reused list that holds the single example image shown by the image watcher.
   */
  public List<Uri> exampleImages = new ArrayList<>();
  @BindView(R.id.iv_multi_example)
  public ImageView ivMultiExample;
  @BindView(R.id.rl_nine_photo)
  public LinearLayout rlNinePhoto;
  @BindView(R.id.et_pharmacy_id)
  public EditText etPharmacyId;
  @BindView(R.id.ll_pharmacy_info)
  public LinearLayout llPharmacyInfo;
  @BindView(R.id.btn_with_drawal)
  public Button btnWithDrawal;
  @BindView(R.id.pb_receive_money)
  public ProgressBar pbReceiveMoney;
  @BindView(R.id.ll_mask)
  public LinearLayout pbUpload;
  /**
   * Read from the launch intent in initView and forwarded unchanged to the signature screen. It is
   * null if the extra was not supplied.
   */
  public IntegtalModel integralModel;

  @Override
  public int getContentLayouId() {
    return R.layout.activity_upload_id_card;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setDefaultTitle("积分兑换");
    integralModel = (IntegtalModel) getIntent().getSerializableExtra("user_integral");
    tvUploadTitle.setText(getString(R.string.uoload_idcard));
    // Tapping the example image shows a sample ID card in the image watcher.
    ivMultiExample.setOnClickListener(this::showExampleImages);
    /**
     * 权限申请
     */
    PermissionUtils.requestPermissionsWithDialog(this,
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Routes the grid's add, delete, tap and reorder events to the Delegate methods of this class.
    bnpSelectPhoto.setDelegate(this);
  }

  @Override
  public void initData() {

  }

  @Override
  public boolean getStatusBar() {
    return true;
  }

  @Override
  public IdCardUploadPresenter createPresenter() {
    return new IdCardUploadPresenter(this);
  }

  public final void showExampleImages(View view) {
    // Cleared first, so repeated taps show one image instead of a growing list.
    exampleImages.clear();
    exampleImages.add(
        ImageWatcherHelper.getInstance().getResourceUri(this, R.drawable.icon_example_idcard));
    ImageWatcherHelper.getInstance().showImages(this, exampleImages);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or preview leaves the grid as it was.
    if (resultCode != RESULT_OK) {
      return;
    }

    if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
      if (data == null) {
        return;
      }
      //拿到结果并显示结果
      bnpSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
    } else if (requestCode == REQUEST_CODE_PREVIEW) {
      // The preview can drop, reorder or crop photos, so its list replaces the grid's data rather
      // than adding to it.
      bnpSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
    }
  }

  @Override
  public void onBackPressed() {
    // An open image watcher gets the back press first. The screen goes back only when there is no
    // watcher or it does not consume the press.
    if (ImageWatcherHelper.getInstance().getWatcher() != null) {
      if (ImageWatcherHelper.getInstance().getWatcher().handleBackPressed()) {
        // the image watcher consumed the back press
        return;
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
      View view, int position, ArrayList<String> models) {
    File takePhotoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // The picker opens only if the camera and storage permissions are granted; a refusal does
    // nothing.
    PermissionUtils.requestPermissions(this, result -> {
      if (result) {
        BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder =
            new BGAPhotoPickerActivity.IntentBuilder(this);
        photoPickerIntentBuilder.cameraFileDir(takePhotoDir);
        // Limits the picker to the free slots. Example: with a grid maximum of 9 and 3 photos
        // present, up to 6 more can be chosen.
        photoPickerIntentBuilder.maxChooseCount(
            bnpSelectPhoto.getMaxItemCount() - bnpSelectPhoto.getItemCount());
        // Nothing is preselected, because chosen photos are appended to the existing ones in
        // onActivityResult.
        photoPickerIntentBuilder.selectedPhotos(null);
        photoPickerIntentBuilder.pauseOnScroll(false);
        startActivityForResult(photoPickerIntentBuilder.build(),
            REQUEST_CODE_CHOOSE_PHOTO);
      }
    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  @Override
  public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
      View view, int position, String model, ArrayList<String> models) {
    // Deletion only changes the grid; nothing is uploaded until the withdraw button is pressed.
    bnpSelectPhoto.removeItem(position);
  }

  @Override
  public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
      View view, int position, String model, ArrayList<String> models) {
    // The preview reads its settings from the PreferenceCache singleton, not from intent extras.
    // They must therefore be stored before the activity is started.
    PickerOption options = new PickerOption();
    options.setCurrentPosition(position);
    options.setMaxCount(bnpSelectPhoto.getMaxItemCount());
    options.setPreviewPhotos(models);
    options.setSelectedPhotos(models);
    options.setCropEnabled(true);
    PreferenceCache.getInstance().setPickerOption(options);
    startActivityForResult(new Intent(this, BGAPhotoPickerPreviewActivity.class),
        REQUEST_CODE_PREVIEW);
  }

  @Override
  public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout,
      int fromPosition, int toPosition, ArrayList<String> models) {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @OnClick(R.id.btn_with_drawal)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_with_drawal:
        // With no photos the upload is refused with a toast, and the mask stays hidden.
        if (bnpSelectPhoto.getData().isEmpty()) {
          showToast("请先上传图片");
        } else {
          //   上传图片
          showLoading();
          // Only the first photo in grid order is encoded and sent, even when more were added.
          String encodeImage = ImageUtils.fileToBase64(bnpSelectPhoto.getData().get(0));
          mPresenter.uploadIdCard(encodeImage, getPharmacyId());
        }
        break;
    }
  }

  @Override
  public void showUpLoadResult(UploadIdCardModel model) {
    showToast("上传成功");
    // Hides the mask that was shown before the upload, now that the presenter has reported
    // success.
    hideLoading();
    Bundle bundle = new Bundle();
    bundle.putSerializable("user_integral", integralModel);
    startActivity(SignatureActivity.class, bundle);
    finish();
  }

  @Override
  public void showErrorMsg(String msg) {
    showToast(msg);
  }

  @Override
  public void showLoading() {
    pbUpload.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    pbUpload.setVisibility(View.GONE);
  }

  public String getPharmacyId() {
    // Surrounding whitespace is removed; an empty field gives an empty string.
    return etPharmacyId.getText().toString().trim();
  }

  @Override
  public Resources getResources() {
    // The density conversion runs on every call. Off the main thread it goes through
    // RxUtils.mainThread(), and the resources are returned without waiting for it.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      Observable.create(e -> e.onNext("I want do in main thread")).compose(RxUtils.mainThread())
          .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(
              (super.getResources())));
    } else {
      AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
    }
    return super.getResources();
  }
}
