/*
 * Room maps each private field through its getter and setter to the nullable TEXT column of the
 * same name created in AppDatabase_Impl, while it reads and writes uid directly as a public field.
 */
package com.valroria.coolwallpaper.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A favorite image, a row of the FavoriteImage table; a uid of 0 lets SQLite choose the key.
 */
@Entity
public class FavoriteImage {
    @PrimaryKey(autoGenerate = true)
    public int uid;

    /**
     * Any of these fields may be null; an unset field is stored as NULL, since no column but uid
     * is NOT NULL.
     */
    private String collectionName;
    private String docId;
    private String thumbPath;
    private String imgPath;
    private String wallpaperId;

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(String wallpaperId) {
        this.wallpaperId = wallpaperId;
    }
}
