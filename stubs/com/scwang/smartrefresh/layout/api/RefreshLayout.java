// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (com.scwang.smartrefresh.layout), which no
// registry serves: what the refresh listeners get to steer the layout.
package com.scwang.smartrefresh.layout.api;

/**
 * Only setEnableLoadMore; the library's interface declares many more.
 */
public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);
}
