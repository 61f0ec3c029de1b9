/*
 * Marks cached data expired once the network time runs more than one day past the native time.
 */
package com.talvavan.pay.http;

import com.lzy.okgo.request.base.Request;

import cache.CacheCallback;

public class CacheOneDayCallback<T> extends CacheCallback<T> {

    @Override
    public boolean isCacheExpired(long nativeMillis, long expire, long netMillis) {
        long t = netMillis - nativeMillis;
        long MILLIS_IN_DAY = 1000L * 60 * 60 * 24; // 默认缓存1天
        // A gap of 86,400,001 ms expires; a gap of exactly 86,400,000 ms or a negative gap does
        // not.
        return t > MILLIS_IN_DAY;
    }

    public CacheOneDayCallback(Request<T, ? extends Request> request) {
        super(request);
    }
}
