package jp.co.draratro.swish.custom.smartrefreshlayout.api;

/**
 * What listeners may do with the layout that called them. Every method may be called from any
 * thread; the view work is done on the main thread.
 */
public interface RefreshLayout {

    /** Ends a refresh: the header slides away and pulling down works again. */
    void finishRefresh();

    /** Ends a load-more as a success. */
    void finishLoadMore();

    /** Ends a load-more: the footer slides away and loading more works again. */
    void finishLoadMore(boolean success);

    /** Ends a load-more and stops further ones until {@link #resetNoMoreData()}. */
    void finishLoadMoreWithNoMoreData();

    /** Lets load-more run again after {@link #finishLoadMoreWithNoMoreData()}. */
    void resetNoMoreData();

    /** Turns pull-to-refresh on or off. */
    void setEnableRefresh(boolean enabled);

    /** Turns load-more on or off. */
    void setEnableLoadMore(boolean enabled);

    boolean isEnableLoadMore();
}
