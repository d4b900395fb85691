package app.eventbus;

/**
 * The calls a poster has still to make, first in first out.
 */
final class PendingPostQueue {

    private AdLoader2 head;
    private AdLoader2 tail;

    synchronized void enqueue(AdLoader2 pendingPost) {
        if (tail != null) {
            tail.next = pendingPost;
        } else {
            head = pendingPost;
        }
        tail = pendingPost;
    }

    synchronized AdLoader2 poll() {
        AdLoader2 pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }
}
