/*
 * Gathers byte and string helpers: big-endian 4-byte integer reads and writes, an escape scheme
 * that writes characters as =u followed by four hex digits, JSON text cleanup, trimming after the
 * last @, and parsing a JSON array into strings. encodeUnicode and decodeUnicode work as a pair. A
 * literal =u in the input is first swapped for <!> so it survives, and decoding swaps it back at
 * the end. An input that already contains <!> therefore comes back with =u in its place.
 */
package com.selvonix.weiliao.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StringCodec {

    public static int bufferSize = 4096;

    /**
     * Big-endian: array[offset] is the most significant byte, e.g. bytes 0, 0, 1, 2 give 258.
     * Indices offset to offset+3 must exist in the array.
     */
    public static int readInt(byte[] array, int offset) {
        int rv = 0;
        for(int i = offset; i < offset + 4; ++i){
            // The & 0xFF stops negative bytes from sign-extending; four 0xFF bytes still combine
            // to -1 through the top shift.
            rv += (array[i] & 0xFF) << ((offset + 3 - i) * 8);
        }
        return rv;
    }

    public static String encodeUnicode(String source) {
        String encoded = "";
        String oper = "";
        // A literal =u would otherwise be read as an escape when decoding.
        source = source.replace("=u", "<!>");
        for(int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            LogUtils.logInfo("句号："+source+" unicode:"+(int)c);
            // Together the two branches escape every char above 164, e.g. 中 (0x4E2D) becomes
            // =u4e2d and é (0xE9) becomes =u00e9, while ASCII stays as it is.
            if (c >= 0x4E00 && c <=0x29FA5) {
                oper = String.valueOf(Integer.toHexString(c));
                int length = oper.length();
                // Left-pads to four hex digits, e.g. e9 becomes 00e9, because decodeUnicode always
                // reads exactly four.
                for(int j = 0; j < 4 - length;j++){
                    oper = "0"+oper;
                }
                encoded = encoded + "=u" + oper;
            } else if (c>164 && c<41892) {
                oper = String.valueOf(Integer.toHexString(c));
                int length = oper.length();
                for(int j = 0; j < 4 - length;j++){
                    oper = "0"+oper;
                }
                encoded = encoded + "=u" + oper;
            } else {
                encoded = encoded + source.charAt(i);
            }
        }
        return encoded;
    }

    /**
     * Stores value big-endian as the inverse of readInt, e.g. 258 writes 0, 0, 1, 2. It returns
     * the same array it was given.
     */
    public static byte[] writeInt(byte[] array, int offset, int value) {
        for(int i = offset; i < offset + 4; ++i){
            // The byte cast keeps only the low 8 bits of each shifted value.
            array[i] = (byte)(value >> (24 - (i - offset) * 8));
        }
        return array;
    }

    /**
     * Copies the platform-default-charset bytes of value, starting at offset. The loop runs
     * value.length() times, so all the bytes are copied only when each char encodes to one byte,
     * as ASCII does; otherwise only the first value.length() bytes are copied.
     */
    public static byte[] writeString(byte[] array, int offset, String value) {
        byte[] text = value.getBytes();

        for(int i = offset; i < value.length() + offset; ++i){
            array[i] = text[i - offset];
        }
        return array;
    }


    public static String decodeUnicode(String theString) {
        if (theString== null) return "";
        theString = theString.replace("=u", "\\u");
        LogUtils.logInfo("theString:"+theString);
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the value left by four bits; e.g. 4, e, 2, d
                                // build 0x4, 0x4e, 0x4e2, 0x4e2d, which is 中.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // A non-hex character here throws. Text that ends before four
                                // digits, or that ends in a lone backslash, throws from charAt
                                // instead.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    // A backslash before any other letter is dropped and the letter is kept, e.g.
                    // \t yields the letter t, not a tab.
                    if (aChar == 't') {
                        aChar = 't';
                    } else if (aChar == 'r') {
                        aChar = 'r';
                    } else if (aChar == 'n') {
                        aChar = 'n';
                    } else if (aChar == 'f') {
                        aChar = 'f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        // Restores the =u sequences that encodeUnicode hid as <!>.
        return outBuffer.toString().replace("<!>","=u");
    }

    /**
     * Removes every backslash, turns "{ into { and }" into } so embedded objects lose their
     * quotes, and drops a comma before ]. E.g. {"a":"{\"b\":1}"} becomes {"a":{"b":1}}.
     */
    public static String cleanJson(String json) {
        return json.replace("\\", "").replace("\"{", "{").replace(",]", "]").replace("}\"", "}");
    }

    /**
     * Cuts at the last @, e.g. a@b@c gives a@b; a string without @ comes back unchanged.
     */
    public static String trimAtSuffix(String memberId) {
        if(memberId.indexOf("@") != -1) {
            memberId = memberId.substring(0, memberId.lastIndexOf('@'));
        }
        return memberId;
    }

    // 字符串集合转换
    public static List<String> parseStringList(String json) {
        List<String> returnList = new ArrayList<String>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                for (int i=0; i<jsonArray.length(); i++) {
                    returnList.add(jsonArray.optString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  returnList;
    }




}
