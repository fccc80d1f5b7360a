/*
 * Groups the actions and view-state rules shared by the order screens. Navigation methods start
 * activities and pass order data as intent extras. confirmOrder, successOrder and otherPay send
 * requests through RetrofitManager's API service, and on success each calls the single
 * RefreshListener registered via setOnOrderRefreshListener so the owning screen reloads. The
 * dialog methods show a BottomDialog whose confirm button starts a request or opens a web page,
 * and whose cancel button only closes it. The remaining methods turn two-digit status codes such
 * as "00" to "03" into texts and into the visibility of buttons, labels and reason rows.
 */
package com.ixdedor.meditrusthealth.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.bean.ConfirmOrderBean;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.order.invoice.multi.UploadMultiInvoiceActivity;
import com.ixdedor.meditrusthealth.mvp.order.invoice.single.UploadInvoiceActivity;
import com.ixdedor.meditrusthealth.mvp.order.sender.SenderDrugActivity;
import com.ixdedor.meditrusthealth.mvp.pay.PayActivity;

import app.dialog.BottomDialog;
import app.callback.RefreshListener;
import app.network2.BaseRxObserver;
import app.util.RxUtils;
import app.util.ToastUtils;
import app.util.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static volatile OrderManager mManager;
    /**
     * Holds the one refresh callback. Each set replaces the previous one, so whichever screen
     * registered last receives every refresh from this class.
     */
    public RefreshListener mListener;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static OrderManager getInstance() {
        if (mManager == null) {
            mManager = new OrderManager();
        }
        return mManager;
    }

    /**
     * 订单发货
     *
     * @param activity
     * @param projectId
     */
    public void deliveryDrug(Context activity, String projectId, OrderMultipleModel.ResultsBean bean, String config_order) {
        // The order bean, project id and config_order value travel to SenderDrugActivity as intent
        // extras.
        Intent intent = new Intent(activity, SenderDrugActivity.class);
        intent.putExtra("order_info", bean);
        intent.putExtra("projectid", projectId);
        intent.putExtra("config_order", config_order);
        activity.startActivity(intent);
    }

    /**
     * 设置刷新订单监听
     *
     * @param listener
     */
    public void setOnOrderRefreshListener(RefreshListener listener) {
        mListener = listener;
    }

    /**
     * 获取刷新订单监听
     */
    public RefreshListener getOnOrderRefreshListener() {
        return mListener;
    }

    /**
     * 上传发票
     *
     * @param activity
     * @param model
     * @param projectId
     * @param isMultiInvoices
     */
    public void uploadInvoice(FragmentActivity activity, OrderFootModel model, String projectId, boolean isMultiInvoices) {
        // The multi-invoice screen receives the whole OrderFootModel. The single-invoice screen
        // gets only the order number, the status and the fixed upload type "invoice_info".
        if (isMultiInvoices) {
            Intent intent = new Intent(activity, UploadMultiInvoiceActivity.class);
            intent.putExtra("order_num", model);
            intent.putExtra("projectid", projectId);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, UploadInvoiceActivity.class);
            intent.putExtra("upload_type", "invoice_info");
            intent.putExtra("order_num", model.getResultsBean().getOrderNo());
            intent.putExtra("projectid", projectId);
            intent.putExtra("order_status", model.getStatus());
            activity.startActivity(intent);
        }
    }

    /**
     * 完成订单随访
     */
    private void showQuestionDialog(FragmentActivity mActivity, String orderNo) {
        // Builds a dialog sized to 80% width and 30% height of the activity. Confirm opens the
        // follow-up questionnaire for orderNo via HtmlUrlsManager.startQuestions, and cancel only
        // dismisses.
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(mActivity.getSupportFragmentManager());
        builder.setLayoutRes(R.layout.dialog_with_title);
        builder.setWidthRatio(mActivity, 0.8f);
        builder.setHeightRatio(mActivity, 0.3f);
        builder.setClickIds(R.id.tv_cancel, R.id.tv_confirm);
        builder.setViewBinder((holder) -> {
            holder.setText(R.id.tv_title, "提示");
            holder.setText(R.id.tv_content, "完成则乐订单随访");
            holder.setText(R.id.tv_cancel, "稍后完成");
            holder.setText(R.id.tv_confirm, "立即填写");
        });
        builder.setClickListener((holder, view1, dialog) -> {
            switch (view1.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_confirm:
                    HtmlUrlsManager.getInstance().startQuestions(mActivity, orderNo, "则乐问卷随访");
                    dialog.dismiss();
                    break;
            }
        });
        builder.build().show();
    }

    /**
     * 确定订单
     *
     * @param mProjectId
     */
    public void confirmOrder(FragmentActivity mActivity, String mProjectId, OrderFootModel mOrderData) {

        // Builds the confirmation body with the order number and one detail entry per line item,
        // holding its id, price and quantity as strings.
        ConfirmOrderBean bean = new ConfirmOrderBean();
        List<ConfirmOrderBean.HomedeliveryOrderConfirmDetailReqListBean> detailReqList = new ArrayList<>();
        bean.setOrderNo(mOrderData.getResultsBean().getOrderNo());
        for (OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean m : mOrderData.getHomedeliveryOrderDetailResp()) {
            ConfirmOrderBean.HomedeliveryOrderConfirmDetailReqListBean bean1 = new ConfirmOrderBean.HomedeliveryOrderConfirmDetailReqListBean();
            bean1.setId(String.valueOf(m.getId()));
            // A single line priced 0 aborts the whole confirmation with a toast before any request
            // is sent. For example, with three items and the second at 0, the first item's entry
            // is discarded and nothing is posted.
            if (m.getPrice() == 0) {
                ToastUtils.showToast("价格不能为0");
                return;
            }
            bean1.setPrice(String.valueOf(m.getPrice()));
            bean1.setQuantity(String.valueOf(m.getQuantity()));
            detailReqList.add(bean1);
        }
        bean.setHomedeliveryOrderConfirmDetailReqList(detailReqList);
        // The bean is serialized to JSON by GsonUtils and sent as the body for mProjectId.
        RequestBody requestBody = RequestBody.Companion.create(GsonUtils.toJson(bean), MediaType.get("application/json; charset=utf-8"));
        RetrofitManager.getInstance().getApiService()
                .confirmOrderWithProject(mProjectId, requestBody)
                .compose(RxUtils.ioMain())
                .subscribe(new BaseRxObserver<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        // The refresh runs before the optional questionnaire prompt, so the list
                        // updates whether or not that prompt appears.
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                        // Only the project id "EpZejula" gets the follow-up questionnaire prompt
                        // after a successful confirmation.
                        if ("EpZejula".equals(mProjectId)) {
                            //完成则乐订单随访
                            showQuestionDialog(mActivity, mOrderData.getResultsBean().getOrderNo());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        // On failure the server or network message is shown as a toast, and the
                        // listener is not called.
                        ToastUtils.showToast(e);
                    }
                });
    }

    /**
     * 完成订单
     *
     * @param mProjectId
     */
    public void successOrder(OrderFootModel item, String mProjectId) {
        // The body is {"orderNo": ...}. If put throws, the exception is only logged and the empty
        // object {} is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("orderNo", item.getResultsBean().getOrderNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        RetrofitManager.getInstance().getApiService()
                .completeOrderWithProject(mProjectId, requestBody)
                .compose(RxUtils.ioMain())
                .subscribe(new BaseRxObserver<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                        // The message returned by the server is shown after the listener has
                        // refreshed.
                        ToastUtils.showToast(baseModel.getMessage());
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtils.showToast(e);
                    }

                });
    }

    /**
     * 收款确定
     */
    public void showCompleteDialog(FragmentActivity mActivity, OrderFootModel item, String mProjectId) {
        // Asks whether payment has been received. Confirm calls successOrder, and cancel only
        // closes the dialog.
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(mActivity.getSupportFragmentManager());
        builder.setLayoutRes(R.layout.dialog_with_title);
        builder.setWidthRatio(mActivity, 0.8f);
        builder.setHeightRatio(mActivity, 0.3f);
        builder.setClickIds(R.id.tv_cancel, R.id.tv_confirm);
        builder.setViewBinder((holder) -> {
            holder.setText(R.id.tv_title, "提示");
            holder.setText(R.id.tv_content, "确认是否已收款成功？");
            holder.setText(R.id.tv_cancel, "取消");
            holder.setText(R.id.tv_confirm, "确认");
        });

        builder.setClickListener((holder, view1, dialog) -> {
            switch (view1.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_confirm:
                    // The request is started before the dialog closes, and its result arrives
                    // later through the refresh listener and a toast.
                    successOrder(item, mProjectId);
                    dialog.dismiss();
                    break;
            }
        });
        builder.build().show();
    }

    /**
     * Shows a toast and triggers a refresh. No request is sent.
     */
    public void printOrder() {

        ToastUtils.showToast("打印");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * Hides the bottom bar. A null layout is ignored.
     */
    public void hideBottom(LinearLayout layoutBottom) {
        if (layoutBottom != null) {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * @param tvTitle
     * @param layoutBottom
     * @param title
     */
    public void titleHideBottom(TextView tvTitle, LinearLayout layoutBottom, String title) {
        // Each view is null-checked on its own, so either one can be absent.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (layoutBottom != null) {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    public void showOneButton(LinearLayout layoutBottom, TextView btnOne, TextView btnTwo, TextView btnThree, String text) {
        // Only layoutBottom is null-checked, so the three buttons must be non-null whenever it
        // exists. The middle button carries the text, and the outer two are hidden.
        if (layoutBottom != null) {
            layoutBottom.setVisibility(View.VISIBLE);
            btnOne.setVisibility(View.GONE);
            btnTwo.setVisibility(View.VISIBLE);
            btnThree.setVisibility(View.GONE);
            btnTwo.setText(text);
        }
    }

    /**
     * Shows the first and second buttons with their texts and hides the third. Like showOneButton,
     * it relies on non-null buttons when the layout is present.
     */
    public void showTwoButton(LinearLayout layoutBottom, TextView btnOne, TextView btnTwo, TextView btnThree, String textOne, String textTwo) {
        if (layoutBottom != null) {
            layoutBottom.setVisibility(View.VISIBLE);
            btnOne.setVisibility(View.VISIBLE);
            btnTwo.setVisibility(View.VISIBLE);
            btnThree.setVisibility(View.GONE);
            btnOne.setText(textOne);
            btnTwo.setText(textTwo);
        }
    }

    /**
     * 选择费方式
     *
     * @param activity
     * @param orderType
     * @param orderNum
     * @param projectId
     */
    public void payMoney(Context activity, String projectId, String orderType, String orderNum, String mUserId) {
        // PayActivity receives the order type, order number, user id and project id under these
        // extra keys.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("order_type", orderType);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("userid", mUserId);
        intent.putExtra("projectid", projectId);
        activity.startActivity(intent);
    }

    /**
     * 其他付款完成按钮
     */
    public void otherPay(String orderNum, String projectId) {
        // Sends the order number and project id as call arguments, with no JSON body. Success
        // refreshes the listener and then shows the server message.
        RetrofitManager.getInstance().getApiService()
                .payPosOtherWithProject(projectId, orderNum)
                .compose(RxUtils.ioMain())
                .subscribe(new BaseRxObserver<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                        ToastUtils.showToast(baseModel.getMessage());
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtils.showToast(e);
                    }
                });
    }

    /**
     * 其他付款确认弹窗
     */
    public void showPayDialog(FragmentActivity mActivity, String orderNum, String projectId) {
        // Asks whether payment is done. Confirm calls otherPay, and cancel only closes the dialog.
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(mActivity.getSupportFragmentManager());
        builder.setLayoutRes(R.layout.dialog_with_title);
        builder.setWidthRatio(mActivity, 0.8f);
        builder.setHeightRatio(mActivity, 0.3f);
        builder.setClickIds(R.id.tv_cancel, R.id.tv_confirm);
        builder.setViewBinder((holder) -> {
            holder.setText(R.id.tv_title, "提示");
            holder.setText(R.id.tv_content, "确认是否已完成付款？");
            holder.setText(R.id.tv_cancel, "取消");
            holder.setText(R.id.tv_confirm, "确认");
        });
        builder.setClickListener((holder, view1, dialog) -> {
            switch (view1.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_confirm:
                    otherPay(orderNum, projectId);
                    dialog.dismiss();
                    break;
            }
        });
        builder.build().show();
    }

    /**
     * 处方审核状态
     *
     * @param text
     * @param s
     */
    public void preStatus(TextView text, String s) {
        // A null or empty code clears the label.
        if (TextUtils.isEmpty(s)) {
            text.setText("");
            return;
        }
        // Maps prescription review codes to texts: "00" approved, "01" please upload, "02" under
        // review, "03" rejected. Any other code clears the text.
        switch (s) {
            case "00":
                text.setText("审核通过");
                break;
            case "01":
                text.setText("请上传");
                break;
            case "02":
                text.setText("审核中");
                break;
            case "03":
                text.setText("审核未通过");
                break;
            default:
                text.setText("");
                break;
        }
    }

    /**
     * 原因是否可见
     *
     * @param s
     * @param prescriptionStatusReasonFail
     * @param reasonFile01
     * @param reasonFile02
     * @param layoutReason
     */
    public void reasonVisible(String s, String reasonFail, String reasonFail2, String prescriptionStatusReasonFail, String reasonFile01, String reasonFile02, LinearLayout layoutReason, TextView text, TextView textReasonOne, TextView textReasonTwo) {
        text.setSelected(true);
        StringBuilder reason = new StringBuilder();
        // Picks one reason by priority: prescription rejection first, then ID file 1, then ID file
        // 2. For example, s "02" with both reasonFail and reasonFail2 at "03" shows only
        // reasonFile01.
        if ("03".equals(s)) {//处方审核未通过
            reason.append(prescriptionStatusReasonFail);
        } else if ("03".equals(reasonFail)) {//身份证1未通过
            reason.append(reasonFile01);
        } else if ("03".equals(reasonFail2)) {//身份证2未通过
            reason.append(reasonFile02);
        }

        // The reason is empty when none of the three codes is "03", and then the reason row is
        // hidden.
        if (reason.toString().isEmpty()) {
            layoutReason.setVisibility(View.GONE);
        } else
            layoutReason.setVisibility(View.VISIBLE);

        text.setText(reason.toString());
    }

    /**
     * @param textReasonOne
     * @param textReasonTwo
     * @param reasonStatus01
     * @param reasonStatus02
     * @param reasonFail01
     * @param reasonFail02
     */
    public void reasonFailStatus(String reasonStatus01, String reasonStatus02, String reasonFail01, String reasonFail02, TextView textReasonOne, TextView textReasonTwo) {
        // The first label is shown with reasonFail01 only when reasonStatus01 is "03". An empty or
        // any other status hides it.
        if (TextUtils.isEmpty(reasonStatus01)) {
            textReasonOne.setVisibility(View.GONE);
        } else if ("03".equals(reasonStatus01)) {
            textReasonOne.setVisibility(View.VISIBLE);
            textReasonOne.setText(reasonFail01);
        } else {
            textReasonOne.setVisibility(View.GONE);
        }
        // The second label's emptiness check is made on the text reasonFail02, not on
        // reasonStatus02. The label is then shown only when reasonStatus02 is "03".
        if (TextUtils.isEmpty(reasonFail02)) {
            textReasonTwo.setVisibility(View.GONE);
        } else if ("03".equals(reasonStatus02)) {
            textReasonTwo.setVisibility(View.VISIBLE);
            textReasonTwo.setText(reasonFail02);
        } else {
            textReasonTwo.setVisibility(View.GONE);
        }
    }

    /**
     * 处方上传显示
     *
     * @param mProjectId
     * @param s
     * @param reuploadUploadPrescription
     * @param layoutBottom
     * @param btn
     */
    public void preVisible(String mProjectId, String s, String reuploadUploadPrescription, LinearLayout layoutBottom, TextView btn) {
        // isPreVisible decides the button first. A non-empty reupload code then overrides that
        // decision.
        if (layoutBottom == null) return;
        boolean flag = isPreVisible(mProjectId, s);
        if (flag) {
            layoutBottom.setVisibility(View.VISIBLE);
            btn.setVisibility(View.VISIBLE);
        } else {
            // When hidden, only the button changes, and the bottom layout keeps whatever
            // visibility it had.
            btn.setVisibility(View.GONE);
        }
        //处方
        if (!TextUtils.isEmpty(reuploadUploadPrescription)) {
            layoutBottom.setVisibility(View.VISIBLE);
            // Example: "01" or "02" shows "modify prescription", "03" shows "re-upload
            // prescription", and any other non-empty code hides both the button and the layout.
            switch (reuploadUploadPrescription) {
                case "01":
                case "02":
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("修改处方");
                    break;
                case "03":
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("重新上传处方");
                    break;
                default:
                    btn.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public boolean isPreVisible(String mProjectId, String status) {
        // These are the order statuses in which the prescription button appears.
        List<String> list = Arrays.asList("04", "07", "08", "13", "14", "30");
        boolean contains = list.contains(status);
        // Project id "Y" hides the button whatever the status is.
        if ("Y".equals(mProjectId)) {
            return false;
        }
        return contains;
    }

    /**
     * 发票
     *
     * @param invoiceStatus
     * @param tvStatus
     */
    public void invoiceStatus(TextView tvStatus, String invoiceStatus) {
        // An empty code hides the label. Known codes use the same texts as preStatus.
        if (TextUtils.isEmpty(invoiceStatus)) {
            tvStatus.setVisibility(View.GONE);
            return;
        } else tvStatus.setVisibility(View.VISIBLE);
        switch (invoiceStatus) {
            case "00":
                tvStatus.setText("审核通过");
                break;
            case "01":
                tvStatus.setText("请上传");
                break;
            case "02":
                tvStatus.setText("审核中");
                break;
            case "03":
                tvStatus.setText("审核未通过");
                break;
            default:
                // Unknown codes hide the label instead of clearing its text.
                tvStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 发票上传按钮显示
     *
     * @param status
     * @param invoiceStatus
     * @param layoutBottom
     * @param btn
     */
    public void invoiceVisible(String status, String invoiceStatus, LinearLayout layoutBottom, TextView btn) {
        if (layoutBottom == null) return;
        // Status "21" hides the whole bottom bar before the invoice code is looked at.
        if ("21".equals(status)) {
            layoutBottom.setVisibility(View.GONE);
            return;
        }
        // An empty invoice code hides only the button and leaves the bottom layout unchanged.
        if (TextUtils.isEmpty(invoiceStatus)) {
            btn.setVisibility(View.GONE);
            return;
        }
        // Example: "01" shows "upload invoice", "02" shows "modify invoice", "03" shows "re-upload
        // invoice", and any other code hides the button while the layout stays visible.
        layoutBottom.setVisibility(View.VISIBLE);
        switch (invoiceStatus) {
            case "01":
                btn.setVisibility(View.VISIBLE);
                btn.setText("上传发票");
                break;
            case "02":
                btn.setVisibility(View.VISIBLE);
                btn.setText("修改发票");
                break;
            case "03":
                btn.setVisibility(View.VISIBLE);
                btn.setText("重新上传发票");
                break;
            default:
                btn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 管理发票信息
     *
     * @param status
     * @param s
     * @param s1
     * @param text
     * @param lastStatus
     */
    public void manageInvoiceInfo(String status, String s, String s1, TextView text, String lastStatus) {
        // Builds a label from the invoice code s and the prescription code s1. Combinations not
        // listed leave name null. For example, s "02" with s1 "03" gives "invoice pending review,
        // prescription rejected", while s "00" with s1 "00" gives null.
        String name = null;
        if ("01".equals(s)) {//（发票审核）待上传
            name = "待上传发票";
        } else if ("02".equals(s)) {//（发票审核）待审核
            if ("00".equals(s1)) {
                name = "待审核发票";
            } else if ("02".equals(s1)) {
                name = "待审核发票，待审核处方";
            } else if ("03".equals(s1)) {
                name = "待审核发票，处方审核未通过";
            }
        } else if ("03".equals(s)) {//（发票审核）审核未通过
            if ("00".equals(s1)) {
                name = "发票审核未通过";
            } else if ("02".equals(s1)) {
                name = "发票审核未通过，处方待审核";
            } else if ("03".equals(s1)) {
                name = "发票和处方审核未通过";
            }
        } else if ("00".equals(s)) {//（发票审核）审核通过
            if ("03".equals(s1)) {
                name = "处方审核未通过";
            } else if ("02".equals(s1)) {
                name = "待审核处方";
            }
        }

        // The invoice label is unusable when the order status is "21", when either code is empty,
        // or when no combination produced text.
        boolean bad = "21".equals(status) || TextUtils.isEmpty(s) || TextUtils.isEmpty(s1) || TextUtils.isEmpty(name);

        // The ID check counts as failed when lastStatus is non-empty and is neither "*" nor the
        // success text "审核成功".
        boolean idBad = !TextUtils.isEmpty(lastStatus) && !TextUtils.equals("*", lastStatus) && !TextUtils.equals("审核成功", lastStatus);
        // Example: unusable label with a failed ID shows only "ID check failed". A usable label
        // with a failed ID appends it, as in "待审核发票，身份证不通过". Unusable with no ID failure hides the
        // view.
        if (bad) {
            if (idBad) {
                text.setVisibility(View.VISIBLE);
                text.setText("身份证不通过");
            } else text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            if (idBad) {
                text.setText(name + "，身份证不通过");
            } else text.setText(name);
        }
    }
}
