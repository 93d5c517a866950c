package photoeditor.sticker;

/**
 * Told each time a stroke lands on the brush view, drawn or redone.
 */
public interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);
}
