/*
 * Collects EventBus settings in public fields and fluent setters, then passes itself to the
 * EventBus constructor through build or installDefaultEventBus. Each setter writes one field and
 * returns the builder so calls can chain. addIndex and skipMethodVerificationFor create their
 * lists lazily, so both lists stay null until their first call. installDefaultEventBus publishes a
 * shared default instance under the EventBus class lock and refuses to replace one that already
 * exists.
 */
package app.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBusException;

import app.eventbus.index.SubscriberIndex;

public class EventBusBuilder {
    /**
     * One cached thread pool is created when this class loads and is shared by every builder, and
     * so by every bus that keeps the default executor; nothing here shuts it down.
     */
    private final static ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public boolean logSubscriberExceptions = true;
    public boolean logNoSubscriberMessages = true;
    public boolean sendSubscriberExceptionEvent = true;
    public boolean sendNoSubscriberEvent = true;
    /**
     * Starts false through Java's field default, as do ignoreGeneratedIndex and
     * strictMethodVerification.
     */
    public boolean throwSubscriberException;
    public boolean eventInheritance = true;
    public boolean ignoreGeneratedIndex;
    public boolean strictMethodVerification;
    public ExecutorService executorService = DEFAULT_EXECUTOR;
    /**
     * Null until skipMethodVerificationFor is first called, so code reading it must handle null.
     */
    public List<Class<?>> skipMethodVerificationForClasses;
    /**
     * Null until addIndex is first called; adding the same index twice appends it twice.
     */
    public List<SubscriberIndex> subscriberIndexes;

    public EventBusBuilder() {
    }

    /** Default: true */
    public EventBusBuilder logSubscriberExceptions(boolean logSubscriberExceptions) {
        this.logSubscriberExceptions = logSubscriberExceptions;
        return this;
    }

    /** Default: true */
    public EventBusBuilder logNoSubscriberMessages(boolean logNoSubscriberMessages) {
        this.logNoSubscriberMessages = logNoSubscriberMessages;
        return this;
    }

    /** Default: true */
    public EventBusBuilder sendSubscriberExceptionEvent(boolean sendSubscriberExceptionEvent) {
        this.sendSubscriberExceptionEvent = sendSubscriberExceptionEvent;
        return this;
    }

    /** Default: true */
    public EventBusBuilder sendNoSubscriberEvent(boolean sendNoSubscriberEvent) {
        this.sendNoSubscriberEvent = sendNoSubscriberEvent;
        return this;
    }

    /** Default: false */
    public EventBusBuilder throwSubscriberException(boolean throwSubscriberException) {
        this.throwSubscriberException = throwSubscriberException;
        return this;
    }

    /** Default: true */
    public EventBusBuilder eventInheritance(boolean eventInheritance) {
        this.eventInheritance = eventInheritance;
        return this;
    }

    /**
     * Sets the executor service; defaults to a shared cached thread pool.
     */
    public EventBusBuilder executorService(ExecutorService executorService) {
        // A null argument is stored as given; nothing here falls back to the default pool.
        this.executorService = executorService;
        return this;
    }

    public EventBusBuilder addIndex(SubscriberIndex index) {
        if (subscriberIndexes == null) {
            subscriberIndexes = new ArrayList<>();
        }
        subscriberIndexes.add(index);
        return this;
    }

    public EventBusBuilder skipMethodVerificationFor(Class<?> clazz) {
        if (skipMethodVerificationForClasses == null) {
            skipMethodVerificationForClasses = new ArrayList<>();
        }
        skipMethodVerificationForClasses.add(clazz);
        return this;
    }

    /** Default: false */
    public EventBusBuilder strictMethodVerification(boolean strictMethodVerification) {
        this.strictMethodVerification = strictMethodVerification;
        return this;
    }

    /** Default: false */
    public EventBusBuilder ignoreGeneratedIndex(boolean ignoreGeneratedIndex) {
        this.ignoreGeneratedIndex = ignoreGeneratedIndex;
        return this;
    }

    /**
     * Installs the default EventBus built from this builder's values.
     *
     * @throws EventBusException if there's already a default EventBus instance in place
     */
    public EventBus installDefaultEventBus() {
        // Locking on EventBus.class makes the check and the assignment one step, so two threads
        // calling this together cannot both install a bus.
        synchronized (EventBus.class) {
            if (EventBus.defaultInstance != null) {
                throw new EventBusException("Default instance already exists." +
                        " It may be only set once before it's used the first time to ensure consistent behavior.");
            }
            // The stored bus is the one returned, so the caller holds the same instance that later
            // default lookups see.
            EventBus.defaultInstance = build();
            return EventBus.defaultInstance;
        }
    }

    /**
     * Builds an EventBus based on the current configuration.
     */
    public EventBus build() {
        // Each call creates a new bus and leaves the default instance untouched.
        return new EventBus(this);
    }

}
