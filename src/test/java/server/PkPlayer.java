// Test helper (t7): a second PK player on the server stand-in's socket (frames: int id, int length, JSON),
// plus reads of the PK records the stand-in keeps (package-private).
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.selvonix.weiliao.utils.Md5Util;

public final class PkPlayer implements AutoCloseable {

    public final String uid;
    private final Socket socket;
    private final DataOutputStream out;
    /** Frames received, as "id body". */
    public final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();

    private PkPlayer(Socket socket, String uid) throws Exception {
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
        }, "pk player " + uid);
        t.setDaemon(true);
        t.start();
    }

    /** Connects and logs in as the account (20000); waits for the 200 answer. */
    public static PkPlayer login(StubServer s, String mobile, String plainPassword) throws Exception {
        PkPlayer p = new PkPlayer(new Socket(StubServer.HOST, StubServer.SOCKET_PORT), s.uidOfMobile(mobile));
        p.send(20000, StubServer.m("account", mobile, "pwd", Md5Util.md5(plainPassword), "lat", "", "lng", "", "system", "1", "app_id", "2"));
        String a = p.await(20000, 10000);
        if (a == null || !a.contains("200")) throw new IllegalStateException("login of " + mobile + " failed: " + a);
        return p;
    }

    public void send(int id, Map<String, Object> body) throws Exception {
        byte[] b = Json.write(body, true).getBytes(StandardCharsets.UTF_8);
        synchronized (out) { out.writeInt(id); out.writeInt(b.length); out.write(b); out.flush(); }
    }

    /** Sends a message with the given key/value pairs. */
    public void send(int id, Object... kv) throws Exception { send(id, StubServer.m(kv)); }

    /** The body of the next frame with this id, or null after the timeout. */
    public String await(int id, long millis) throws InterruptedException { return await(id, "", millis); }

    /** The body of the next frame with this id whose body holds the text, or null after the timeout. */
    public String await(int id, String holding, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        for (String f; (f = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; )
            if (f.startsWith(id + " ") && f.contains(holding)) return f.substring(f.indexOf(' ') + 1);
        return null;
    }

    @Override
    public void close() throws Exception { socket.close(); }

    /** The PK records the house owner committed (v1/game/commit-record): "game_id:uid=score,uid=score" in list order. */
    public static List<String> pkRecords(StubServer s) {
        List<String> l = new ArrayList<>();
        synchronized (s) {
            for (Map<String, Object> r : s.pkRecords) {
                StringBuilder b = new StringBuilder(r.get("game_id") + ":");
                for (Object e : (List<?>) r.get("game_record")) {
                    Map<?, ?> m = (Map<?, ?>) e;
                    b.append(b.charAt(b.length() - 1) == ':' ? "" : ",").append(m.get("uid")).append('=').append(m.get("score"));
                }
                l.add(b.toString());
            }
        }
        return l;
    }
}
