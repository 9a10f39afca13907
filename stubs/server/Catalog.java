// Stand-in of the app's server (not available): its fixed catalogues (games, categories, props, gifts, VIP, tasks, achievements).
package server;

import static server.StubServer.m;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Catalog {

    static final String ICON = "http://minigames.example/mini-game/";

    /** The six native games the client builds in (RoomActivity: 0 Puzzle .. 5 Tetris). */
    static final String[] GAMES = {"拼图", "扫雷", "2048", "五子棋", "飞鸟", "俄罗斯方块"};
    static final int[] GAME_CATEGORY = {1, 1, 1, 2, 2, 2};

    static List<Map<String, Object>> categories() {
        List<Map<String, Object>> l = new ArrayList<>();
        l.add(m("id", "1", "name", "益智", "image", ICON + "0/app-icon.png", "pid", "0"));
        l.add(m("id", "2", "name", "休闲", "image", ICON + "3/app-icon.png", "pid", "0"));
        return l;
    }

    static Map<String, Object> game(int id, int playCount) {
        return m("game_id", String.valueOf(id), "category_id", String.valueOf(GAME_CATEGORY[id]), "game_name", GAMES[id],
                "link", "", "game_type", "2", "play_count", String.valueOf(playCount), "is_pk", "1",
                "image", ICON + id + "/app-icon.png", "desc", GAMES[id], "game_category", String.valueOf(GAME_CATEGORY[id]));
    }

    static String gameName(int id) { return id >= 0 && id < GAMES.length ? GAMES[id] : ""; }

    // props (gift bag): id, name, price in points, diamond price, glamour per piece
    static final Object[][] PROPS = {
            {1, "鲜花", 10, 1, 1}, {2, "蛋糕", 50, 5, 5}, {3, "跑车", 500, 50, 50}};

    static Object[] prop(String id) {
        for (Object[] p : PROPS) if (String.valueOf(p[0]).equals(id)) return p;
        return null;
    }

    static Map<String, Object> propMap(Object[] p) {
        return m("id", String.valueOf(p[0]), "name", p[1], "image", ICON + "prop/" + p[0] + ".png", "price", String.valueOf(p[2]),
                "diamond", String.valueOf(p[3]), "is_can_point_convert", "1", "is_can_diamond_convert", "1",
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

    // tasks: id, type (1 newbie, 2 daily, 7 bounty), title, times needed, experience, points
    static final Object[][] TASKS = {
            {"11", 1, "创建一个房间", 1, 10, 10}, {"13", 1, "分享一次", 1, 10, 10},
            {"30", 2, "五子棋对战一局", 1, 5, 5}, {"31", 2, "五子棋对战三局", 3, 10, 10}, {"32", 2, "五子棋获胜一局", 1, 10, 10}, {"33", 2, "五子棋获胜三局", 3, 20, 20},
            {"50", 2, "俄罗斯方块一局", 1, 5, 5}, {"51", 2, "俄罗斯方块三局", 3, 10, 10}, {"52", 2, "俄罗斯方块一千分", 1, 10, 10}, {"53", 2, "俄罗斯方块五千分", 1, 20, 20},
            {"70", 7, "邀请一位好友", 1, 50, 50}};

    static Object[] task(String id) {
        for (Object[] t : TASKS) if (t[0].equals(id)) return t;
        return null;
    }

    /** Daily tasks count per day. */
    static String taskKey(String id) {
        Object[] t = task(id);
        return t != null && (Integer) t[1] == 2 ? id + "@" + LocalDate.now() : id;
    }

    // achievements: id, title, content, times needed, reward experience
    static final Object[][] ACHIEVEMENTS = {
            {"22", "初来乍到", "完成第一局游戏", 1, 10}, {"23", "小有成就", "完成十局游戏", 10, 30}, {"24", "身经百战", "完成一百局游戏", 100, 100}};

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
