// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Marker only: this stand-in's layout draws no header, so nothing calls a header method. */
public interface RefreshHeader {
}
