/*
 * Reads the asset file myemoji as UTF-8 and returns its lines in order, one list entry per line,
 * for EmojiManager to parse.
 */
package com.selvonix.weiliao.emoji.picker;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情文件加载器
 *
 */
public class EmojiLoader {
    public static List<String> readEmojiLines(Context context) {
        List<String> emojis = null;
        try (InputStream in = context.getResources().getAssets().open("myemoji");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            emojis = new ArrayList<>();
            String line = "";
            while ((line = reader.readLine()) != null) {
                emojis.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure any partial list is dropped and null is returned, which
            // parseEmojiList treats as nothing to load; an empty file gives an empty list instead.
            emojis = null;
        }
        return emojis;
    }
}
