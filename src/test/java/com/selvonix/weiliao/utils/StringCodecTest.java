package com.selvonix.weiliao.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The socket text escape: non-ASCII text travels as "=uXXXX" and comes back unchanged. */
@RunWith(RobolectricTestRunner.class)
public class StringCodecTest {

    @Test
    public void chineseTextIsEscapedAndRestored() {
        String encoded = StringCodec.encodeUnicode("你好 ok");
        assertEquals("=u4f60=u597d ok", encoded);
        assertEquals("你好 ok", StringCodec.decodeUnicode(encoded));
    }
}
