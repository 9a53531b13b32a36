// Stand-in for the host: pads a string to a length in bytes of the given charset.
package kd.ebg.egf.common.utils.string;

import java.io.UnsupportedEncodingException;

public class StringFormater {
    public static String formatLen(String s, int len, boolean left, char pad, String charset)
            throws UnsupportedEncodingException {
        StringBuilder padding = new StringBuilder();
        for (int n = s.getBytes(charset).length; n < len; n++) {
            padding.append(pad);
        }
        return left ? padding + s : s + padding;
    }
}
