/*
 * Shows a paged, pull-to-refresh list of system messages and sends taps on them to other screens.
 * initView wires refresh, which resets to page 1, and load-more, which advances currentPage, to
 * the presenter's loadMsgPage. showMsg merges each returned page into the shared messages list
 * that backs the adapter, and clears it only when currentPage is 1. Taps on a row or its child
 * views read that row's remark1 code from messages to pick the action. notifySuccess relies on
 * selectedPosition, set by the last child tap, to mark which row was reminded.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.message;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.MsgAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.GeTuiMsgModel;
import com.ixdedor.meditrusthealth.model.MsgModel;
import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.personal.members.PharmacyMemberActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.message.notice.MsgNoticePresenter;
import app.message.notice.MsgNoticeView;
import app.util.GsonUtils;
import app.util.RxUtils;
import app.util.SpUtils;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class MsgListActivity extends BaseActivity<MsgNoticePresenter> implements MsgNoticeView {
    @BindView(R.id.rl_message)
    public RecyclerView rlMessage;
    @BindView(R.id.srl_message)
    public SmartRefreshLayout srlMessage;
    public View emptyView;
    /**
     * Page number of the last request. It starts at 1, is reset to 1 by refresh and is incremented
     * before each load-more, and showMsg reads it to decide whether to clear messages.
     */
    public int currentPage = 1;
    public MsgAdapter adapter;
    /**
     * Row of the last child-view tap. notifySuccess marks this row after a reminder succeeds, so
     * it must still point at the same entry when that callback arrives.
     */
    public int selectedPosition = 0;

    /**
     * Holds every row loaded so far, page after page in order. The adapter is handed this same
     * list on each update, and the click handlers index into it by adapter position.
     */
    public List<MsgModel.ResultsBean> messages = new ArrayList<>();

    @Override
    public int getContentLayouId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public Resources getResources() {
        // Density adaptation has to run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the conversion is moved into the subscriber of an Observable
            // composed with RxUtils.ioMain instead of running inline, and the resources returned
            // below do not wait for it.
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("系统消息");
        // Inflated against the RecyclerView's parent for its layout params but not attached
        // (false). showMsg gives it to the adapter when a page comes back empty.
        emptyView = getLayoutInflater().inflate(
                R.layout.layout_empty_view, (ViewGroup) rlMessage.getParent(), false);
        srlMessage.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            mPresenter.loadMsgPage(1);
        });
        // Pre-increment keeps the requested page and currentPage equal, e.g. from page 1 the next
        // load-more asks for page 2.
        srlMessage.setOnLoadMoreListener(refreshLayout -> mPresenter.loadMsgPage(++currentPage));
    }

    @Override
    public void initData() {
        rlMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(R.layout.item_msg);
        rlMessage.setAdapter(adapter);
        mPresenter.loadMsgPage(currentPage);
        // Reports RESULT_OK to the caller as soon as the list opens; MyMessageActivity checks it
        // with request code 200 to hide its unread badge.
        setResult(RESULT_OK, getIntent());
        // Clears the stored unread count under key msg_count at the same point.
        SpUtils.putConfigInt("msg_count", 0);
        rlMessage.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                // Guards against taps before any page has loaded, since the lookups below index
                // messages by position.
                if (messages.isEmpty()) {
                    return;
                }
                // remark1 selects the action: 01 opens the member screen with the stored userid,
                // 02 asks the presenter to send a reminder for this message id, 03 opens the
                // reason page for remark2, and 04 opens the order detail with remark2 as order
                // number. Any other code does nothing.
                if ("01".equals(messages.get(position).getRemark1())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", SpUtils.getConfigString("userid", null));
                    startActivity(PharmacyMemberActivity.class, bundle);
                } else if ("02".equals((messages.get(position).getRemark1()))) {
                    mPresenter.sendReminder(messages.get(position).getId());
                } else if ("03".equals((messages.get(position).getRemark1()))) {
                    HtmlUrlsManager.getInstance().startAddReason(MsgListActivity.this,
                            messages.get(position).getRemark2(), getString(R.string.add_reason));
                } else if ("04".equals((messages.get(position).getRemark1()))) {
                    Intent intent = new Intent(MsgListActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_num", messages.get(position).getRemark2());
                    startActivity(intent);
                }
            }
        });
        rlMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Whole-row taps act only on code 05. remark3 is URL-decoded as UTF-8, parsed as
                // JSON into a GeTuiMsgModel and passed to jumpToOrderDetail. A decoding failure
                // leaves message null, and an empty or unparsed result ends without navigating.
                if ("05".equals(messages.get(position).getRemark1())) {
                    String message = null;
                    try {
                        message = URLDecoder.decode(messages.get(position).getRemark3(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(message)) {
                        GeTuiMsgModel geTuiMsg = GsonUtils.fromJson(message, GeTuiMsgModel.class);
                        if (geTuiMsg != null) {
                            jumpToOrderDetail(geTuiMsg);
                        }
                    }
                }
            }
        });
    }

    @Override
    public MsgNoticePresenter createPresenter() {
        return new MsgNoticePresenter(this);
    }

    @Override
    public void showMsg(MsgModel data) {
        // Page 1 means a refresh or the first load, so earlier rows are dropped before merging.
        if (currentPage == 1) {
            messages.clear();
        }
        // An empty page keeps the rows gathered so far, and the empty view shows only when there
        // are none.
        if (data.getResults().isEmpty()) {
            adapter.setNewData(messages);
            adapter.setEmptyView(emptyView);
            // Load-more stays off after an empty page until a non-empty page arrives, for example
            // after a refresh.
            srlMessage.setEnableLoadMore(false);
        } else {
            srlMessage.setEnableLoadMore(true);
            messages.addAll(data.getResults());
            adapter.setNewData(messages);
        }
        // Every returned page, empty or not, is passed to markAsRead.
        mPresenter.markAsRead(data.getResults());
    }

    @Override
    public void notifySuccess(String str) {
        showToast(str);
        if (!messages.isEmpty()) {
            // Sets the Y flag on the row picked by the last child tap, then redraws the whole
            // list.
            messages.get(selectedPosition).setIsNotify("Y");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMsgResult() {
        showToast("读取消息成功");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animations, whichever of the two started the
        // request.
        srlMessage.finishRefresh();
        srlMessage.finishLoadMore();
    }

    public final void jumpToOrderDetail(GeTuiMsgModel model) {
        Intent intent;
        // The project id picks the detail screen: the nine ids below open FirmOrderDetailActivity,
        // the next id opens OrderDetailActivity, and any other id opens ConfigOrderDetailActivity.
        // Each intent carries order_num and projectid extras and the NEW_TASK flag.
        switch (model.getProjectId()) {
            case "EpTaltz":
            case "anlishen":
            case "EpHalaven":
            case "EpBeigene":
            case "EpZejula":
            case "EpXtandi":
            case "EpTecentriq":
            case "EpOptune":
            case "EpNeupro":
                intent = new Intent(MsgListActivity.this, FirmOrderDetailActivity.class);
                intent.putExtra("order_num", model.getOrderNo());
                intent.putExtra("projectid", model.getProjectId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case "FASTPBM20180120@MTH":
                intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                intent.putExtra("order_num", model.getOrderNo());
                intent.putExtra("projectid", model.getProjectId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                intent = new Intent(MsgListActivity.this, ConfigOrderDetailActivity.class);
                intent.putExtra("order_num", model.getOrderNo());
                intent.putExtra("projectid", model.getProjectId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }
}
