/*
 * Stand-in for the photo picker library (no version of it is served): one picked photo.
 */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private final String path;

    public PhotoInfo(String path) {
        this.path = path;
    }

    /** The photo's file path. */
    public String getPhotoPath() {
        return path;
    }
}
