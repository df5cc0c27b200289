package com.valroria.coolwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.valroria.coolwallpaper.models.AppDatabase;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Each test writes its own Firestore and Storage data into a folder that it names through the
 * stand-in's setting (firebase.data), and starts with empty Global lists and a new EventBus: the
 * app's static state lives on from test to test in one Robolectric sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected File data;
    private final JSONObject firestore = new JSONObject();

    @Before
    public void resetApp() throws Exception {
        data = folder.newFolder("data");
        System.setProperty("firebase.data", data.getPath());
        Global.sceneryImageInfos = new ArrayList<>();
        Global.peopleImageInfos = new ArrayList<>();
        Global.animalImageInfos = new ArrayList<>();
        Global.artImageInfos = new ArrayList<>();
        Global.recentlyImageInfos = new ArrayList<>();
        Global.favoriteImageInfos = new ArrayList<>();
        Global.mostBeautifulImageInfos = new ArrayList<>();
        Global.lastSceneryDoc = null;
        Global.lastPeopleDoc = null;
        Global.lastAnimalDoc = null;
        Global.lastArtDoc = null;
        Global.lastMostBeautifulDoc = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /**
     * Adds a document with this WallpagerId, uploaded at this second, and the given field pairs;
     * its id is the collection's first letter and the WallpagerId.
     */
    protected JSONObject document(String collection, String wallpagerId, long uploadSeconds, Object... fields) throws Exception {
        JSONObject document = new JSONObject()
                .put("WallpagerId", wallpagerId)
                .put("uploadTime", new JSONObject().put("seconds", uploadSeconds).put("nanoseconds", 0));
        for (int i = 0; i < fields.length; i += 2) {
            document.put((String) fields[i], fields[i + 1]);
        }
        store(collection, collection.charAt(0) + wallpagerId, document);
        return document;
    }

    /** Stores the document under this id in the test's firestore.json. */
    protected void store(String collection, String id, JSONObject document) throws Exception {
        if (!firestore.has(collection)) {
            firestore.put(collection, new JSONObject());
        }
        firestore.getJSONObject(collection).put(id, document);
        Files.write(new File(data, "firestore.json").toPath(), firestore.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The app's database file, opened as the app opens it, for the test's own queries. */
    protected static AppDatabase database() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "database-picest")
                .allowMainThreadQueries().build();
    }

    /** Stores a solid JPEG at this Storage path. */
    protected void image(String path, int color) throws Exception {
        File file = new File(data, "storage/" + path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The grid of the tab of this class that the activity shows. */
    protected static RecyclerView grid(FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recycle);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The text of this view of the grid's item at this position, once it is laid out. */
    protected static String text(RecyclerView grid, int position, int id) throws InterruptedException {
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Whether the view shows a bitmap of about this colour, as Glide sets it from Storage. */
    protected static boolean shows(ImageView view, int color) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 8, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 30;
    }

    /** Runs the main looper until the condition holds, as the app's threads and Glide's finish. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
