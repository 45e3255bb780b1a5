/*
 * Checks whether needle occurs in s as consecutive characters, with the comparison starting where
 * s first holds needle's first character; a null argument gives false and an empty needle gives
 * true.
 */
package com.live.vipabc.widget.IndexableRecyclerView;

public class StringMatcher {
    public static boolean match(String s, String needle) {
        if (s == null || needle == null) return false;
        if (needle.length() > s.length()) return false;
        if (needle.length() == 0) return true;
        int needleIndex = 0;
        int s_index = 0;
        do {
            if (needle.charAt(needleIndex) == s.charAt(s_index)) {
                needleIndex++;
                s_index++;
            } else if (needleIndex > 0) {
                break;
            } else {
                s_index++;
            }
        } while (s_index < s.length() && needleIndex < needle.length());

        return needleIndex == needle.length();
    }
}
