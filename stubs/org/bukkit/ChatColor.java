// Stand-in for the Paper server API: colour code translation.
package org.bukkit;

public final class ChatColor {
    // A colour or format code after the alternate char; any other alternate char stays.
    public static String translateAlternateColorCodes(char alternateChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == alternateChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = '\u00a7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
