package com.selvonix.weiliao.utils;

/**
 * Screens user text for a reserved word (e.g. a nickname that contains "客服").
 */
public class KeywordMatcher {

    public static boolean containsKeyword(String text, String keyword) {
        return text.contains(keyword);
    }
}
