/*
 * Wires SetInfoActivity's views with the same lookup and cast for each field. It also puts a click
 * listener on the right header button that calls setViewClick. unbind clears the fields and then
 * removes that listener, and it may be called only once.
 */
package com.renbetec.profy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetec.profy.R;

public class SetInfoActivity_ViewBinding implements Unbinder {
  private SetInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view after the activity's fields
   * are cleared.
   */
  private View rightButtonView;

  public SetInfoActivity_ViewBinding(SetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetInfoActivity_ViewBinding(final SetInfoActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    View view;
    // The view is looked up once and serves both the field and the listener, so the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'setViewClick'");
    target.btnHeaderRight = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    rightButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // setViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick();
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
  }

  @Override
  public void unbind() {
    SetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.etInfo = null;

    // Removing the listener ends the view's reference to the anonymous listener, which still holds
    // the activity.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
