/*
 * Lists recruitment projects with title, introduction and a thumbnail loaded through loadGif at 72
 * by 60 dp. When showIntegral is set, each row also shows a line with the points earned on
 * completion.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.RecruitModel;

import app.util.DensityUtils;
import app.util.GlideUtils;

public class RecruitAdapter extends BaseQuickAdapter<RecruitModel, BaseViewHolder> {

    /**
     * Fixed at construction and applied to every row.
     */
    public boolean showIntegral;

    public RecruitAdapter(int layoutResId, boolean showIntegral) {
        super(layoutResId);
        this.showIntegral = showIntegral;
    }

    @Override
    public void convert(BaseViewHolder helper, RecruitModel item) {
        helper.setText(R.id.tv_recruit_name, item.getTitle());
        helper.setText(R.id.tv_recruit_dsc, item.getIntroduction());
        if(showIntegral) {
            // setGone with true shows the view; with false, as in the else branch, it is removed
            // from layout.
            helper.setGone(R.id.tv_recruit_integral, true);
            // This one project id, combined with type "01", shows a generic reward message; every
            // other item shows its getPoints value in the text.
            if("FASTPBM20180120@MTH".equals(item.getProjectId()) && "01".equals(item.getType())) {
                helper.setText(R.id.tv_recruit_integral, "完成后可获得相应积分");
            } else {
                helper.setText(R.id.tv_recruit_integral, "完成后可获得" + item.getPoints() + "积分");
            }
        } else {
            helper.setGone(R.id.tv_recruit_integral, false);
        }

        ImageView view = helper.getView(R.id.iv_recruit);
        GlideUtils.loadGif(view.getContext(), item.getThumbnail(), view, DensityUtils.dp2px(72.0F), DensityUtils.dp2px(60.0F));
    }
}
