// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshLayout, written from the app's callers.
// It hands on to the served 2.x kernel: a 1.x RefreshLayout is a kernel RefreshLayout (a view such as
// MoreRefreshLayout extends the kernel's SmartRefreshLayout and implements this interface).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
