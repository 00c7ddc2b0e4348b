/*
 * An unchanging record of one saved picture, set in the constructor and read through its getters:
 * the bitmap and title fill a grid cell, and the path names the file to open.
 */
package com.km.love.stickers;

import android.graphics.Bitmap;

/**
 * One saved creation in the My creations grid: its small bitmap, its label and its file.
 */
public class ImageItem {

    private Bitmap image;
    private String title;
    private String imagePath;

    public ImageItem(Bitmap image, String title, String imagePath) {
        this.image = image;
        this.title = title;
        this.imagePath = imagePath;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
