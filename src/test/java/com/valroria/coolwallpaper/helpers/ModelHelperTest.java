/*
 * Checks ModelHelper.generateImageInfo against Firestore documents written by AppTestBase.document
 * and read back with get().getResult(). It confirms that every field reaches its getter, with
 * "N/A" for missing strings, 0 for missing or non-whole numbers and null for missing lists. It
 * also confirms that each known collection name picks its own Storage folders for the full image
 * and the thumbnail.
 */
package com.valroria.coolwallpaper.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.models.ImageInfo;

import org.json.JSONArray;
import org.junit.Test;

import java.util.Arrays;

public class ModelHelperTest extends AppTestBase {

    /**
     * Scans the whole collection for the id. document() builds that id from the collection's first
     * letter and the WallpagerId, so "17" in MostBeautifulPlaceInfo becomes "M17".
     */
    private static QueryDocumentSnapshot snapshot(String collection, String id) {
        for (QueryDocumentSnapshot document : FirebaseFirestore.getInstance().collection(collection).get().getResult()) {
            if (document.getId().equals(id)) {
                return document;
            }
        }
        throw new AssertionError("no document " + id);
    }

    @Test
    public void mapsEachFieldAndFallsBackForMissingOrBadOnes() throws Exception {
        // After the upload second come alternating field names and values, each name followed by
        // its value.
        document("MostBeautifulPlaceInfo", "17", 1700000000, "aperture", "f/8", "author", "Ann", "camera", "Nikon",
                "downloads", 4, "FocalLength", "35mm", "format", "jpg", "from", "Set", "iso", "100", "likes", 5,
                "size", "1080x1920", "time", "2023-05-01", "views", 6, "address", "Alberta",
                "color", new JSONArray(Arrays.asList("#fff", "#000")), "tags", new JSONArray(Arrays.asList("lake")),
                "info", "A lake", "title", "Louise");
        // 42.5 downloads and "many" likes are not whole numbers, so both are expected to become 0;
        // every other field is absent.
        document("MostBeautifulPlaceInfo", "x9", 1700000001, "downloads", 42.5, "likes", "many");

        ImageInfo full = ModelHelper.generateImageInfo("MostBeautifulPlaceInfo", snapshot("MostBeautifulPlaceInfo", "M17"));
        // The expected values follow the order of fields(). updateBatch is expected as 17, the
        // WallpagerId "17" read as a number, and for "x9" below it is 0. uploadTime is built from
        // the stored seconds with zero nanoseconds.
        assertArrayEquals(new Object[]{"f/8", "Ann", "Nikon", 4, "35mm", "jpg", "Set", "100", 5, "1080x1920", "2023-05-01",
                        new Timestamp(1700000000, 0), 6, "17", "M17", "MostBeautifulPlaceInfo", "Alberta", 17,
                        Arrays.asList("#fff", "#000"), Arrays.asList("lake"), "A lake", "Louise"},
                fields(full));

        ImageInfo sparse = ModelHelper.generateImageInfo("MostBeautifulPlaceInfo", snapshot("MostBeautifulPlaceInfo", "Mx9"));
        assertArrayEquals(new Object[]{"N/A", "N/A", "N/A", 0, "N/A", "N/A", "N/A", "N/A", 0, "N/A", "N/A",
                        new Timestamp(1700000001, 0), 0, "x9", "Mx9", "MostBeautifulPlaceInfo", "N/A", 0,
                        null, null, "N/A", "N/A"},
                fields(sparse));
    }

    /**
     * Flattens the 22 getters into one array, so assertArrayEquals names the first position that
     * differs.
     */
    private static Object[] fields(ImageInfo i) {
        return new Object[]{i.getAperture(), i.getAuthor(), i.getCamera(), i.getDownloads(), i.getFocalLength(),
                i.getFormat(), i.getFrom(), i.getIso(), i.getLikes(), i.getSize(), i.getTime(), i.getUploadTime(),
                i.getViews(), i.getWallpagerId(), i.getDocId(), i.getCollectionName(), i.getAddress(),
                i.getUpdateBatch(), i.getColor(), i.getTags(), i.getInfo(), i.getTitle()};
    }

    @Test
    public void eachCollectionHasItsOwnStorageFolders() throws Exception {
        // Each row holds a collection, its full-image folder and its thumbnail folder. The
        // expected paths are folder + "1001.jpg" and folder + "1001_thumb.jpg".
        String[][] table = {
                {"WallpaperInfos", "/images/HD Wallpapers/", "/images/thumbnails/"},
                {"PeopleWallpaperInfo", "/images/People Wallpapers/", "/images/People Wallpaper thumbnails/"},
                {"AnimalWallpaperInfo", "/images/Animal Wallpaper/", "/images/Animal Wallpaper thumbnails/"},
                {"ArtWallpaperInfo", "/images/Art Wallpaper/", "/images/Art Wallpaper thumbnails/"},
                {"MostBeautifulPlaceInfo", "/images/Most Beautiful Place/", "/images/Most Beautiful Place thumbnails/"},
        };
        for (String[] row : table) {
            // Writes one document per collection, all with WallpagerId 1001 and upload second 1.
            document(row[0], "1001", 1);
        }
        for (String[] row : table) {
            ImageInfo info = ModelHelper.generateImageInfo(row[0], snapshot(row[0], row[0].charAt(0) + "1001"));
            assertEquals(row[1] + "1001.jpg", info.getStorageReference().getPath());
            assertEquals(row[2] + "1001_thumb.jpg", info.getThumbStorageReference().getPath());
        }
        // A real WallpaperInfos document read under an unknown collection name gets no Storage
        // references at all.
        ImageInfo other = ModelHelper.generateImageInfo("Other", snapshot("WallpaperInfos", "W1001"));
        assertNull(other.getStorageReference());
        assertNull(other.getThumbStorageReference());
    }
}
