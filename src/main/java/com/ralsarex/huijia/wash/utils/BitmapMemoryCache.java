/*
 * Keeps decoded bitmaps by string key within a byte budget of one tenth of the heap limit. put
 * keeps a running byte total, and trimToSize evicts the least recently used entries until the
 * total fits.
 */
package com.ralsarex.huijia.wash.utils;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapMemoryCache {

    private static final String TAG = "MemoryCache";

    /**
     * Access-ordered LinkedHashMap: get and put move an entry to the end, so iteration starts at
     * the least recently used entry.
     */
    private Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));

    private long currentSize = 0;

    private long maxSize = 1000000;

    public BitmapMemoryCache() {
        long availableMemory = Runtime.getRuntime().maxMemory();
        setMaxSize(availableMemory / 10);
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public Bitmap get(String key) {
        if (cache != null && cache.containsKey(key)) {
            return cache.get(key);
        }
        return null;
    }

    /**
     * Replacing a key first subtracts the old bitmap's bytes, so currentSize counts each key once.
     */
    public void put(String key, Bitmap image) {
        if (cache.containsKey(key)) {
            currentSize -= sizeOf(cache.get(key));
        }
        cache.put(key, image);
        currentSize += sizeOf(image);
        trimToSize();
    }

    private void trimToSize() {
        LogUtil.info(TAG, "cache size=" + currentSize + " length=" + cache.size());
        if (currentSize <= maxSize)
            return;
        Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
        // Removes entries from the oldest end until the total is within maxSize; the entry just
        // added sits last.
        while (iter.hasNext()) {
            Map.Entry<String, Bitmap> entry = iter.next();
            currentSize -= sizeOf(entry.getValue());
            iter.remove();
            if (currentSize <= maxSize)
                break;
        }
        LogUtil.info(TAG, "Clean cache. New size " + cache.size());
    }

    public void clear() {
        cache.clear();
        currentSize = 0;
    }

    // 图片占用的字节数
    long sizeOf(Bitmap image) {
        if (image == null) {
            return 0;
        } else {
            // Bytes per row times rows: a 100x100 ARGB_8888 bitmap is 400*100 = 40000.
            return image.getRowBytes() * image.getHeight();
        }
    }
}
