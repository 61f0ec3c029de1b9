/* Stand-in for AndroidEventBus's ThreadMode (org.simple.eventbus): the thread a subscriber
 * method runs on. */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
