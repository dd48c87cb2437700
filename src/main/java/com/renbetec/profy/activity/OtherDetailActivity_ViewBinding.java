/*
 * Connects OtherDetailActivity to its layout using the @BindView fields and the @OnClick method it
 * declares, and later releases those links. The constructor looks up each id under the source view
 * using ButterKnife's required lookups and stores the result in the activity's field. Every
 * clickable view gets a DebouncingOnClickListener that forwards to setViewClick. The five
 * clickable views are also kept in this class's own fields so that unbind can remove their
 * listeners after it has nulled the activity's view fields. unbind can succeed only once per
 * instance.
 */
package com.renbetec.profy.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetec.profy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class OtherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OtherDetailActivity target;

  /**
   * This field and the four below it keep the clicked views only so that unbind can clear their
   * listeners.
   */
  private View view7f0900e1;

  private View view7f090060;

  private View view7f090061;

  private View view7f0901c7;

  private View view7f0900a8;

  public OtherDetailActivity_ViewBinding(OtherDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    // OtherDetailActivity calls setContentView before ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  public OtherDetailActivity_ViewBinding(final OtherDetailActivity target, View source) {
    this.target = target;

    // Temporary variable reused for each view that needs both a field and a click listener.
    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    // The avatar is found once as a plain View, cast to ImageView for the field, stored, and then
    // given a listener. The lookup message names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'setViewClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view7f0900e1 = view;
    // DebouncingOnClickListener drops clicks that come too soon after another. doClick forwards
    // the clicked view, and setViewClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'setViewClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_added, "field 'btnAdded' and method 'setViewClick'");
    target.btnAdded = Utils.castView(view, R.id.btn_added, "field 'btnAdded'", ImageButton.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // The field btnLike is bound to the view whose id is btn_send.
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum' and method 'setViewClick'");
    target.tvLikeNum = Utils.castView(view, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    // et_comment has no field in the activity. It is looked up only to attach the click forwarder,
    // and it is stored here so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.et_comment, "method 'setViewClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance counts as unbound from this point.
    this.target = null;

    target.btnBack = null;
    target.toolbar = null;
    target.ivInfo = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.btnAdd = null;
    target.btnAdded = null;
    target.tvContent = null;
    target.rvComment = null;
    target.refresh = null;
    target.llComment = null;
    target.tvCommentNum = null;
    target.btnLike = null;
    target.tvLikeNum = null;

    // Removing each listener drops the anonymous forwarder that held the activity, so the views no
    // longer point back to it.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
