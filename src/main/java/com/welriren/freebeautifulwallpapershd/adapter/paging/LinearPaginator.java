/*
 * Triggers loading of more rows for a RecyclerView with a LinearLayoutManager. On each scroll it
 * first forwards the deltas to an optional ScrollListener. It then calls the EndReachedListener
 * once the last visible position is within defaultThreshold of the item count. After a call, the
 * loading flag blocks further ones until reset clears it, since this class has no nextPage.
 */
package com.welriren.freebeautifulwallpapershd.adapter.paging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LinearPaginator {

    /**
     * Static, so it is shared by every instance: changing it moves the trigger point for all lists
     * at once.
     */
    public static int defaultThreshold = 10;
    private RecyclerView recyclerView;
    private boolean loading = false;
    private boolean endReached = false;
    private EndReachedListener listener;
    private ScrollListener scrollListener;
    private int totalCount;
    private int lastVisiblePosition;
    private int page = 0;

    public LinearPaginator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        attachScrollListener();
    }

    private void attachScrollListener() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (scrollListener != null) {
                    scrollListener.onScrolled(dx, dy);
                }
                totalCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // dy != 0 stops the onScrolled call that RecyclerView makes with zero deltas after
                // a layout from triggering a load; only actual vertical scrolling does.
                if (!loading && !endReached && (totalCount <= (lastVisiblePosition + defaultThreshold)) && dy != 0) {
                    if (listener != null)
                        listener.onEndReached();
                    loading = true;
                }
            }
        });
    }

    public void setListener(EndReachedListener listener) {
        this.listener = listener;
    }

    public void reset() {
        page = 1;
        loading = false;
        endReached = false;
    }

    public interface EndReachedListener {
        void onEndReached();
    }

    public interface ScrollListener {
        void onScrolled(int dx, int dy);
    }
}
