/*
 * Pairs a mutable value with a random UUID fixed at construction, and registers each new instance
 * with AdBidSink from its constructor.
 */
package app.holder;

import java.util.UUID;

import bid.AdBidSink;

/**
 * Holds a value together with a random UUID.
 *
 */
public class UniqueValueHolder<T> {
    /**
     * Generated per instance, so two holders with equal values still have different ids.
     */
    private final String uuid = UUID.randomUUID().toString();
    private T value;

    public UniqueValueHolder() {
        AdBidSink.register(this);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getUuid() {
        return uuid;
    }
}
