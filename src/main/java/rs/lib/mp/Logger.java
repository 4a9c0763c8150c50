/*
 * Writes log messages to standard output; ErrorReporter reports through it.
 */
package rs.lib.mp;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        System.out.println(message);
    }
}
