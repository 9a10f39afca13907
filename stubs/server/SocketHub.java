// Stand-in of the app's server (not available): the game/chat socket on 7273 (frame: int id, int length, JSON body).
package server;

import static server.StubServer.m;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SocketHub {

    final StubServer st;
    private ServerSocket server;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    final Map<String, Conn> online = new ConcurrentHashMap<>();           // uid -> connection
    final Map<String, Room> rooms = new LinkedHashMap<>();                // owner uid -> room
    final Map<String, List<String[]>> offline = new ConcurrentHashMap<>(); // uid -> queued {id, body}

    SocketHub(StubServer st) { this.st = st; }

    static final class Player { String uid, name, portrait, level, age, sex; boolean ready, finished; }

    static final class Room {
        String id, owner, name, gameId, gameName, gameUrl, total, second, pwd, level, tag = "";
        boolean playing;
        final List<Player> players = new ArrayList<>();
        Player get(String uid) { for (Player p : players) if (p.uid.equals(uid)) return p; return null; }
    }

    final class Conn implements Runnable {
        final Socket s;
        final DataOutputStream out;
        volatile String uid;
        Conn(Socket s) throws IOException { this.s = s; out = new DataOutputStream(s.getOutputStream()); }

        void send(int id, Map<String, Object> body) {
            byte[] b = Json.write(body, true).getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (out) { out.writeInt(id); out.writeInt(b.length); out.write(b); out.flush(); }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try { s.close(); } catch (IOException ignored) { }
        }

        public void run() {
            try (DataInputStream in = new DataInputStream(s.getInputStream())) {
                while (true) {
                    int id = in.readInt(), len = in.readInt();
                    if (len < 0 || len > 1_000_000) break;
                    byte[] b = new byte[len];
                    in.readFully(b);
                    Map<String, Object> body;
                    try {
                        body = Json.obj(new String(b, StandardCharsets.UTF_8));
                    } catch (RuntimeException e) {
                        System.err.println("stand-in socket: frame " + id + " dropped, body not JSON: " + e.getMessage());
                        continue;
                    }
                    synchronized (st) { handle(this, id, body); }
                }
            } catch (IOException ignored) {
            } finally {
                close();
                conns.remove(this);
                if (uid != null) online.remove(uid, this);
            }
        }
    }

    void start(InetAddress addr, int port) throws IOException {
        server = new ServerSocket(port, 50, addr);
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Conn c = new Conn(server.accept());
                    conns.add(c);
                    Thread r = new Thread(c, "stand-in socket conn");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    if (server.isClosed()) return;
                }
            }
        }, "stand-in socket accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try { server.close(); } catch (IOException ignored) { }
        for (Conn c : conns) c.close();
        conns.clear();
        online.clear();
    }

    Set<String> onlineUids() { return Set.copyOf(online.keySet()); }

    static String s(Map<String, Object> b, String k) { Object v = b.get(k); return v == null ? "" : String.valueOf(v); }

    void to(String uid, int id, Map<String, Object> body) {
        Conn c = online.get(uid);
        if (c != null) c.send(id, body);
    }

    void toRoom(Room r, int id, Map<String, Object> body, String except) {
        for (Player p : r.players) if (!p.uid.equals(except)) to(p.uid, id, body);
    }

    Room roomOf(String uid) {
        for (Room r : rooms.values()) if (r.get(uid) != null) return r;
        return null;
    }

    Map<String, Object> roomInfo(Room r, int status, String type) {
        List<Object> ps = new ArrayList<>();
        for (Player p : r.players)
            ps.add(m("uid", p.uid, "user_name", p.name, "portrait", p.portrait, "level", p.level, "age", p.age, "sex", p.sex,
                    "ready", p.ready ? "1" : "0", "game_id", r.gameId, "house_owner_uid", r.owner, "home_owner_uid", r.owner));
        return m("status", status, "info", "", "type", type, "room_id", r.id, "room_name", r.name, "home_owner_uid", r.owner,
                "house_owner_uid", r.owner, "game_id", r.gameId, "game_name", r.gameName, "game_url", r.gameUrl,
                "total_player_num", r.total, "player_num", String.valueOf(r.players.size()), "second", r.second, "seconds", r.second,
                "level", r.level, "game_status", r.playing ? "1" : "0", "game_tag", r.tag, "players", ps);
    }

    Player player(String uid, Map<String, Object> b) {
        StubServer.User u = st.users.get(uid);
        Player p = new Player();
        p.uid = uid;
        p.name = u != null ? u.nick : s(b, "user_name");
        p.portrait = u != null ? u.portrait : s(b, "portrait");
        p.level = u != null ? String.valueOf(u.level()) : s(b, "level");
        p.age = u != null ? String.valueOf(u.age()) : "0";
        p.sex = u != null ? u.sex : "";
        return p;
    }

    Room newRoom(String owner, Map<String, Object> b, String total, String second) {
        leave(owner);
        Room r = new Room();
        r.id = String.valueOf(st.ids.incrementAndGet());
        r.owner = owner;
        r.name = s(b, "room_name").isEmpty() ? s(b, "user_name") : s(b, "room_name");
        r.gameId = s(b, "game_id");
        r.gameName = s(b, "game_name");
        r.gameUrl = s(b, "game_url");
        r.total = total;
        r.second = second;
        r.pwd = s(b, "pwd");
        r.level = s(b, "level");
        r.players.add(player(owner, b));
        rooms.put(owner, r);
        return r;
    }

    /** Takes uid out of its room; an owner leaving dissolves the room. */
    void leave(String uid) {
        Room r = roomOf(uid);
        if (r == null) return;
        r.players.remove(r.get(uid));
        if (uid.equals(r.owner)) {
            rooms.remove(r.owner);
            Map<String, Object> gone = roomInfo(r, 200, "0");
            gone.put("players", new ArrayList<>());
            toRoom(r, 20011, gone, null);
            r.players.clear();
        } else {
            toRoom(r, 20007, m("status", 200, "info", "", "uid", uid), null);
            toRoom(r, 20011, roomInfo(r, 200, "0"), null);
            checkAllFinished(r);
        }
    }

    void checkAllFinished(Room r) {
        if (!r.playing) return;
        for (Player p : r.players) if (!p.finished) return;
        r.playing = false;
        for (Player p : r.players) p.ready = false;
    }

    Map<String, Object> hallEntry(Room r) {
        Player o = r.get(r.owner);
        return m("age", o == null ? "0" : o.age, "distance", "0", "game_id", r.gameId, "game_status", r.playing ? "1" : "0",
                "password", r.pwd, "player_num", String.valueOf(r.players.size()), // the room lists take the owner's sex as a code: 0 man, 1 woman
                "sex", o == null ? "" : "男".equals(o.sex) ? "0" : "女".equals(o.sex) ? "1" : o.sex,
                "game_name", r.gameName, "room_name", r.name, "game_url", r.gameUrl, "house_owner_name", o == null ? "" : o.name,
                "tatol_player_num", Integer.parseInt(r.total.isEmpty() ? "2" : r.total), "total_player_num", r.total,
                "house_owner_uid", r.owner, "level", r.level, "portrait", o == null ? "" : o.portrait, "second", r.second);
    }

    static int num(String v, int d) { try { return Integer.parseInt(v.trim()); } catch (Exception e) { return d; } }

    void handle(Conn c, int id, Map<String, Object> b) {
        if (id == 20000) { login(c, b); return; }
        String me = c.uid;
        if (me == null) return; // nothing but login before login
        switch (id) {
            case 20008:
                online.remove(me, c);
                c.send(20008, m("status", 200, "info", "", "uid", me));
                c.close();
                break;
            case 20009:
                break; // heartbeat: keeps the connection, no answer
            case 20001: {
                Room r = newRoom(me, b, s(b, "total_player_num").isEmpty() ? "2" : s(b, "total_player_num"),
                        s(b, "second").isEmpty() ? "180" : s(b, "second"));
                c.send(20001, roomInfo(r, 200, "1"));
                break;
            }
            case 20002: {
                List<Object> l = new ArrayList<>();
                for (Room r : rooms.values())
                    if (s(b, "game_id").isEmpty() || r.gameId.equals(s(b, "game_id"))) {
                        Map<String, Object> e = hallEntry(r);
                        e.put("total_player_num", r.total);
                        l.add(e);
                    }
                c.send(20002, m("status", 200, "info", "", "rooms", l));
                break;
            }
            case 20003: {
                if ("0".equals(s(b, "type"))) { leave(me); break; }
                Room r = rooms.get(s(b, "house_owner_uid"));
                if (r != null && r.get(me) != null) { c.send(20011, roomInfo(r, 200, "1")); break; }
                if (r == null || r.playing || r.players.size() >= num(r.total, 2)) {
                    c.send(20003, m("status", 111, "info", "房间已满或不存在", "type", "1", "players", new ArrayList<>()));
                    break;
                }
                leave(me);
                r.players.add(player(me, b));
                toRoom(r, 20011, roomInfo(r, 200, "1"), me);
                c.send(20003, roomInfo(r, 200, "1"));
                break;
            }
            case 20004: {
                Room r = roomOf(me);
                if (r == null) break;
                r.get(me).ready = "1".equals(s(b, "type"));
                toRoom(r, 20004, m("status", 200, "info", "", "uid", me, "type", s(b, "type")), null);
                break;
            }
            case 20005: {
                Room r = rooms.get(me);
                if (r == null) { c.send(20005, m("status", 111, "info", "not a room owner", "game_tag", "")); break; }
                boolean allReady = r.players.size() >= 2; // a start needs two players or more, each non-owner ready
                for (Player p : r.players) if (!p.uid.equals(r.owner) && !p.ready) allReady = false;
                if (!allReady) { c.send(20005, m("status", 111, "info", "还有玩家没有准备", "game_tag", "")); break; }
                r.playing = true;
                r.tag = r.id + "-" + System.currentTimeMillis();
                for (Player p : r.players) p.finished = false;
                toRoom(r, 20005, m("status", 200, "info", "", "game_tag", r.tag, "house_owner_uid", r.owner, "game_id", r.gameId), null);
                break;
            }
            case 20006: {
                Room r = roomOf(me);
                if (r != null) toRoom(r, 20006, m("status", 200, "info", "", "uid", me, "record", s(b, "record")), null);
                break;
            }
            case 20007:
            case 20010: {
                Room r = roomOf(me);
                if (r == null) break;
                r.get(me).finished = true;
                if (id == 20007) toRoom(r, 20007, m("status", 200, "info", "", "uid", me), me);
                else toRoom(r, 20010, m("status", 200, "info", "", "uid", me), null);
                checkAllFinished(r);
                break;
            }
            case 20011: {
                Room r = rooms.get(s(b, "house_owner_uid"));
                if (r == null || r.get(me) == null) r = roomOf(me);
                if (r != null) c.send(20011, roomInfo(r, 200, "1"));
                else {
                    Map<String, Object> gone = m("status", 200, "info", "", "type", "0", "house_owner_uid", s(b, "house_owner_uid"),
                            "home_owner_uid", s(b, "house_owner_uid"), "players", new ArrayList<>());
                    c.send(20011, gone);
                }
                break;
            }
            case 20012: { // quick match: a waiting room of the game (no password, not playing, not full), else a new one
                Room r = null;
                for (Room w : rooms.values())
                    if (r == null && w.gameId.equals(s(b, "game_id")) && w.pwd.isEmpty() && w.get(me) == null && !w.playing && w.players.size() < num(w.total, 2)) r = w;
                if (r == null) r = newRoom(me, b, "3", "180");
                else {
                    leave(me);
                    r.players.add(player(me, b));
                    toRoom(r, 20011, roomInfo(r, 200, "1"), me);
                }
                c.send(20012, roomInfo(r, 200, "1"));
                break;
            }
            case 20013: {
                Room r = roomOf(me);
                if (r == null) r = rooms.get(s(b, "house_owner_uid"));
                if (r != null) toRoom(r, 20013, text(me, b), null);
                break;
            }
            case 20014: {
                List<Object> l = new ArrayList<>();
                for (Room r : rooms.values()) if (!r.playing && r.players.size() < num(r.total, 2)) l.add(hallEntry(r));
                int from = Math.max(0, num(s(b, "begin_pos"), 1) - 1), n = num(s(b, "num"), 20);
                c.send(20014, m("status", 200, "info", "", "rooms", page(l, from, n)));
                break;
            }
            case 20015: {
                List<Object> l = new ArrayList<>();
                for (String uid : online.keySet())
                    if (!uid.equals(me) && roomOf(uid) == null) {
                        Player p = player(uid, b);
                        l.add(m("uid", uid, "user_name", p.name, "portrait", p.portrait, "level", p.level, "age", p.age, "sex", p.sex,
                                "home_owner_uid", s(b, "house_owner_uid")));
                    }
                int from = Math.max(0, num(s(b, "begin_pos"), 1) - 1), n = num(s(b, "num"), 20);
                c.send(20015, m("status", 200, "info", "", "players", page(l, from, n)));
                break;
            }
            case 20016:
                for (Conn o : online.values()) o.send(20016, text(me, b));
                break;
            case 20017: {
                Room r = rooms.get(s(b, "house_owner_uid"));
                if (r != null && r.get(me) == null && r.players.size() < num(r.total, 2)) {
                    leave(me);
                    r.players.add(player(me, b));
                }
                break;
            }
            case 20018: {
                Map<String, Object> fw = new LinkedHashMap<>(b);
                fw.put("status", 200);
                fw.put("uid", me);
                to(s(b, "invited_uid"), 20018, fw);
                break;
            }
            case 20019: {
                Map<String, Object> fw = new LinkedHashMap<>(b);
                fw.put("status", 200);
                String cu = s(b, "comment_uid");
                if (!s(b, "topic_uid").equals(cu)) to(s(b, "topic_uid"), 20019, fw);
                if (!s(b, "commented_uid").equals(cu) && !s(b, "commented_uid").equals(s(b, "topic_uid"))) to(s(b, "commented_uid"), 20019, fw);
                break;
            }
            case 20020: {
                Map<String, Object> fw = new LinkedHashMap<>(b);
                fw.put("status", 200);
                for (Conn o : online.values()) o.send(20020, fw);
                break;
            }
            case 20021: {
                Map<String, Object> fw = new LinkedHashMap<>(b);
                fw.put("from_uid", me);
                if ("2".equals(s(b, "type"))) { // friend deleted: drop it on both sides and tell both
                    StubServer.User fu = st.users.get(me), tu = st.users.get(s(b, "to_uid"));
                    if (fu != null) fu.friends.remove(s(b, "to_uid"));
                    if (tu != null) tu.friends.remove(me);
                    fw.put("status", 200);
                    to(s(b, "to_uid"), 20021, fw);
                    c.send(20021, fw);
                    break;
                }
                fw.put("msg_type", "2");
                fw.put("msg_id", me + "-" + System.currentTimeMillis());
                fw.put("msg", "");
                deliver(me, s(b, "to_uid"), fw);
                break;
            }
            case 20023: {
                Map<String, Object> fw = new LinkedHashMap<>(b);
                fw.put("from_uid", me);
                String to = s(b, "to_uid");
                StubServer.User tu = st.users.get(to), fu = st.users.get(me);
                if (tu != null && (tu.shield.contains(me) || "1".equals(tu.forbid.get(me)) || "1".equals(tu.beForbid.get(me)))) { // shielded, muted or blacklisted by the recipient
                    fw.put("status", 2001);
                    fw.put("msg", "消息已发出，但被对方拒收了");
                    c.send(20023, fw);
                    break;
                }
                if (tu != null && fu != null) {
                    if ("3".equals(s(b, "msg_type"))) { tu.friends.add(me); fu.friends.add(to); }
                    if ("6".equals(s(b, "msg_type"))) { tu.friends.remove(me); fu.friends.remove(to); }
                }
                deliver(me, to, fw);
                fw.put("status", 200);
                c.send(20023, fw);
                break;
            }
            case 20027: {
                String other = me.equals(s(b, "to_uid")) ? s(b, "from_uid") : s(b, "to_uid");
                String type = s(b, "type");
                if ("0".equals(type)) {
                    Map<String, Object> rb = new LinkedHashMap<>(b);
                    rb.put("room_name", st.users.containsKey(other) ? st.users.get(other).nick : s(b, "game_name"));
                    Room r = newRoom(other, rb, "2", "180");
                    leave(me);
                    r.players.add(player(me, b));
                    Map<String, Object> info = roomInfo(r, 200, "0");
                    to(other, 20027, info);
                    c.send(20027, info);
                } else {
                    String inviter = "2".equals(type) ? me : other;
                    Map<String, Object> ans = m("status", 200, "info", "", "type", type, "house_owner_uid", inviter,
                            "game_id", s(b, "game_id"), "msg_id", s(b, "msg_id"), "players", new ArrayList<>());
                    to(other, 20027, ans);
                    c.send(20027, ans);
                }
                break;
            }
            case 20028: {
                StubServer.User u = st.users.get(me);
                if (u != null) {
                    if ("0".equals(s(b, "type"))) u.shield.add(s(b, "to_uid"));
                    else u.shield.remove(s(b, "to_uid"));
                }
                c.send(20028, m("status", 200, "info", "", "type", s(b, "type"), "to_uid", s(b, "to_uid")));
                break;
            }
            default:
                System.err.println("stand-in socket: message " + id + " not known, dropped");
        }
    }

    Map<String, Object> text(String me, Map<String, Object> b) {
        return m("status", 200, "info", "", "uid", me, "user_name", s(b, "user_name"), "portrait", s(b, "portrait"),
                "msg_type", s(b, "msg_type"), "msg", s(b, "msg"));
    }

    static List<Object> page(List<Object> l, int from, int n) {
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
    }

    /** To the recipient now, or queued until it asks for them (v1/user/get-not-send-msg). */
    void deliver(String from, String to, Map<String, Object> body) {
        Map<String, Object> out = new LinkedHashMap<>(body);
        out.put("status", 200);
        Conn c = online.get(to);
        if (c != null) c.send(20023, out);
        else if (st.users.containsKey(to)) offline.computeIfAbsent(to, k -> new ArrayList<>()).add(new String[]{"20022", Json.write(out, true)});
    }

    void login(Conn c, Map<String, Object> b) {
        StubServer.User u = st.byMobile(s(b, "account"));
        if (u == null) { c.send(20000, m("status", 102, "info", "账号不存在", "uid", "", "token", "")); return; }
        if (!u.pwdMd5.equalsIgnoreCase(s(b, "pwd"))) { c.send(20000, m("status", 101, "info", "密码错误", "uid", "", "token", "")); return; }
        Conn old = online.get(u.uid);
        if (old != null && old != c) {
            old.send(20000, m("status", 103, "info", "账号在别处登录", "uid", u.uid, "token", ""));
            old.uid = null;
        }
        c.uid = u.uid;
        online.put(u.uid, c);
        c.send(20000, m("status", 200, "info", "登录成功", "uid", u.uid, "token", u.token));
        // the queued messages are fetched over HTTP (v1/user/get-not-send-msg) once the app has opened its stores
    }
}
