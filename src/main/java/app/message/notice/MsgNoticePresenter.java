/*
 * Loads system-sent messages ten per page, marks a batch of messages read by id, and asks the
 * server to send a reminder for one message. Each method builds a JSON body, wraps it as a UTF-8
 * JSON RequestBody, subscribes to one API call and reports back through MsgNoticeView. No paging
 * state is kept between calls, so the caller owns the page number.
 */
package app.message.notice;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.MsgModel;

import app.network2.BaseRxObserver;
import app.util.ToastUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgNoticePresenter extends BasePresenterImpl<MsgNoticeView> implements BasePresenter {
    public MsgNoticePresenter(MsgNoticeView view) {
        super(view);
    }

    /**
     * 获取消息列表
     */
    public void loadMsgPage(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Page size is fixed at 10 and sender at "system", so callers only choose the page
            // number.
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("sender", "system");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().queryMessageList(body), new BaseRxObserver<BaseModel<MsgModel>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
                // Loading is hidden on failure as well as on success, so the indicator does not
                // stay up after a response.
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<MsgModel> model) {
                view.hideLoading();
                int totalPage = model.getResult().getTotalPage();
                // A page past the end only toasts: with page 3 and totalPage 2, nothing is passed
                // to the view. A totalPage of 0 skips this check, so that result is still shown.
                if (page > totalPage && totalPage > 0) {
                    ToastUtils.showToast("没有更多了");
                } else {
                    view.showMsg(model.getResult());
                }
            }
        });
    }

    public void markAsRead(List<MsgModel.ResultsBean> data) {
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // Only the ids are sent. An empty list still posts {"ids":[]}.
            for (MsgModel.ResultsBean bean : data) {
                array.put(bean.getId());
            }
            jsonObject.put("ids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().updateMessage(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel model) {
                // Unlike sendReminder, this path does not check isSuccess; any onSuccess callback
                // tells the view.
                view.showMsgResult();
            }
        });
    }

    public void sendReminder(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().notifyMessage(requestBody), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel model) {
                // The confirmation text is shown only when the response reports success; otherwise
                // no view call is made.
                if (model.isSuccess()) {
                    view.notifySuccess("提醒成功");
                }
            }
        });
    }
}
