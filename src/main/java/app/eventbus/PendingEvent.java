package app.eventbus;

/**
 * Composed of an {@link EventBus} and an event {@link Object}.
 */
public final class PendingEvent {

    public final Object event;

    public final EventBus eventBus;

    public PendingEvent(EventBus eventBus, Object event) {
        this.eventBus = eventBus;
        this.event = event;
    }

}
