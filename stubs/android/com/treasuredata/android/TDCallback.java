// Stand-in for the Treasure Data SDK callback (com.treasuredata.android.TDCallback), written from
// BeaconSupport.doTreasureDataTracking.
package com.treasuredata.android;

public interface TDCallback {
    void onSuccess();

    void onError(String errorCode, Exception e);
}
