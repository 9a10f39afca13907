// Stand-in of the app's server (not available): its fixed catalogues (games, categories, props, gifts, VIP, tasks, achievements).
package server;

import static server.StubServer.m;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Catalog {

    static final String ICON = StubServer.url("mini-game/"); // pictures served by HttpApi

    /**
     * The six native games the client builds in (RoomActivity: 0 Puzzle .. 5 Tetris, game_type 2), who is the undercover
     * (183, the id the games tab draws its icon for; game_type 4 opens CoverMenuActivity) and a web game (game_type 5, the
     * games tab's web games, which NetGameActivity loads by its link: a page served here under h5/).
     */
    static final int[] IDS = {0, 1, 2, 3, 4, 5, 183, 7};
    static final String[] GAMES = {"拼图", "扫雷", "2048", "五子棋", "飞鸟", "俄罗斯方块", "谁是卧底", "点点乐"};
    static final int[] GAME_CATEGORY = {1, 1, 1, 2, 2, 2, 1, 1};
    static final String[] GAME_TYPE = {"2", "2", "2", "2", "2", "2", "4", "5"};
    static final String[] IS_PK = {"1", "1", "1", "1", "1", "1", "0", "1"};

    /** Index of a game id in the tables above, -1 if none. */
    static int at(int id) {
        for (int i = 0; i < IDS.length; i++) if (IDS[i] == id) return i;
        return -1;
    }

    /** A web game's link at the address the app uses (weiliao.server); the app appends "&mobile=..." to it. */
    static String link(int id) {
        return GAME_TYPE[at(id)].equals("5") ? StubServer.url("h5/" + id + "/index.html?game_id=" + id) : "";
    }

    /** The web game's page: taps in ten seconds, reported to the app through its "huba" bridge as the game's score. */
    static String webPage(int id) {
        int i = at(id);
        if (i < 0 || !GAME_TYPE[i].equals("5")) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + GAMES[i] + "</title></head>"
                + "<body style=\"text-align:center;font-family:sans-serif\"><h3>" + GAMES[i] + "</h3><p>10秒内点得越多，分数越高</p>"
                + "<button id=\"b\" style=\"font-size:24px;padding:24px 48px\">开始</button><p id=\"s\">得分：0</p><script>"
                + "var n=0,end=0,b=document.getElementById('b'),s=document.getElementById('s');"
                + "b.onclick=function(){var t=Date.now();if(!end){end=t+10000;n=0;b.textContent='点我';setTimeout(over,10000);}if(t<end){n++;s.textContent='得分：'+n;}};"
                + "function over(){end=0;b.textContent='再来一局';if(window.huba)huba.fun1FromAndroid(JSON.stringify({gameID:'" + id + "',gameScore:String(n)}));}"
                + "</script></body></html>";
    }

    static List<Map<String, Object>> categories() {
        List<Map<String, Object>> l = new ArrayList<>();
        l.add(m("id", "1", "name", "益智", "image", ICON + "0/app-icon.png", "pid", "0"));
        l.add(m("id", "2", "name", "休闲", "image", ICON + "3/app-icon.png", "pid", "0"));
        return l;
    }

    static Map<String, Object> game(int id, int playCount) {
        int i = at(id);
        return m("game_id", String.valueOf(id), "category_id", String.valueOf(GAME_CATEGORY[i]), "game_name", GAMES[i],
                "link", link(id), "game_type", GAME_TYPE[i], "play_count", String.valueOf(playCount), "is_pk", IS_PK[i],
                "image", ICON + id + "/app-icon.png", "desc", GAMES[i], "game_category", String.valueOf(GAME_CATEGORY[i]));
    }

    static String gameName(int id) { return at(id) >= 0 ? GAMES[at(id)] : ""; }

    // props (gift bag): id, name, price in points, diamond price, glamour per piece; each is paid one way (the other price 0)
    static final Object[][] PROPS = {
            {1, "鲜花", 10, 0, 1}, {2, "蛋糕", 50, 0, 5}, {3, "跑车", 0, 50, 50}};

    static Object[] prop(String id) {
        for (Object[] p : PROPS) if (String.valueOf(p[0]).equals(id)) return p;
        return null;
    }

    static Map<String, Object> propMap(Object[] p) {
        return m("id", String.valueOf(p[0]), "name", p[1], "image", ICON + "prop/" + p[0] + ".png", "price", String.valueOf(p[2]),
                "diamond", String.valueOf(p[3]), "is_can_point_convert", (Integer) p[2] > 0 ? "1" : "0", "is_can_diamond_convert", (Integer) p[3] > 0 ? "1" : "0",
                "can_push_barrage_diamond", "10", "gift_coupon_proportion", String.valueOf(p[4]));
    }

    // shop gifts exchanged for gift coupons: id, name, fee, privilege (VIP) fee, quantifier, denomination
    static final Object[][] GIFTS = {{1, "话费充值卡", 100, 90, "张", "10"}, {2, "视频会员月卡", 200, 180, "张", "20"}};

    static Object[] gift(String id) {
        for (Object[] g : GIFTS) if (String.valueOf(g[0]).equals(id)) return g;
        return null;
    }

    static Map<String, Object> giftMap(Object[] g) {
        return m("id", String.valueOf(g[0]), "name", g[1], "image", ICON + "gift/" + g[0] + ".png", "fee", String.valueOf(g[2]),
                "privilege_fee", String.valueOf(g[3]), "quantifier", g[4], "desc", g[1], "denomination", g[5]);
    }

    // recharge goods: id, type (1 VIP months, 2 diamonds), fee (yuan), amount
    static final Object[][] RECHARGE = {{"1", 1, "10", 1}, {"2", 1, "28", 3}, {"3", 2, "6", 60}, {"4", 2, "30", 300}};

    static Map<String, Object> rechargeGood(String id) {
        for (Object[] r : RECHARGE)
            if (r[0].equals(id))
                return m("id", r[0], "name", (Integer) r[1] == 1 ? r[3] + "个月VIP" : r[3] + "钻石", "type", r[1], "icon", ICON + "recharge/" + r[0] + ".png", "fee", r[2], "amount", r[3],
                        "rebate_desc", "", "recharge_rebate", "0", "vip_recharge_rebate", "0");
        return null;
    }

    static final String[][] VIP_PRIVILEGES = {{"尊贵标识", "VIP 标识"}, {"相册扩容", "更多照片位"}, {"礼品折扣", "兑换礼品优惠"}};

    /** photo-wall places per VIP level 0..3 */
    static final int[] PHOTO_PRIVILEGE = {8, 16, 24, 32};

    // tasks: id, type (1 newbie, 2 daily, 7 bounty), title, times needed, experience, points; every id the app reports
    // (LoginUtils.submitTask): rooms, chat, shares, PK wins and the native games' results
    static final Object[][] TASKS = {
            {"11", 1, "创建一个房间", 1, 10, 10}, {"20", 1, "首次PK获胜", 1, 20, 20}, {"24", 1, "分享一次", 1, 10, 10},
            {"13", 2, "和好友私聊一次", 1, 5, 5},
            {"30", 2, "赢一局五子棋", 1, 5, 5}, {"31", 2, "1分钟内赢一局五子棋", 1, 10, 10}, {"32", 2, "30秒内赢一局五子棋", 1, 15, 15}, {"33", 2, "10秒内赢一局五子棋", 1, 20, 20},
            {"37", 2, "初级扫雷通关", 1, 5, 5}, {"38", 2, "初级扫雷20秒内通关", 1, 10, 10}, {"39", 2, "初级扫雷10秒内通关", 1, 15, 15},
            {"40", 2, "中级扫雷通关", 1, 10, 10}, {"41", 2, "中级扫雷2分钟内通关", 1, 15, 15}, {"42", 2, "中级扫雷1分钟内通关", 1, 20, 20},
            {"43", 2, "高级扫雷通关", 1, 15, 15}, {"44", 2, "高级扫雷5分钟内通关", 1, 20, 20}, {"45", 2, "高级扫雷2分钟内通关", 1, 30, 30},
            {"46", 2, "完成3×3拼图", 1, 5, 5}, {"47", 2, "完成4×4拼图", 1, 10, 10}, {"48", 2, "完成5×5拼图", 1, 15, 15},
            {"49", 2, "飞鸟累计飞过50关", 10, 10, 10},
            {"50", 2, "俄罗斯方块得5000分", 1, 5, 5}, {"51", 2, "俄罗斯方块得10000分", 1, 10, 10}, {"52", 2, "俄罗斯方块得15000分", 1, 15, 15}, {"53", 2, "俄罗斯方块得20000分", 1, 20, 20},
            {"70", 7, "邀请一位好友", 1, 50, 50}, {"317", 7, "2048中合成2048", 1, 50, 50}, {"318", 7, "2048中合成4096", 1, 100, 100}};

    static Object[] task(String id) {
        for (Object[] t : TASKS) if (t[0].equals(id)) return t;
        return null;
    }

    /** Daily tasks count per day. */
    static String taskKey(String id) {
        Object[] t = task(id);
        return t != null && (Integer) t[1] == 2 ? id + "@" + LocalDate.now() : id;
    }

    // achievements: id, title, content, times needed, reward experience; every id the app reports (LoginUtils.submitAchievement)
    static final Object[][] ACHIEVEMENTS = {
            {"22", "初来乍到", "10秒内赢一局五子棋", 1, 10}, {"23", "小有成就", "10至30秒内赢十局五子棋", 10, 30}, {"24", "身经百战", "用时30秒以上赢一百局五子棋", 100, 100},
            {"16", "2048", "2048中合成2048", 1, 20}, {"17", "4096", "2048中合成4096", 1, 50}, {"18", "8192", "2048中合成8192", 1, 100},
            {"19", "扫雷新手", "初级扫雷通关", 1, 10}, {"20", "扫雷能手", "中级扫雷通关", 1, 30}, {"21", "扫雷大师", "高级扫雷通关", 1, 50},
            {"25", "飞鸟常客", "玩十局飞鸟", 10, 10}, {"26", "展翅", "飞鸟一局飞过30关", 1, 10}, {"27", "高飞", "飞鸟一局飞过50关", 1, 30}, {"28", "翱翔", "飞鸟一局飞过100关", 1, 50},
            {"44", "乐于分享", "分享十次", 10, 20}};

    static Object[] achievement(String id) {
        for (Object[] a : ACHIEVEMENTS) if (a[0].equals(id)) return a;
        return null;
    }

    static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    private static final int[] CUT = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** Constellation of a yyyy-MM-dd birthday, "" if none. */
    static String constellation(String birthday) {
        try {
            LocalDate d = LocalDate.parse(birthday, java.time.format.DateTimeFormatter.ofPattern("y-M-d")); // the app writes "1995-3-8"
            int mo = d.getMonthValue() - 1;
            return CONSTELLATIONS[d.getDayOfMonth() < CUT[mo] ? mo : (mo + 1) % 12];
        } catch (Exception e) {
            return "";
        }
    }
}
