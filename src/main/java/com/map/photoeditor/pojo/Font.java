/*
 * Holds one entry of the font picker: the family name, the Typeface used to draw that name, and
 * whether the row is ticked.
 */
package com.map.photoeditor.pojo;

import android.graphics.Typeface;

public class Font {
    private String familyName;
    /**
     * Flipped by the picker's tap handler and copied into each row's checkbox when the row is
     * bound.
     */
    private boolean isSelected;
    private Typeface typeface;

    public String getFamilyName() {
        return familyName;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
