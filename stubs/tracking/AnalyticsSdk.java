/* Stand-in for the maker's analytics SDK (not served): events are built as the app builds them,
 * and sending them goes nowhere, as with an unreachable analytics server. */
package tracking;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsSdk {

    private static final AnalyticsSdk INSTANCE = new AnalyticsSdk();
    private final Tracker tracker = new Tracker();

    public static AnalyticsSdk instance() {
        return INSTANCE;
    }

    public Tracker tracker() {
        return tracker;
    }

    public static final class Tracker {
        public EventBuilder newEvent(String id) {
            return new EventBuilder(id);
        }
    }

    public static final class EventBuilder {
        private final String id;
        private String title;
        private final Map<String, String> params = new HashMap<>();

        EventBuilder(String id) {
            this.id = id;
        }

        public EventBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EventBuilder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event build() {
            return new Event(id, title, params);
        }
    }

    public static final class Event {
        public final String id;
        public final String title;
        public final Map<String, String> params;

        Event(String id, String title, Map<String, String> params) {
            this.id = id;
            this.title = title;
            this.params = params;
        }

        public void send() {
        }
    }
}
