/*
 * Holds the callback that GridPaginator calls when the grid nears its end and more items should
 * load.
 */
package com.welriren.freebeautifulwallpapershd.adapter.paging;

public class PaginationListeners {

    public static interface LoadMoreListener {

        void onLoadMore();
    }
}
