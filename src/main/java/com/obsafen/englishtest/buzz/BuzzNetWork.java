/*
 * Reports whether the device has any connected network by asking the ConnectivityManager for every
 * NetworkInfo and checking whether any is in the CONNECTED state.
 */
package com.obsafen.englishtest.buzz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BuzzNetWork {
    private final Context _context;

    public BuzzNetWork(Context context) {
        this._context = context;
    }

    public boolean isConnected() {
        boolean connect = false;

        ConnectivityManager cm = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the answer is false.
        if (cm != null) {
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

            // The loop stops at the first CONNECTED entry. An empty array leaves connect false.
            for (NetworkInfo ni : networkInfos) {
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    connect = true;
                    break;
                } else
                    connect = false;
            }

        } else {
            connect = false;
        }
        return connect;
    }
}
