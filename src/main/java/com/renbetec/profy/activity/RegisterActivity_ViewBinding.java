/*
 * Connects the sign-up layout to RegisterActivity: the two-argument constructor fills eight view
 * fields found by id under a root view, and unbind sets the same eight back to null. The
 * one-argument form searches from the window's decor view, so the content view must be set first.
 * The target reference marks whether bindings are live: unbind clears it first, and a second call
 * throws.
 */
package com.renbetec.profy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetec.profy.R;

/**
 * Binds the RegisterActivity fields; the activity sets its own click listeners in initView.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so every id in the layout is below it.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not that class, quoting the field
    // name in the message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, using any of the activity's view fields throws NullPointerException.
    target.btnBack = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.btnRegister = null;
  }
}
