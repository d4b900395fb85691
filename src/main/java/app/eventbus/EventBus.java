/*
 * Keeps, per event type, a priority-ordered list of subscriber methods found by reflection, and
 * calls them when an event is posted. register scans the subscriber's class chain with
 * findSubscriptions and files each method both under its event type and under the subscriber, so
 * unregister can find them again. post gathers the matching lists under the lock, then deliver
 * picks the thread for each call by its ThreadMode. A subscriber's exception goes through
 * handleSubscriberException, which may post a FailureEvent back through the same bus. Both maps
 * change only under this instance's lock, and the lists are copy-on-write so delivery iterates
 * them unlocked.
 */
package app.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Delivers posted events to the {@link Subscribe} methods of registered subscribers.
 */
public class EventBus {

    private static final String TAG = "EventBus";

    /**
     * getDefault reads this once into a local and checks it again under the class lock, so only
     * one default bus is built; volatile makes the built instance visible to other threads.
     */
    static volatile EventBus defaultInstance;

    /**
     * Event type to its subscriptions, highest priority first; guarded by this bus's lock.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<JsonUtil>> subscriptionsByEventType = new HashMap<>();
    /**
     * Subscriber to its event types, one entry per found method, so a type can repeat; unregister
     * walks these to reach the lists it must clean.
     */
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    /**
     * Runs MAIN and MAIN_ORDERED calls that cannot run inline, on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService executorService;
    private final AsyncPoster asyncPoster = new AsyncPoster(this);
    private final boolean logSubscriberExceptions;
    private final boolean logNoSubscriberMessages;
    private final boolean sendSubscriberExceptionEvent;
    private final boolean sendNoSubscriberEvent;
    private final boolean throwSubscriberException;
    private final boolean eventInheritance;
    private final boolean strictMethodVerification;
    private final List<Class<?>> skipMethodVerificationForClasses;

    public static EventBus getDefault() {
        EventBus instance = defaultInstance;
        if (instance == null) {
            synchronized (EventBus.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = defaultInstance = new EventBusBuilder().build();
                }
            }
        }
        return instance;
    }

    EventBus(EventBusBuilder builder) {
        executorService = builder.executorService;
        logSubscriberExceptions = builder.logSubscriberExceptions;
        logNoSubscriberMessages = builder.logNoSubscriberMessages;
        sendSubscriberExceptionEvent = builder.sendSubscriberExceptionEvent;
        sendNoSubscriberEvent = builder.sendNoSubscriberEvent;
        throwSubscriberException = builder.throwSubscriberException;
        eventInheritance = builder.eventInheritance;
        strictMethodVerification = builder.strictMethodVerification;
        skipMethodVerificationForClasses = builder.skipMethodVerificationForClasses;
    }

    /**
     * Fails before taking the lock when no method qualifies; JsonUtil equality is the same
     * subscriber object plus the same method, so registering one object again throws at its first
     * method.
     */
    public void register(Object subscriber) {
        List<JsonUtil> found = findSubscriptions(subscriber);
        if (found.isEmpty()) {
            throw new EventBusException("Subscriber " + subscriber.getClass()
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        synchronized (this) {
            for (JsonUtil subscription : found) {
                CopyOnWriteArrayList<JsonUtil> subscriptions =
                        subscriptionsByEventType.get(subscription.eventType);
                if (subscriptions == null) {
                    subscriptions = new CopyOnWriteArrayList<>();
                    subscriptionsByEventType.put(subscription.eventType, subscriptions);
                } else if (subscriptions.contains(subscription)) {
                    throw new EventBusException("Subscriber " + subscriber.getClass()
                            + " already registered to event " + subscription.eventType);
                }
                // Inserts after every entry of equal or higher priority, so higher priorities run
                // first and equal ones keep registration order: with priorities [5, 3, 3], a new 3
                // goes to index 3 and a new 4 to index 1.
                int i = 0;
                while (i < subscriptions.size() && subscriptions.get(i).priority >= subscription.priority) {
                    i++;
                }
                subscriptions.add(i, subscription);

                List<Class<?>> types = typesBySubscriber.get(subscriber);
                if (types == null) {
                    types = new ArrayList<>();
                    typesBySubscriber.put(subscriber, types);
                }
                types.add(subscription.eventType);
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    /**
     * An unknown subscriber is only logged.
     */
    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Class<?> type : types) {
            CopyOnWriteArrayList<JsonUtil> subscriptions = subscriptionsByEventType.get(type);
            if (subscriptions != null) {
                for (JsonUtil subscription : subscriptions) {
                    if (subscription.subscriber == subscriber) {
                        // Clearing active first makes calls already queued on the main handler,
                        // executor or async poster skip this subscriber; removing inside the loop
                        // works because the copy-on-write iterator reads a snapshot.
                        subscription.active = false;
                        subscriptions.remove(subscription);
                    }
                }
            }
        }
    }

    public void post(Object event) {
        List<JsonUtil> targets = new ArrayList<>();
        // Only the gathering of targets holds the lock; subscribers run outside it, so other
        // threads can register or post meanwhile.
        synchronized (this) {
            for (Map.Entry<Class<?>, CopyOnWriteArrayList<JsonUtil>> entry : subscriptionsByEventType.entrySet()) {
                Class<?> type = entry.getKey();
                // With eventInheritance a list matches when the event is an instance of its type,
                // so a String event also reaches Object and CharSequence subscribers; otherwise
                // only the exact class matches. Priority orders each list, while lists of several
                // matching types are joined in map iteration order.
                if (eventInheritance ? type.isInstance(event) : type == event.getClass()) {
                    targets.addAll(entry.getValue());
                }
            }
        }
        if (targets.isEmpty()) {
            if (logNoSubscriberMessages) {
                Log.d(TAG, "No subscribers registered for event " + event.getClass());
            }
            // PendingEvent and FailureEvent are left out so an unheard PendingEvent does not post
            // another one without end.
            if (sendNoSubscriberEvent && !(event instanceof PendingEvent) && !(event instanceof FailureEvent)) {
                post(new PendingEvent(this, event));
            }
            return;
        }
        // The posting thread is judged once and passed to every delivery.
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (JsonUtil subscription : targets) {
            deliver(subscription, event, mainThread);
        }
    }

    ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Runs inline when the mode fits the current thread: MAIN on the main thread, POSTING always,
     * BACKGROUND off it. MAIN from another thread and MAIN_ORDERED from any thread go through the
     * main handler, ASYNC to the async poster, and what is left, BACKGROUND posted from the main
     * thread, to the executor.
     */
    private void deliver(JsonUtil subscription, Object event, boolean mainThread) {
        ThreadMode mode = subscription.threadMode;
        if (mode == ThreadMode.MAIN && mainThread
                || mode == ThreadMode.POSTING
                || mode == ThreadMode.BACKGROUND && !mainThread) {
            invokeSubscriber(subscription, event);
        } else if (mode == ThreadMode.MAIN || mode == ThreadMode.MAIN_ORDERED) {
            mainHandler.post(() -> invokeSubscriber(subscription, event));
        } else if (mode == ThreadMode.ASYNC) {
            asyncPoster.enqueue(subscription, event);
        } else {
            executorService.execute(() -> invokeSubscriber(subscription, event));
        }
    }

    /**
     * Entry point for calls the async poster took from its queue.
     */
    void invokeSubscriber(AdLoader2 pendingPost) {
        invokeSubscriber(pendingPost.subscription, pendingPost.event);
    }

    private void invokeSubscriber(JsonUtil subscription, Object event) {
        // Dropped when the subscriber was unregistered after the call was queued.
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            handleSubscriberException(subscription, event, e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    private void handleSubscriberException(JsonUtil subscription, Object event, Throwable cause) {
        // A FailureEvent handler that throws is only logged and never reported again, so a handler
        // that keeps throwing cannot start a chain of FailureEvents.
        if (event instanceof FailureEvent) {
            if (logSubscriberExceptions) {
                Log.e(TAG, "FailureEvent subscriber " + subscription.subscriber.getClass()
                        + " threw an exception", cause);
            }
            return;
        }
        // When configured to throw, the exception reaches whichever thread ran the subscriber, and
        // the logging and FailureEvent below are skipped.
        if (throwSubscriberException) {
            throw new EventBusException("Invoking subscriber failed", cause);
        }
        if (logSubscriberExceptions) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), cause);
        }
        if (sendSubscriberExceptionEvent) {
            post(new FailureEvent(this, cause, event, subscription.subscriber));
        }
    }

    /**
     * Walks from the subscriber's class up through its superclasses reading declared methods, so
     * non-public and static annotated methods are seen too and filtered below.
     */
    private List<JsonUtil> findSubscriptions(Object subscriber) {
        List<JsonUtil> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            // Stops at the first platform class; nothing above it is scanned.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                int modifiers = method.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || params.length != 1) {
                    // Strict mode throws for an annotated method of the wrong shape unless its
                    // class is on the skip list; otherwise that method is just ignored.
                    if (strictMethodVerification && (skipMethodVerificationForClasses == null
                            || !skipMethodVerificationForClasses.contains(clazz))) {
                        throw new EventBusException(clazz.getName() + "." + method.getName()
                                + " must be public, non-static and have exactly one parameter");
                    }
                    continue;
                }
                // an override in a subclass is found first; skip the overridden method
                String key = method.getName() + ">" + params[0].getName();
                if (seen.contains(key)) {
                    continue;
                }
                seen.add(key);
                // Lets invoke reach public methods declared in non-public classes.
                method.setAccessible(true);
                found.add(new JsonUtil(subscriber, method, params[0], subscribe.threadMode(), subscribe.priority()));
            }
        }
        return found;
    }
}
