/*
 * Binds MineFragment's views and clicks. The constructor looks up each view in the given root by
 * id and stores it in a field of the fragment. It also attaches a debouncing click listener to ten
 * views, and each listener passes the clicked view to the fragment's single setOnClick. The views
 * that get listeners are also kept in this object's own fields so unbind can detach them. Create
 * it once the fragment's layout exists and call unbind exactly once; a second call throws.
 */
package com.renbetec.profy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetec.profy.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Click targets held only so unbind can remove their listeners; tvName is also a fragment field,
   * the other nine are not.
   */
  private View tvNameView;
  private View tvModifyView;
  private View tvClearView;
  private View tvFeedView;
  private View tvAboutView;
  private View btnOutView;
  private View llAttentionView;
  private View llFanView;
  private View llTalkView;
  private View btnEditView;

  /**
   * source must contain every id used below. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when an id is missing or a typed lookup finds a view of another class.
   * The quoted description in each call names the field or method in that message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each click-bound lookup; its value is copied into the matching holder field
    // before the next lookup overwrites it.
    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // tvName is both a field and a click target, so it is found untyped first and then cast
    // separately. The same view object then receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'setOnClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after a previous one. That enabled flag is shared by every such listener, so
    // quick taps on two of these views count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind removes the listener.
        target.setOnClick(p0);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFanNum'", TextView.class);
    target.tvTalkNum = Utils.findRequiredViewAsType(source, R.id.tv_talk_num, "field 'tvTalkNum'", TextView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // From here on the click targets have no fragment field. All of them call the same setOnClick,
    // which has to tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'setOnClick'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'setOnClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed, "method 'setOnClick'");
    tvFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'setOnClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'setOnClick'");
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'setOnClick'");
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan, "method 'setOnClick'");
    llFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_talk, "method 'setOnClick'");
    llTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'setOnClick'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local and clears the field before any other work, so a repeated call
    // finds null and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views, so the fragment no longer holds them
    // after unbind.
    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSignature = null;
    target.tvAttentionNum = null;
    target.tvFanNum = null;
    target.tvTalkNum = null;
    target.rvUser = null;
    target.llAccount = null;
    target.tvNum = null;

    // Each listener is removed before its view reference is dropped. This breaks the link from the
    // view back to the fragment made by the target captured in each listener.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvFeedView.setOnClickListener(null);
    tvFeedView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    llFanView.setOnClickListener(null);
    llFanView = null;
    llTalkView.setOnClickListener(null);
    llTalkView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
