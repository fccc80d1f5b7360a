/*
 * Receives a message info model once it becomes available.
 */
package app.callback;

import com.ixdedor.meditrusthealth.model.MsgInfoModel;

public interface MsgInfoListener {
    void onMsgInfo(MsgInfoModel msgInfoModel);
}
