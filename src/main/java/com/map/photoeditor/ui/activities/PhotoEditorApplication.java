package com.map.photoeditor.ui.activities;

import i.t.f;

/**
 * Application class. onCreate adds nothing beyond the superclass behaviour.
 */
public class PhotoEditorApplication extends f {
    @Override
    public void onCreate() {
        super.onCreate();

    }

}
