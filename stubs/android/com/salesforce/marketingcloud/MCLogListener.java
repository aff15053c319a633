// Stand-in for the Marketing Cloud SDK's log sink (com.salesforce.marketingcloud.MCLogListener), written from
// BaseApp, which installs MCLogListener.AndroidLogListener.
package com.salesforce.marketingcloud;

import android.util.Log;

public interface MCLogListener {

    void out(int level, String tag, String message, Throwable throwable);

    /** Writes to android.util.Log. */
    class AndroidLogListener implements MCLogListener {
        @Override
        public void out(int level, String tag, String message, Throwable throwable) {
            String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
            Log.println(level, tag, text);
        }
    }
}
