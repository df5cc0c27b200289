/*
 * A mutable bean with one getter and setter per field and no other logic; every field starts as
 * null, 0 or false until it is set.
 */
package com.valroria.coolwallpaper.models;

import com.google.firebase.Timestamp;
import com.google.firebase.storage.StorageReference;

import java.util.List;

/**
 * One wallpaper document as ModelHelper maps it, with the references of its image and thumbnail
 * in Storage. favorite and recently tell GridAdapter which list the image is shown from.
 */
public class ImageInfo {
    private String aperture;
    private String author;
    private String camera;
    /**
     * downloads, likes and views are plain ints that start at 0; nothing here increments them or
     * checks their range.
     */
    private int downloads;
    private String focalLength;
    private String format;
    private String from;
    private String iso;
    private int likes;
    private String size;
    /**
     * time is free-form text kept apart from uploadTime; the two are set independently and never
     * compared here.
     */
    private String time;
    /**
     * A Firestore Timestamp, so it can be stored and compared as the document's own time value
     * rather than parsed from text.
     */
    private Timestamp uploadTime;
    private int views;
    private String wallpagerId;
    /**
     * docId and collectionName are the same pair of names that FavoriteImage stores.
     */
    private String docId;
    private String collectionName;
    private String address;
    private int updateBatch;
    /**
     * color and tags stay null until set; setColor and setTags keep the given list object itself
     * rather than a copy.
     */
    private List<String> color;
    private List<String> tags;
    private String info;
    private String title;
    /**
     * Reference to the full image in Firebase Storage; MyAppGlideModule lets Glide load such a
     * reference directly.
     */
    private StorageReference storageReference;
    /**
     * Reference to the smaller thumbnail in Storage, set separately from the full image reference,
     * so either may be null on its own.
     */
    private StorageReference thumbStorageReference;
    /**
     * Both flags start false, so an item counts as neither a favorite nor a recent one until a
     * setter marks it.
     */
    private boolean favorite;
    private boolean recently;

    public String getAperture() {
        return aperture;
    }

    public void setAperture(String aperture) {
        this.aperture = aperture;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public void setFocalLength(String focalLength) {
        this.focalLength = focalLength;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Timestamp getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Timestamp uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getWallpagerId() {
        return wallpagerId;
    }

    public void setWallpagerId(String wallpagerId) {
        this.wallpagerId = wallpagerId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getUpdateBatch() {
        return updateBatch;
    }

    public void setUpdateBatch(int updateBatch) {
        this.updateBatch = updateBatch;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    /**
     * Like getColor, returns the stored list, not a copy, and null if none was set.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public StorageReference getStorageReference() {
        return storageReference;
    }

    public void setStorageReference(StorageReference storageReference) {
        this.storageReference = storageReference;
    }

    public StorageReference getThumbStorageReference() {
        return thumbStorageReference;
    }

    public void setThumbStorageReference(StorageReference thumbStorageReference) {
        this.thumbStorageReference = thumbStorageReference;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isRecently() {
        return recently;
    }

    public void setRecently(boolean recently) {
        this.recently = recently;
    }
}
