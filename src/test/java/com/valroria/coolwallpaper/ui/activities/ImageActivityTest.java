/*
 * Drives ImageActivity on one scenery wallpaper that is loaded into Global.sceneryImageInfos
 * before each test. It covers image loading, the view counter, rotation, liking, permission-gated
 * download, the info screen, and favouriting through Room. It also covers the cases with no
 * favourite button or no type. Firestore counters are read back through field(), and icon states
 * are judged by the colour their bitmap shows.
 */
package com.valroria.coolwallpaper.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;


import com.github.panpf.sketch.zoom.SketchZoomImageView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.models.daos.FavoriteImageDao;
import com.valroria.coolwallpaper.ui.dialogs.ImageInfoDialog;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

public class ImageActivityTest extends AppTestBase {

    /**
     * ARGB colours that the like and favourite icons are compared against with shows(). A small
     * summed channel difference still counts as a match.
     */
    private static final int LIKED = 0xFFE53935;
    private static final int FAVOURITED = 0xFFFFD54F;
    private static final int FAVOURITE = 0xFF37474F;

    @Before
    public void loadScenery() throws Exception {
        // The wallpaper starts with 41 views, 7 likes and 2 downloads, so each counted action
        // should raise its number by one.
        document("WallpaperInfos", "1001", 1, "views", 41, "likes", 7, "downloads", 2);
        image("images/HD Wallpapers/1001.jpg", Color.BLUE);
        FirebaseStorageUtils.requestSceneryImageInfos();
        // The activity finds its wallpaper by index in a Global list, so the list must be filled
        // before open().
        waitFor(() -> Global.sceneryImageInfos.size() == 1);
    }

    /**
     * Index 0 is the only wallpaper loaded. The tests point the Global list for each type they use
     * at that same wallpaper.
     */
    private static ImageActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    private static Object field(String name) {
        // Reads the stored document again on each call. Numbers come back as Long, hence 8L and
        // Long.valueOf in the checks.
        return FirebaseFirestore.getInstance().collection("WallpaperInfos").document("W1001").get().getResult().getData().get(name);
    }

    @Test
    public void loadsTheImageCountsTheViewRotatesLikesOnceDownloadsAndShowsInfo() throws Exception {
        ImageActivity activity = open("Scenery");
        ShadowActivity shadow = shadowOf(activity);
        SketchZoomImageView image = activity.findViewById(R.id.image);
        waitFor(() -> shows(image, Color.BLUE));
        // Opening the screen counts one view, so 41 becomes 42.
        waitFor(() -> Long.valueOf(42).equals(field("views")));

        activity.findViewById(R.id.rotate).performClick();
        // Each tap adds 90 degrees to the rotation, so two taps give 180.
        assertEquals(90, image.getZoomer().getRotateDegrees());
        activity.findViewById(R.id.rotate).performClick();
        assertEquals(180, image.getZoomer().getRotateDegrees());

        ImageView like = activity.findViewById(R.id.like);
        like.performClick();
        // The second tap does not count again: likes goes from 7 only to 8.
        like.performClick();
        waitFor(() -> "Your likes have taken effect".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8L, field("likes"));
        assertEquals(true, shows(like, LIKED));

        // Without the permission a tap only asks for it.
        activity.findViewById(R.id.download).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // The tap without permission leaves downloads at 2.
        assertEquals(2L, field("downloads"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean[] closed = {false};
        // The saved picture is written to the first MediaStore row inserted. Registering a stream
        // at that URI shows whether the activity closes it.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream() {
                    @Override
                    public void close() {
                        closed[0] = true;
                    }
                });
        activity.findViewById(R.id.download).performClick();
        waitFor(() -> Long.valueOf(3).equals(field("downloads")));
        assertNotNull(shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(closed[0]);
        assertTrue(ShadowToast.showedToast("The picture has been saved to the system album"));

        activity.findViewById(R.id.info).performClick();
        // Info opens ImageInfoDialog and passes the same type along.
        Intent info = shadow.getNextStartedActivity();
        assertEquals(ImageInfoDialog.class.getName(), info.getComponent().getClassName());
        assertEquals("Scenery", info.getStringExtra("type"));
    }

    @Test
    public void favoriteStoresTheImageReopenedShowsItAndTappedAgainRemovesIt() throws Exception {
        FavoriteImageDao dao = database().favoriteImageDao();
        ImageView favorite = open("Scenery").findViewById(R.id.favorite);
        favorite.performClick();
        assertEquals(true, shows(favorite, FAVOURITED));
        // The icon changes at once, but the Room row is written later, hence the wait.
        waitFor(() -> dao.findByDocId("W1001") != null);
        // The stored thumbnail path is the Storage path of the scenery thumbnail folder.
        assertEquals("/images/thumbnails/1001_thumb.jpg", dao.findByDocId("W1001").getThumbPath());

        ImageView reopened = open("Scenery").findViewById(R.id.favorite);
        // A fresh screen reads the stored favourite and shows the filled icon without any tap.
        waitFor(() -> shows(reopened, FAVOURITED));
        reopened.performClick();
        waitFor(() -> shows(reopened, FAVOURITE));
        waitFor(() -> dao.findByDocId("W1001") == null);
        // In the same screen a tap stores it again and the next one removes it.
        reopened.performClick();
        waitFor(() -> dao.findByDocId("W1001") != null);
        reopened.performClick();
        waitFor(() -> shows(reopened, FAVOURITE));
        waitFor(() -> dao.findByDocId("W1001") == null);
    }

    @Test
    public void aMostBeautifulPlaceHasNoFavoriteAndNoTypeLeavesTheBareScreen() throws Exception {
        // Reuses the loaded list as the MostBeautiful list, so index 0 exists for that type.
        Global.mostBeautifulImageInfos = Global.sceneryImageInfos;
        assertEquals(View.GONE, open("MostBeautiful").findViewById(R.id.favorite).getVisibility());

        // With no type, a like tap shows no toast and leaves the icon unliked.
        ImageActivity bare = open(null);
        bare.findViewById(R.id.like).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(false, shows(bare.findViewById(R.id.like), LIKED));
    }
}
