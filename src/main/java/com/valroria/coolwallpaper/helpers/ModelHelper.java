/*
 * Turns one Firestore query result into an ImageInfo for the named collection. Each field is read
 * in its own try block, so a missing key or a value that will not parse or cast sets a fallback
 * for that field alone. The fallbacks are "N/A" for text, 0 for counts, an empty list, or the
 * current time. The collection name then picks the Firebase Storage folders used to build
 * references to the full image and its thumbnail from the wallpaper id.
 */
package com.valroria.coolwallpaper.helpers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.valroria.coolwallpaper.models.ImageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModelHelper {

    /**
     * collectionName must not be null, since it is compared with equals at the end. A name outside
     * the five handled ones still yields an ImageInfo, but without storage references set here.
     */
    public static ImageInfo generateImageInfo(String collectionName, QueryDocumentSnapshot document) {
        ImageInfo imageInfo = new ImageInfo();
        // Pattern for the fields below: get returns null for an absent key, so toString throws and
        // the catch stores the fallback.
        try{
            imageInfo.setAperture(document.getData().get("aperture").toString());
        }catch (Exception e){
            imageInfo.setAperture("N/A");
        }
        try{
            imageInfo.setAuthor(document.getData().get("author").toString());
        }catch (Exception e){
            imageInfo.setAuthor("N/A");
        }
        try{
            imageInfo.setCamera(document.getData().get("camera").toString());
        }catch (Exception e){
            imageInfo.setCamera("N/A");
        }
        // Firestore whole numbers arrive as Long, so 42 becomes "42" and parses to 42. A
        // fractional 42.5 becomes "42.5", parseInt throws, and downloads becomes 0; likes and
        // views behave the same way.
        try{
            imageInfo.setDownloads(Integer.parseInt(document.getData().get("downloads").toString()));
        }catch (Exception e){
            imageInfo.setDownloads(0);
        }
        try{
            imageInfo.setFocalLength(document.getData().get("FocalLength").toString());
        }catch (Exception e){
            imageInfo.setFocalLength("N/A");
        }
        try{
            imageInfo.setFormat(document.getData().get("format").toString());
        }catch (Exception e){
            imageInfo.setFormat("N/A");
        }
        try{
            imageInfo.setFrom(document.getData().get("from").toString());
        }catch (Exception e){
            imageInfo.setFrom("N/A");
        }
        try{
            imageInfo.setIso(document.getData().get("iso").toString());
        }catch (Exception e){
            imageInfo.setIso("N/A");
        }
        try{
            imageInfo.setLikes(Integer.parseInt(document.getData().get("likes").toString()));
        }catch (Exception e){
            imageInfo.setLikes(0);
        }
        try{
            imageInfo.setSize(document.getData().get("size").toString());
        }catch (Exception e){
            imageInfo.setSize("N/A");
        }
        try{
            imageInfo.setTime(document.getData().get("time").toString());
        }catch (Exception e){
            imageInfo.setTime("N/A");
        }
        // Casting null does not throw, so a missing uploadTime is stored as null. The current-time
        // fallback applies only when the stored value has another type.
        try{
            imageInfo.setUploadTime((Timestamp)document.getData().get("uploadTime"));
        }catch (Exception e){
            imageInfo.setUploadTime(new Timestamp(new Date()));
        }
        try{
            imageInfo.setViews(Integer.parseInt(document.getData().get("views").toString()));
        }catch (Exception e){
            imageInfo.setViews(0);
        }
        try{
            imageInfo.setWallpagerId(document.getData().get("WallpagerId").toString());
        }catch (Exception e){
            imageInfo.setWallpagerId("N/A");
        }
        try {
            imageInfo.setDocId(document.getId());
        } catch (Exception e) {
            imageInfo.setDocId("N/A");
        }
        imageInfo.setCollectionName(collectionName);
        // Checked for null up front instead of relying on a catch; a missing address still ends up
        // as "N/A".
        if (document.getData().get("address") != null) {
            imageInfo.setAddress(document.getData().get("address").toString());
        } else {
            imageInfo.setAddress("N/A");
        }
        try {
            // The batch is parsed from the same WallpagerId value: an id of "305" gives batch 305,
            // while a non-numeric id gives 0.
            imageInfo.setUpdateBatch(Integer.parseInt(document.getData().get("WallpagerId").toString()));
        } catch (Exception e) {
            imageInfo.setUpdateBatch(0);
        }
        // The generic cast is unchecked, so a missing key stores null and list elements are not
        // checked. Only a non-List value throws and falls back to an empty list; tags below behave
        // the same way.
        try {
            imageInfo.setColor((List<String>) document.getData().get("color"));
        } catch (Exception e) {
            imageInfo.setColor(new ArrayList<>());
        }

        try {
            imageInfo.setTags((List<String>) document.getData().get("tags"));
        } catch (Exception e) {
            imageInfo.setTags(new ArrayList<>());
        }
        try {
            imageInfo.setInfo(document.getData().get("info").toString());
        } catch (Exception e) {
            imageInfo.setInfo("N/A");
        }
        try {
            imageInfo.setTitle(document.getData().get("title").toString());
        } catch (Exception e) {
            imageInfo.setTitle("N/A");
        }
        // Runs after the id is set so the paths can use it. For id "123" in WallpaperInfos, the
        // image is images/HD Wallpapers/123.jpg and the thumbnail is
        // images/thumbnails/123_thumb.jpg. Nothing is downloaded here.
        if (collectionName.equals("WallpaperInfos")) {
            imageInfo.setStorageReference(FirebaseStorage.getInstance().getReference("images/HD Wallpapers/" + imageInfo.getWallpagerId() + ".jpg"));
            imageInfo.setThumbStorageReference(FirebaseStorage.getInstance().getReference("images/thumbnails/" + imageInfo.getWallpagerId() + "_thumb.jpg"));
        } else if (collectionName.equals("PeopleWallpaperInfo")) {
            imageInfo.setStorageReference(FirebaseStorage.getInstance().getReference("images/People Wallpapers/" + imageInfo.getWallpagerId() + ".jpg"));
            imageInfo.setThumbStorageReference(FirebaseStorage.getInstance().getReference("images/People Wallpaper thumbnails/" + imageInfo.getWallpagerId() + "_thumb.jpg"));
        } else if (collectionName.equals("AnimalWallpaperInfo")) {
            imageInfo.setStorageReference(FirebaseStorage.getInstance().getReference("images/Animal Wallpaper/" + imageInfo.getWallpagerId() + ".jpg"));
            imageInfo.setThumbStorageReference(FirebaseStorage.getInstance().getReference("images/Animal Wallpaper thumbnails/" + imageInfo.getWallpagerId() + "_thumb.jpg"));
        } else if (collectionName.equals("ArtWallpaperInfo")) {
            imageInfo.setStorageReference(FirebaseStorage.getInstance().getReference("images/Art Wallpaper/" + imageInfo.getWallpagerId() + ".jpg"));
            imageInfo.setThumbStorageReference(FirebaseStorage.getInstance().getReference("images/Art Wallpaper thumbnails/" + imageInfo.getWallpagerId() + "_thumb.jpg"));
        } else if (collectionName.equals("MostBeautifulPlaceInfo")) {
            imageInfo.setStorageReference(FirebaseStorage.getInstance().getReference("images/Most Beautiful Place/" + imageInfo.getWallpagerId() + ".jpg"));
            imageInfo.setThumbStorageReference(FirebaseStorage.getInstance().getReference("images/Most Beautiful Place thumbnails/" + imageInfo.getWallpagerId() + "_thumb.jpg"));
        }
        return imageInfo;
    }
}
