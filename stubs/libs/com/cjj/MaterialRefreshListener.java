package com.cjj;

/**
 * Stand-in for MaterialRefreshLayout's listener (com.cjj), because no registry here serves the
 * library: MaterialRefreshLayout calls onRefresh on a pull down and onRefreshLoadMore on a pull up.
 */
public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
