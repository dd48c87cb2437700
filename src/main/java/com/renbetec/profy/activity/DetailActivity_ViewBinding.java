/*
 * Wires DetailActivity's views and clicks. The constructor looks up each bound id in the given
 * root view, assigns it to the activity's field, and attaches a click listener that forwards to
 * setViewClick for the five clickable ids. It keeps its own reference to each clicked view so that
 * unbind can remove the listeners. unbind must run at most once: it clears every field it set and
 * detaches every listener.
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

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DetailActivity target;

  /**
   * Clicked views are held here, including et_comment, which has no field on the activity, so
   * unbind can still reach them.
   */
  private View view7f0900e1;

  private View view7f090060;

  private View view7f090061;

  private View view7f0901c7;

  private View view7f0900a8;

  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the lookup root, so any id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when an id is missing from the layout or has a different
    // view type, instead of leaving a null field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'setViewClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view7f0900e1 = view;
    // The debouncing listener ignores a quick repeated tap, so a double tap cannot start two
    // follow or like requests in a row.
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
    // The btn_send id is bound to the field named btnLike as a plain TextView, with no click
    // handler attached.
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
    // et_comment is bound only for its click, which opens the comment dialog through setViewClick.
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
    DetailActivity target = this.target;
    // A second call fails rather than running the clearing steps again on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so any later unbind call hits the check above.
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

    // Listeners are removed through the views held here, because the activity's own fields were
    // nulled above and et_comment never had one.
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
