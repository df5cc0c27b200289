/*
 * Fills Firestore, Storage or Room with data first, then starts the screen or the load that reads
 * it. The app and Glide finish their work off the main thread, so each test waits with waitFor for
 * lists, adapters, images or finishing before it asserts. The favourites checks rely on
 * Global.favoriteImageInfos, which FavoriteActivity fills and ImageActivity later reads by index.
 */
package com.valroria.coolwallpaper.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.ProgressDialogEvent;
import com.valroria.coolwallpaper.helpers.EventHelper;
import com.valroria.coolwallpaper.models.FavoriteImage;
import com.valroria.coolwallpaper.models.daos.FavoriteImageDao;
import com.valroria.coolwallpaper.ui.dialogs.ImageInfoDialog;
import com.valroria.coolwallpaper.ui.dialogs.ProgressDialog;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The most beautiful place page, the favorites list, the about page and the progress screen.
 */
public class OtherScreensTest extends AppTestBase {

    @Test
    public void aPlaceShowsItsTitleImageTextAndAddressAndOpensTheImage() throws Exception {
        // Stored with id M5001, with a green JPEG at the matching Storage path for Glide to load.
        document("MostBeautifulPlaceInfo", "5001", 1, "title", "Lake", "info", "Blue water", "address", "Alberta");
        image("images/Most Beautiful Place/5001.jpg", Color.GREEN);
        FirebaseStorageUtils.requestMostBeautifulImageInfos();
        waitFor(() -> Global.mostBeautifulImageInfos.size() == 1);
        // Only the index is passed; the activity reads the place from
        // Global.mostBeautifulImageInfos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MostBeautifulPlaceActivity.class).putExtra("index", 0);
        MostBeautifulPlaceActivity activity = Robolectric.buildActivity(MostBeautifulPlaceActivity.class, intent).setup().get();

        assertEquals("Lake", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Blue water", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        assertEquals("Alberta", ((TextView) activity.findViewById(R.id.address)).getText().toString());
        ImageView image = activity.findViewById(R.id.image);
        waitFor(() -> shows(image, Color.GREEN));
        image.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MostBeautiful", opened.getStringExtra("type"));
    }

    @Test
    public void favoritesAreLookedUpInTheirCollectionsAndShownInTwoColumns() throws Exception {
        // 1001 and 4001 carry empty tags and color arrays, while 1002 has neither.
        document("WallpaperInfos", "1001", 1, "views", 11, "tags", new JSONArray(), "color", new JSONArray());
        document("WallpaperInfos", "1002", 2, "views", 12);
        document("ArtWallpaperInfo", "4001", 3, "views", 41, "tags", new JSONArray(), "color", new JSONArray());
        FavoriteImageDao dao = database().favoriteImageDao();
        // Only two grid items are expected, so the favourite under "Elsewhere" must not be shown,
        // even though WallpaperInfos holds a 1002.
        dao.insertAll(favorite("WallpaperInfos", "1001"), favorite("ArtWallpaperInfo", "4001"), favorite("Elsewhere", "1002"));

        // The activity is only created here. It starts the progress screen during create, and
        // building that screen before start() lets its closing be observed.
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).create();
        FavoriteActivity activity = controller.get();
        ProgressDialog progress = Robolectric.buildActivity(ProgressDialog.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        controller.start().resume().visible();
        RecyclerView grid = activity.findViewById(R.id.recycle);
        waitFor(() -> grid.getAdapter() != null);
        // The progress screen has to close by itself once the favourites are in.
        waitFor(progress::isFinishing);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        String shown = text(grid, 0, R.id.views) + text(grid, 1, R.id.views);
        // Either order is accepted: views 11 then 41 give "1141", and the reverse gives "4111".
        assertTrue(shown, shown.equals("1141") || shown.equals("4111"));

        // The second item opens ImageActivity with index 1 and type Favorite, the same position in
        // Global.favoriteImageInfos.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Favorite", opened.getStringExtra("type"));
        assertEquals(1, opened.getIntExtra("index", -1));

        // Info on the opened image lists that image's cells.
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, opened).setup().get();
        image.findViewById(R.id.info).performClick();
        ImageInfoDialog info = Robolectric.buildActivity(ImageInfoDialog.class, shadowOf(image).getNextStartedActivity()).setup().get();
        RecyclerView cells = info.findViewById(R.id.recycle);
        // The info screen is expected to list six cells. The first is titled ID and holds that
        // image's WallpagerId.
        assertEquals(6, cells.getAdapter().getItemCount());
        assertEquals("ID", text(cells, 0, R.id.title));
        assertEquals(Global.favoriteImageInfos.get(1).getWallpagerId(), text(cells, 0, R.id.content));
    }

    @Test
    public void moreThanTenFavoritesInOneCollectionAreAllShown() throws Exception {
        FavoriteImageDao dao = database().favoriteImageDao();
        // Twelve people wallpapers, 2001 to 2012, each uploaded at its own number in seconds and
        // each stored as a favourite.
        for (int i = 2001; i <= 2012; i++) {
            document("PeopleWallpaperInfo", String.valueOf(i), i);
            dao.insert(favorite("PeopleWallpaperInfo", String.valueOf(i)));
        }
        RecyclerView grid = Robolectric.buildActivity(FavoriteActivity.class).setup().get().findViewById(R.id.recycle);
        waitFor(() -> grid.getAdapter() != null);
        // All twelve favourites of the one collection must appear in the grid.
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    /**
     * Sets only collection and WallpaperId; the doc id and both paths are left unset.
     */
    private static FavoriteImage favorite(String collection, String wallpaperId) {
        FavoriteImage favorite = new FavoriteImage();
        favorite.setCollectionName(collection);
        favorite.setWallpaperId(wallpaperId);
        return favorite;
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.version_name_1)).getText().toString());
    }

    @Test
    public void theProgressScreenClosesOnTheDismissActionOnly() {
        ActivityController<ProgressDialog> controller = Robolectric.buildActivity(ProgressDialog.class).setup();
        // An action other than the dismiss one must leave the screen open.
        ProgressDialogEvent other = new ProgressDialogEvent();
        other.setAction(Actions.SHOW_PROGRESS_DIALOG);
        EventBus.getDefault().post(other);
        assertFalse(controller.get().isFinishing());
        // EventHelper.dismissProgress posts the action that closes the screen at once, on the
        // posting thread.
        EventHelper.dismissProgress();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // Destroying the screen unregisters it from the default bus, so later events no longer
        // reach a finished activity.
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }
}
