/*
 * Base for asynchronous work: callers call start, subclasses implement doStart and end it with
 * done or errorFinish, and callers then read isFinished and getError.
 */
package rs.lib.mp.task;

import rs.lib.mp.RsError;

/**
 * Work that starts once and finishes with done or errorFinish.
 */
public abstract class Task {
    private boolean cancelled;
    private boolean finished;
    /**
     * Stays null after done, so a finished task with no error has succeeded.
     */
    private RsError error;

    public final void start() {
        doStart();
    }

    protected abstract void doStart();

    /**
     * Only raises the flag, which doStart code can read through isCancelled; it does not mark the
     * task finished.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public RsError getError() {
        return this.error;
    }

    protected void done() {
        this.finished = true;
    }

    protected void errorFinish(RsError error) {
        this.error = error;
        this.finished = true;
    }
}
