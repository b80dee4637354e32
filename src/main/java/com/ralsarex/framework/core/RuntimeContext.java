package com.ralsarex.framework.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide attributes, held in memory.
 */
public class RuntimeContext {

    private static final RuntimeContext context = new RuntimeContext();

    private final Map<String, Object> attributes = new HashMap<>();

    public static RuntimeContext getContext() {
        return context;
    }

    /**
     * Null when no attribute has that name.
     */
    public synchronized Object getAttribute(String name) {
        return attributes.get(name);
    }
}
