// Stand-in of the app's server (not available): the HTTP API on 1226 (POST v1/..., answers {status, info, data}), the uploaded files and the published apk (files/), the web games' pages (h5/), the reminders' pages (remind/), the VIP privileges' pages (vip/), the campaign's page (campaign/) and the catalogue's pictures (mini-game/).
package server;

import static server.StubServer.m;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.StubServer.Comment;
import server.StubServer.Topic;
import server.StubServer.User;

final class HttpApi {

    final StubServer st;
    private HttpServer server;

    HttpApi(StubServer st) { this.st = st; }

    void start(InetAddress addr, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(addr, port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    void stop() { server.stop(0); }

    /** One request: its form fields (urlencoded or multipart), its files, the caller and the base URL it used. */
    static final class Req {
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final List<byte[]> files = new ArrayList<>();
        final List<String> fileNames = new ArrayList<>();
        User me;
        String base;

        String p(String k) { List<String> l = p.get(k); return l == null || l.isEmpty() ? "" : l.get(0).trim(); }
        int i(String k, int d) { try { return Integer.parseInt(p(k)); } catch (Exception e) { return d; } }

        void add(String k, String v) {
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            int b = k.indexOf('[');
            if (b > 0) p.computeIfAbsent(k.substring(0, b), x -> new ArrayList<>()).add(v); // fields[]=a, fields[0]=a
        }
    }

    static final class Answer extends RuntimeException {
        final Map<String, Object> body;
        Answer(int status, String info) { super(info, null, false, false); body = m("status", status, "info", info, "data", m()); }
    }

    /** The notification-setup help articles (v1/message-warn/get-list), in the list's order; each has its page under remind/. */
    static final String[] REMIND = {"小米手机", "华为手机", "魅族手机", "OPPO手机", "vivo手机", "通用设置"};

    /** The number N of a page's file name "N.html", when it is 1 to count; else 0. */
    static int pageNumber(String name, int count) {
        int n;
        try { n = Integer.parseInt(name.endsWith(".html") ? name.substring(0, name.length() - 5) : ""); } catch (NumberFormatException e) { return 0; }
        return n >= 1 && n <= count ? n : 0;
    }

    /** The page of a reminder by its file name ("6.html"), or null when there is none. */
    static String remindPage(String name) {
        int n = pageNumber(name, REMIND.length);
        if (n == 0) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + REMIND[n - 1] + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:0 12px\"><h3>" + REMIND[n - 1] + "：打开消息提醒</h3><ol>"
                + "<li>打开手机的「设置」，进入「通知管理」（或「通知和状态栏」）。</li>"
                + "<li>找到「微聊」，打开「允许通知」和「锁屏通知」。</li>"
                + "<li>在「设置」的「电池」（或「应用启动管理」）里允许微聊自启动和后台运行。</li>"
                + "</ol><p>设好后回到微聊，点「我已设置」。</p></body></html>";
    }

    /** The page of a VIP privilege by its file name ("1.html", in Catalog.VIP_PRIVILEGES' order), or null when there is none. */
    static String vipPage(String name) {
        int n = pageNumber(name, Catalog.VIP_PRIVILEGES.length);
        if (n == 0) return null;
        String[] p = Catalog.VIP_PRIVILEGES[n - 1];
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + p[0] + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:0 12px\"><h3>VIP特权：" + p[0] + "</h3><p>" + p[1] + "。</p>"
                + "<p>开通VIP会员即享有此特权，会员等级越高，特权越多。</p></body></html>";
    }

    /** A picture of the catalogue (Catalog.ICON) by its path: a solid placeholder, its colour from its name, an unlit medal's grey. */
    static byte[] placeholder(String path) {
        float hue = (path.hashCode() & 0xFFFF) * 0.618034f % 1;
        return StubServer.solidPng(path.endsWith("-off.png") ? 0x9E9E9E : Color.HSBtoRGB(hue, 0.65f, 0.85f) & 0xFFFFFF, 96, 96);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/mini-game/") && path.endsWith(".png")) {
                byte[] f = path.startsWith("/files/") ? st.files.get(path.substring(7)) : placeholder(path);
                if (f == null) { ex.sendResponseHeaders(404, -1); return; }
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg");
                ex.sendResponseHeaders(200, f.length);
                try (OutputStream o = ex.getResponseBody()) { o.write(f); }
                return;
            }
            if (path.startsWith("/h5/") || path.startsWith("/remind/") || path.startsWith("/vip/") || path.startsWith("/campaign/")) { // a web game's page (Catalog.link), a reminder's page (v1/message-warn/get-list), a privilege's (v1/vip/get-privilege) or the campaign's (v1/game/get-home-page, its topic)
                String page = path.startsWith("/remind/") ? remindPage(path.substring(8)) : path.startsWith("/vip/") ? vipPage(path.substring(5))
                        : path.startsWith("/campaign/") ? campaignPage(path.substring(10))
                        : path.endsWith("/index.html") ? Catalog.webPage(Integer.parseInt(path.substring(4, path.indexOf('/', 4)))) : null;
                if (page == null) { ex.sendResponseHeaders(404, -1); return; }
                byte[] out = page.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream o = ex.getResponseBody()) { o.write(out); }
                return;
            }
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null ? StubServer.HOST + ":" + StubServer.HTTP_PORT : host) + "/";
            if (ex.getRequestURI().getRawQuery() != null) form(r, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else form(r, new String(body, StandardCharsets.UTF_8));
            Map<String, Object> ans;
            synchronized (st) {
                try {
                    r.me = auth(r);
                    ans = route(path.replaceFirst("^/+", ""), r);
                } catch (Answer a) {
                    ans = a.body;
                }
            }
            if (ans == null) { ex.sendResponseHeaders(404, -1); return; }
            byte[] out = Json.write(ans, false).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(out); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static void form(Req r, String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            r.add(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(Req r, byte[] b, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = find(b, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int head = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = find(b, sep, head < 0 ? start : head);
            if (head < 0 || next < 0) break;
            String headers = new String(b, start, head - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the boundary
            byte[] content = java.util.Arrays.copyOfRange(b, head + 4, Math.max(head + 4, end));
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) { r.files.add(content); r.fileNames.add(file); }
            else if (name != null) r.add(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    static String attr(String headers, String a) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(headers);
        return mt.find() ? mt.group(1) : null;
    }

    static int find(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    User auth(Req r) {
        String uid = r.p("user_id");
        if (uid.isEmpty()) return null;
        User u = st.users.get(uid);
        if (u == null || !u.token.equals(r.p("auth_key"))) throw new Answer(401, "请重新登录");
        return u;
    }

    static User need(Req r) {
        if (r.me == null) throw new Answer(401, "请先登录");
        return r.me;
    }

    static Map<String, Object> ok(Object data) { return m("status", 200, "info", "ok", "data", data); }

    /** A success whose info the app shows (toast or dialog): what happened, in the app's words. */
    static Map<String, Object> ok(String info, Object data) { return m("status", 200, "info", info, "data", data); }

    static String time(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sec * 1000)); }

    User look(Req r) {
        String id = r.p("look_user_id");
        if (id.isEmpty()) return need(r);
        User u = st.users.get(id);
        if (u == null) throw new Answer(404, "用户不存在");
        return u;
    }

    String save(Req r, int i) {
        String n = r.fileNames.get(i).toLowerCase();
        String name = UUID.randomUUID().toString().replace("-", "") + (n.endsWith(".png") ? ".png" : n.endsWith(".gif") ? ".gif" : ".jpg");
        st.files.put(name, r.files.get(i));
        return r.base + "files/" + name;
    }

    static <T> List<T> page(List<T> l, int start, int len) {
        if (start >= l.size() || start < 0) return new ArrayList<>();
        return new ArrayList<>(l.subList(start, Math.min(l.size(), start + Math.max(len, 0))));
    }

    static String checkCaptcha(StubServer st, String kind, Req r) {
        String code = st.captchas.get(kind + ":" + r.p("mobile"));
        if (code == null || !code.equals(r.p("code"))) throw new Answer(422, "验证码错误");
        return code;
    }

    String plain(Req r, String k) {
        String v = StubServer.aesDecrypt(r.p(k));
        if (v == null) throw new Answer(422, "密码格式错误");
        return v;
    }

    Map<String, Object> route(String path, Req r) {
        switch (path) {
            // ---------- account ----------
            case "v1/user/get-captcha":
            case "v1/user/get-reset-password-captcha": {
                String kind = path.contains("reset") ? "reset" : "signup", mobile = r.p("mobile");
                if (!mobile.matches("1\\d{10}")) throw new Answer(422, "手机号格式错误");
                boolean known = st.byMobile(mobile) != null;
                if (kind.equals("signup") && known) throw new Answer(422, "该手机号已注册");
                if (kind.equals("reset") && !known) throw new Answer(422, "该手机号未注册");
                Long last = st.captchaTime.get(kind + ":" + mobile);
                if (last != null && StubServer.now() - last < 60) throw new Answer(429, "请求过于频繁");
                String code = String.format("%04d", st.random.nextInt(10000));
                st.captchas.put(kind + ":" + mobile, code);
                st.captchaTime.put(kind + ":" + mobile, StubServer.now());
                System.out.println("stand-in server: " + kind + " code for " + mobile + " is " + code);
                return ok(m());
            }
            case "v1/user/signup-verify-code":
                checkCaptcha(st, "signup", r);
                return ok(m());
            case "v1/user/reset-password-verify-code":
                checkCaptcha(st, "reset", r);
                return ok(m());
            case "v1/user/signup": {
                checkCaptcha(st, "signup", r);
                if (st.byMobile(r.p("mobile")) != null) throw new Answer(422, "该手机号已注册");
                if (r.p("nick_name").isEmpty()) throw new Answer(422, "请填写昵称");
                String uid = st.addUser(r.p("mobile"), plain(r, "password"), r.p("nick_name"));
                User u = st.users.get(uid);
                for (User o : st.users.values()) if (o.inviteCode.equals(r.p("signup_invite_code"))) u.invitedBy = o.uid;
                st.captchas.remove("signup:" + u.mobile);
                return ok(m("uid", uid, "auth_key", u.token));
            }
            case "v1/user/mobile-reset-password": {
                checkCaptcha(st, "reset", r);
                st.byMobile(r.p("mobile")).pwdMd5 = com.selvonix.weiliao.utils.Md5Util.md5(plain(r, "password"));
                st.captchas.remove("reset:" + r.p("mobile"));
                return ok("密码已重置，请用新密码登录", m());
            }
            case "v1/user/modify-password": {
                User u = need(r);
                if (!u.pwdMd5.equals(com.selvonix.weiliao.utils.Md5Util.md5(plain(r, "oldpassword")))) throw new Answer(422, "原密码错误");
                String p = plain(r, "password");
                if (!p.equals(plain(r, "repassword"))) throw new Answer(422, "两次密码不一致");
                u.pwdMd5 = com.selvonix.weiliao.utils.Md5Util.md5(p);
                return ok("密码修改成功", m());
            }
            case "v1/user/get-detail":
            case "v1/user/get-details":
                return ok(detail(need(r)));
            case "v1/user/update-detail": {
                User u = need(r);
                if (r.p.containsKey("nick_name")) u.nick = r.p("nick_name");
                if (r.p.containsKey("sex")) u.sex = r.p("sex");
                if (r.p.containsKey("birthday")) u.birthday = r.p("birthday");
                if (r.p.containsKey("address")) u.address = r.p("address");
                if (r.p.containsKey("individual_signature")) u.signature = r.p("individual_signature");
                if (r.p.containsKey("registrationID")) u.registrationId = r.p("registrationID");
                if (!r.files.isEmpty()) u.portrait = save(r, 0);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("update-message", m("portrait", u.portrait, "nick_name", u.nick, "address", u.address, "age", String.valueOf(u.age()), "sex", u.sex,
                        "individual_signature", u.signature));
                return ok(d);
            }
            case "v1/user/look-user-zone": {
                User u = look(r), me = r.me;
                if (me != null && u.shield.contains(me.uid)) throw new Answer(413, "对方设置了访问权限");
                if (me != null && me != u) { u.visitors.remove(me.uid); u.visitors.put(me.uid, StubServer.now()); }
                Map<String, Object> d = st.card(u, me);
                d.put("is_friend", me != null && me.friends.contains(u.uid) ? "1" : "0");
                d.put("forbid", me == null ? "0" : me.forbid.getOrDefault(u.uid, "0")); // InfoSetActivity's switches, as I set them for this user
                d.put("be_forbid", me == null ? "0" : me.beForbid.getOrDefault(u.uid, "0"));
                d.put("achievement_title", achievementTitle(u));
                d.put("acquire_prop_record", receivedProps(u));
                List<Object> achs = new ArrayList<>(), visitors = new ArrayList<>();
                for (String a : u.achReceived) achs.add(m("achievement_id", a, "portrait", Catalog.ICON + "achievement/" + a + ".png"));
                d.put("user_receive_achievement", achs);
                d.put("photo_list", u.photos);
                d.put("birthday", u.birthday); // EditPersonalDataActivity shows it
                List<Object> games = new ArrayList<>();
                for (int g : Catalog.IDS) {
                    long best = best(u.uid, g, null, 0);
                    if (best >= 0) games.add(m("game_name", Catalog.gameName(g), "max_total", String.valueOf(best)));
                }
                d.put("game_record", games);
                d.put("recently_topic", recentTopics(u));
                d.put("collect", collectList(u));
                for (String v : u.visitors.keySet()) if (st.users.containsKey(v)) visitors.add(st.card(st.users.get(v), me));
                d.put("visitor", visitors);
                return ok(d);
            }
            case "v1/visitor/get-user-lately-visitor": {
                User u = look(r);
                List<Map<String, Object>> l = new ArrayList<>();
                long week = StubServer.now() - 7 * 86400;
                int weekCount = 0;
                List<String> ids = new ArrayList<>(u.visitors.keySet());
                Collections.reverse(ids);
                for (String id : ids) {
                    Map<String, Object> c = st.card(st.users.get(id), r.me);
                    c.put("visitor_time", time(u.visitors.get(id)));
                    l.add(c);
                    if (u.visitors.get(id) >= week) weekCount++;
                }
                int start = r.i("lastId", 0);
                return ok(m("is_vip", u.vipLevel > 0 ? "1" : "0", "visitor_total_count", String.valueOf(l.size()), "the_week_count", String.valueOf(weekCount),
                        "lastId", String.valueOf(Math.min(l.size(), start + r.i("length", 20))), "visitor_list", page(l, start, r.i("length", 20))));
            }
            case "v1/user/registration": {
                User u = need(r);
                String today = LocalDate.now().toString();
                if (!u.signDays.add(today)) throw new Answer(422, "今天已签到");
                int day = streakDay(u); // the day of the week-long round of the streak, 1..7
                int score = 5 * day, exp = 5, diamond = day == 7 ? 1 : 0;
                u.points += score; u.exp += exp; u.diamond += diamond;
                return ok(m("the_day", String.valueOf(day), "score", String.valueOf(score), "experience", String.valueOf(exp), "diamond", String.valueOf(diamond), "status", "1"));
            }
            case "v1/user/get-registration-list": {
                User u = need(r);
                List<Object> l = new ArrayList<>();
                int signed = streakDay(u); // days of the streak's round signed so far: those are marked
                for (int i = 0; i < 7; i++)
                    l.add(m("the_day", String.valueOf(i + 1), "score", String.valueOf(5 * (i + 1)), "experience", "5", "diamond", i == 6 ? "1" : "0",
                            "status", i < signed ? "1" : "0"));
                return ok(l);
            }
            case "v1/version-upgrade/get-apk-download-url":
                // the version published (StubServer.publishVersion); "0" while none is
                return ok(m("download_message", m("version_code", st.version, "upgrade_point", st.versionNote, "apk_url", st.versionApk.isEmpty() ? "" : StubServer.fileUrl(st.versionApk))));
            case "v1/feedback/add-feedback":
                if (r.p("content").isEmpty()) throw new Answer(422, "内容不能为空");
                st.feedback.add(m("uid", r.me == null ? "" : r.me.uid, "content", r.p("content"), "source", r.p("feedback_source"), "time", StubServer.now()));
                return ok(m());
            case "v1/user/report-add":
                if (!st.users.containsKey(r.p("report_user_id"))) throw new Answer(404, "用户不存在");
                st.reports.add(m("uid", need(r).uid, "report_user_id", r.p("report_user_id"), "report_type", r.p("report_type"), "time", StubServer.now()));
                return ok("举报已提交，我们会尽快处理", m());
            case "v1/upload/image": {
                if (r.files.isEmpty()) throw new Answer(422, "没有图片");
                String url = save(r, 0);
                return ok(m("message", List.of(m("fileurl", url, "thumbfileurl", url))));
            }
            case "v1/upload/more-image": {
                if (r.files.isEmpty()) throw new Answer(422, "没有图片");
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < r.files.size(); i++) { String url = save(r, i); l.add(m("fileurl", url, "thumbfileurl", url)); }
                return ok(m("image_message", l));
            }
            case "v1/user-photo/upload-photo": {
                User u = need(r);
                if (u.photos.size() + r.files.size() > Catalog.PHOTO_PRIVILEGE[Math.min(u.vipLevel, 3)]) throw new Answer(422, "照片数量已达上限");
                for (int i = 0; i < r.files.size(); i++) {
                    String url = save(r, i), name = url.substring(url.lastIndexOf('/') + 1);
                    u.photos.add(m("id", String.valueOf(st.ids.incrementAndGet()), "image_name", name, "image_path", "files/" + name, "image_url", url,
                            "md5_hash", com.selvonix.weiliao.utils.Md5Util.md5(name), "thumb_image_url", url, "user_id", u.uid));
                }
                return ok(m());
            }
            case "v1/user-photo/del-photo": {
                User u = need(r);
                List<String> del = List.of(r.p("photo_ids").split("[,\\s]+"));
                u.photos.removeIf(p -> del.contains(p.get("id")));
                return ok(m());
            }
            case "v1/user-photo/get-photo-list":
                return ok(m("userPhotoList", look(r).photos));
            case "v1/vip/get-list": {
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < Catalog.PHOTO_PRIVILEGE.length; i++) l.add(m("vip_level", String.valueOf(i), "photo_privilege", String.valueOf(Catalog.PHOTO_PRIVILEGE[i])));
                return ok(m("vipList", l));
            }
            // ---------- friends ----------
            case "v1/user/get-friend-list": {
                User u = need(r);
                List<Object> l = new ArrayList<>();
                for (String f : u.friends) {
                    if (!st.users.containsKey(f)) continue;
                    Map<String, Object> c = st.card(st.users.get(f), u);
                    c.put("remark_name", c.get("remark")); // the friend list reads remark_name; RoomActivity reads remark from the cached list
                    l.add(c);
                }
                return ok(m("friend_list", l));
            }
            case "v1/user/get-not-send-msg": {
                List<Object> l = new ArrayList<>();
                List<String[]> q = st.hub == null ? null : st.hub.offline.remove(need(r).uid);
                if (q != null) for (String[] f : q) l.add(Json.obj(f[1]));
                return ok(m("messageList", l));
            }
            case "v1/user/find-friend-list": {
                String k = r.p("keyword");
                if (k.isEmpty()) throw new Answer(422, "请输入关键字");
                List<Object> l = new ArrayList<>();
                for (User o : st.users.values())
                    if (o != r.me && (o.nick.contains(k) || o.mobile.equals(k) || o.uid.equals(k))) l.add(st.card(o, r.me));
                return ok(m("friend_list", l));
            }
            case "v1/friend/get-recommend-list": {
                List<Map<String, Object>> l = new ArrayList<>();
                int lo = r.i("ageLeftInterval", 0), hi = r.i("ageRightInterval", 200);
                String sex = r.p("sex").equals("1") ? "男" : r.p("sex").equals("0") ? "女" : r.p("sex"); // the app sends 1 = male, 0 = female
                for (User o : st.users.values()) {
                    if (o == r.me || (r.me != null && r.me.friends.contains(o.uid))) continue;
                    if (!sex.isEmpty() && !sex.equals(o.sex)) continue;
                    if (o.age() < lo || o.age() > hi) continue;
                    l.add(st.card(o, r.me));
                }
                return ok(m("friend_list", page(l, r.i("start", 0), r.i("length", 20))));
            }
            case "v1/user/match-directory": {
                User u = need(r);
                List<Object> fr = new ArrayList<>(), nf = new ArrayList<>(), inv = new ArrayList<>();
                Object dir;
                try { dir = Json.parse(r.p("directory")); } catch (RuntimeException e) { throw new Answer(422, "通讯录格式错误"); }
                if (dir instanceof List) for (Object o : (List<?>) dir) {
                    if (!(o instanceof Map)) continue;
                    Map<?, ?> c = (Map<?, ?>) o;
                    String phone = String.valueOf(c.get("phone_number")).replaceAll("[^0-9]", ""), name = String.valueOf(c.get("contact_name"));
                    if (phone.length() > 11) phone = phone.substring(phone.length() - 11);
                    User o2 = st.byMobile(phone);
                    Map<String, Object> e = m("uid", o2 == null ? "" : o2.uid, "username", phone, "nick_name", o2 == null ? "" : o2.nick,
                            "contact_name", name, "portrait", o2 == null ? "" : o2.portrait, "phone_number", phone);
                    (o2 == null ? inv : u.friends.contains(o2.uid) ? fr : nf).add(e);
                }
                return ok(m("directory", m("friend_list", fr, "not_friend_list", nf, "invite_list", inv)));
            }
            case "v1/user/invite-directory-friend":
                need(r);
                if (r.p("mobile").isEmpty()) throw new Answer(422, "手机号不能为空");
                if (st.byMobile(r.p("mobile")) != null) throw new Answer(422, "对方已注册");
                return ok("已邀请 " + r.p("mobile"), m());
            case "v1/user/add-friend-remark": {
                User u = need(r);
                String f = r.p("friend_id").isEmpty() ? r.p("friend_uid") : r.p("friend_id");
                if (!u.friends.contains(f)) throw new Answer(422, "不是好友");
                u.remarks.put(f, r.p("remark"));
                if (r.p.containsKey("forbid")) u.forbid.put(f, r.p("forbid"));
                if (r.p.containsKey("be_forbid")) u.beForbid.put(f, r.p("be_forbid"));
                return ok(m("remark", u.remarks.get(f), "forbid", u.forbid.getOrDefault(f, "0"), "be_forbid", u.beForbid.getOrDefault(f, "0")));
            }
            // ---------- games, scores, ranks ----------
            case "v1/game/get-home-page": {
                List<Object> all = games(null);
                StubServer.Campaign c = st.campaign;
                String page = campaignLink(), picture = StubServer.fileUrl("campaign-" + c.id + ".png");
                // the campaign's banners, one of each kind: its game (type 1 mode 1), its page in the app (type 1 mode 2), its page in a browser (type 2)
                Map<String, Object> game = m("id", "1", "title", Catalog.gameName(c.gameId), "image_url", StubServer.fileUrl("campaign-" + c.id + "-game.png"), "type", "1", "mode", "1",
                        "link_url", "", "game_id", String.valueOf(c.gameId), "game", all.get(Catalog.at(c.gameId)));
                Map<String, Object> inApp = m("id", "2", "title", c.title, "image_url", picture, "type", "1", "mode", "2", "link_url", page, "game_id", "-1");
                Map<String, Object> web = m("id", "3", "title", c.title, "image_url", StubServer.fileUrl("campaign-" + c.id + "-web.png"), "type", "2", "mode", "", "link_url", page, "game_id", "-1");
                Map<String, Object> home = m("topAd", List.of(game, inApp), "middleAd", List.of(web), "webGame", games(null, "5"),
                        "pkGame", games(null, "3"), "boardGame", games(2), "miniGame", m("gameCategoryList", Catalog.categories(), "gameList", all));
                // the popup: type 2 shows once a day for each update of the campaign
                return ok(m("sort", List.of("pkGame", "boardGame"), "map", m("pkGame", "PK游戏", "boardGame", "棋牌游戏"),
                        "globalMessage", m("id", String.valueOf(c.id), "type", "2", "update_time", time(c.updated), "image", picture, "link", page,
                                "title", c.title, "content", c.content), "homePageList", home));
            }
            case "v1/game/get-rand-list": {
                List<Object> l = games(null, r.p("game_type"));
                Collections.shuffle(l, st.random);
                return ok(m("gameList", page(l, 0, r.i("num", 16))));
            }
            case "v1/game/get-category":
                return ok(Catalog.categories());
            case "v1/game/get-from-category-list": {
                Integer cat = r.p("category_id").isEmpty() ? null : r.i("category_id", -1);
                return ok(m("game_list", page(games(cat, r.p("game_type")), r.i("start", 0), r.i("length", 20))));
            }
            case "v1/game/get-list": { // 发起PK (game_type 3): the PK games the app does not build in (game_type 2), which ChoosePKGame adds itself
                List<Object> l = games(null, r.p("game_type"));
                l.removeIf(g -> "2".equals(((Map<?, ?>) g).get("game_type")));
                return ok(m("game_list", m("pk_mini_game", l)));
            }
            case "v1/game/search": {
                List<Object> l = new ArrayList<>();
                for (Object g : games(null)) if (String.valueOf(((Map<?, ?>) g).get("game_name")).contains(r.p("keyword"))) l.add(g);
                return ok(m("game_list", l));
            }
            case "v1/game/hot-rank": {
                List<Object> l = games(null);
                l.sort(Comparator.comparingInt(g -> -Integer.parseInt(String.valueOf(((Map<?, ?>) g).get("play_count")))));
                return ok(page(l, r.i("start", 0), r.i("length", 20)));
            }
            case "v1/collect": {
                User u = need(r);
                String action = r.p("action");
                for (String g : r.p("game_id").split(",")) {
                    int id;
                    try { id = Integer.parseInt(g.trim()); } catch (NumberFormatException e) { throw new Answer(422, "游戏不存在"); }
                    if (Catalog.at(id) < 0) throw new Answer(422, "游戏不存在");
                    Integer box = id;
                    if (action.equals("del")) u.collect.remove(box);
                    else if (action.equals("top")) { u.collect.remove(box); u.collect.add(0, box); }
                    else if (!u.collect.contains(box)) u.collect.add(box);
                }
                return ok(action.equals("del") ? "已取消收藏" : action.equals("top") ? "已置顶" : "收藏成功", m());
            }
            case "v1/collect/get-list":
                return ok(m("collect_list", page(collectList(look(r)), r.i("start", 0), r.i("length", 100))));
            case "v1/game/submit-score": {
                User u = need(r);
                int g = r.i("game_id", -1);
                if (Catalog.at(g) < 0) throw new Answer(422, "游戏不存在");
                String sc = StubServer.aesDecrypt(r.p("score"));
                long score;
                try { score = Math.round(Double.parseDouble(sc.trim())); } catch (Exception e) { throw new Answer(422, "成绩格式错误"); }
                String diff = r.p("difficulty").isEmpty() ? "0" : r.p("difficulty");
                List<String> before = top(g, diff, 0);
                StubServer.Score s = new StubServer.Score();
                s.uid = u.uid; s.gameId = g; s.score = score; s.difficulty = diff;
                st.scores.add(s);
                u.exp += 1;
                // a barrage goes out when this score takes first place from someone else
                boolean first = !before.isEmpty() && !before.get(0).equals(u.uid) && top(g, diff, 0).get(0).equals(u.uid);
                String msg = u.nick + " 在" + Catalog.gameName(g) + "中以 " + score + " 分登顶";
                if (!r.files.isEmpty()) save(r, 0);
                return ok(m("history", m("is_barrage", first ? "1" : "0", "portrait", u.portrait, "barrage_message", msg,
                        "barrage_top_message", u.nick, "barrage_middle_message", Catalog.gameName(g), "barrage_bottom_message", String.valueOf(score),
                        "max_total", String.valueOf(best(u.uid, g, diff, 0)), "own_top", String.valueOf(rank(u.uid, g, diff, 0)))));
            }
            case "v1/game/commit-record": {
                User u = need(r);
                Object rec;
                try { rec = Json.parse(r.p("game_record")); } catch (RuntimeException e) { throw new Answer(422, "记录格式错误"); }
                if (!(rec instanceof List)) throw new Answer(422, "记录格式错误");
                for (Map<String, Object> old : st.pkRecords) if (old.get("game_tag").equals(r.p("game_tag")) && !r.p("game_tag").isEmpty()) return ok(m());
                st.pkRecords.add(m("game_id", r.i("game_id", -1), "game_record", rec, "room_id", r.p("room_id"), "game_tag", r.p("game_tag"),
                        "house_owner_uid", r.p("house_owner_uid").isEmpty() ? u.uid : r.p("house_owner_uid"), "time", StubServer.now()));
                return ok(m());
            }
            case "v1/game/get-top": {
                int g = r.i("game_id", 0);
                String period = r.p("period").isEmpty() ? "total" : r.p("period"), diff = r.p("difficulty").isEmpty() ? "0" : r.p("difficulty");
                long since = period.equals("week") ? StubServer.now() - 7 * 86400 : period.equals("month") ? StubServer.now() - 30 * 86400 : 0;
                List<String> ranked = top(g, diff, since);
                List<Object> rows = new ArrayList<>();
                for (String uid : page(ranked, r.i("start", 0), r.i("rank_num", 10))) {
                    User o = st.users.get(uid);
                    rows.add(m("user_id", uid, "user_name", o.nick, "user_level", String.valueOf(o.level()), "game_score", String.valueOf(best(uid, g, diff, since)), "portrait", o.portrait));
                }
                String own = r.me == null ? "0" : String.valueOf(rank(r.me.uid, g, diff, since));
                // one shape for every game: RankingActivity (GameRankFragment, Gson list[]) is the live reader, native games included
                Map<String, Object> ownDetail = r.me == null ? m("user_name", "", "user_level", "0", "portrait", "", "own_top", 0, "game_score", "0")
                        : m("user_name", r.me.nick, "user_level", String.valueOf(r.me.level()), "portrait", r.me.portrait,
                        "own_top", Integer.parseInt(own), "game_score", String.valueOf(Math.max(0, best(r.me.uid, g, diff, since))));
                return ok(m("list", List.of(m("own_top_detail", ownDetail, "top_list", rows))));
            }
            case "v1/game/get-own-top": {
                User u = need(r);
                int g = r.i("game_id", 0);
                String diff = r.p("difficulty").isEmpty() ? "0" : r.p("difficulty");
                return ok(m("own_top", String.valueOf(rank(u.uid, g, diff, 0)), "game_score", String.valueOf(Math.max(0, best(u.uid, g, diff, 0)))));
            }
            case "v1/game/get-single-game-data":
            case "v1/game/get-user-score-sixth": {
                User u = look(r);
                List<Object> l = new ArrayList<>();
                for (int g : Catalog.IDS) {
                    int plays = 0;
                    for (StubServer.Score s : st.scores) if (s.uid.equals(u.uid) && s.gameId == g) plays++;
                    if (plays == 0) continue;
                    long week = StubServer.now() - 7 * 86400, month = StubServer.now() - 30 * 86400;
                    l.add(m("game_id", String.valueOf(g), "game_name", Catalog.gameName(g), "play_count", String.valueOf(plays), "max_total", String.valueOf(best(u.uid, g, null, 0)),
                            "week_top", String.valueOf(rank(u.uid, g, null, week)), "month_top", String.valueOf(rank(u.uid, g, null, month)),
                            "total_top", String.valueOf(rank(u.uid, g, null, 0)), "game_icon", Catalog.ICON + g + "/app-icon.png"));
                }
                return ok(m("history_record_list", path.endsWith("sixth") ? page(l, 0, 6) : page(l, r.i("start", 0), r.i("length", 20))));
            }
            case "v1/game/get-pk-game-data": {
                User u = look(r);
                List<Object> l = new ArrayList<>();
                for (int g : Catalog.IDS) {
                    int play = 0, win = 0, lose = 0, draw = 0;
                    for (Map<String, Object> rec : st.pkRecords) {
                        if (!Integer.valueOf(g).equals(rec.get("game_id"))) continue;
                        int res = pkResult(rec, u.uid);
                        if (res == 9) continue;
                        play++;
                        if (res > 0) win++; else if (res < 0) lose++; else draw++;
                    }
                    if (play > 0)
                        l.add(m("game_name", Catalog.gameName(g), "play_count", String.valueOf(play), "win_count", String.valueOf(win), "lose_count", String.valueOf(lose),
                                "dogfall_count", String.valueOf(draw), "victories", (win * 100 / play) + "%", "game_icon", Catalog.ICON + g + "/app-icon.png"));
                }
                return ok(m("history_record_list", l));
            }
            case "v1/user/get-game-record-detail": {
                User u = need(r);
                String who = r.p("firend_id").isEmpty() ? u.uid : r.p("firend_id");
                List<Object> l = new ArrayList<>();
                for (int i = st.pkRecords.size() - 1; i >= 0; i--) {
                    Map<String, Object> rec = st.pkRecords.get(i);
                    if (pkResult(rec, who) == 9 || (!who.equals(u.uid) && pkResult(rec, u.uid) == 9)) continue;
                    List<Object> ul = new ArrayList<>();
                    for (Object e : (List<?>) rec.get("game_record")) {
                        Map<?, ?> em = (Map<?, ?>) e;
                        User o = st.users.get(String.valueOf(em.get("uid")));
                        ul.add(m("nick_name", o == null ? "" : o.nick, "level", o == null ? "0" : String.valueOf(o.level()), "score", String.valueOf(em.get("score")), "portrait", o == null ? "" : o.portrait));
                    }
                    int g = (Integer) rec.get("game_id");
                    l.add(m("game_name", Catalog.gameName(g), "createtime", time((Long) rec.get("time")), "game_icon", Catalog.ICON + g + "/app-icon.png", "user_list", ul));
                }
                return ok(m("game_record_list", page(l, r.i("start", 0), r.i("count", 20))));
            }
            case "v1/top/get-hot-list":
                return ok(hotList(r.i("type", 1), r));
            // ---------- topics ----------
            case "v1/topic/get-category":
                return ok(List.of(m("id", "2", "name", "心情"), m("id", "3", "name", "星座")));
            case "v1/topic/get-list":
            case "v1/user/get-trends": {
                User who = path.startsWith("v1/user") ? look(r) : null;
                int cat = r.i("category_id", 0), last = r.i("last_id", 0), len = r.i("length", 15);
                List<Topic> l = new ArrayList<>(st.topics.values());
                l.sort(Comparator.comparingInt(t -> -t.id));
                List<Object> out = new ArrayList<>();
                int lastId = 0;
                for (Topic t : l) {
                    if (last > 0 && t.id >= last) continue;
                    if (who != null ? !t.uid.equals(who.uid) : cat > 0 && t.category != cat) continue;
                    if (out.size() >= len) break;
                    out.add(topicJson(t, r.me));
                    lastId = t.id;
                }
                return ok(m("last_id", String.valueOf(lastId), "topic_list", out));
            }
            case "v1/topic/get-trends": {
                Topic t = topic(r);
                Map<String, Object> tj = topicJson(t, r.me);
                List<Object> praisers = new ArrayList<>();
                for (String uid : t.praisers.keySet()) { User o = st.users.get(uid); praisers.add(m("uid", uid, "username", o.nick, "portrait", o.portrait)); }
                tj.put("praise_user_list", praisers);
                List<Object> cl = new ArrayList<>();
                for (Comment c : comments(t.id)) {
                    User o = st.users.get(c.uid);
                    Map<String, Object> cj = m("comment_id", String.valueOf(c.id), "content", c.content, "create_time", time(c.time), "pid", String.valueOf(c.pid),
                            "nick_name", o.nick, "remark", r.me == null ? "" : r.me.remarks.getOrDefault(o.uid, ""), "user_id", o.uid, "publish_address", "",
                            "good_count", String.valueOf(c.good), "comment_count", String.valueOf(replies(c.id)), "comment_type", c.pid > 0 ? "2" : "1",
                            "user", st.card(o, r.me), "image", c.image.isEmpty() ? new ArrayList<>() : List.of(m("image", c.image, "thumb_image", c.image)),
                            "recomment_user", c.replyTo.isEmpty() || !st.users.containsKey(c.replyTo) ? "" : st.card(st.users.get(c.replyTo), r.me));
                    cl.add(cj);
                }
                return ok(m("topic", List.of(tj), "topic_comment_list", cl));
            }
            case "v1/topic/publish": {
                User u = need(r);
                if (r.p("content").isEmpty() && r.files.isEmpty()) throw new Answer(422, "内容不能为空");
                Topic t = new Topic();
                t.id = st.ids.incrementAndGet();
                t.uid = u.uid;
                t.content = r.p("content");
                t.category = r.i("category_id", 2);
                t.gameId = r.i("share_game_id", -1);
                t.shareTop = r.p("share_top_content");
                t.address = r.p("publish_address");
                for (int i = 0; i < r.files.size(); i++) t.images.add(save(r, i));
                st.topics.put(t.id, t);
                return ok(m("topic_id", String.valueOf(t.id)));
            }
            case "v1/topic/praise": {
                User u = need(r);
                Topic t = topic(r);
                if (r.p("action").equals("del")) t.praisers.remove(u.uid);
                else if (t.praisers.putIfAbsent(u.uid, StubServer.now()) == null) record(t.uid, u, t, null, "2");
                return ok(m("good_count", String.valueOf(t.praisers.size())));
            }
            case "v1/topic/comment":
            case "v1/topic/comment-reply": {
                User u = need(r);
                Topic t = topic(r);
                if (r.p("content").isEmpty()) throw new Answer(422, "内容不能为空");
                Comment c = new Comment();
                c.id = st.ids.incrementAndGet();
                c.topicId = t.id;
                c.uid = u.uid;
                c.content = r.p("content");
                c.image = r.p("image");
                if (path.endsWith("reply")) {
                    Comment to = st.comments.get(r.i("comment_id", -1));
                    if (to == null || to.topicId != t.id) throw new Answer(404, "评论不存在");
                    c.pid = to.id;
                    c.replyTo = to.uid;
                    if (!to.uid.equals(t.uid)) record(to.uid, u, t, c, "1");
                }
                st.comments.put(c.id, c);
                record(t.uid, u, t, c, "1");
                return ok(m("comment_id", String.valueOf(c.id)));
            }
            case "v1/topic/comment-praise": {
                need(r);
                Comment c = st.comments.get(r.i("comment_id", -1));
                if (c == null) throw new Answer(404, "评论不存在");
                c.good++;
                return ok(m("good_count", String.valueOf(c.good)));
            }
            case "v1/topic/del-topic": {
                User u = need(r);
                Topic t = topic(r);
                if (!t.uid.equals(u.uid)) throw new Answer(403, "只能删除自己的话题");
                st.topics.remove(t.id);
                st.comments.values().removeIf(c -> c.topicId == t.id);
                return ok(m());
            }
            case "v1/topic/del-comment": {
                User u = need(r);
                Comment c = st.comments.get(r.i("comment_id", -1));
                if (c == null) throw new Answer(404, "评论不存在");
                Topic t = st.topics.get(c.topicId);
                if (!c.uid.equals(u.uid) && (t == null || !t.uid.equals(u.uid))) throw new Answer(403, "无权删除");
                st.comments.values().removeIf(x -> x.id == c.id || x.pid == c.id);
                return ok(m());
            }
            case "v1/topic/get-topic-praise-list": {
                Topic t = topic(r);
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, Long> e : t.praisers.entrySet()) l.add(m("praise_time", time(e.getValue()), "user", st.card(st.users.get(e.getKey()), r.me)));
                return ok(m("topic_praise_list", page(l, r.i("start", 0), r.i("length", 20))));
            }
            case "v1/topic/get-comment-read-record-count": {
                int n = 0;
                for (Map<String, Object> rec : records(need(r))) if ("0".equals(rec.get("is_read"))) n++;
                return ok(m("commentReadRecordCount", String.valueOf(n)));
            }
            case "v1/topic/comment-read-list": { // one category's records, newest first, paged after last_id
                List<Map<String, Object>> l = inCategory(records(need(r)), r.p("category_id"));
                int from = 0;
                for (int i = 0; i < l.size(); i++) if (l.get(i).get("id").equals(r.p("last_id"))) from = i + 1;
                return ok(m("list", page(l, from, r.i("length", 15))));
            }
            case "v1/topic/comment-read-record":
                for (Map<String, Object> rec : inCategory(records(need(r)), r.p("category_id"))) rec.put("is_read", "1");
                return ok(m());
            case "v1/topic/del-comment-read-record": {
                String id = r.p("id");
                records(need(r)).removeIf(rec -> id.isEmpty() || id.equals(rec.get("id")));
                return ok(m());
            }
            case "v1/constellation/match": {
                String name = r.p("constellation_name");
                if (name.isEmpty()) name = Catalog.constellation(r.me == null ? "" : r.me.birthday); // none asked: the user's own sign,
                if (name.isEmpty()) name = Catalog.constellation(LocalDate.now().toString());        // else today's
                int idx = java.util.Arrays.asList(Catalog.CONSTELLATIONS).indexOf(name);
                if (idx < 0) throw new Answer(422, "星座不存在");
                int day = (int) ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), LocalDate.now());
                String[] colors = {"红色", "黄色", "蓝色", "绿色", "紫色", "白色"};
                String[] words = {"平稳", "顺利", "小有波折", "大吉"};
                int luck = (idx * 7 + day) % 4;
                // the best match: the next sign of the same element (four signs on)
                Map<String, Object> detail = m("constellation_name", name, "quick_match_constellation_name", Catalog.CONSTELLATIONS[(idx + 4) % 12], "luck_color", colors[(idx + day) % colors.length], "luck_number", String.valueOf((idx + day) % 9 + 1),
                        "today_luck_desc", "今日运势" + words[luck], "tomorrow_luck_desc", "明日运势" + words[(luck + 1) % 4], "the_week_luck_desc", "本周运势" + words[(luck + 2) % 4],
                        "synthetical", String.valueOf(2 + luck), "work", String.valueOf(1 + (luck + 1) % 5), "love", String.valueOf(1 + (luck + 2) % 5),
                        "money_fortune", String.valueOf(1 + (luck + 3) % 5), "health", String.valueOf(1 + (luck + 4) % 5));
                List<Object> friends = new ArrayList<>();
                for (User o : st.users.values()) if (o != r.me && name.equals(Catalog.constellation(o.birthday))) friends.add(st.card(o, r.me));
                return ok(m("birthday", r.me == null ? "" : r.me.birthday, "constellationDetail", detail, "quickMatchConstellationFriendList", friends));
            }
            // ---------- tasks, achievements ----------
            case "v1/task/get-list": {
                int type = r.i("taskType", 1);
                List<Object> l = new ArrayList<>();
                for (Object[] t : Catalog.TASKS) {
                    if ((Integer) t[1] != type) continue;
                    int n = r.me == null ? 0 : r.me.taskCount.getOrDefault(Catalog.taskKey((String) t[0]), 0);
                    boolean got = r.me != null && r.me.taskReceived.contains(Catalog.taskKey((String) t[0]));
                    l.add(m("task_id", t[0], "task_title", t[2], "get_experience", String.valueOf(t[4]), "get_score", String.valueOf(t[5]),
                            "complete_status", n >= (Integer) t[3] ? "1" : "0", "is_receive", got ? "1" : "0", "current_count", String.valueOf(Math.min(n, (Integer) t[3])),
                            "task_count", String.valueOf(t[3]), "portrait", Catalog.ICON + "task/" + t[0] + ".png"));
                }
                String key = type == 2 ? "everyday_task" : type == 7 ? "bounty_task" : "single_task";
                Map<String, Object> d = new LinkedHashMap<>();
                d.put(key, page(l, r.i("start", 0), r.i("length", 50)));
                return ok(d);
            }
            case "v1/task/submit-task":
            case "v1/achievement/submit-achievement": {
                User u = need(r);
                boolean task = path.startsWith("v1/task");
                String s = StubServer.aesDecrypt(r.p(task ? "task" : "achievement"));
                String[] parts = s == null ? new String[0] : s.trim().split(",");
                if (parts.length < 2) throw new Answer(422, "数据格式错误");
                String id = parts[1].trim();
                if (task ? Catalog.task(id) == null : Catalog.achievement(id) == null) throw new Answer(404, "不存在");
                if (task) u.taskCount.merge(Catalog.taskKey(id), 1, Integer::sum);
                else u.achCount.merge(id, 1, Integer::sum);
                return ok(m());
            }
            case "v1/task/get-complete-count": {
                User u = need(r);
                return ok(m("complete_count", String.valueOf(completedTasks(u))));
            }
            case "v1/task/receive-task-reward": {
                User u = need(r);
                String id = r.p("taskId");
                Object[] t = Catalog.task(id);
                if (t == null) throw new Answer(404, "任务不存在");
                String key = Catalog.taskKey(id);
                if (u.taskCount.getOrDefault(key, 0) < (Integer) t[3]) throw new Answer(422, "任务未完成");
                if (!u.taskReceived.add(key)) throw new Answer(422, "奖励已领取");
                u.exp += (Integer) t[4];
                u.points += (Integer) t[5];
                return ok(m("experience", String.valueOf(u.exp), "points", String.valueOf(u.points)));
            }
            case "v1/achievement/get-list": {
                User u = look(r);
                List<Object> l = new ArrayList<>();
                for (Object[] a : Catalog.ACHIEVEMENTS) {
                    int n = u.achCount.getOrDefault((String) a[0], 0);
                    l.add(m("achievement_id", a[0], "achievement_title", a[1], "achievement_content", a[2], "reward_desc", "经验+" + a[4],
                            "portrait", Catalog.ICON + "achievement/" + a[0] + (u.achReceived.contains((String) a[0]) ? ".png" : "-off.png"), // as this user holds it
                            "active_portrait", Catalog.ICON + "achievement/" + a[0] + ".png",
                            "achievement_count", String.valueOf(a[3]), "current_count", String.valueOf(Math.min(n, (Integer) a[3])),
                            "complete_status", n >= (Integer) a[3] ? "1" : "0", "is_receive", u.achReceived.contains((String) a[0]) ? "1" : "0"));
                }
                return ok(l);
            }
            case "v1/achievement/receive-achievement-reward": {
                User u = need(r);
                String id = r.p("achievementId");
                Object[] a = Catalog.achievement(id);
                if (a == null) throw new Answer(404, "成就不存在");
                if (u.achCount.getOrDefault(id, 0) < (Integer) a[3]) throw new Answer(422, "成就未完成");
                if (!u.achReceived.add(id)) throw new Answer(422, "奖励已领取");
                u.exp += (Integer) a[4];
                return ok(m("experience", String.valueOf(u.exp)));
            }
            // ---------- gifts, shop, VIP, earnings ----------
            case "v1/prop/get-list": {
                List<Object> l = new ArrayList<>();
                for (Object[] p : Catalog.PROPS) l.add(Catalog.propMap(p));
                return ok(m("propList", l, "gift_coupon_proportion", 1, "can_push_barrage_diamond", 10)); // coupons per diamond; barrage threshold
            }
            case "v1/prop/get-flower-price":
                return ok(Catalog.propMap(Catalog.PROPS[0]));
            case "v1/prop/send":
            case "v1/prop/send-flower": {
                User u = need(r);
                User to = st.users.get(r.p("send_user_id"));
                if (to == null) throw new Answer(404, "用户不存在");
                Object[] p = path.endsWith("flower") ? Catalog.PROPS[0] : Catalog.prop(r.p("prop_id"));
                if (p == null) throw new Answer(404, "道具不存在");
                int num = Math.max(1, r.i("buy_num", 1));
                boolean diamond = r.p("buy_mode").equals("2");
                int cost = num * (Integer) p[diamond ? 3 : 2];
                if (diamond ? u.diamond < cost : u.points < cost) {
                    Map<String, Object> a = m("status", 422, "info", diamond ? "钻石不足" : "积分不足", "error_code", diamond ? "DIAMOND_LACK" : "POINTS_LACK", "data", m());
                    return a;
                }
                if (diamond) u.diamond -= cost; else u.points -= cost;
                to.coupon += num * (Integer) p[4];
                st.propSends.add(m("from", u.uid, "to", to.uid, "prop", String.valueOf(p[0]), "num", num, "time", StubServer.now(), "diamond", diamond ? cost : 0, "points", diamond ? 0 : cost));
                return ok(m("points", String.valueOf(u.points), "diamond", String.valueOf(u.diamond)));
            }
            case "v1/prop/get-total-detail":
                return ok(m("propTotalData", receivedProps(look(r))));
            case "v1/prop/get-record-list": {
                User u = look(r);
                boolean received = r.i("type", 1) == 1;
                List<Object> l = new ArrayList<>();
                for (int i = st.propSends.size() - 1; i >= 0; i--) {
                    Map<String, Object> s = st.propSends.get(i);
                    if (!(received ? s.get("to") : s.get("from")).equals(u.uid)) continue;
                    l.add(propRecord(s, r.me));
                }
                l = page(l, 0, r.i("length", 20));
                return ok(received ? m("sendPropToRecord", m("list", l)) : m("sendPropFromRecord", m("list", l)));
            }
            case "v1/prop/get-send-flower-record": {
                User u = look(r);
                Map<String, Integer> byUser = new LinkedHashMap<>();
                Map<String, Long> when = new LinkedHashMap<>();
                for (int i = st.propSends.size() - 1; i >= 0; i--) {
                    Map<String, Object> s = st.propSends.get(i);
                    if (!s.get("to").equals(u.uid) || !"1".equals(s.get("prop"))) continue;
                    byUser.merge((String) s.get("from"), (Integer) s.get("num"), Integer::sum);
                    when.putIfAbsent((String) s.get("from"), (Long) s.get("time"));
                }
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, Integer> e : byUser.entrySet()) {
                    Map<String, Object> c = st.card(st.users.get(e.getKey()), r.me);
                    c.put("send_time", time(when.get(e.getKey())));
                    c.put("send_flower_num", String.valueOf(e.getValue()));
                    l.add(c);
                }
                int start = r.i("last_id", 0);
                return ok(m("lastId", String.valueOf(Math.min(l.size(), start + r.i("length", 20))), "send_list", page(l, start, r.i("length", 20))));
            }
            case "v1/prop/get-prop-placard-list": {
                List<Object> l = new ArrayList<>();
                for (int i = st.propSends.size() - 1; i >= 0; i--) l.add(propRecord(st.propSends.get(i), null));
                int start = r.i("lastId", 0);
                return ok(m("sendPropList", m("lastId", String.valueOf(Math.min(l.size(), start + r.i("length", 20))), "list", page(l, start, r.i("length", 20)))));
            }
            case "v1/gift/get-shop-list": {
                List<Object> l = new ArrayList<>();
                for (Object[] g : Catalog.GIFTS) l.add(Catalog.giftMap(g));
                return ok(m("giftList", l));
            }
            case "v1/gift/convert": {
                User u = need(r);
                Object[] g = Catalog.gift(r.p("gift_id"));
                if (g == null) throw new Answer(404, "礼品不存在");
                int fee = (Integer) g[u.vipLevel > 0 ? 3 : 2];
                if (u.coupon < fee) throw new Answer(422, "礼券不足");
                u.coupon -= fee;
                String id = String.valueOf(st.ids.incrementAndGet());
                st.converts.add(m("gift_convert_id", id, "uid", u.uid, "gift", g[0], "time", StubServer.now()));
                return ok(m("gift_coupon", String.valueOf(u.coupon), "gift_detail", m("gift_convert_id", id)));
            }
            case "v1/gift/get-detail": {
                User u = need(r);
                for (Map<String, Object> c : st.converts)
                    if (c.get("gift_convert_id").equals(r.p("gift_convert_id")) && c.get("uid").equals(u.uid))
                    {
                        Map<String, Object> g = Catalog.giftMap(Catalog.gift(String.valueOf(c.get("gift"))));
                        g.putAll(m("convert_status", "2", "card_pwd", "", "verify_cause", "", "use_desc", "兑换审核中")); // 1 issued, 2 in review, 3 refused
                        return ok(m("gift_detail", m("gift", g, "gift_convert_id", c.get("gift_convert_id"))));
                    }
                throw new Answer(404, "兑换记录不存在");
            }
            case "v1/gift/get-convert-record": {
                User u = need(r);
                Map<String, List<Object>> byDate = new LinkedHashMap<>();
                for (int i = st.converts.size() - 1; i >= 0; i--) {
                    Map<String, Object> c = st.converts.get(i);
                    if (!c.get("uid").equals(u.uid)) continue;
                    Map<String, Object> g = Catalog.giftMap(Catalog.gift(String.valueOf(c.get("gift"))));
                    g.put("convert_status", "2");
                    byDate.computeIfAbsent(time((Long) c.get("time")).substring(0, 10), k -> new ArrayList<>())
                            .add(m("gift_convert_id", c.get("gift_convert_id"), "gift", g));
                }
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, List<Object>> e : byDate.entrySet()) l.add(m("date", e.getKey(), "record_list", e.getValue()));
                return ok(m("gift_convert_record_list", l));
            }
            case "v1/gift/get-convert-ratio": {
                List<Object> l = new ArrayList<>();
                for (Object[] p : Catalog.PROPS) l.add(m("id", String.valueOf(p[0]), "name", p[1], "gift_coupon_proportion", String.valueOf(p[4])));
                return ok(m("ratioList", l));
            }
            case "v1/vip/get-privilege": {
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < Catalog.VIP_PRIVILEGES.length; i++) l.add(m("title", Catalog.VIP_PRIVILEGES[i][0], "desc", Catalog.VIP_PRIVILEGES[i][1], "icon", Catalog.ICON + "vip/" + i + ".png", "link", r.base + "vip/" + (i + 1) + ".html"));
                return ok(m("vipList", l));
            }
            case "v1/recharge-good/get-list": {
                List<Object> l = new ArrayList<>();
                for (Object[] g : Catalog.RECHARGE) if ((Integer) g[1] == r.i("type", 2)) l.add(Catalog.rechargeGood((String) g[0]));
                return ok(m("rechargeGoodsList", l));
            }
            case "v1/thirb-order/generate-sign": {
                // a game's own order (its number comes from the game): recorded unpaid, nothing to credit
                if (r.p("orderNo").isEmpty()) throw new Answer(422, "订单号不能为空");
                StubServer.Order o = st.orders.computeIfAbsent(r.p("orderNo"), k -> new StubServer.Order());
                o.no = r.p("orderNo");
                o.uid = r.me == null ? "" : r.me.uid;
                o.goodsId = "";
                o.payType = r.p("type").isEmpty() ? "alipay" : r.p("type");
                // The payment data here is fixed and unsigned, unlike a real payment: the Alipay
                // string has only out_trade_no and subject, with no app_id, biz_content or sign.
                // The WeChat Pay map leaves appid, partnerid and sign empty and reuses the order
                // number as prepayid and noncestr. A real WeChat Pay app request takes these
                // values from a merchant prepay order and a computed signature.
                Object sign = o.payType.equals("alipay") ? "out_trade_no=" + o.no + "&subject=game"
                        : m("appid", "", "partnerid", "", "prepayid", o.no, "package", "Sign=WXPay", "noncestr", o.no, "timestamp", String.valueOf(StubServer.now()), "sign", "");
                return ok(m("pay_type", o.payType, "order_no", o.no, "sign_data", sign));
            }
            case "v1/recharge-good/generate-order-sign": {
                User u = need(r);
                Map<String, Object> g = Catalog.rechargeGood(r.p("recharge_goods_id"));
                if (g == null) throw new Answer(404, "商品不存在");
                StubServer.Order o = new StubServer.Order();
                o.no = "S" + st.ids.incrementAndGet();
                o.uid = u.uid;
                o.goodsId = (String) g.get("id");
                o.type = (Integer) g.get("type");
                o.payType = r.p("type").isEmpty() ? "alipay" : r.p("type");
                st.orders.put(o.no, o);
                // As with a game's order, the Alipay string carries no app_id or sign. The WeChat
                // Pay fields appid, partnerid and sign are empty, with the order number standing
                // for prepayid and noncestr. Real Alipay and WeChat Pay app payments need these
                // values signed by the merchant.
                Object sign = o.payType.equals("alipay") ? "out_trade_no=" + o.no + "&total_fee=" + g.get("fee") + "&subject=recharge"
                        : m("appid", "", "partnerid", "", "prepayid", o.no, "package", "Sign=WXPay", "noncestr", o.no, "timestamp", String.valueOf(StubServer.now()), "sign", "");
                return ok(m("pay_type", o.payType, "order_no", o.no, "sign_data", sign));
            }
            case "v1/message-warn/get-list": { // notification-setup help articles; asked without login
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < REMIND.length; i++)
                    l.add(m("id", String.valueOf(i + 1), "title", REMIND[i], "link", StubServer.url("remind/" + (i + 1) + ".html"), "icon", Catalog.ICON + "remind/" + (i + 1) + ".png"));
                return ok(m("list", l));
            }
            case "v1/activity/get-user-income":
                return ok(income(need(r)));
            case "v1/activity/withdraw": {
                User u = need(r);
                double amount;
                try { amount = Double.parseDouble(r.p("withdraw_amount")); } catch (NumberFormatException e) { throw new Answer(422, "金额错误"); }
                if (amount < 50) throw new Answer(422, "提现金额至少50.00元"); // MentionActivity's tip
                if (amount <= 0 || amount > Double.parseDouble((String) income(u).get("withdraw_income"))) throw new Answer(422, "可提现金额不足");
                if (u.account.isEmpty()) throw new Answer(422, "请先填写结算帐号");
                u.withdraws.add(m("withdraw_amount", String.format("%.2f", amount), "user_id", u.uid, "withdraw_time", time(StubServer.now()), "withdraw_status", "0"));
                return ok(String.format("已申请提现%.2f元，将于每月15-20日支付", amount), m());
            }
            case "v1/activity/get-withdraw-record":
            {
                User u = need(r);
                Map<String, Object> inc = income(u);
                return ok(m("withdraw_record_list", u.withdraws, "withdraw_income", inc.get("withdraw_income"), "cashed_income", inc.get("cashed_income")));
            }
            case "v1/activity/get-account-message": {
                User u = need(r);
                Map<String, Object> d = new LinkedHashMap<>();
                for (String k : List.of("alipay_account", "payee", "consignee", "address", "contact_number")) d.put(k, u.account.getOrDefault(k, ""));
                return ok(d);
            }
            case "v1/activity/modify-account-message": {
                User u = need(r);
                for (String k : List.of("alipay_account", "payee", "consignee", "address", "contact_number")) if (r.p.containsKey(k)) u.account.put(k, r.p(k));
                return ok("帐户信息已保存", m());
            }
            default:
                return null;
        }
    }

    // ---------- helpers over the state ----------

    Map<String, Object> detail(User u) {
        Map<String, Object> d = st.card(u, null);
        int level = u.level();
        d.put("invite_code", u.inviteCode);
        d.put("income", income(u).get("income"));
        d.put("email", "");
        d.put("mobile", u.mobile);
        d.put("experience", String.valueOf(u.exp - (level - 1) * 100));
        d.put("total_experience", String.valueOf(u.exp));
        d.put("current_upgrade_experience", "100");
        d.put("birthday", u.birthday);
        d.put("achievement_title", achievementTitle(u));
        d.put("points", String.valueOf(u.points));
        d.put("task", String.valueOf(completedTasks(u)));
        List<Object> recent = new ArrayList<>();
        for (int i = st.scores.size() - 1; i >= 0 && recent.size() < 6; i--)
            if (st.scores.get(i).uid.equals(u.uid)) recent.add(m("game_id", String.valueOf(st.scores.get(i).gameId), "game_name", Catalog.gameName(st.scores.get(i).gameId), "score", String.valueOf(st.scores.get(i).score)));
        d.put("recently_game_record", recent);
        d.put("recently_topic", recentTopics(u));
        d.put("is_show_stranger", "1");
        d.put("current_achievement", String.valueOf(u.achReceived.size()));
        d.put("is_annual_fee_vip", "0");
        d.put("vip_grow_speed", u.vipLevel > 0 ? "10" : "0");
        d.put("vip_exp", String.valueOf(u.vipExp));
        d.put("vip_current_upgrade_exp", "300");
        d.put("vip_total_exp", String.valueOf(u.vipExp));
        d.put("gift_coupon", String.valueOf(u.coupon));
        d.put("diamond", String.valueOf(u.diamond));
        d.put("vip_end_time", u.vipEnd);
        int ach = 0;
        for (Object[] a : Catalog.ACHIEVEMENTS) if (u.achCount.getOrDefault((String) a[0], 0) >= (Integer) a[3]) ach++;
        d.put("complete_achievement_count", String.valueOf(ach));
        d.put("complete_task_count", String.valueOf(completedTasks(u)));
        return d;
    }

    /** Where the sign-in streak stands in its 7-day round (1..7; 0 with no streak): from today if signed, else from yesterday. */
    static int streakDay(User u) {
        LocalDate d = u.signDays.contains(LocalDate.now().toString()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int streak = 0;
        for (; u.signDays.contains(d.toString()); d = d.minusDays(1)) streak++;
        return streak == 0 ? 0 : (streak - 1) % 7 + 1;
    }

    int completedTasks(User u) {
        int n = 0;
        for (Object[] t : Catalog.TASKS) if (u.taskCount.getOrDefault(Catalog.taskKey((String) t[0]), 0) >= (Integer) t[3]) n++;
        return n;
    }

    String achievementTitle(User u) {
        String title = "";
        for (Object[] a : Catalog.ACHIEVEMENTS) if (u.achReceived.contains((String) a[0])) title = (String) a[1];
        return title;
    }

    List<Object> receivedProps(User u) {
        List<Object> l = new ArrayList<>();
        for (Object[] p : Catalog.PROPS) {
            int n = 0;
            for (Map<String, Object> s : st.propSends) if (s.get("to").equals(u.uid) && s.get("prop").equals(String.valueOf(p[0]))) n += (Integer) s.get("num");
            if (n > 0) l.add(m("prop_id", String.valueOf(p[0]), "name", p[1], "image", Catalog.ICON + "prop/" + p[0] + ".png", "prop_total_num", String.valueOf(n)));
        }
        return l;
    }

    Map<String, Object> propRecord(Map<String, Object> s, User viewer) {
        Object[] p = Catalog.prop((String) s.get("prop"));
        return m("from_user", st.card(st.users.get(s.get("from")), viewer), "to_user", st.card(st.users.get(s.get("to")), viewer),
                "prop", m("send_time", time((Long) s.get("time")), "prop_num", String.valueOf(s.get("num")), "image", Catalog.ICON + "prop/" + p[0] + ".png", "name", p[1]));
    }

    Map<String, Object> income(User u) {
        int direct = 0, lower = 0;
        for (User o : st.users.values()) {
            if (!o.invitedBy.equals(u.uid)) continue;
            direct++;
            for (User o2 : st.users.values()) if (o2.invitedBy.equals(o.uid)) lower++;
        }
        double income = direct * 1.0 + lower * 0.5, cashed = 0;
        for (Map<String, Object> w : u.withdraws) cashed += Double.parseDouble((String) w.get("withdraw_amount"));
        return m("withdraw_income", String.valueOf((int) Math.floor(income - cashed)), // whole yuan: the app withdraws whole amounts (MentionActivity parses the typed amount as int)
                "income", String.format("%.2f", income), "cashed_income", String.format("%.2f", cashed),
                "recommend_count", String.valueOf(direct), "lower_recommend_count", String.valueOf(lower), "recommend_income", String.format("%.2f", direct * 1.0),
                "lower_recommend_income", String.format("%.2f", lower * 0.5), "recommend_unit_price", "1.00", "lower_recommend_unit_price", "0.50");
    }

    List<Object> games(Integer category) { return games(category, ""); }

    /** The games of a category (null: all) of the kind a list asks for by game_type: "5" web games, "3" PK games, else all. */
    List<Object> games(Integer category, String type) {
        List<Object> l = new ArrayList<>();
        for (int g : Catalog.IDS) {
            int i = Catalog.at(g);
            if (category != null && Catalog.GAME_CATEGORY[i] != category) continue;
            if (type.equals("5") ? !Catalog.GAME_TYPE[i].equals("5") : type.equals("3") && !Catalog.IS_PK[i].equals("1")) continue;
            int plays = 0;
            for (StubServer.Score s : st.scores) if (s.gameId == g) plays++;
            for (Map<String, Object> rec : st.pkRecords) if (Integer.valueOf(g).equals(rec.get("game_id"))) plays++;
            l.add(Catalog.game(g, plays));
        }
        return l;
    }

    List<Object> collectList(User u) {
        List<Object> l = new ArrayList<>();
        List<Object> all = games(null);
        for (Integer g : u.collect) for (Object game : all) if (String.valueOf(g).equals(((Map<?, ?>) game).get("game_id"))) l.add(game);
        return l;
    }

    /** Best score of a user on a game since a time (difficulty null: any), -1 if none. */
    long best(String uid, int game, String diff, long since) {
        long b = -1;
        for (StubServer.Score s : st.scores)
            if (s.uid.equals(uid) && s.gameId == game && s.time >= since && (diff == null || diff.equals(s.difficulty))) b = Math.max(b, s.score);
        return b;
    }

    /** uids ranked by best score, highest first. */
    List<String> top(int game, String diff, long since) {
        List<String> l = new ArrayList<>();
        for (StubServer.Score s : st.scores) if (s.gameId == game && !l.contains(s.uid) && best(s.uid, game, diff, since) >= 0) l.add(s.uid);
        l.sort(Comparator.comparingLong(uid -> -best(uid, game, diff, since)));
        return l;
    }

    /** 1-based place, 0 when not ranked. */
    int rank(String uid, int game, String diff, long since) { return top(game, diff, since).indexOf(uid) + 1; }

    /** 1 won, -1 lost, 0 draw, 9 not in the record. */
    static int pkResult(Map<String, Object> rec, String uid) {
        long mine = Long.MIN_VALUE, bestOther = Long.MIN_VALUE;
        for (Object e : (List<?>) rec.get("game_record")) {
            Map<?, ?> em = (Map<?, ?>) e;
            long sc;
            try { sc = Math.round(Double.parseDouble(String.valueOf(em.get("score")))); } catch (NumberFormatException ex) { sc = 0; }
            if (String.valueOf(em.get("uid")).equals(uid)) mine = sc; else bestOther = Math.max(bestOther, sc);
        }
        if (mine == Long.MIN_VALUE) return 9;
        return Long.compare(mine, bestOther);
    }

    Map<String, Object> hotList(int type, Req r) {
        List<User> l = new ArrayList<>(st.users.values());
        java.util.function.ToLongFunction<User> val;
        if (type == 3) val = u -> { long n = 0; for (Map<String, Object> s : st.propSends) if (s.get("to").equals(u.uid)) n += (Integer) s.get("num") * (Integer) Catalog.prop((String) s.get("prop"))[4]; return n; }; // glamour per piece
        else if (type == 4) val = u -> { long n = 0; for (Map<String, Object> s : st.propSends) if (s.get("from").equals(u.uid)) n += (Integer) s.get("diamond") * 10 + (Integer) s.get("points"); return n; };
        else val = u -> u.exp;
        l.sort(Comparator.comparingLong(u -> -val.applyAsLong(u)));
        List<Object> rows = new ArrayList<>();
        String numKey = type == 3 ? "glamourNum" : type == 4 ? "localTyrantNum" : "user_level";
        for (User u : page(l, r.i("start", 0), r.i("length", 20))) {
            Map<String, Object> row = m("user_id", u.uid, "user_name", u.nick, "portrait", u.portrait, "user_level", String.valueOf(u.level()));
            row.put(numKey, type == 1 ? String.valueOf(u.level()) : String.valueOf(val.applyAsLong(u)));
            rows.add(row);
        }
        Map<String, Object> own = r.me == null ? m("own_top", 0, "portrait", "", "user_name", "", "user_level", "0", numKey, "0")
                : m("own_top", l.indexOf(r.me) + 1, "portrait", r.me.portrait, "user_name", r.me.nick, "user_level", String.valueOf(r.me.level()),
                numKey, type == 1 ? String.valueOf(r.me.level()) : String.valueOf(val.applyAsLong(r.me)));
        if (type == 3) return m("glamourTop", m("glamourList", rows, "glamourOwnTopDetail", own));
        if (type == 4) return m("localTyrantTop", m("localTyrantList", rows, "localTyrantOwnTopDetail", own));
        return m("levelTop", m("level_top_list", rows, "level_own_top_detail", own));
    }

    Topic topic(Req r) {
        Topic t = st.topics.get(r.i("topic_id", -1));
        if (t == null) throw new Answer(404, "话题不存在");
        return t;
    }

    List<Comment> comments(int topicId) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : st.comments.values()) if (c.topicId == topicId) l.add(c);
        l.sort(Comparator.comparingInt(c -> c.id));
        return l;
    }

    int replies(int commentId) {
        int n = 0;
        for (Comment c : st.comments.values()) if (c.pid == commentId) n++;
        return n;
    }

    Map<String, Object> topicJson(Topic t, User viewer) {
        User u = t.campaign ? st.campaign.host : st.users.get(t.uid);
        List<Object> imgs = new ArrayList<>();
        for (String i : t.images) imgs.add(m("image", i, "thumb_image", i));
        Map<String, Object> user = st.card(u, viewer);
        user.put("publish_address", t.address);
        int g = t.gameId;
        Map<String, Object> game = Catalog.at(g) >= 0 ? Catalog.game(g, 0)
                : m("game_id", "", "game_name", "", "game_category", "", "image", "", "desc", "", "link", "", "game_type", "");
        return m("topic_id", String.valueOf(t.id), "topic_type", t.campaign ? "3" : g >= 0 ? "2" : "1", "content", t.content, "image", imgs, "share_top_content", t.shareTop,
                "create_time", time(t.time), "good_count", String.valueOf(t.praisers.size()), "comment_count", String.valueOf(comments(t.id).size()),
                "is_praise", viewer != null && t.praisers.containsKey(viewer.uid) ? "1" : "0", "campaign_link", t.campaign ? campaignLink() : "", "campaign_title", t.campaign ? st.campaign.title : "",
                "user", user, "game", game);
    }

    String campaignLink() { return StubServer.url("campaign/" + st.campaign.id + ".html"); }

    /** The campaign's page by its file name ("1.html"), or null when there is none. */
    String campaignPage(String name) {
        StubServer.Campaign c = st.campaign;
        if (!name.equals(c.id + ".html")) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + c.title + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:0 12px\"><h3>" + c.title + "</h3><img src=\"/files/campaign-" + c.id + ".png\" style=\"width:100%\">"
                + "<p>" + c.content + "</p><p>在游戏页打开「" + Catalog.gameName(c.gameId) + "」就能参加，每局的得分记入它的排行榜。</p></body></html>";
    }

    List<Object> recentTopics(User u) {
        List<Topic> l = new ArrayList<>();
        for (Topic t : st.topics.values()) if (t.uid.equals(u.uid)) l.add(t);
        l.sort(Comparator.comparingInt(t -> -t.id));
        List<Object> out = new ArrayList<>();
        for (Topic t : page(l, 0, 3)) {
            List<Object> imgs = new ArrayList<>();
            for (String i : t.images) imgs.add(m("image", i, "thumb_image", i));
            out.add(m("topic_id", String.valueOf(t.id), "topic_content", t.content, "topic_image", imgs));
        }
        return out;
    }

    List<Map<String, Object>> records(User u) { return st.readRecords.computeIfAbsent(u.uid, k -> new ArrayList<>()); }

    /** The records on topics of the category (all of them when none is asked). */
    List<Map<String, Object>> inCategory(List<Map<String, Object>> recs, String category) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> rec : recs) {
            Topic t = st.topics.get(Integer.valueOf((String) rec.get("topic_id")));
            if (category.isEmpty() || t != null && category.equals(String.valueOf(t.category))) l.add(rec);
        }
        return l;
    }

    /** A comment ("1") or praise ("2") by someone else becomes an unread record for the one it concerns. */
    void record(String toUid, User by, Topic t, Comment c, String type) {
        if (toUid.equals(by.uid)) return;
        User to = st.users.get(toUid);
        if (to == null) return;
        String id = String.valueOf(st.ids.incrementAndGet());
        records(to).add(0, m("id", id, "last_id", id, "comment_content", c == null ? "" : c.content, "topic_id", String.valueOf(t.id), "topic_content", t.content,
                "topic_image", t.images.isEmpty() ? "" : t.images.get(0), "comment_time", time(StubServer.now()), "record_type", type, "is_del", "0",
                "comment_id", c == null ? "" : String.valueOf(c.id), "comment_name", by.nick, "comment_icon", by.portrait,
                "remark", to.remarks.getOrDefault(by.uid, ""), "uid", by.uid, "is_read", "0"));
    }
}
