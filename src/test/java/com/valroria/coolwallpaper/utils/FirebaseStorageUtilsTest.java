/*
 * Tests FirebaseStorageUtils against seeded Firestore data while subscribed to the default
 * EventBus for every event type. Each event is recorded as its class's simple name plus its
 * getAction result, and await compares the recorded list in order, then clears it. One test pages
 * scenery documents newest first through the shared Global list and last-document cursor until an
 * empty page posts a different action followed by a progress-dismiss event. The other checks that
 * likes, views and downloads are written only into existing documents.
 */
package com.valroria.coolwallpaper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.models.ImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FirebaseStorageUtilsTest extends AppTestBase {

    /** Events as "SimpleClassName action", from whichever thread posted them. */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * A parameter of type Object receives every event on the default bus; getAction is found by
     * reflection, so each posted event type needs a public getAction.
     */
    @Subscribe
    public void on(Object event) throws Exception {
        events.add(event.getClass().getSimpleName() + " " + event.getClass().getMethod("getAction").invoke(event));
    }

    @Before
    public void subscribe() {
        // Registering before each test captures the events posted by the calls under test.
        EventBus.getDefault().register(this);
    }

    private static List<String> docIds(List<ImageInfo> infos) {
        return infos.stream().map(ImageInfo::getDocId).collect(Collectors.toList());
    }

    /**
     * waitFor only waits for enough events; idling the main looper then runs queued main-thread
     * work before the exact list is compared, and clearing keeps old events out of the next await.
     */
    private void await(String... expected) throws InterruptedException {
        waitFor(() -> events.size() >= expected.length);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void sceneryPagesRunNewestFirstUntilAnEmptyPageEndsThem() throws Exception {
        // Document 1000 + i is uploaded at second 5i mod 13, so ids and upload order differ: the
        // i-th newest, uploaded at second 13 - i, is document 1000 + 8(13 - i) mod 13.
        List<String> newestFirst = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // The upload time is 5i mod 13, e.g. i = 3 gives 15 mod 13 = 2; a scenery ImageInfo's
            // docId is the document id with a W prefix.
            document("WallpaperInfos", "" + (1000 + i), i * 5 % 13);
            // For i = 1 the newest is uploaded at second 12, so this adds W1005, since 96 mod 13 =
            // 5, and indeed document 1005 gets 25 mod 13 = 12.
            newestFirst.add("W" + (1000 + (13 - i) * 8 % 13));
        }

        FirebaseStorageUtils.requestSceneryImageInfos();
        // The first page posts a single SceneryFragmentEvent with action 4, fills the list with
        // the ten newest, and leaves the tenth as the cursor for the next request.
        await("SceneryFragmentEvent 4");
        assertEquals(newestFirst.subList(0, 10), docIds(Global.sceneryImageInfos));
        assertEquals(newestFirst.get(9), Global.lastSceneryDoc.getId());

        FirebaseStorageUtils.requestSceneryImageInfosWithPage(Global.lastSceneryDoc);
        await("SceneryFragmentEvent 4");
        // The second page is appended to the same list rather than replacing it, giving all
        // twelve.
        assertEquals(newestFirst, docIds(Global.sceneryImageInfos));
        assertEquals(newestFirst.get(11), Global.lastSceneryDoc.getId());

        FirebaseStorageUtils.requestSceneryImageInfosWithPage(Global.lastSceneryDoc);
        // The empty third page posts action 9 instead of 4, then the dismiss event, and the list
        // stays at twelve.
        await("SceneryFragmentEvent 9", "ProgressDialogEvent " + Actions.DISMISS_PROGRESS_DIALOG);
        assertEquals(12, Global.sceneryImageInfos.size());
    }

    @Test
    public void countsAreWrittenIntoExistingDocumentsOnly() throws Exception {
        document("PeopleWallpaperInfo", "2001", 1, "likes", 1, "views", 1, "downloads", 1);
        Context context = RuntimeEnvironment.getApplication();
        // Neither the missing UpdateBatch nor a missing wallpaper gives an event or a toast.
        FirebaseStorageUtils.requestUpdateBatch();

        // P2002 was never seeded: the like must not create it, post an event or show a toast.
        FirebaseStorageUtils.postLike(context, "P2002", "PeopleWallpaperInfo", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(FirebaseFirestore.getInstance().collection("PeopleWallpaperInfo").document("P2002").get().getResult().exists());

        // An existing document takes the like, and its toast appears once the main looper has run.
        FirebaseStorageUtils.postLike(context, "P2001", "PeopleWallpaperInfo", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your likes have taken effect", ShadowToast.getTextOfLatestToast());
        FirebaseStorageUtils.postView(context, "P2001", "PeopleWallpaperInfo", 7);
        FirebaseStorageUtils.postDownload(context, "P2001", "PeopleWallpaperInfo", 9);
        Map<String, Object> data = FirebaseFirestore.getInstance().collection("PeopleWallpaperInfo").document("P2001").get().getResult().getData();
        // Firestore returns whole numbers as Long; likes went from 1 to 5, not 6, so the counts
        // are set to the value passed, not added to.
        assertEquals(5L, data.get("likes"));
        assertEquals(7L, data.get("views"));
        assertEquals(9L, data.get("downloads"));
    }
}
