/*
 * Shows the user's favorite wallpapers in a two-column grid. onCreate opens a progress screen and
 * starts a background thread. That thread reads the stored favorites from the local Room database,
 * groups their wallpaper ids by collection name and queries each matching Firestore collection in
 * batches of up to ten ids. A latch counts the batches. Once all have completed, the joined list
 * is stored in Global.favoriteImageInfos and a finish event is posted on EventBus. The main-thread
 * handler for that event builds the grid from the same list and dismisses the progress screen.
 */
package com.valroria.coolwallpaper.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.FavoriteActivityEvent;
import com.valroria.coolwallpaper.helpers.EventHelper;
import com.valroria.coolwallpaper.helpers.ModelHelper;
import com.valroria.coolwallpaper.models.AppDatabase;
import com.valroria.coolwallpaper.models.FavoriteImage;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.ui.adapters.GridAdapter;
import com.valroria.coolwallpaper.ui.dialogs.ProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteActivity extends BaseActivity {

    private static final String TAG = "FavoriteActivity";

    private RecyclerView recyclerView;

    private GridAdapter adapter;
    private Activity context;
    /**
     * getImageInfos replaces this with a fresh list before any query starts. Each completed query
     * appends its results, so the order follows the order in which queries complete, not the order
     * of the stored favorites.
     */
    private List<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Rows read from the local database on the background thread. Only getImageInfos reads them,
     * after they are set.
     */
    private List<FavoriteImage> favoriteImages;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        context = this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Favorite Image");

        recyclerView = findViewById(R.id.recycle);

        // The progress screen is opened as its own activity before the fetch begins. It is
        // dismissed in onMessageEvent through EventHelper.
        startActivity(new Intent(context, ProgressDialog.class));
        getFavoriteImages();

        // The guard skips a second register for an instance already on the bus. The finish event
        // posted by the fetch reaches onMessageEvent only while this instance is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread because it touches views, and ignores other actions on
     * FavoriteActivityEvent. The adapter is built here rather than in onCreate so that it gets the
     * list the queries filled. An empty list, whether from no favorites or from failed queries,
     * still gives a grid and still dismisses the progress screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FavoriteActivityEvent event) {
        if (event.getAction() == Actions.FAVORITE_WALLPAPER_GET_FINISH) {
            Log.d(TAG, "获取收藏壁纸完毕");
            adapter = new GridAdapter(context, imageInfos);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(adapter);
            EventHelper.dismissProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering later events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * All work runs off the main thread, since Room refuses queries there by default and
     * getImageInfos blocks on its latch. The database is built, read and closed within this
     * thread, under the same name ImageActivity uses, so favorites stored there show up here.
     */
    private void getFavoriteImages() {

        new Thread(() -> {
            AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                    AppDatabase.class, "database-picest").build();
            favoriteImages = db.favoriteImageDao().getAll();
            db.close();

            getImageInfos();

        }).start();

    }

    /**
     * Runs on the background thread from getFavoriteImages and returns only after every batch
     * query has completed, whether it succeeded or not.
     */
    private void getImageInfos() {

        imageInfos = new ArrayList<>();
        List<String> animalIds = new ArrayList<>();
        List<String> wallpaperIds = new ArrayList<>();
        List<String> peopleIds = new ArrayList<>();
        List<String> artIds = new ArrayList<>();

        // Names must match the Firestore collection names exactly, as ImageActivity stores them
        // from ImageInfo.getCollectionName. A favorite whose name matches none of the four is
        // skipped.
        for (FavoriteImage favoriteImage : favoriteImages) {
            if (favoriteImage.getCollectionName().equals("WallpaperInfos")) {
                wallpaperIds.add(favoriteImage.getWallpaperId());
            } else if (favoriteImage.getCollectionName().equals("PeopleWallpaperInfo")) {
                peopleIds.add(favoriteImage.getWallpaperId());
            } else if (favoriteImage.getCollectionName().equals("AnimalWallpaperInfo")) {
                animalIds.add(favoriteImage.getWallpaperId());
            } else if (favoriteImage.getCollectionName().equals("ArtWallpaperInfo")) {
                artIds.add(favoriteImage.getWallpaperId());
            }
        }

        // One latch count per collection that has to be queried
        int countDown = 0;

        // The count must equal the number of queries started below, which is why both use the same
        // split of the ids. For example, 12 favorites in one collection and 3 in another give 3.
        countDown += split(wallpaperIds).size();
        countDown += split(peopleIds).size();
        countDown += split(animalIds).size();
        countDown += split(artIds).size();

        // With no favorites the count is zero and await returns at once, so an empty list is
        // stored and the finish event is still posted.
        CountDownLatch countDownLatch = new CountDownLatch(countDown);

        for (List<String> ids : split(wallpaperIds)) {
            // Each batch starts its query from a new thread. The completion listener, registered
            // without an executor, runs on the main thread, so appends from different batches run
            // one after another there.
            new Thread(() -> {
                Log.d(TAG, "开始获取收藏的风景图片");
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                db.collection("WallpaperInfos")
                        .whereIn("WallpagerId", ids)
                        .get()
                        .addOnCompleteListener(task -> {
                            // A failed query adds nothing for its batch but still counts the latch
                            // down below, so the wait ends. Those favorites are then absent from
                            // the grid.
                            if (task.isSuccessful()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId() + " => " + document.getData());
                                    // ModelHelper builds the ImageInfo from the document and the
                                    // collection name, and each result is flagged as a favorite
                                    // before it is added.
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("WallpaperInfos", document);
                                    imageInfo.setFavorite(true);
                                    imageInfos.add(imageInfo);
                                }
                            }
                            countDownLatch.countDown();
                        });
            }).start();
        }

        // Same steps as the wallpaper batches, for the PeopleWallpaperInfo collection.
        for (List<String> ids : split(peopleIds)) {
            new Thread(() -> {
                Log.d(TAG, "开始获取收藏的人物图片");
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                db.collection("PeopleWallpaperInfo")
                        .whereIn("WallpagerId", ids)
                        .get()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId() + " => " + document.getData());
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("PeopleWallpaperInfo", document);
                                    imageInfo.setFavorite(true);
                                    imageInfos.add(imageInfo);
                                }
                            }
                            countDownLatch.countDown();
                        });
            }).start();
        }

        // Same steps as the wallpaper batches, for the AnimalWallpaperInfo collection.
        for (List<String> ids : split(animalIds)) {
            new Thread(() -> {
                Log.d(TAG, "开始获取收藏的动物图片");
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                db.collection("AnimalWallpaperInfo")
                        .whereIn("WallpagerId", ids)
                        .get()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId() + " => " + document.getData());
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("AnimalWallpaperInfo", document);
                                    imageInfo.setFavorite(true);
                                    imageInfos.add(imageInfo);
                                }
                            }
                            countDownLatch.countDown();
                        });
            }).start();
        }

        // Same steps as the wallpaper batches, for the ArtWallpaperInfo collection, with the
        // result size logged as well.
        for (List<String> ids : split(artIds)) {
            new Thread(() -> {
                Log.d(TAG, "开始获取收藏的艺术图片");
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                db.collection("ArtWallpaperInfo")
                        .whereIn("WallpagerId", ids)
                        .get()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                Log.d(TAG, task.getResult().size() + "");
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId() + " => " + document.getData());
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("ArtWallpaperInfo", document);
                                    imageInfo.setFavorite(true);
                                    imageInfos.add(imageInfo);
                                }
                            }
                            countDownLatch.countDown();
                        });
            }).start();
        }

        // Waiting here holds the background thread until all listeners have run. An interrupt only
        // prints the trace and then carries on with whatever results are already in the list.
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "从firebase获取收藏壁纸完毕");
        // ImageActivity reads this list with type "Favorite" and an index. The same list object is
        // handed to the grid adapter when the event arrives.
        Global.favoriteImageInfos = imageInfos;
        FavoriteActivityEvent favoriteActivityEvent = new FavoriteActivityEvent();
        favoriteActivityEvent.setAction(Actions.FAVORITE_WALLPAPER_GET_FINISH);
        // Posted from this background thread. The MAIN thread mode of onMessageEvent moves
        // delivery to the UI thread.
        EventBus.getDefault().post(favoriteActivityEvent);
    }

    /**
     * The ids in lists of at most ten, the most values that one whereIn query takes; none for no
     * ids.
     */
    private static List<List<String>> split(List<String> ids) {
        List<List<String>> lists = new ArrayList<>();
        // Steps by ten: for example, 25 ids give sublists [0,10), [10,20) and [20,25). The
        // sublists are views backed by ids, so ids must not change while they are in use.
        for (int i = 0; i < ids.size(); i += 10) {
            lists.add(ids.subList(i, Math.min(i + 10, ids.size())));
        }
        return lists;
    }
}
