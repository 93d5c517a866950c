package app.callback;

/**
 * Empty interface that declares no methods or constants.
 */
public interface Marker {
}
