// A small stand-in for Firebase's component registry, not the real SDK: a map from class to component.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    private final Map<Class<?>, Object> components = new HashMap<>();

    /** The component of the given class, or null if there is none. */
    public synchronized <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }

    /** Registers or replaces the component of the given class; null makes it absent. */
    public synchronized <T> void put(Class<T> type, T component) {
        components.put(type, component);
    }
}
