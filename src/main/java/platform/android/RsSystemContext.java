/*
 * Keeps the application Context in one process-wide instance: the app calls Companion.seti at
 * start, and code anywhere later reads it through Companion.geti.
 */
package platform.android;

import android.content.Context;

/**
 * The application context, set by the app's start.
 */
public final class RsSystemContext {
    public static final Companion Companion = new Companion();
    /**
     * Shared by every caller and null until seti runs.
     */
    private static RsSystemContext instance;
    private final Context context;

    public RsSystemContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public static final class Companion {
        private Companion() {
        }

        public RsSystemContext geti() {
            if (instance == null) {
                // A read before seti fails here at once rather than passing null onward.
                throw new IllegalStateException("RsSystemContext is not set");
            }
            return instance;
        }

        public void seti(RsSystemContext systemContext) {
            // Replaces any earlier instance, so the last seti wins.
            instance = systemContext;
        }
    }
}
