/*
 * Collects key-value extras on one shared instance and writes them out with the next reported
 * error through Logger.
 */
package rs.lib.mp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports errors with the extras put since the last report.
 */
public final class ErrorReporter {
    public static final ErrorReporter Companion = new ErrorReporter();
    /**
     * Insertion-ordered, so the log lists extras in the order they were put; a repeated key keeps
     * its first position but takes the new value.
     */
    private final Map<String, Object> extras = new LinkedHashMap<>();

    private ErrorReporter() {
    }

    public void putString(String key, String value) {
        this.extras.put(key, value);
    }

    public void putInt(String key, int value) {
        this.extras.put(key, value);
    }

    /**
     * Logs the throwable with the collected extras, then clears them.
     */
    public void report(Throwable throwable) {
        Logger.log("error: " + throwable + ", extras=" + this.extras);
        // Clearing makes each set of extras apply to one report only.
        this.extras.clear();
    }
}
