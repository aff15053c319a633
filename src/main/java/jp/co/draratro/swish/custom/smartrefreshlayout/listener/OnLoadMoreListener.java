package jp.co.draratro.swish.custom.smartrefreshlayout.listener;

import androidx.annotation.NonNull;

import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshLayout;

/**
 * Called once when the content reaches its end (by scrolling or pulling up); the load lasts until
 * the layout's finishLoadMore.
 */
public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
