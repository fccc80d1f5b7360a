/*
 * Intro pager shown before the main screen. initView loads the description strings, then initPages
 * inflates one page per guide image into a ViewPager, and addIndicatorDots adds one dot per page
 * to the indicator row. This order is needed because each step reads what the one before it built.
 * onPageSelected highlights the current dot and, on the last page, swaps the indicator for the
 * tvGuide view, whose click opens MainActivity and closes this screen.
 */
package com.ixdedor.meditrusthealth.mvp.splash;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;

import app.adapter.ViewListPagerAdapter;
import app.util.RxUtils;
import app.util.DensityUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled in initView from R.array.guide_descs; initPages indexes it by page, so the array
     * needs at least as many entries as guideImages (three).
     */
    public String[] guideDescs = new String[]{};

    @BindView(R.id.guide_pager)
    public ViewPager guidePager;
    public int[] guideImages;
    @BindView(R.id.ll_indecatior)
    public LinearLayout llIndecatior;
    @BindView(R.id.tv_guide)
    public TextView tvGuide;

    public List<View> pageViews;
    /**
     * One dot per page, the same length as pageViews, indexed by page position in onPageSelected.
     */
    public ImageView[] dotViews;

    /**
     * dotLayoutParams and dotView are overwritten on each loop pass in addIndicatorDots;
     * afterwards they refer to the last dot.
     */
    public LinearLayout.LayoutParams dotLayoutParams;
    public ImageView dotView;
    /**
     * Looked up in initPages by the same id as llIndecatior; the dots are added here.
     */
    public ViewGroup indicatorContainer;

    @Override
    public Resources getResources() {
        // 非主线程时切换到主线程再适配屏幕密度
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable
                    .create(e -> e.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be loaded before initPages, which reads guideDescs[i]; with the empty initial array
        // the first page would throw ArrayIndexOutOfBoundsException.
        guideDescs = this.getResources().getStringArray(R.array.guide_descs);
        tvGuide.setOnClickListener(this::enterMain);

        initPages();
        addIndicatorDots();
    }

    /**
     * 进入主页
     */
    public final void enterMain(View v) {
        // finish() removes the guide from the back stack, so Back from MainActivity does not
        // return here.
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * 添加引导点
     */
    public final void addIndicatorDots() {
        dotViews = new ImageView[pageViews.size()];
        for (int i = 0, len = pageViews.size(); i < len; i++) {
            // 生成 indicator dot
            dotView = new ImageView(this);
            // The 16×16 size and the padding of 30 are raw pixels, unlike the margins, which are
            // converted from 4 dp.
            dotLayoutParams = new LinearLayout.LayoutParams(16, 16);
            dotLayoutParams.setMargins(DensityUtils.dp2px(4.0F), 0, DensityUtils.dp2px(4.0F), 0);
            // The first dot starts blue to match the pager's initial page 0; onPageSelected
            // recolours the dots afterwards.
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.bg_round_blue);
            } else {
                dotView.setBackgroundResource(R.drawable.bg_round_gray);
            }
            dotView.setLayoutParams(dotLayoutParams);

            dotView.setPadding(30, 0, 30, 0); // 左右间隔
            dotViews[i] = dotView;
            indicatorContainer.addView(dotViews[i]);
        }
    }

    public final void initPages() {
        indicatorContainer = findViewById(R.id.ll_indecatior);
        guideImages = new int[]{
                R.drawable.icon_guide_first,
                R.drawable.icon_guide_second,
                R.drawable.icon_guide_three};
        pageViews = new ArrayList<>();

        for (int i = 0, len = guideImages.length; i < len; i++) {
            // Inflated without a parent, so layout params on the page root in the XML are not
            // applied at this point.
            View pageView = LayoutInflater.from(this).inflate(R.layout.layout_guide, null);
            ImageView imgView = pageView.findViewById(R.id.iv_guide);
            TextView tvGuideDetail = pageView.findViewById(R.id.tv_guide_detail);
            imgView.setImageResource(guideImages[i]);
            tvGuideDetail.setText(guideDescs[i]);
            pageViews.add(pageView);
        }

        guidePager.setAdapter(new ViewListPagerAdapter(pageViews));
        guidePager.addOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example with three pages and position 1: every pass paints dot 1 blue, and passes 0 and
        // 2 paint those dots gray. guideImages.length equals dotViews.length because both follow
        // the same three images.
        for (int i = 0, size = guideImages.length; i < size; i++) {
            dotViews[position].setBackgroundResource(R.drawable.bg_round_blue);
            if (position != i) {
                dotViews[i].setBackgroundResource(R.drawable.bg_round_gray);
            }
        }

        // 判断是否是最后一页，若是则显示按钮
        if (position == guideImages.length - 1) {
            tvGuide.setVisibility(View.VISIBLE);
            llIndecatior.setVisibility(View.GONE);
        } else {
            llIndecatior.setVisibility(View.VISIBLE);
            tvGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public BasePresenterImpl createPresenter() {
        // No presenter for this screen.
        return null;
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean getStatusBar() {
        return true;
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
}
