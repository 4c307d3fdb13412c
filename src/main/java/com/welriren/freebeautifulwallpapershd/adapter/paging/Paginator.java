/*
 * Contract that PagedAdapter drives: reset on list replacement, nextPage after a non-empty append,
 * markEnd after an empty one.
 */
package com.welriren.freebeautifulwallpapershd.adapter.paging;

public abstract class Paginator {

    public abstract void reset();

    public abstract void nextPage();

    public abstract void markEnd();
}
