/*
 * Callback that receives a chosen image path and whether it names an asset.
 */
package app.callback;

public interface ImageSourceListener {
    public void onImageChosen(String imagePath, boolean isAsset);
}
