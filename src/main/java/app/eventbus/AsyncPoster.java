package app.eventbus;

/**
 * Posts events in background.
 */
public class AsyncPoster implements Runnable {

    private final EventBus eventBus;
    private final PendingPostQueue queue;

    /**
     * Creates an AsyncPoster using the provided EventBus instance
     *
     * @param eventBus The EventBus instance to use
     */
    public AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    /**
     * Enqueues a subscription and its associated event for asynchronous processing
     *
     * @param subscription The subscription to process the event
     * @param event The event to be processed asynchronously
     */
    public void enqueue(JsonUtil subscription, Object event) {
        AdLoader2 pendingPost = AdLoader2.obtainPendingPost(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutorService().execute(this);
    }

    /**
     * Processes the next queued post
     */
    @Override
    public void run() {

        AdLoader2 pendingPost = queue.poll();
        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);

    }
}
