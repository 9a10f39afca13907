// Stand-in for the action listener of the yunba push SDK's bundled MQTT client (obfuscated in the
// app's code as org.a.a.a.a.a_2; the SDK is not served on Maven Central).
// a(token) reports success, a(token, error) failure.
package org.a.a.a.a;

public interface a_2 {

    void a(d_2 asyncActionToken);

    void a(d_2 asyncActionToken, Throwable exception);
}
