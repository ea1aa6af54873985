/*
 * Serializable Gson body holding one image as a Base64 string under "ImageBase64". The value is
 * stored exactly as given, so encoding must be done before the constructor or setter is called.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageBase64 implements Serializable {

    @SerializedName("ImageBase64")
    private String
            imageBase64;

    public ImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }
}
