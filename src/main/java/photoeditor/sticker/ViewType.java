package photoeditor.sticker;

/**
 * The kinds of sticker the editor creates.
 */
public enum ViewType {
    TEXT,
    IMAGE
}
