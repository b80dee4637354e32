package com.ralsarex.framework.storage;

import com.ralsarex.framework.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Serializable objects kept on disk, one file per key, so they survive a restart.
 */
public class ObjectCache {

    private static final ObjectCache instance = new ObjectCache("object_cache");

    private final String dirName;

    /**
     * dirName is a directory in the app's files directory, read again on every use.
     */
    public ObjectCache(String dirName) {
        this.dirName = dirName;
    }

    public static ObjectCache getInstance() {
        return instance;
    }

    private File file(String key) {
        File dir = new File(App.getInstance().getFilesDir(), dirName);
        dir.mkdirs();
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored under key or it cannot be read back.
     */
    public synchronized Object get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }
}
