// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformActionListener), which is not served on
// Maven Central: the callbacks a platform reports a share's outcome through.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
