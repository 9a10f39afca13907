// Test helper (t2): sets the server stand-in's state that the main screen's tabs read, which is package-private.
package server;

public final class MainState {

    private MainState() {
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

    /** Adds a game to an account's collection, as v1/collect does. */
    public static void collect(StubServer s, String uid, int gameId) {
        synchronized (s) {
            s.users.get(uid).collect.add(gameId);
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
            for (java.util.Map<String, Object> rec : s.readRecords.get(uid)) rec.put("is_read", "1");
        }
    }
}
