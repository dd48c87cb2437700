// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the served 2.x RefreshLayout under its 1.x name.
package com.scwang.smartrefresh.layout.api;

/**
 * The 1.x type the app binds and calls; all its methods come from the 2.x interface.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
