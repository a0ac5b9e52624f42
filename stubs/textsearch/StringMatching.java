// Stands for Kotlin's string search helpers (StringsKt indexOf and region matching).
package textsearch;

public final class StringMatching {
    /** mask bit 2 means start takes its default 0, bit 4 that ignoreCase takes its default false. */
    public static int indexOf(CharSequence text, String needle, int start, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) start = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        if (!ignoreCase && text instanceof String) return ((String) text).indexOf(needle, start);
        for (int i = Math.max(start, 0); i <= text.length(); i++) {
            if (regionMatchesChars(needle, text, i, needle.length(), ignoreCase)) return i;
        }
        return -1;
    }

    public static boolean regionMatches(int needleOffset, int textOffset, int length, String needle, String text, boolean ignoreCase) {
        return needle.regionMatches(ignoreCase, needleOffset, text, textOffset, length);
    }

    public static boolean regionMatchesChars(String needle, CharSequence text, int textOffset, int length, boolean ignoreCase) {
        if (textOffset < 0 || length > needle.length() || textOffset > text.length() - length) return false;
        for (int i = 0; i < length; i++) {
            char a = needle.charAt(i), b = text.charAt(textOffset + i);
            if (a != b && (!ignoreCase || (Character.toUpperCase(a) != Character.toUpperCase(b)
                    && Character.toLowerCase(Character.toUpperCase(a)) != Character.toLowerCase(Character.toUpperCase(b))))) {
                return false;
            }
        }
        return true;
    }
}
