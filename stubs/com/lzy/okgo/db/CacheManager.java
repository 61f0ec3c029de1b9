// Stand-in for OkGo (com.lzy.okgo, not served): the answers kept for the cache modes, in memory
// for the life of the process.
package com.lzy.okgo.db;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.lzy.okgo.cache.CacheMode;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    /**
     * Nothing here outlives the process, unlike OkGo's CacheManager, which keeps its cache entries
     * in an SQLite database on the device.
     */
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public static class Entry {
        public final byte[] body;
        public final String contentType;
        public final long savedAt;

        public Entry(byte[] body, String contentType, long savedAt) {
            this.body = body;
            this.contentType = contentType;
            this.savedAt = savedAt;
        }

        /** VALID_FOR_TODAY: stored before today (local date); others: older than cacheTime (-1: never). */
        public boolean isExpired(CacheMode mode, long cacheTime, long now) {
            if (mode == CacheMode.VALID_FOR_TODAY) {
                Calendar saved = Calendar.getInstance();
                saved.setTimeInMillis(savedAt);
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(now);
                return saved.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                        || saved.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR);
            }
            return cacheTime >= 0 && now - savedAt > cacheTime;
        }
    }

    public Entry get(String key) {
        return key == null ? null : entries.get(key);
    }

    public void replace(String key, Entry entry) {
        if (key != null) entries.put(key, entry);
    }

    public boolean remove(String key) {
        return key != null && entries.remove(key) != null;
    }

    public boolean clear() {
        entries.clear();
        return true;
    }
}
