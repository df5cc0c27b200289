package com.valroria.coolwallpaper;

import com.google.firebase.firestore.DocumentSnapshot;
import com.valroria.coolwallpaper.models.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists shown by the screens, filled by FirebaseStorageUtils, and the last document of each
 * category's newest page, from which the next page starts.
 */
public class Global {
    public static List<ImageInfo> sceneryImageInfos = new ArrayList<>();
    public static List<ImageInfo> peopleImageInfos = new ArrayList<>();
    public static List<ImageInfo> animalImageInfos = new ArrayList<>();
    public static List<ImageInfo> artImageInfos = new ArrayList<>();
    public static List<ImageInfo> recentlyImageInfos = new ArrayList<>();
    public static List<ImageInfo> favoriteImageInfos = new ArrayList<>();
    public static List<ImageInfo> mostBeautifulImageInfos = new ArrayList<>();

    public static DocumentSnapshot lastSceneryDoc;
    public static DocumentSnapshot lastPeopleDoc;
    public static DocumentSnapshot lastAnimalDoc;
    public static DocumentSnapshot lastArtDoc;
    public static DocumentSnapshot lastMostBeautifulDoc;
}
