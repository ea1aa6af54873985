/*
 * Gson body that carries an avatar string and an "IsChanged" flag. Both are fixed in the
 * constructor, and the class exposes no getters.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class AvatarModel {
    @SerializedName("Avatar")
    private String avatar;
    @SerializedName("IsChanged")
    private boolean isChanged;

    public AvatarModel(String avatar,boolean isChanged) {
        this.avatar = avatar;
        this.isChanged=isChanged;
    }
}
