// Stand-in for KBaseView (com.winks.base_utils): the base view interface of the K-line MVP views.
package com.winks.base_utils.ui.mvp;

public interface KBaseView {
}
