/*
 * Fluent wrapper over a StringBuilder. of() sets the start text, each append adds the value's
 * String.valueOf form and returns the same instance, and toString gives the result.
 */
package util;

/**
 * Builds a log line.
 */
public final class LogText {
    private final StringBuilder text;

    private LogText(String start) {
        text = new StringBuilder(start);
    }

    public static LogText of(String start) {
        return new LogText(start);
    }

    public LogText append(Object value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
