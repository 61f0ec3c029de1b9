/* Stand-in for AndroidEventBus's @Subscriber (org.simple.eventbus): marks a method that
 * EventBus.post(event, tag) calls for its tag. */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag();

    ThreadMode mode() default ThreadMode.MAIN;
}
