/*
 * Wires NickNameActivity's views. The constructor looks up the required nickname field and next
 * button and stores them in the activity's fields. It forwards each text change to
 * onTextChangedConfirmPwd and routes clicks through a NickNameClickListener. unbind undoes this,
 * clearing the activity's fields and detaching both listeners.
 */
package com.ixdedor.meditrusthealth.mvp.nickname;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  public NickNameActivity target;

  /**
   * Kept so that unbind can detach the watcher and click listener from the same views after the
   * activity's fields are nulled.
   */
  public View nickNameView;
  public TextWatcher nickNameTextWatcher;
  public View nextButtonView;

  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_nick_name, "field 'etNickName' and method 'onTextChangedConfirmPwd'");
    target.etNickName = Utils.castView(view, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    nickNameView = view;
    nickNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedConfirmPwd(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(nickNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_set_pwd_next, "field 'btnSetPwdNext' and method 'onViewClicked'");
    target.btnSetPwdNext = Utils.castView(view, R.id.btn_set_pwd_next, "field 'btnSetPwdNext'", Button.class);
    nextButtonView = view;
    // The binding itself is passed in, but the listener keeps only the activity.
    view.setOnClickListener(new NickNameClickListener(this,target));
  }

  @Override
  public void unbind() {
    NickNameActivity target = this.target;
    // A second call to unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickName = null;
    target.btnSetPwdNext = null;

    ((TextView) nickNameView).removeTextChangedListener(nickNameTextWatcher);
    nickNameTextWatcher = null;
    nickNameView = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
