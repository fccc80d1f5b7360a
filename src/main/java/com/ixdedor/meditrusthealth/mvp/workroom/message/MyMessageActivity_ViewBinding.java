/*
 * Binds MyMessageActivity's text views and layouts with ButterKnife, and attaches a
 * ViewClickListener to the card layout so taps reach onViewClicked. The card view is kept in
 * llMsgView so that unbind can detach its listener after clearing the activity fields.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
    public MyMessageActivity target;

    public View llMsgView;

    public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
        this.target = target;
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
        target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
        // Looked up once as a plain View because the same view fills the llMsg field and is also
        // the click source.
        View view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
        target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        llMsgView = view;
        view.setOnClickListener(new ViewClickListener(this, target));
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMsgCount = null;
        target.tvMsgTime = null;
        target.tvMsgContent = null;
        target.llMsg = null;
        target.llEmptyView = null;

        // Removes the listener, so the view no longer holds the listener or, through it, the
        // activity.
        llMsgView.setOnClickListener(null);
        llMsgView = null;
    }
}
