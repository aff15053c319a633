package jp.co.draratro.swish.custom.smartrefreshlayout.listener;

import androidx.annotation.NonNull;

import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout;

/**
 * Called once when the user releases a pull that went past the header; the refresh lasts until
 * the layout's finishRefresh.
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull SmartRefreshLayout refreshLayout);
}
