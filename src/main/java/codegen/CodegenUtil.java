/*
 * Static helpers for a code generator: precondition checks that format their messages only on
 * failure, defensive copies wrapped as unmodifiable collections that keep insertion order, string
 * joining, and Java string literal quoting. DEFAULT_MODIFIER is resolved once at class load, and
 * checkOneOfModifiers and containsDefault read it so they work on JDKs with or without that
 * modifier. stringLiteral handles quote characters itself and hands every other character to
 * escapeChar.
 */
package codegen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.lang.model.element.Modifier;

/**
 * Utility class for code generation.
 */
public final class CodegenUtil {

    /**
     * Modifier.DEFAULT, or null if this JDK has no such modifier.
     */
    public static final Modifier DEFAULT_MODIFIER;

    static {
        // The constant is looked up by name so the class still loads on a JDK without it; there
        // valueOf throws IllegalArgumentException and d stays null.
        Modifier d = null;
        try {
            d = Modifier.valueOf("DEFAULT");
        } catch (IllegalArgumentException ignored) {
        }
        DEFAULT_MODIFIER = d;
    }

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private CodegenUtil() {
    }

    /**
     * Entries whose list is empty are dropped, and each remaining list is copied, so later changes
     * to the input map or its lists don't show through. LinkedHashMap keeps the input's key order.
     * A null list value throws NullPointerException at isEmpty.
     */
    public static <K, V> Map<K, List<V>> immutableNonEmptyMap(Map<K, List<V>> map) {
        Map<K, List<V>> copy = new LinkedHashMap<>();
        for (Map.Entry<K, List<V>> e : map.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            copy.put(e.getKey(), CodegenUtil.immutableList(e.getValue()));
        }
        return Collections.unmodifiableMap(copy);
    }

    /**
     * A double quote is backslash-escaped here and a single quote is kept as is, since it needs no
     * escape inside a string literal. When a newline is not the last character, the literal is
     * closed after it and continued on a new line indented by indent twice and starting with + and
     * a quote. A trailing newline causes no split, so no empty continuation is produced. The
     * initial capacity is only a guess, and the builder grows as escapes are added.
     */
    public static String stringLiteral(String value, String indent) {
        StringBuilder out = new StringBuilder(value.length() + 2);
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\'':
                    out.append("'");
                    break;
                default:
                    // After an embedded newline, continue the literal on a new concatenated line.
                    out.append(escapeChar(c));
                    if (c == '\n' && i + 1 < value.length()) {
                        out.append("\"\n");
                        out.append(indent).append(indent);
                        out.append("+ \"");
                    }
                    break;
            }
        }
        out.append('"');
        return out.toString();
    }

    /**
     * The message is formatted only when the check fails, so passing checks don't pay for
     * String.format.
     */
    public static void checkState(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, args));
        }
    }

    /**
     * Duplicates collapse, and each element keeps the position of its first occurrence.
     */
    public static <T> Set<T> immutableSet(Collection<T> collection) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(collection));
    }

    /**
     * The copy means later changes to the source collection don't show through the returned list.
     */
    public static <T> List<T> immutableList(Collection<T> collection) {
        return Collections.unmodifiableList(new ArrayList<>(collection));
    }

    public static String escapeChar(char c) {
        switch (c) {
            case '\b':
                return "";
            case '\t':
                return "";
            case '\n':
                return "";
            case '\f':
                return "";
            case '\r':
                return "";
            case '\"':
                return "\"";
            case '\'':
                return "\\'";
            case '\\':
                return "\\\\";
            default:
                // Characters that are not ISO control characters, including non-ASCII letters, are
                // returned unchanged as one-character strings.
                return Character.isISOControl(c)
                        ? String.format("", (int) c)
                        : Character.toString(c);
        }
    }

    /**
     * An empty list gives an empty string. Otherwise the separator goes only between elements, so
     * joining a, b and c with ", " gives "a, b, c".
     */
    public static String join(String separator, List<String> list) {
        if (list.isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        result.append(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            result.append(separator).append(list.get(i));
        }
        return result.toString();
    }

    /**
     * The checked object is returned, so the check can be used inline in an assignment.
     */
    public static <T> T checkNotNull(T object, String message, Object... args) {
        if (object == null) {
            throw new NullPointerException(String.format(message, args));
        }
        return object;
    }

    public static void checkArgument(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }

    /**
     * Insertion order is kept, and later changes to the source map don't show through.
     */
    public static <K, V> Map<K, V> immutableMap(Map<K, V> map) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    /**
     * Exactly one of the listed modifiers must be present; zero or two both throw
     * IllegalArgumentException. For example, PUBLIC and STATIC checked against PUBLIC, PROTECTED
     * and PRIVATE count 1 and pass, while PUBLIC and PRIVATE count 2 and fail.
     */
    public static void checkOneOfModifiers(Set<Modifier> modifiers, Modifier... oneOfModifiers) {
        int count = 0;
        for (Modifier m : oneOfModifiers) {
            // A null entry stands for DEFAULT; skip it when this JDK has no DEFAULT modifier.
            if (m == null && DEFAULT_MODIFIER == null) {
                continue;
            }
            if (modifiers.contains(m)) {
                count++;
            }
        }
        checkArgument(
            count == 1, "modifiers %s must contain one of %s",
            modifiers, Arrays.toString(oneOfModifiers)
        );
    }

    /**
     * This returns false on a JDK without DEFAULT, so callers need no null check of their own.
     */
    public static boolean containsDefault(Collection<Modifier> modifiers) {
        return DEFAULT_MODIFIER != null && modifiers.contains(DEFAULT_MODIFIER);
    }

    /**
     * A new mutable set is returned with the first set's elements in order, then the second set's
     * new ones. Neither input is changed.
     */
    public static <T> Set<T> union(Set<T> set1, Set<T> set2) {
        Set<T> union = new LinkedHashSet<>();
        union.addAll(set1);
        union.addAll(set2);
        return union;
    }
}
