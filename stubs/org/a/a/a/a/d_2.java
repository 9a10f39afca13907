// Stand-in for the action token of the yunba push SDK's bundled MQTT client (obfuscated in the
// app's code as org.a.a.a.a.d_2; the SDK is not served on Maven Central): names the finished action.
package org.a.a.a.a;

public class d_2 {

    private final String action;

    public d_2(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return action;
    }
}
