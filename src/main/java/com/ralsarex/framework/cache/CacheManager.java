/*
 * Keeps serializable values on disk for a limited time, through one shared instance backed by an
 * ObjectCache in the "timed_cache" directory. put wraps each value in an Entry stamped with its
 * absolute expiry time, and getObject compares that time with the clock. An expired entry is
 * deleted only when it is read, replaced or removed.
 */
package com.ralsarex.framework.cache;

import com.ralsarex.framework.storage.ObjectCache;

import java.io.Serializable;

/**
 * Objects kept on disk for a limited time.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private final ObjectCache store = new ObjectCache("timed_cache");

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Keeps value for ttlMillis from now.
     */
    public void put(String key, Serializable value, long ttlMillis) {
        store.put(key, new Entry(System.currentTimeMillis() + ttlMillis, value));
    }

    /**
     * Null when nothing is stored under key or it has expired.
     */
    public Object getObject(String key) {
        Object stored = store.get(key);
        // A missing key and an unreadable file both come back as null, which fails this check, so
        // they read as absent.
        if (!(stored instanceof Entry)) {
            return null;
        }
        Entry entry = (Entry) stored;
        // The check uses >=, so with ttlMillis 60000 stored at time T, a read at exactly T+60000
        // already finds the entry expired and deletes it.
        if (System.currentTimeMillis() >= entry.expiresAt) {
            store.remove(key);
            return null;
        }
        return entry.value;
    }

    public void remove(String key) {
        store.remove(key);
    }

    private static class Entry implements Serializable {
        final long expiresAt;
        final Serializable value;

        Entry(long expiresAt, Serializable value) {
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }
}
