package com.selvonix.weiliao.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.selvonix.weiliao.socket.util.NetworkUtil;
import com.selvonix.weiliao.widget.MToast;

/**
 * Registered by MainActivity for CONNECTIVITY_ACTION: tells the user when the network is gone.
 * The socket Client reconnects by itself once a network is back.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && !NetworkUtil.isNetworkAvailable(context)) {
            MToast.show(context, "检测不到网络", Toast.LENGTH_SHORT);
        }
    }
}
