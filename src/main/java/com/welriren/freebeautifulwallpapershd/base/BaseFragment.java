/*
 * Adds a title for tab labels, a cast of the host to BaseActivity, and a requireView() that throws
 * instead of returning null.
 */
package com.welriren.freebeautifulwallpapershd.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A fragment with a tab title, shown inside a BaseActivity.
 */
public class BaseFragment extends Fragment {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BaseActivity getBaseActivity() {
        // Returns null while detached; a host that is not a BaseActivity throws
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    /**
     * The fragment's view; throws when it has none, as support 28's Fragment lacks this.
     */
    public View requireView() {
        View view = getView();
        if (view == null)
            throw new IllegalStateException("Fragment " + this + " has no view");
        return view;
    }
}
