/*
 * Three orientation choices, each tied to a fixed int stored in code.
 */
package app.mraid;

public enum Orientation {

    PORTRAIT(1),
    LANDSCAPE(0),
    NONE(-1);

    Orientation(final int code) {
        this.code = code;
    }

    public final int code;
}
