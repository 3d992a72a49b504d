package kotlin.text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Facade that forwards to the multi-file parts of kotlin.text.
 */
public abstract class StringsKt extends StringsKt___StringsKt {
    /**
     * Any IOException from the appendable propagates to the caller.
     */
    public static <T> void appendElement(Appendable appendable, T element,
            Function1<? super T, ? extends CharSequence> transform) throws IOException {
        StringsKt__AppendableKt.appendElement(appendable, element, transform);
    }

    /**
     * A set bit in mask makes the matching parameter take its default, ignoring the value passed.
     * Every $default forwarder passes mask and marker on unchanged.
     */
    public static boolean contains$default(CharSequence receiver, char ch, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.contains$default(receiver, ch, ignoreCase, mask, marker);
    }

    public static boolean contains$default(CharSequence receiver, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.contains$default(receiver, other, ignoreCase, mask, marker);
    }

    public static boolean endsWith$default(CharSequence receiver, char ch, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.endsWith$default(receiver, ch, ignoreCase, mask, marker);
    }

    public static boolean endsWith$default(String receiver, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsJVMKt.endsWith$default(receiver, suffix, ignoreCase, mask, marker);
    }

    /**
     * Two null strings compare equal. One null and one non-null do not.
     */
    public static boolean equals(String receiver, String other, boolean ignoreCase) {
        return StringsKt__StringsJVMKt.equals(receiver, other, ignoreCase);
    }

    /**
     * An empty sequence yields null instead of throwing.
     */
    public static Character firstOrNull(CharSequence receiver) {
        return StringsKt___StringsKt.firstOrNull(receiver);
    }

    /**
     * For an empty sequence this is the empty range 0..-1.
     */
    public static IntRange getIndices(CharSequence receiver) {
        return StringsKt__StringsKt.getIndices(receiver);
    }

    /**
     * Equals length minus one, so -1 for an empty sequence.
     */
    public static int getLastIndex(CharSequence receiver) {
        return StringsKt__StringsKt.getLastIndex(receiver);
    }

    /**
     * Negative or too large indices yield null instead of throwing.
     */
    public static Character getOrNull(CharSequence receiver, int index) {
        return StringsKt___StringsKt.getOrNull(receiver, index);
    }

    public static int indexOf$default(CharSequence receiver, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.indexOf$default(receiver, ch, startIndex, ignoreCase, mask, marker);
    }

    public static int indexOf$default(CharSequence receiver, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.indexOf$default(receiver, string, startIndex, ignoreCase, mask, marker);
    }

    /**
     * True for an empty string and for a string of whitespace only.
     */
    public static boolean isBlank(CharSequence receiver) {
        return StringsKt__StringsJVMKt.isBlank(receiver);
    }

    /**
     * Searches backward from startIndex and returns -1 when nothing matches.
     */
    public static int lastIndexOf$default(CharSequence receiver, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.lastIndexOf$default(receiver, ch, startIndex, ignoreCase, mask, marker);
    }

    public static int lastIndexOf$default(CharSequence receiver, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.lastIndexOf$default(receiver, string, startIndex, ignoreCase, mask, marker);
    }

    public static Character lastOrNull(CharSequence receiver) {
        return StringsKt___StringsKt.lastOrNull(receiver);
    }

    /**
     * Without that prefix the receiver is returned unchanged.
     */
    public static String removePrefix(String receiver, CharSequence prefix) {
        return StringsKt__StringsKt.removePrefix(receiver, prefix);
    }

    public static String replace$default(String receiver, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsJVMKt.replace$default(receiver, oldChar, newChar, ignoreCase, mask, marker);
    }

    public static String replace$default(String receiver, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsJVMKt.replace$default(receiver, oldValue, newValue, ignoreCase, mask, marker);
    }

    /**
     * A limit of 0 means no limit. A negative limit throws IllegalArgumentException.
     */
    public static List split$default(CharSequence receiver, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt__StringsKt.split$default(receiver, delimiters, ignoreCase, limit, mask, marker);
    }

    public static List split$default(CharSequence receiver, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt__StringsKt.split$default(receiver, delimiters, ignoreCase, limit, mask, marker);
    }

    public static boolean startsWith(String receiver, String prefix, int startIndex, boolean ignoreCase) {
        return StringsKt__StringsJVMKt.startsWith(receiver, prefix, startIndex, ignoreCase);
    }

    public static boolean startsWith(String receiver, String prefix, boolean ignoreCase) {
        return StringsKt__StringsJVMKt.startsWith(receiver, prefix, ignoreCase);
    }

    public static boolean startsWith$default(String receiver, String prefix, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsJVMKt.startsWith$default(receiver, prefix, startIndex, ignoreCase, mask, marker);
    }

    public static boolean startsWith$default(String receiver, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsJVMKt.startsWith$default(receiver, prefix, ignoreCase, mask, marker);
    }

    /**
     * missingDelimiterValue is returned when the delimiter is absent, and defaults to the
     * receiver.
     */
    public static String substringAfter$default(String receiver, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt__StringsKt.substringAfter$default(receiver, delimiter, missingDelimiterValue, mask, marker);
    }

    /**
     * Example: "a/b/c" with '/' gives "c".
     */
    public static String substringAfterLast$default(String receiver, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt__StringsKt.substringAfterLast$default(receiver, delimiter, missingDelimiterValue, mask, marker);
    }

    /**
     * Example: "a.b.c" with '.' gives "a".
     */
    public static String substringBefore$default(String receiver, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt__StringsKt.substringBefore$default(receiver, delimiter, missingDelimiterValue, mask, marker);
    }

    public static String substringBefore$default(String receiver, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt__StringsKt.substringBefore$default(receiver, delimiter, missingDelimiterValue, mask, marker);
    }

    /**
     * Example: "a.b.c" with "." gives "a.b".
     */
    public static String substringBeforeLast$default(String receiver, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt__StringsKt.substringBeforeLast$default(receiver, delimiter, missingDelimiterValue, mask, marker);
    }

    /**
     * Returns null both for non-numeric text and for overflow, as with "2147483648".
     */
    public static Integer toIntOrNull(String receiver) {
        return StringsKt__StringNumberConversionsKt.toIntOrNull(receiver);
    }

    public static Long toLongOrNull(String receiver) {
        return StringsKt__StringNumberConversionsKt.toLongOrNull(receiver);
    }

    public static CharSequence trim(CharSequence receiver) {
        return StringsKt__StringsKt.trim(receiver);
    }

    /**
     * The margin prefix defaults to "|". A blank prefix throws IllegalArgumentException.
     */
    public static String trimMargin$default(String receiver, String marginPrefix, int mask, Object marker) {
        return StringsKt__IndentKt.trimMargin$default(receiver, marginPrefix, mask, marker);
    }
}
