// A small stand-in for Firebase's component registry, not the real SDK: a map from class to component.
package j.d.c;

import java.util.HashMap;
import java.util.Map;

public class Components {
    private final Map<Class<?>, Object> components = new HashMap<>();

    /** The component of the given class, or null if there is none. */
    public synchronized <T> T a(Class<T> type) {
        return type.cast(components.get(type));
    }

    /** Registers or replaces the component of the given class; null makes it absent. */
    public synchronized <T> void put(Class<T> type, T component) {
        components.put(type, component);
    }
}
