// Test helper: a second player on the server stand-in's socket (frames: int id, int length, JSON), speaking
// the app's frames. The app's Client keeps one static socket per process, so a second user needs its own socket.
package server;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

public final class SocketPeer implements AutoCloseable {

    public final String uid;
    private final Socket socket;
    private final DataOutputStream out;
    /** Frames received, as "id body". */
    public final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();

    private SocketPeer(Socket socket, String uid) throws Exception {
        this.socket = socket;
        this.uid = uid;
        out = new DataOutputStream(socket.getOutputStream());
        Thread t = new Thread(() -> {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int id = in.readInt(), len = in.readInt();
                    byte[] b = new byte[len];
                    in.readFully(b);
                    received.add(id + " " + new String(b, StandardCharsets.UTF_8));
                }
            } catch (Exception ignored) {
            }
        }, "socket peer " + uid);
        t.setDaemon(true);
        t.start();
    }

    /**
     * Connects and logs in as the account with the app's own login frame (20000); waits for the 200 answer.
     * The prefs the frame is built from are set for it only and restored afterwards.
     */
    public static SocketPeer login(StubServer s, String mobile, String plainPassword) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String oldUser = SharedPrefs.getString(context, "username"), oldPwd = SharedPrefs.getString(context, "pwd");
        SharedPrefs.savePref(context, "username", mobile);
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt(plainPassword));
        byte[] login = PacketBuilder.buildLoginPacket(context);
        SharedPrefs.savePref(context, "username", oldUser);
        SharedPrefs.savePref(context, "pwd", oldPwd);
        SocketPeer p = new SocketPeer(new Socket(StubServer.HOST, StubServer.SOCKET_PORT), s.uidOfMobile(mobile));
        p.send(login);
        JSONObject ok = p.next(20000);
        if (ok == null || ok.optInt("status") != 200) throw new IllegalStateException("login of " + mobile + " failed: " + ok);
        return p;
    }

    /** Sends a frame as the app's PacketBuilder builds it. */
    public void send(byte[] frame) throws Exception {
        synchronized (out) { out.write(frame); out.flush(); }
    }

    public void send(int id, Map<String, Object> body) throws Exception {
        byte[] b = Json.write(body, true).getBytes(StandardCharsets.UTF_8);
        synchronized (out) { out.writeInt(id); out.writeInt(b.length); out.write(b); out.flush(); }
    }

    /** Sends a message with the given key/value pairs. */
    public void send(int id, Object... kv) throws Exception { send(id, StubServer.m(kv)); }

    /** The body of the next frame with this id (others are skipped), or null after the timeout. */
    public String await(int id, long millis) throws InterruptedException { return await(id, "", millis); }

    /** The body of the next frame with this id whose body holds the text, or null after the timeout. */
    public String await(int id, String holding, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        for (String f; (f = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; )
            if (f.startsWith(id + " ") && f.contains(holding)) return f.substring(f.indexOf(' ') + 1);
        return null;
    }

    /** The next frame with this id (others are skipped) as JSON, or null after 15 s. */
    public JSONObject next(int id) throws Exception {
        String f = await(id, 15000);
        return f == null ? null : new JSONObject(f);
    }

    @Override
    public void close() throws Exception { socket.close(); }
}
