/*
 * Finds the five views the market fragment uses, namely its search text, toolbar, list, the list's
 * frame and the refresh layout, in the given root view and writes them into the target's fields,
 * then nulls them on unbind. A missing id makes the constructor fail with the field name in its
 * message, and a second unbind throws because the first clears the target reference.
 */
package com.renbetec.profy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetec.profy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // This frame is where MarketFragment adds its loading and empty views.
    target.mRecyclerViewBox = Utils.findRequiredViewAsType(source, R.id.k_chart_recycler_view_box, "field 'mRecyclerViewBox'", FrameLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.ik_chart_smart_refresh_layout, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mRecyclerViewBox = null;
    target.refresh = null;
  }
}
