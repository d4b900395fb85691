/*
 * Holds a bus, a Throwable and the event and subscriber objects tied to it, all in final fields
 * set once by the constructor.
 */
package app.eventbus;

public final class FailureEvent {

    public final EventBus eventBus;
    public final Throwable cause;
    public final Object causingEvent;
    public final Object causingSubscriber;


    public FailureEvent(EventBus eventBus, Throwable cause, Object causingEvent, Object causingSubscriber) {
        this.eventBus = eventBus;
        this.cause = cause;
        this.causingEvent = causingEvent;
        this.causingSubscriber = causingSubscriber;
    }
}
