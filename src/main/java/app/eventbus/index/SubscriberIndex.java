package app.eventbus.index;

/**
 * Generated subscriber index, handed to {@link app.eventbus.EventBusBuilder#addIndex}.
 */
public interface SubscriberIndex {
}
