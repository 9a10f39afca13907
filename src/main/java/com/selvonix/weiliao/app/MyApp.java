package com.selvonix.weiliao.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Client;
import com.selvonix.weiliao.utils.ResourceUtil;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.yunba.YunBaHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application. It holds the one socket Client (LoginActivity opens it before MainActivity
 * exists), the chat messages still waiting for the server's ack, and two app-wide flags.
 */
public class MyApp extends Application {

    /** The single socket client of the process. */
    public static Client socketClient;

    /** Sent chat messages not yet acknowledged; ChatMessageReceiver removes them by msg id. */
    public static List<Msg> msgList = new ArrayList<Msg>();

    /** True while the user is in a PK room: enter-room results and invites are then dropped. */
    public static boolean isPkBusy = false;

    /** True when the user has switched invites off in the invite dialog. */
    public static boolean isInviteBlocked = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Client.open connects only when status is "0"; a killed process may have left "1" or "3".
        SharedPrefs.putString(this, "status", "0");
        socketClient = new Client(getApplicationContext(), null);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        YunBaHelper.initYunBa(this);
        ResourceUtil.init(this);
    }
}
