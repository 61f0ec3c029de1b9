// Stand-in for OkGo (com.lzy.okgo, not served by any registry): the cache modes the app's requests name.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always request; nothing is cached. */
    NO_CACHE,
    /** Request; the answer is stored but never read back. */
    DEFAULT,
    /** Request; when it fails, answer from the cache. */
    REQUEST_FAILED_READ_CACHE,
    /** Answer from an unexpired cache entry, else request. */
    IF_NONE_CACHE_REQUEST,
    /** Answer from the cache first (if any), then request as well. */
    FIRST_CACHE_THEN_REQUEST,
    /** Answer from a cache entry stored today (local date), else request. */
    VALID_FOR_TODAY,
    /** Answer from an unexpired cache entry, else request; when the request fails, answer from
     *  the cache even if expired. */
    LING_JI_CACHE
}
