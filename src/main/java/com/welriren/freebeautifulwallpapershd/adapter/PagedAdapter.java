/*
 * Base for list adapters that load data in pages: it owns the item list and a Paginator supplied
 * by the subclass, and keeps the two in step. replaceItems resets the paginator. appendItems
 * advances the page, or marks the end on an empty batch so no further loads are asked for.
 * removeItem and updateItem change one row later, through a Handler on the calling thread's queue.
 * Subclasses create and bind the view holders.
 */
package com.welriren.freebeautifulwallpapershd.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.welriren.freebeautifulwallpapershd.base.BaseActivity;
import com.welriren.freebeautifulwallpapershd.util.ErrorLog;
import com.welriren.freebeautifulwallpapershd.adapter.paging.Paginator;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity host;
    private LinearPagedAdapter.DataChangeListener listener;
    private Paginator paginator;
    private List<Object> items = new ArrayList<>();
    private RecyclerView recyclerView;

    public PagedAdapter(BaseActivity host, RecyclerView recyclerView, Paginator paginator) {
        this.host = host;
        this.paginator = paginator;
        this.recyclerView = recyclerView;
    }

    public void replaceItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        if (listener != null)
            listener.onReset();
        notifyDataSetChanged();
        // Clears the paginator's state after the new list is shown, so a following scroll can ask
        // for more again.
        getPaginator().reset();
    }

    public void appendItems(List<?> items) {
        // An empty batch counts as the last page: nothing is added and the paginator stops
        // requesting more. A non-empty one, say 20 items appended to 40, is announced as inserted
        // at positions 40 to 59.
        if (items.size() > 0) {
            this.items.addAll(items);
            if (listener != null)
                listener.onAppend();
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
            // In GridPaginator this also clears the loading flag, so the next scroll past the
            // threshold can request another batch.
            getPaginator().nextPage();
        } else {
            getPaginator().markEnd();
        }
    }

    /**
     * new Handler() needs a Looper on the calling thread; the removal runs later, at the holder's
     * position then, and any exception, such as a holder no longer shown, is only logged.
     */
    public void removeItem(final RecyclerView.ViewHolder holder, final int position) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The holder's position is read when this runs, as an earlier posted removal
                    // may have moved it since.
                    items.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                    // Marks the rows from the removed position onward as changed, so they are
                    // rebound with their new positions.
                    notifyItemRangeChanged(holder.getAdapterPosition(), items.size());
                } catch (Exception e) {
                    ErrorLog.Companion.log(e.getMessage());
                }
            }
        });
    }

    /**
     * Like removeItem, the replacement is posted and applied at the holder's position when it
     * runs; failures, such as a holder that has been recycled, are only logged.
     */
    public void updateItem(final RecyclerView.ViewHolder holder, final int position, final Object item) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    items.set(holder.getAdapterPosition(), item);
                    notifyItemChanged(holder.getAdapterPosition());
                } catch (Exception e) {
                    ErrorLog.Companion.log(e.getMessage());
                }
            }
        });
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

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected Paginator getPaginator() {
        return paginator;
    }
}
