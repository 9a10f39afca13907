// Test helper: sets and reads the server stand-in's state (accounts, friends, topics, comments, rooms, PK records),
// which is package-private.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** Adds a game to an account's collection, as v1/collect does. */
    public static void collect(StubServer s, String uid, int gameId) {
        synchronized (s) {
            s.users.get(uid).collect.add(gameId);
        }
    }

    public static List<Integer> collectOf(StubServer s, String uid) { return new ArrayList<>(s.users.get(uid).collect); }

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

    /** Sex ("男"/"女") and birthday (yyyy-MM-dd) of an account, as update-detail stores them. */
    public static void setProfile(StubServer s, String uid, String sex, String birthday) {
        synchronized (s) {
            StubServer.User u = s.users.get(uid);
            u.sex = sex;
            u.birthday = birthday;
        }
    }

    /** Makes two accounts friends, as an accepted friend request (20023 msg_type 3) does. */
    public static void makeFriends(StubServer s, String a, String b) {
        synchronized (s) {
            s.users.get(a).friends.add(b);
            s.users.get(b).friends.add(a);
        }
    }

    /** Whether the account signed in today (v1/user/registration). */
    public static boolean signedToday(StubServer s, String uid) {
        synchronized (s) {
            return s.users.get(uid).signDays.contains(java.time.LocalDate.now().toString());
        }
    }

    /** n comments by another user on the account's topic, each an unread comment record for it. */
    public static void unreadComments(StubServer s, String uid, String byUid, int n) {
        synchronized (s) {
            StubServer.Topic t = new StubServer.Topic();
            t.id = s.ids.incrementAndGet();
            t.uid = uid;
            t.content = "topic";
            t.category = 2;
            s.topics.put(t.id, t);
            HttpApi api = new HttpApi(s);
            for (int i = 0; i < n; i++) {
                StubServer.Comment c = new StubServer.Comment();
                c.id = s.ids.incrementAndGet();
                c.topicId = t.id;
                c.uid = byUid;
                c.content = "comment " + i;
                s.comments.put(c.id, c);
                api.record(uid, s.users.get(byUid), t, c, "1");
            }
        }
    }

    /** Marks all the account's comment records read (v1/topic/comment-read-record). */
    public static void readComments(StubServer s, String uid) {
        synchronized (s) {
            for (Map<String, Object> rec : s.readRecords.get(uid)) rec.put("is_read", "1");
        }
    }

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
