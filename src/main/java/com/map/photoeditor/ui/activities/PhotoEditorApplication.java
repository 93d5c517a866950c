/*
 * Application subclass that inherits multidex support and adds nothing to startup beyond the
 * superclass onCreate.
 */
package com.map.photoeditor.ui.activities;

import androidx.multidex.MultiDexApplication;

public class PhotoEditorApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }

}
