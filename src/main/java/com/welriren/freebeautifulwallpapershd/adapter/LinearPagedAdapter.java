/*
 * Keeps a list of items for a RecyclerView and pairs it with a LinearPaginator attached to the
 * same view. Replacing the list notifies the optional DataChangeListener and redraws every row; by
 * default it also resets the paginator, so paging starts again at page 1. Subclasses supply the
 * view holders and bind rows from getItems().
 */
package com.welriren.freebeautifulwallpapershd.adapter;

import android.support.v7.widget.RecyclerView;

import com.welriren.freebeautifulwallpapershd.base.BaseActivity;
import com.welriren.freebeautifulwallpapershd.adapter.paging.LinearPaginator;

import java.util.ArrayList;
import java.util.List;

public abstract class LinearPagedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity host;
    private DataChangeListener listener;
    private LinearPaginator paginator;
    private List<Object> items = new ArrayList<>();
    private RecyclerView recyclerView;

    public LinearPagedAdapter(BaseActivity host, RecyclerView recyclerView) {
        this.host = host;
        // The paginator reads the RecyclerView's layout manager now and casts it to
        // LinearLayoutManager, so the layout manager has to be set before this adapter is built.
        this.paginator = new LinearPaginator(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void replaceItems(List<?> items) {
        replaceItems(items, true);
    }

    /**
     * Passing false leaves the paginator's page, loading and end flags untouched. The elements are
     * copied into the adapter's own list either way, so later changes to the argument list don't
     * reach the adapter.
     */
    public void replaceItems(List<?> items, boolean resetPaging) {
        this.items.clear();
        this.items.addAll(items);
        if (listener != null)
            listener.onReset();
        notifyDataSetChanged();
        if (resetPaging)
            getPaginator().reset();
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected BaseActivity getActivity() {
        return host;
    }

    public LinearPaginator getPaginator() {
        return paginator;
    }

    public interface DataChangeListener {
        void onReset();

        void onAppend();
    }
}
