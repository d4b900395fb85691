package app.eventbus;

/**
 * A subscriber call waiting in a poster's queue: the subscription and the event it is handed.
 */
final class AdLoader2 {

    final JsonUtil subscription;
    final Object event;
    AdLoader2 next;

    private AdLoader2(JsonUtil subscription, Object event) {
        this.subscription = subscription;
        this.event = event;
    }

    static AdLoader2 obtainPendingPost(JsonUtil subscription, Object event) {
        return new AdLoader2(subscription, event);
    }
}
