/*
 * Ties PagedAdapter to a GridPaginator built on the same RecyclerView, and returns that paginator
 * with its concrete type.
 */
package com.welriren.freebeautifulwallpapershd.adapter;

import android.support.v7.widget.RecyclerView;

import com.welriren.freebeautifulwallpapershd.base.BaseActivity;
import com.welriren.freebeautifulwallpapershd.adapter.paging.GridPaginator;

public abstract class GridPagedAdapter extends PagedAdapter {

    public GridPagedAdapter(BaseActivity host, RecyclerView recyclerView) {
        super(host, recyclerView, new GridPaginator(recyclerView));
    }

    public GridPaginator getGridPaginator() {
        // The cast holds because the constructor is the only place the superclass paginator is
        // set.
        return (GridPaginator) getPaginator();
    }
}
