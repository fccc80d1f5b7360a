/*
 * Shows a recruit's detail as HTML in a web view and, once the page finishes, inflates a stub
 * holding QR codes and action buttons under it. initView reads the recruit id, type and title from
 * the intent extras, and initData asks the presenter for share data, the detail and a click count,
 * then wires the web client. The presenter answers through showDetail, which stores the model and
 * loads its HTML; onPageFinished then runs bindViews and refreshQrCodes in that order. The share
 * button opens a bottom dialog that builds a WX webpage message in an Observable and sends it.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.detail;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.model.RecruitDetailModel;
import com.ixdedor.meditrusthealth.model.ShareModel;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser.AddUserActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload.UploadQuestActivity;
import com.ixdedor.meditrusthealth.view.StormoraiWeb;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.dialog.BottomDialog;
import app.recruit.detail.RecruitDetailView;
import app.recruit.detail.RecruitDetailPresenter;
import app.util.RxUtils;
import app.util.ImageUtils;
import app.util.DensityUtils;
import app.util.BitmapCompressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.net.URL;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 功    能：招募详情
 */
public class RecruitDetailActivity extends BaseActivity<RecruitDetailPresenter> implements RecruitDetailView {
	@BindView(R.id.web_recruit_detail) StormoraiWeb webRecruitDetail;
	@BindView(R.id.vs_recruit_detail) ViewStub vsRecruitDetail;
	/**
	 * Set from intent extras in initView; a recruitType of "01" or "03" picks the texts and the
	 * screen opened by the write-info icon.
	 */
	private String recruitId, recruitType, webTitle;
	/**
	 * Filled by the Glide listeners when each QR image loads, or decoded from a drawable for
	 * recruit 344; null until then, so a long-press save does nothing.
	 */
	private Bitmap weixinQrBitmap, ixdedorQrBitmap, recruitQrBitmap;
	private ShareModel shareModel;
	/**
	 * Set by the share dialog click just before shareToWeixin reads it.
	 */
	private int shareScene;
	/**
	 * Set by showDetail before its HTML loads, so it is present when onPageFinished runs
	 * refreshQrCodes.
	 */
	private RecruitDetailModel datailModel;
	/**
	 * Built on the first share click and reused after that.
	 */
	private BottomDialog shareDialog = null;

	/**
	 * Views inside the stub; null until bindViews inflates it.
	 */
	private LinearLayout twoQrCodeLL, bottomLayout;
	private ImageView ixdedorQrImg, weixinQrImg, recruitQrImg, writeInfoIcon;
	private TextView questInfoTv, recruitTypeTv;

	/**
	 * 功能：通过URL加载二维码
	 */
	private void loadAppQrCode() {
		// 100dp square, centre-cropped, and cached neither in memory nor on disk, so each call
		// fetches again.
		RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_welfare_default)
				.override(DensityUtils.dp(100), DensityUtils.dp(100)).centerCrop().skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE);
		Glide.with(this).asBitmap().load(datailModel.getAppQrUrl()).apply(options)
				.listener(new RequestListener<Bitmap>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
						return false;
					}

					@Override
					public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
						// Keeps the bitmap for long-press saving; returning false still lets Glide
						// put it into the view.
						ixdedorQrBitmap = resource;
						return false;
					}
				}).into(ixdedorQrImg);
	}

	/***
	 * 功能：通过URL加载二维码
	 */
	private void loadWeixinQrCode() {
		// Same options as loadAppQrCode, but loads the detail's QR URL into the WX image.
		RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_welfare_default)
				.override(DensityUtils.dp(100), DensityUtils.dp(100)).centerCrop().skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE);
		Glide.with(this).asBitmap().load(datailModel.getQrUrl()).apply(options)
				.listener(new RequestListener<Bitmap>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
						return false;
					}

					@Override
					public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
						weixinQrBitmap = resource;
						return false;
					}
				}).into(weixinQrImg);
	}

	/**
	 * 功能：动态更新二维码信息
	 */
	private void refreshQrCodes() {
		// Skips once unbind has cleared the stub field.
		if (vsRecruitDetail == null) {
			return;
		}
		// For type "01", an identifie of "1" or "2" shows the pair of codes and returns early;
		// empty or other values show the single code; other types keep the layout's visibility.
		if ("01".equals(recruitType)) {
			if (TextUtils.isEmpty(datailModel.getIdentifie())) {
				twoQrCodeLL.setVisibility(View.GONE);
				recruitQrImg.setVisibility(View.VISIBLE);
			} else {
				if ("1".equals(datailModel.getIdentifie()) || "2".equals(datailModel.getIdentifie())) {
					twoQrCodeLL.setVisibility(View.VISIBLE);
					recruitQrImg.setVisibility(View.GONE);
					recruitTypeTv.setText("分享邀请患者购买获取积分");
					loadWeixinQrCode();
					loadAppQrCode();
					return;
				} else {
					twoQrCodeLL.setVisibility(View.GONE);
					recruitQrImg.setVisibility(View.VISIBLE);
				}
			}
		}
		// Recruit 344 uses a bundled drawable for both display and saving; other ids load the QR
		// URL at 160dp with Glide's default caching.
		if (TextUtils.equals(recruitId, String.valueOf(344))) {
			recruitQrImg.setImageResource(R.drawable.icon_medicine);
			recruitQrBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_medicine);
		} else {
			RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_welfare_default)
					.override(DensityUtils.dp(160), DensityUtils.dp(160)).centerCrop();
			Glide.with(this).asBitmap().load(datailModel.getQrUrl()).apply(options)
					.listener(new RequestListener<Bitmap>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
							return false;
						}

						@Override
						public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
							recruitQrBitmap = resource;
							return false;
						}
					}).into(recruitQrImg);
		}
	}

	private void setupWebView() {
		// onPageFinished turns automatic image loading back on, then binds the stub views before
		// refreshQrCodes writes to them.
		webRecruitDetail.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (!view.getSettings().getLoadsImagesAutomatically()) {
					view.getSettings().setLoadsImagesAutomatically(true);
				}
				RecruitDetailActivity.this.bindViews();
				refreshQrCodes();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// From M on, the request-based overload below handles errors, so this older
				// callback returns there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					return;
				}
				view.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link loads in this same view; returning true marks it handled.
				view.loadUrl(url);
				return true;
			}

			@TargetApi(android.os.Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Only a main-frame failure hides the view; a failed sub-resource leaves the page
				// shown.
				if (request.isForMainFrame()) {
					view.setVisibility(View.GONE);
				}
			}
		});
		// Exposes this activity to page scripts under the name App.
		webRecruitDetail.addJavascriptInterface(this, "App");
	}

	/**
	 * 功能：分享微信
	 */
	private void shareToWeixin() {
		// The blocking thumbnail download runs in the subscription, with threads set by
		// RxUtils.ioMain; any exception there, including a null shareModel before showShare,
		// reaches the error consumer.
		Observable.create(new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(ObservableEmitter<Object> e) throws Exception {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = shareModel.getMediaUrl();
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = shareModel.getTitle();
				msg.description = shareModel.getDescription();
				if (shareModel.getThumbUrl() != null) {
					URL url = new URL(shareModel.getThumbUrl());
					InputStream in = url.openStream();
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					// Scaled to a 120dp square whatever its aspect ratio; the full bitmap is
					// recycled once the thumbnail exists.
					Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp(120), DensityUtils.dp(120), true);
					bitmap.recycle();
					msg.thumbData = ImageUtils.bitmapToPngBytes(thumbBitmap, true);
				}
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// A "webpage" prefix followed by the current millis.
				req.transaction = buildTransactionId("webpage");
				req.message = msg;
				req.scene = shareScene;
				e.onNext(req);
			}
		}).compose(RxUtils.<Object>ioMain()).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				SendMessageToWX.Req req = (SendMessageToWX.Req) o;
				// Without the app-wide API object the request is dropped.
				if (MyApplication.mIwxapi != null) {
					MyApplication.mIwxapi.sendReq(req);
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				throwable.printStackTrace();
			}
		});
	}

	/**
	 * 功能：弹出微信分享弹窗
	 */
	private void showShareDialog() {
		// The dialog is created once; later clicks just show it again.
		if (shareDialog == null) {
			final BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
			builder.setLayoutId(R.layout.dialog_share);
			builder.setDimAmount(RecruitDetailActivity.this, 1f);
			builder.setGravity(Gravity.BOTTOM);
			builder.addClickableIds(R.id.tv_weixin, R.id.tv_friends, R.id.tv_cancel);
			builder.setOnViewClickListener((dialog, view, bottomDialog) -> {
				int id = view.getId();
				if (id == R.id.tv_weixin) {
					// tv_weixin sends with scene 0, tv_friends with scene 1.
					shareScene = 0;
					shareToWeixin();
					bottomDialog.dismiss();
				} else if (id == R.id.tv_friends) {
					shareScene = 1;
					shareToWeixin();
					bottomDialog.dismiss();
				} else if (id == R.id.tv_cancel) {
					bottomDialog.dismiss();
				}
			});
			shareDialog = builder.build();
			shareDialog.show();
		} else {
			shareDialog.show();
		}
	}

	/***
	 * 功能：根据不同的recruit类型，启动不同的activity
	 */
	private void onWriteInfoClick(View view) {
		// "01" opens AddUserActivity and "03" opens UploadQuestActivity, each with recruit_id; any
		// other type leaves code at -1 and does nothing.
		int code = -1;
		switch (recruitType) {
			case "01":
				code = 0;
				break;
			case "03":
				code = 1;
				break;
		}
		switch (code) {
			case 0:
				Bundle bundle = new Bundle();
				bundle.putString("recruit_id", recruitId);
				startActivity(AddUserActivity.class, bundle);
				break;
			case 1:
				bundle = new Bundle();
				bundle.putString("recruit_id", recruitId);
				startActivity(UploadQuestActivity.class, bundle);
				break;
		}
	}

	@Override
	public Resources getResources() {
		// Off the main thread the AutoSize conversion goes through the RxUtils.ioMain pipeline,
		// and super's resources are returned without waiting for it.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Observable.create(new ObservableOnSubscribe<Object>() {
				@Override
				public void subscribe(ObservableEmitter<Object> e) throws Exception {
					e.onNext("I want do in main thread");
				}
			}).compose(RxUtils.<Object>ioMain()).subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) throws Exception {
					AutoSizeCompat.autoConvertDensityOfGlobal(RecruitDetailActivity.super.getResources());
				}
			});
		} else {
			AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
		}
		return super.getResources();
	}

	@Override
	public void initData() {
		// Uses recruitId read in initView; the page cannot finish before showDetail loads HTML, so
		// wiring the client after these calls is enough.
		mPresenter.loadShare(recruitId);
		mPresenter.loadDetail(recruitId);
		mPresenter.addClickTimes(recruitId);
		setupWebView();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTopRightButton("分享", R.drawable.icon_share, new app.callback.ViewClickListener() {
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});
		// getExtras must be non-null or this line throws.
		recruitId = getIntent().getExtras().getString("recruit_id");
		recruitType = getIntent().getExtras().getString("recruit_type");
		webTitle = getIntent().getExtras().getString("web_title");
		setDefaultTitle(webTitle);
		// Uses webRecruitDetail, so the view binding must already be in place.
		enableHardwareAcceleration();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
	}

	@Override
	public void onDestroy() {
		// Torn down before super.onDestroy, whose unbind sets webRecruitDetail to null.
		if (webRecruitDetail != null) {
			// Detached from its parent, emptied of history and child views, then destroyed.
			ViewParent parent = webRecruitDetail.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webRecruitDetail);
			}
			webRecruitDetail.clearHistory();
			webRecruitDetail.removeAllViews();
			webRecruitDetail.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Dismisses the DialogManager dialog before the activity stops.
		DialogManager.dimissDialog();
		super.onStop();
	}


	private String buildTransactionId(String type) {
		// A null type gives only the millis; type "webpage" at 1234 ms gives "webpage1234", and
		// two calls in the same millisecond give equal ids.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public RecruitDetailPresenter createPresenter() {
		return new RecruitDetailPresenter(this);
	}

	@Override
	public int getContentLayouId() {
		return R.layout.activity_recruit_detail;
	}

	@Override
	public boolean getStatusBar() {
		return true;
	}


	private void bindViews() {
		// The stub has no parent once inflated; onPageFinished may run more than once
		if (vsRecruitDetail == null || vsRecruitDetail.getParent() == null) {
			return;
		}
		// Inflation happens once; the lookups below only find views after it.
		vsRecruitDetail.inflate();
		twoQrCodeLL = findViewById(R.id.ll_two_qrcode);
		weixinQrImg = findViewById(R.id.iv_weixin_qrcode);
		ixdedorQrImg = findViewById(R.id.iv_ixdedor_qrcode);
		recruitQrImg = findViewById(R.id.iv_recruit_qrcode);
		questInfoTv = findViewById(R.id.tv_quest_info);
		writeInfoIcon = findViewById(R.id.iv_write_info);
		recruitTypeTv = findViewById(R.id.tv_recruit_type);
		bottomLayout = findViewById(R.id.ll_bottom);
		writeInfoIcon.setOnClickListener(this::onWriteInfoClick);
		// Each image offers a save dialog for the bitmap kept when it loaded; returning false
		// leaves the long click unconsumed.
		recruitQrImg.setOnLongClickListener(view -> {
			saveImage(recruitQrBitmap);
			return false;
		});
		ixdedorQrImg.setOnLongClickListener(view -> {
			saveImage(ixdedorQrBitmap);
			return false;
		});
		weixinQrImg.setOnLongClickListener(view -> {
			saveImage(weixinQrBitmap);
			return false;
		});
		// The bottom layout is hidden when the title contains the given marker text.
		if (webTitle.contains("药康付")) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		// Same type mapping as onWriteInfoClick; refreshQrCodes runs after this and may replace
		// recruitTypeTv's text for the two-code case.
		int code = -1;
		switch (recruitType) {
			case "01":
				code = 0;
				break;
			case "03":
				code = 1;
				break;
		}
		switch (code) {
			case 0:
				recruitTypeTv.setText("患者扫描二维码参与活动");
				questInfoTv.setText("填写已完成招募的患者信息");
				break;
			case 1:
				recruitTypeTv.setText("患者扫描二维码填写问卷");
				questInfoTv.setText("上传已填写完成的纸质问卷照片");
				break;
		}
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showErrorMsg(String msg) {
		showToast(msg);
	}

	/**
	 * 功能：开启硬件加速
	 */
	private void enableHardwareAcceleration() {
		// Sets the window flag and a hardware layer on the web view from API 16; failures are only
		// logged.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				webRecruitDetail.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveImage(Bitmap bitmap) {
		// Unlike the share dialog, a new dialog is built on each long press.
		final BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
		builder.setLayoutId(R.layout.dialog_save_img);
		builder.setDimAmount(RecruitDetailActivity.this, 0.9f);
		builder.setGravity(Gravity.BOTTOM);
		builder.addClickableIds(R.id.tv_open_camera, R.id.tv_cancel);
		builder.setOnViewClickListener((dialog, view, bottomDialog) -> {
			int id = view.getId();
			if (id == R.id.tv_cancel) {
				bottomDialog.dismiss();
			} else if (id == R.id.tv_open_camera) {
				// With a null bitmap the save button only closes the dialog.
				if (bitmap != null) {
					BitmapCompressor.saveToGallery(RecruitDetailActivity.this, bitmap);
				}
				bottomDialog.dismiss();
			}
		});
		BottomDialog build = builder.build();
		build.show();
	}

	@Override
	public void showDetail(RecruitDetailModel model) {
		this.datailModel = model;
		// No base URL; the detail's HTML is loaded as UTF-8 text and its finish triggers the stub
		// setup.
		webRecruitDetail.loadDataWithBaseURL(null, model.getContent(), "text/html", "utf-8", null);
	}

	@Override
	public void showShare(ShareModel model) {
		// Only stored; shareToWeixin reads it when the user shares.
		this.shareModel = model;
	}
}
