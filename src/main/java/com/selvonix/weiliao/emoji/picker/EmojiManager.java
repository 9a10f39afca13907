/*
 * Keeps the emoji table in one shared instance: loadEmojis reads the configuration lines through
 * EmojiLoader, and parseEmojiList turns them into a code-to-resource-name map, the list of emojis
 * with drawables, and pages padded with blank items for the picker. parseEmojis later scans
 * message text for codes and covers each known code with a scaled image span. loadEmojis has to
 * run first, because with an empty map no code is ever replaced.
 */
package com.selvonix.weiliao.emoji.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理类
 *
 */
public class EmojiManager {
    private static EmojiManager instance;
    /**
     * 分页后的表情列表,每页pageSize个
     */
    public List<List<EmojiItem>> pages = new ArrayList<>();
    /**
     * pageCount in parseEmojiList divides by the literal 10.0, so page count and page size agree
     * only while this stays 10.
     */
    private int pageSize = 10;
    /**
     * 所有表情列表
     */
    private List<EmojiItem> emojiList = new ArrayList<>();
    /**
     * 表情码对应的资源名称
     */
    private HashMap<String, String> codeToResName = new HashMap<>();

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /**
     * 构建一页
     *
     * @param page 指定的分页,从0开始
     */
    private List<EmojiItem> buildPage(int page) {
        // Example with 23 emojis and page 2: startIndex 20, stopIndex 30 is capped to 23, so the
        // page gets 3 real items and 7 blank ones; an empty list makes page 0 all 10 blanks.
        int startIndex = page * pageSize;
        int stopIndex = startIndex + pageSize;
        // 最后一页，表情不足一页时
        int totalSize = emojiList.size();
        if (stopIndex > totalSize) {
            stopIndex = totalSize;
        }

        List<EmojiItem> currentPage = new ArrayList<>();
        currentPage.addAll(emojiList.subList(startIndex, stopIndex));
        // 不足一页时用空表情补齐
        if (currentPage.size() < pageSize) {
            for (int i = currentPage.size(); i < pageSize; i++) {
                // A default item has a null code, which EmojiAdapter renders as an empty cell.
                EmojiItem emojiItem = new EmojiItem();
                currentPage.add(emojiItem);
            }
        }
        return currentPage;
    }

    /**
     * 替换表情码为表情图标,表情码不存在, 或取不到对应资源i不替换.
     *
     * @param spanStart 起始查询位置
     */
    private void insertEmojiSpans(Context context, SpannableString spannable,
                                  Pattern p, int spanStart) {
        // 匹配表情码
        Matcher matcher = p.matcher(spannable);
        // Each call places at most one span: the first match at or after spanStart that maps to an
        // existing mipmap gets a span, a recursive call with a fresh matcher handles the rest of
        // the text, and this loop then stops.
        while (matcher.find()) {
            // 表情码
            String code = matcher.group();
            LogUtils.logInfo("emoji" + code);
            LogUtils.logInfo("emoji" + matcher.start());
            // Each new matcher scans from index 0, so earlier matches are skipped here. Example:
            // in "/::abcdef hi /::ghijkl", with both codes known, the first call spans 0 to 9 and
            // recurses with 9; that call skips the match at 0 and spans 13 to 22.
            if (matcher.start() < spanStart) {
                continue;
            }
            // 通过code取到表情图标资源id
            String resName = codeToResName.get(code);
            LogUtils.logInfo("emoji" + resName);
            // Unknown codes, and names with no mipmap (getIdentifier gives 0), stay as plain text
            // and the loop tries the next match.
            if (TextUtils.isEmpty(resName)) {
                continue;
            }
            int resId = context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
            float dimension = context.getResources().getDimension(R.dimen.emoji_icon_size);
            b = Bitmap.createScaledBitmap(b, (int) dimension, (int) dimension, true);
            ImageSpan imageSpan = new ImageSpan(b);
            int start = matcher.start();
            int end = start + code.length();
            spannable.setSpan(imageSpan, start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < spannable.length()) {
                // 递归查询下一个表情码
                insertEmojiSpans(context, spannable, p, end);
            }
            break;
        }
    }

    /**
     * 解析表情列表,
     */
    private void parseEmojiList(List<String> emojis, Context context) {
        if (emojis == null) {
            return;
        }
        try {
            Log.i("数量", String.valueOf(emojis.size()));
            Log.i("数量", emojis.toString());
            for (String line : emojis) {
                Log.i("数量", line);
                String[] entry = line.split(",");
                // Each line is file name, code and optional text, split by commas:
                // "smile.png,/::abcdef,Smile" gives resName "smile", code "/::abcdef" and text
                // "Smile". A line with no dot in the first field or no second field throws, and
                // the catch ends parsing, so no pages are built.
                String resName = entry[0].substring(0, entry[0].lastIndexOf("."));
                this.codeToResName.put(entry[1], resName);
                int resId = context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
                if (resId != 0) {
                    EmojiItem item = new EmojiItem();
                    item.setResId(resId);
                    item.setCode(entry[1]);
                    item.setResName(resName);
                    // 有文本代表时
                    if (entry.length == 3) {
                        item.setText(entry[2]);
                    }
                    emojiList.add(item);
                }
            }
            // This is floating-point division, then ceil. 23 emojis give 3 pages; 20 emojis give 2.
            // An empty list still gives 1 all-blank page.
            int pageCount = Math.max(1, (int) Math.ceil(emojiList.size() / 10.0));
            Log.i("数量", emojiList.size() + "");
            Log.i("数量", pageCount + "");
            for (int i = 0; i < pageCount; i++) {
                this.pages.add(buildPage(i));
            }
            Log.i("数量", pages.size() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建图文混排
     */
    public SpannableString buildIconText(Context context, int emojiRid, String text) {
        SpannableString spannableString = null;
        // Null or empty text returns null.
        if (TextUtils.isEmpty(text)) {
            return spannableString;
        }
        Bitmap source = BitmapFactory.decodeResource(
                context.getResources(), emojiRid);
        // Fixed at 50 by 50 pixels; the span below covers every character, so the image replaces
        // the whole text on screen.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, 50, 50, true);
        //对于ImageSpan的对齐方式是以底部为基线对齐的
        ImageSpan imageSpan = new ImageSpan(context, scaledBitmap);
        spannableString = new SpannableString(text);
        spannableString.setSpan(imageSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 显示文本中的表情
     */
    public SpannableString parseEmojis(Context context, String message) {
        SpannableString spannableString = new SpannableString(message);
        // 大小写不敏感
        Pattern emojiPattern = Pattern.compile("/::[a-z]{6}", Pattern.CASE_INSENSITIVE);
        try {
            LogUtils.logInfo("多少个表情" + spannableString.length());
            // Exceptions are swallowed, and the caller gets the string with whatever spans were
            // set before the failure.
            insertEmojiSpans(context, spannableString, emojiPattern, 0);
        } catch (Exception e) {
        }
        return spannableString;
    }

    public void loadEmojis(Context context) {
        // 读取表情配置文件
        List<String> emojis = EmojiLoader.readEmojiLines(context);
        // 解析配置信息 初始化表情列表
        parseEmojiList(emojis, context);
    }
}
