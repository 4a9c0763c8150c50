/*
 * Wall-clock time in milliseconds since the Unix epoch, from System.currentTimeMillis.
 */
package rs.lib.mp;

public final class Clock {
    private Clock() {
    }

    /**
     * The current time in milliseconds.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
