package com.obvovan.bflog.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** The items' texts with the separator between them. */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) result.append(separator);
            result.append(item);
            first = false;
        }
        return result.toString();
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) return true;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }
}
