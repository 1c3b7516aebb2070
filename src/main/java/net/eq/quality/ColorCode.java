/*
 * Converts '&'-prefixed colour and format codes into '§' codes, and colours text one character at
 * a time through a fixed seven-code cycle; both methods are static and use only the two constant
 * code strings.
 */
package net.eq.quality;

/**
 * 颜色码工具类
 *
 *   - translateAltCodes：把 "&" + 颜色/格式码 转成 "§"
 *   - rainbow：逐字彩虹色（创世品质、彩虹色阶词条）
 */
public class ColorCode {

    private static final String CODES = "0123456789abcdefklmnor";
    /** 彩虹循环：红 橙 黄 绿 青 蓝 紫 */
    private static final String RAINBOW = "c6ea3b5";

    public static String translateAltCodes(String text) {
        char[] chars = text.toCharArray();
        // The loop stops one short of the end so chars[i + 1] stays in range; a trailing '&' is
        // never converted.
        for (int i = 0; i < chars.length - 1; i++) {
            // 只转换后面跟着有效码的 '&'，其他 '&' 保持原样
            if (chars[i] == '&' && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = '§';
            }
        }
        return new String(chars);
    }

    public static String rainbow(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // The code is picked by i modulo 7, so the eighth character reuses the first colour;
            // empty text gives an empty string.
            sb.append('§').append(RAINBOW.charAt(i % RAINBOW.length())).append(text.charAt(i));
        }
        return sb.toString();
    }
}
