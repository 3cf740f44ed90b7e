/*
 * String helpers for chat text: emptiness checks, whitespace tidying, splitting a sentence into
 * words and finding a whole word in a text. Null input gives null (or an empty list) rather than
 * an exception.
 */
package cn.nb.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public final class StringUtils {

    private static final Pattern WORD = Pattern.compile("\\p{Punct}*[A-Za-z]+(['’-][A-Za-z]+)*\\p{Punct}*");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * Collapses runs of spaces and tabs to one space, drops spaces around line breaks and trims:
     * "  a   b \n c " gives "a b\nc".
     */
    public static String replaceTrim(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("[ \\t\\x0B\\f\\u3000]+", " ")
                .replaceAll(" ?\\n ?", "\n")
                .trim();
    }

    /**
     * Removes every occurrence of target from str.
     */
    public static String replaceToEmpty(String str, String target) {
        if (str == null || isEmpty(target)) {
            return str;
        }
        return str.replace(target, "");
    }

    /**
     * Splits on whitespace and drops empty parts: " I  am ok. " gives [I, am, ok.].
     */
    public static List<String> spiltWords(String text) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (String s : text.trim().split("\\s+")) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Index of the first occurrence of word in text that is not part of a longer word, or -1.
     */
    public static int findWordIndex(String text, String word) {
        if (isEmpty(text) || isEmpty(word)) {
            return -1;
        }
        int from = 0;
        while (true) {
            int idx = text.indexOf(word, from);
            if (idx < 0) {
                return -1;
            }
            int end = idx + word.length();
            boolean startOk = idx == 0 || !Character.isLetterOrDigit(text.charAt(idx - 1));
            boolean endOk = end >= text.length() || !Character.isLetterOrDigit(text.charAt(end));
            if (startOk && endOk) {
                return idx;
            }
            from = idx + 1;
        }
    }

    /**
     * True for an English word, optionally with apostrophes or hyphens inside and punctuation
     * around it ("don't", "well-known", "ok.").
     */
    public static boolean isWord(String str) {
        return str != null && WORD.matcher(str).matches();
    }

    public static String buildUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * The object's identity hash in hex, as Object.toString shows it.
     */
    public static String getObjAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
