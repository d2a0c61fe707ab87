// Stand-in for the RxImagePicker library (com.rx.img): a picked image.
package com.rx.img.bean;

/**
 * A picked image file.
 */
public class Image {

    /** Absolute path of the image file. */
    public String path;

    public Image(String path) {
        this.path = path;
    }
}
