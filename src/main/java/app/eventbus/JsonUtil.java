/*
 * Identifies one subscriber method for the bus: the target object, the reflected method, the event
 * type it takes, the thread mode and priority it runs with, and whether it is still registered.
 */
package app.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One subscriber method registered for one event type.
 */
final class JsonUtil {
    final Object subscriber;
    final Method method;
    final Class<?> eventType;
    final ThreadMode threadMode;
    final int priority;
    /**
     * Cleared by unregister and read by deliveries on other threads, hence volatile.
     */
    volatile boolean active = true;

    JsonUtil(Object subscriber, Method method, Class<?> eventType, ThreadMode threadMode, int priority) {
        this.subscriber = subscriber;
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
    }

    /**
     * Subscriber by identity, method by equals; register's contains check relies on this.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JsonUtil)) {
            return false;
        }
        JsonUtil that = (JsonUtil) other;
        return subscriber == that.subscriber && method.equals(that.method);
    }

    @Override
    public int hashCode() {
        return subscriber.hashCode() + method.hashCode();
    }
}
