// Test helper (t4): reads the server stand-in's topic, comment and room state, which is package-private.
package server;

import java.util.ArrayList;
import java.util.List;

public final class SocialState {

    private SocialState() {
    }

    /** Contents of the topics a user published, with their category, newest last. */
    public static List<String> topicsOf(StubServer s, String uid) {
        List<String> l = new ArrayList<>();
        for (StubServer.Topic t : s.topics.values()) if (t.uid.equals(uid)) l.add(t.category + ":" + t.content);
        return l;
    }

    /** Publishes a topic as the given user, as v1/topic/publish does; returns its id. */
    public static int addTopic(StubServer s, String uid, int category, String content) {
        StubServer.Topic t = new StubServer.Topic();
        t.id = s.ids.incrementAndGet();
        t.uid = uid;
        t.content = content;
        t.category = category;
        s.topics.put(t.id, t);
        return t.id;
    }

    public static boolean topicExists(StubServer s, int id) { return s.topics.containsKey(id); }

    public static List<String> praisersOf(StubServer s, int id) { return new ArrayList<>(s.topics.get(id).praisers.keySet()); }

    public static void praise(StubServer s, int id, String uid) { s.topics.get(id).praisers.put(uid, StubServer.now()); }

    /** Contents of the comments on a topic. */
    public static List<String> commentsOn(StubServer s, int id) {
        List<String> l = new ArrayList<>();
        for (StubServer.Comment c : s.comments.values()) if (c.topicId == id) l.add(c.content);
        return l;
    }

    public static void setExp(StubServer s, String uid, int exp) { s.users.get(uid).exp = exp; }

    public static void collect(StubServer s, String uid, int gameId) { s.users.get(uid).collect.add(gameId); }

    public static List<Integer> collectOf(StubServer s, String uid) { return new ArrayList<>(s.users.get(uid).collect); }

    /** Posts a form to the stand-in's HTTP API as the app does, and returns the answer's body. */
    public static String post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://" + StubServer.HOST + ":" + StubServer.HTTP_PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The uids in the room the owner holds, or null when there is none. */
    public static List<String> roomPlayers(StubServer s, String owner) throws Exception {
        java.lang.reflect.Field f = StubServer.class.getDeclaredField("hub");
        f.setAccessible(true);
        SocketHub hub = (SocketHub) f.get(s);
        synchronized (s) {
            SocketHub.Room r = hub.rooms.get(owner);
            if (r == null) return null;
            List<String> l = new ArrayList<>();
            for (SocketHub.Player p : r.players) l.add(p.uid + (p.ready ? "+" : ""));
            return l;
        }
    }

    /** A second party on the stand-in's socket (the app's Client keeps its socket in a static field, so one per process). */
    public static final class Peer implements AutoCloseable {
        private final java.net.Socket socket;
        private final java.io.DataOutputStream out;
        /** Frames received, as "id body". */
        public final java.util.concurrent.LinkedBlockingQueue<String> frames = new java.util.concurrent.LinkedBlockingQueue<>();

        public Peer(StubServer s, String mobile, String plainPassword) throws Exception {
            socket = new java.net.Socket(StubServer.HOST, StubServer.SOCKET_PORT);
            out = new java.io.DataOutputStream(socket.getOutputStream());
            Thread t = new Thread(() -> {
                try (java.io.DataInputStream in = new java.io.DataInputStream(socket.getInputStream())) {
                    while (true) {
                        int id = in.readInt();
                        byte[] b = new byte[in.readInt()];
                        in.readFully(b);
                        frames.add(id + " " + new String(b, java.nio.charset.StandardCharsets.UTF_8));
                    }
                } catch (java.io.IOException ignored) {
                }
            });
            t.setDaemon(true);
            t.start();
            send(20000, StubServer.m("account", mobile, "pwd", com.selvonix.weiliao.utils.Md5Util.md5(plainPassword)));
            await(20000);
        }

        public void send(int id, java.util.Map<String, Object> body) throws java.io.IOException {
            byte[] b = Json.write(body, true).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            synchronized (out) { out.writeInt(id); out.writeInt(b.length); out.write(b); out.flush(); }
        }

        /** The body of the next frame with this id (others are skipped), or null after 15 s. */
        public String await(int id) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            String f;
            while ((f = frames.poll(Math.max(1, end - System.currentTimeMillis()), java.util.concurrent.TimeUnit.MILLISECONDS)) != null)
                if (f.startsWith(id + " ")) return f.substring(f.indexOf(' ') + 1);
            return null;
        }

        @Override
        public void close() throws java.io.IOException { socket.close(); }
    }
}
