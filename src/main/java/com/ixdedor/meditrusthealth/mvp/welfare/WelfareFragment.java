/*
 * Lists recruit items for a signed-in user, loaded through RecruitPresenter. initView builds an
 * empty-state view and a click listener that opens a detail screen for the tapped item. initData
 * sets up the list and observes network state: it calls the presenter only when online with a
 * token and otherwise shows the empty view. Results arrive in showResult, which fills both the
 * adapter and recruitList, and clicks resolve their position against recruitList.
 */
package com.ixdedor.meditrusthealth.mvp.welfare;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.RecruitAdapter;
import com.ixdedor.meditrusthealth.base.BaseFragment;
import com.ixdedor.meditrusthealth.model.RecruitModel;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.detail.RecruitDetailActivity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.recruit.RecruitPresenter;
import app.recruit.RecruitView;
import app.network2.NetworkStateObserver;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WelfareFragment extends BaseFragment<RecruitPresenter> implements RecruitView {
    @BindView(R.id.rl_welfare)
    public RecyclerView rlWelfare;
    public RecruitAdapter adapter;
    public View emptyView;
    public TextView emptyText;
    /**
     * A copy of the adapter's current data, used to map a click position to an item.
     */
    public List<RecruitModel> recruitList = new ArrayList<>();

    public static WelfareFragment newInstance(){
        return new WelfareFragment();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void initData() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_line);
        dividerItemDecoration.setDrawable(drawable);
        rlWelfare.addItemDecoration(dividerItemDecoration);
        rlWelfare.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecruitAdapter(R.layout.item_recruit,true);
        rlWelfare.setAdapter(adapter);

        // The observer is tied to the fragment's lifecycle, and every emitted state runs the
        // branch again, so regaining the network triggers a new load.
        NetworkStateObserver.getInstance().networkState.observe(this,state -> {
            if (state){
                if (!AppUtils.checkToken()){
                    // When the user is not logged in, the text is changed before the empty view is
                    // shown; when offline, the empty view keeps its layout text.
                    emptyText.setText("您尚未登录，请登录后查看");
                    adapter.setEmptyView(emptyView);
                }else{
                    mPresenter.loadRecruits();
                }
            }else{
                adapter.setEmptyView(emptyView);
            }
        });
    }

    @Override
    public void initView(View view) {
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it once it is set as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,(ViewGroup) rlWelfare.getParent(),false);
        emptyText = emptyView.findViewById(R.id.tv_desc);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.icon_drug_defult);
        rlWelfare.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view1, int position) {
                // Clicks are ignored while recruitList is empty; the id is turned into a string
                // and passed with the type and title under the extras keys.
                if (!recruitList.isEmpty()){
                    Bundle bundle = new Bundle();
                    bundle.putString("recruit_id",String.valueOf(recruitList.get(position).getId()));
                    bundle.putString("recruit_type",recruitList.get(position).getType());
                    bundle.putString("web_title",recruitList.get(position).getTitle());
                    WelfareFragment.this.startActivity(RecruitDetailActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public RecruitPresenter createPresenter() {
        return new RecruitPresenter(this);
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
    public void showResult(List<RecruitModel> recruitList) {
        // An empty result clears the adapter with null and shows the empty view.
        if (recruitList.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            // 与列表显示的数据保持一致，点击位置才能对应
            this.recruitList.clear();
            this.recruitList.addAll(recruitList);
            // The adapter takes the incoming list itself, while the field holds a separate copy.
            adapter.setNewData(recruitList);
        }
    }
}
