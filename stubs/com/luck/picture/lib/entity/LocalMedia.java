// Stand-in for PictureSelector's LocalMedia (no registry serves the library): the picture the system picker
// handed back, with the compressed copy the picker's compress engine wrote. Called members only.
package com.luck.picture.lib.entity;

public class LocalMedia {
    public String path;
    public String compressPath;
    public boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The path to use: the compressed copy once there is one, else the picked one. */
    public String 㔛() {
        return compressed ? compressPath : path;
    }

    /** Cropped: this picker doesn't crop. */
    public boolean ᶫ() {
        return false;
    }

    public boolean 䀳() {
        return compressed;
    }
}
