/*
 * The annotation is retained at runtime, so reflection can read it on methods. It gives a thread
 * mode, a sticky flag that is off by default and a priority.
 */
package app.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a subscriber method.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    // When left unset, the mode is POSTING.
    ThreadMode threadMode() default ThreadMode.POSTING;

    boolean sticky() default false;

    /** Subscriber priority. The default priority is 0. */
    int priority() default 0;
}
