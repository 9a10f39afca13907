// Stand-in for the yunba push SDK's manager (the SDK is not served on Maven Central; its listener
// and token types come from the served Eclipse Paho MQTT client). Plain push stand-in: no server
// is contacted; the settings, alias, subscribed topics and published messages are kept in memory,
// and each alias, subscribe and publish call answers success through the given listener.
package io.yunba.android.manager;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class YunBaManager {

    private static boolean thirdPartyEnabled;
    private static String xmAppId;
    private static String xmAppKey;
    private static boolean started;
    private static String alias;
    private static final Set<String> topics = new LinkedHashSet<String>();
    private static final List<String> published = new ArrayList<String>();
    private static final List<String> reports = new ArrayList<String>();

    /** Third-party push switch. */
    public static synchronized void setThirdPartyEnable(Context context, boolean enable) {
        thirdPartyEnabled = enable;
    }

    /** Xiaomi push credentials. */
    public static synchronized void setXMRegister(String appId, String appKey) {
        xmAppId = appId;
        xmAppKey = appKey;
    }

    /** Start the push service. */
    public static synchronized void start(Context context) {
        started = true;
    }

    /** Set this device's alias. */
    public static void setAlias(Context context, String newAlias, IMqttActionListener listener) {
        synchronized (YunBaManager.class) {
            alias = newAlias;
        }
        listener.onSuccess(new MqttToken("setAlias " + newAlias));
    }

    /** Subscribe to topics. */
    public static void subscribe(Context context, String[] newTopics, IMqttActionListener listener) {
        synchronized (YunBaManager.class) {
            for (String topic : newTopics) {
                topics.add(topic);
            }
        }
        listener.onSuccess(new MqttToken("subscribe " + newTopics.length));
    }

    /** Publish a message to an alias. */
    public static void publish2ToAlias(Context context, String toAlias, String message, JSONObject options,
            IMqttActionListener listener) {
        synchronized (YunBaManager.class) {
            published.add(toAlias + ":" + message + ":" + options);
        }
        listener.onSuccess(new MqttToken("publishToAlias " + toAlias));
    }

    /** Report a message event for a topic. */
    public static synchronized void report(Context context, String action, String topic) {
        reports.add(action + ":" + topic);
    }
}
