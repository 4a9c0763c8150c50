/*
 * A publish-subscribe channel: listeners subscribe with add, and dispatch calls each one in the
 * order it was added.
 */
package platform.android.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Hands each dispatched value to every listener added.
 */
public final class Signal<T> {
    private final List<Consumer<? super T>> listeners = new ArrayList<>();

    public void add(Consumer<? super T> listener) {
        this.listeners.add(listener);
    }

    public void remove(Consumer<? super T> listener) {
        // Removes only the first equal entry, so a listener added twice is still called once.
        this.listeners.remove(listener);
    }

    public void dispatch(T value) {
        // Iterates over a copy, so a listener may add or remove listeners during dispatch; such
        // changes apply from the next dispatch.
        for (Consumer<? super T> listener : new ArrayList<>(this.listeners)) {
            listener.accept(value);
        }
    }
}
