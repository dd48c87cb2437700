/*
 * Connects an OtherMainActivity to the views of its layout. The constructor looks up each view by
 * its id under a root view and stores it in the activity's matching field, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as that root, so
 * it can only find the views once the activity's content has been set. Each lookup is required: a
 * missing id, or a view of another type, makes binding throw instead of leaving a null field.
 */
package com.renbetec.profy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetec.profy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Fills OtherMainActivity's view fields from the given root view and clears them again on unbind.
 */
public class OtherMainActivity_ViewBinding implements Unbinder {
  private OtherMainActivity target;

  public OtherMainActivity_ViewBinding(OtherMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherMainActivity_ViewBinding(OtherMainActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // The fans count field is bound to the id tv_fan_num, so renaming either one means changing
    // the other here.
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFansNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    // The view found must implement the RefreshLayout interface for this cast to succeed.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    // The talk list field is bound to the id rv_info, not an id named after the field.
    target.rvTalk = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvTalk'", RecyclerView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OtherMainActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a binding object that is kept around no longer holds the
    // activity.
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSignature = null;
    target.tvFansNum = null;
    target.tvAttentionNum = null;
    target.refresh = null;
    target.rvTalk = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
  }
}
