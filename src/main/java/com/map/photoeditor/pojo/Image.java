/*
 * Describes one picture: a numeric id, a name, a content Uri and the time it was added, plus a
 * list position and a selected flag. Images sort newest first by dateAdded. They can be passed
 * between Android components as a Parcelable, rebuilt through CREATOR in the same field order they
 * were written.
 */
package com.map.photoeditor.pojo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class Image implements Comparable<Image>, Parcelable {
    /**
     * Rebuilds an Image from a parcel, or makes an empty array of the given size for the parcel
     * framework.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
    public static final Image.Companion Companion = new Image.Companion();
    private long dateAdded;
    private long id;
    private String name;
    private Uri pathUri;
    private int position;
    private boolean isSelected;

    /**
     * Leaves position at 0 and isSelected false.
     */
    public Image(long id, String name, Uri filePath, long dateAdded) {
        this.id = id;
        this.name = name;
        this.pathUri = filePath;
        this.dateAdded = dateAdded;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on one side
     * alone would shift every later value into the wrong field.
     */
    public Image(Parcel source) {
        this.id = source.readLong();
        this.name = source.readString();
        this.pathUri = (Uri) source.readParcelable(Uri.class.getClassLoader());
        this.dateAdded = source.readLong();
        this.position = source.readInt();
        this.isSelected = source.readByte() != 0;
    }

    // Newest first: a later dateAdded sorts before an earlier one.
    @Override
    public int compareTo(Image other) {
        // Example: a dateAdded of 200 compared with 100 gives -1, so the image added at 200 comes
        // first; equal times give 0.
        byte equal = 0;
        return this.dateAdded < other.dateAdded ? 1 : (this.dateAdded > other.dateAdded ? -1 : equal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final long getDateAdded() {
        return this.dateAdded;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Uri getPathUri() {
        return this.pathUri;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPathUri(Uri pathUri) {
        this.pathUri = pathUri;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.pathUri, flags);
        dest.writeLong(this.dateAdded);
        dest.writeInt(this.position);
        // The flag travels as one byte, 1 for true and 0 for false, which the parcel constructor
        // turns back into a boolean with != 0.
        dest.writeByte((byte)(this.isSelected ? 1 : 0));
    }

    /**
     * The only instance is the static Image.Companion field, and its getter returns the same
     * CREATOR.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Parcelable.Creator<Image> getCREATOR() {
            return Image.CREATOR;
        }
    }
}
