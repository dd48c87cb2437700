/*
 * Connects the search layout to SearchActivity: the two-argument constructor fills five view
 * fields found by id under a root view, and unbind sets those five back to null. The one-argument
 * form searches from the window's decor view, so the content view must already be set. unbind
 * clears the target reference first, so a second call throws.
 */
package com.renbetec.profy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetec.profy.R;

/**
 * Binds the SearchActivity fields; the activity sets its own click listeners in initView.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, using any of these fields in the activity throws NullPointerException.
    target.toolbar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvCancel = null;
    target.rvSearch = null;
  }
}
