/*
 * Draws random integers from 1 to max until n distinct values are collected, so it returns only
 * when n is at most max.
 */
package com.selvonix.weiliao.utils;

import java.util.HashSet;
import java.util.Random;

/**
 * 随机数帮助类
 */
public class RandomUtil {
    public static HashSet<Integer> randomUniqueInts(int n, int max) {
        int count = 0;

        HashSet<Integer> uniqueInts = new HashSet<Integer>();
        while (uniqueInts.size() < n) {
            Random rand = new Random();
            // nextInt(max) gives 0 to max-1, and adding 1 shifts that range; e.g. max 3 yields 1,
            // 2 or 3.
            int randomInt = rand.nextInt(max) + 1;
            uniqueInts.add(randomInt);
            count++;
        }
        return uniqueInts;
    }


}
