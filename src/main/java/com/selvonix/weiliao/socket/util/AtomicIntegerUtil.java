package com.selvonix.weiliao.socket.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives each Packet its own id, counting up across threads.
 */
public class AtomicIntegerUtil {

    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int getIncrementID() {
        return counter.incrementAndGet();
    }
}
