package com.ralsarex.framework.cache;

import com.ralsarex.framework.storage.ObjectCache;

/**
 * Reads what was put into the object cache, in this run or an earlier one.
 */
public class CacheUtils {

    public static ObjectCache lastCache() {
        return ObjectCache.getInstance();
    }
}
