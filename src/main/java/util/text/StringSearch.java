/*
 * Tests case-insensitively whether subStr occurs in str by trying each start position, returning
 * false when either is null.
 */
package util.text;

public final class StringSearch {

    public static boolean containsIgnoreCase(String str, String subStr) {
        if (str == null || subStr == null) {
            return false;
        }

        int subStrLen = subStr.length();
        // This is negative when subStr is longer, so the loop never runs; an empty subStr matches
        // at 0.
        int maxStart = str.length() - subStrLen;
        for (int i = 0; i <= maxStart; i++) {
            if (str.regionMatches(true, i, subStr, 0, subStrLen)) {
                return true;
            }
        }
        return  false;
    }

}
