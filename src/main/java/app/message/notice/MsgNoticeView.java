/*
 * Callbacks that MsgNoticePresenter uses for a message page, a reminder confirmation text and the
 * read-marking result.
 */
package app.message.notice;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.MsgModel;

/**
 * 通知
 *
 */
public interface MsgNoticeView extends BaseView {
    void showMsg(MsgModel msgModel);
    void notifySuccess(String data);
    void showMsgResult();

}
