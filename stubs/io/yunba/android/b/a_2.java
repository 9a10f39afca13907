// Stand-in for the yunba push SDK's manager (obfuscated in the app's code as
// io.yunba.android.b.a_2; the SDK is not served on Maven Central). Plain push stand-in: no server
// is contacted; the settings, alias, subscribed topics and published messages are kept in memory,
// and each alias, subscribe and publish call answers success through the given listener.
package io.yunba.android.b;

import android.content.Context;

import org.a.a.a.a.d_2;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class a_2 {

    private static boolean debug;
    private static String appKey;
    private static String appSecret;
    private static boolean started;
    private static String alias;
    private static final Set<String> topics = new LinkedHashSet<String>();
    private static final List<String> published = new ArrayList<String>();
    private static final List<String> reports = new ArrayList<String>();

    /** Config switch. */
    public static synchronized void a(Context context, boolean enable) {
        debug = enable;
    }

    /** Credentials. */
    public static synchronized void a(String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    /** Start the push service. */
    public static synchronized void b(Context context) {
        started = true;
    }

    /** Set this device's alias. */
    public static void a(Context context, String newAlias, org.a.a.a.a.a_2 listener) {
        synchronized (a_2.class) {
            alias = newAlias;
        }
        listener.a(new d_2("setAlias " + newAlias));
    }

    /** Subscribe to topics. */
    public static void a(Context context, String[] newTopics, org.a.a.a.a.a_2 listener) {
        synchronized (a_2.class) {
            for (String topic : newTopics) {
                topics.add(topic);
            }
        }
        listener.a(new d_2("subscribe " + newTopics.length));
    }

    /** Publish a message to an alias. */
    public static void a(Context context, String toAlias, String message, JSONObject options,
            org.a.a.a.a.a_2 listener) {
        synchronized (a_2.class) {
            published.add(toAlias + ":" + message + ":" + options);
        }
        listener.a(new d_2("publishToAlias " + toAlias));
    }

    /** Report a message event for a topic. */
    public static synchronized void a(Context context, String action, String topic) {
        reports.add(action + ":" + topic);
    }
}
