/*
 * Error value passed to Task.errorFinish: id and message are fixed when it is built, and an
 * internal message can be added later.
 */
package rs.lib.mp;

/**
 * An error with an id that code can test and a message that a user can read.
 */
public final class RsError {
    private final String id;
    private final String message;
    /**
     * Null until setInternalMessage is called.
     */
    private String internalMessage;

    public RsError(String id, String message) {
        this.id = id;
        this.message = message;
    }

    public String getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public String getInternalMessage() {
        return this.internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }
}
