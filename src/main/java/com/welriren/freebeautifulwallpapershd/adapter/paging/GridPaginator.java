/*
 * Watches a grid RecyclerView's scrolling and asks its LoadMoreListener for more once the last
 * visible item comes within a threshold of the end. Two flags gate each request. loading stays set
 * from the request until nextPage or reset, so each page is asked for only once. endReached stays
 * set from markEnd until reset, and no more requests are made while it is set. page becomes 1 on
 * reset and grows by one per nextPage.
 */
package com.welriren.freebeautifulwallpapershd.adapter.paging;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GridPaginator extends Paginator {
    private RecyclerView recyclerView;
    private boolean loading = false;
    private int threshold = 10;
    private PaginationListeners.LoadMoreListener listener;
    private int totalCount;
    private int lastVisiblePosition;
    private int page = 0;
    private boolean endReached = false;

    public GridPaginator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        attachScrollListener();
    }

    private void attachScrollListener() {
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                totalCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // With 40 items and item 30 last visible, 40 <= 30 + 10 fires; with item 29 last
                // visible, 40 > 39 and it waits. loading is set even when no listener is attached.
                if (!loading && !endReached && (totalCount <= (lastVisiblePosition + threshold))) {
                    if (listener != null)
                        listener.onLoadMore();
                    loading = true;
                }
            }
        });
    }

    public void setListener(PaginationListeners.LoadMoreListener listener) {
        this.listener = listener;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void reset() {
        page = 1;
        loading = false;
        endReached = false;
    }

    @Override
    public void nextPage() {
        loading = false;
        page++;
    }

    @Override
    public void markEnd() {
        endReached = true;
    }
}
