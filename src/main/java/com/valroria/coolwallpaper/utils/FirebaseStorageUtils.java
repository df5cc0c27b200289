/*
 * Loads wallpaper metadata from Cloud Firestore collections for the scenery, people, animal, art
 * and most-beautiful-place categories, and writes like, view and download counts back. Each
 * category has a first-page request that replaces a list in Global and a paged request that
 * appends to it; both order by uploadTime descending and fetch LIMIT documents. The last document
 * of each page is stored in a Global cursor field, and the paged request takes such a document as
 * lastVisible and resumes after it. Query results become ImageInfo objects through ModelHelper,
 * and completion is announced on the default EventBus, either directly or through EventHelper, so
 * subscribers read the data from Global rather than from the event. The recent-wallpaper request
 * queries four collections at once, waits on a CountDownLatch, then merges and sorts the results.
 */
package com.valroria.coolwallpaper.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.AnimalFragmentEvent;
import com.valroria.coolwallpaper.events.ArtFragmentEvent;
import com.valroria.coolwallpaper.events.PeopleFragmentEvent;
import com.valroria.coolwallpaper.events.RecentlyFragmentEvent;
import com.valroria.coolwallpaper.events.SceneryFragmentEvent;
import com.valroria.coolwallpaper.helpers.EventHelper;
import com.valroria.coolwallpaper.helpers.ModelHelper;
import com.valroria.coolwallpaper.models.ImageInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and two constants; all mutable state these methods touch lives in
 * Global fields, so a later call overwrites what an earlier one stored.
 */
public class FirebaseStorageUtils {

    private static final String TAG = "FirebaseStorageUtils";

    /**
     * Page size for every category query. The recent-wallpaper request uses LIMIT / 2, which is 5
     * by integer division, per collection.
     */
    public static final int LIMIT = 10;


    /**
     * Starts the first scenery page from a new thread. The Firestore listener is registered
     * without an executor, so under the Tasks API it runs on the main thread. There, it rebuilds
     * Global.sceneryImageInfos and sets Global.lastSceneryDoc.
     */
    public static void requestSceneryImageInfos() {
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            // Newest uploads come first, and at most 10 documents are returned, so the first page
            // holds the 10 most recent scenery wallpapers.
            firebaseFirestore.collection("WallpaperInfos")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            // An empty collection ends the call silently: no event is posted, and
                            // Global.lastSceneryDoc and Global.sceneryImageInfos keep whatever
                            // they held before.
                            if (task1.getResult().size() == 0) {
                                Log.w(TAG, "获取到壁纸数量为0");
                                return;
                            }
                            // The paging cursor is the last document of this page. With 10 results
                            // it is the document at index 9, which
                            // requestSceneryImageInfosWithPage later passes to startAfter.
                            Global.lastSceneryDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                // A document that ModelHelper cannot convert is skipped after its
                                // stack trace is printed, so curList can be shorter than the page.
                                // For example, 10 documents with 2 failures leave 8 entries.
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("WallpaperInfos", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // The list is replaced and the fragment notified only when at least
                            // one document converted. If every conversion failed, the old list
                            // stays, but the cursor set above has already moved past this page.
                            if (curList.size() > 0) {
                                // This assigns the new list instead of appending to it, so a
                                // repeated first-page request resets the scenery list to the
                                // newest 10 entries.
                                Global.sceneryImageInfos = curList;
                                //刷新界面
                                EventHelper.sendSceneryFragmentEvent(Actions.SCENERY_WALLPAPER_GET_FINISH);
                            }
                        } else {
                            //获取查询异常
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();

    }


    /**
     * Fetches the scenery page that follows lastVisible and appends it to
     * Global.sceneryImageInfos. The ordering and limit match the first-page query, so the pages
     * line up: the first call yields items 1–10, and a call after document 10 yields 11–20.
     */
    public static void requestSceneryImageInfosWithPage(DocumentSnapshot lastVisible) {
        // A null cursor means no page has been loaded yet, or the first load found nothing, so
        // there is nothing to continue from and no thread is started.
        if (lastVisible == null) return;
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            // startAfter excludes the cursor document itself. This way, the last item of the
            // previous page does not appear twice.
            firebaseFirestore.collection("WallpaperInfos")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .startAfter(lastVisible)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            // An empty page means the previous page was the last one. Subscribers
                            // get the ALL_IMAGE action so they can stop asking for more, and the
                            // progress indicator is dismissed; the cursor is left at the last real
                            // document.
                            if (task1.getResult().size() == 0) {
                                Log.w(TAG, "分页获取到壁纸数量为0,已经是最后一张风景图片");
                                EventHelper.sendSceneryFragmentEvent(Actions.SCENERY_WALLPAPER_GET_FINISH_ALL_IMAGE);
                                EventHelper.dismissProgress();
                                return;
                            }
                            // Moves the cursor forward before the conversions run, so the next
                            // paged call starts after this page even if some of its documents fail
                            // to convert.
                            Global.lastSceneryDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("WallpaperInfos", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                // New items are appended only if a first page has already created
                                // the list. The event below is posted either way, with the same
                                // action the first page uses.
                                if (Global.sceneryImageInfos != null) {
                                    Global.sceneryImageInfos.addAll(curList);
                                }
                                // This posts the event directly on EventBus, where the first-page
                                // method goes through EventHelper. Both carry
                                // SCENERY_WALLPAPER_GET_FINISH, so a subscriber treats a new page
                                // and a first load alike and re-reads the whole list.
                                SceneryFragmentEvent event = new SceneryFragmentEvent();
                                event.setAction(Actions.SCENERY_WALLPAPER_GET_FINISH);
                                EventBus.getDefault().post(event);
                            }

                        } else {
                            // A failed query is only logged: no event is posted and the cursor is
                            // unchanged, so calling again requests the same page.
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();

    }


    /**
     * First people page: it queries PeopleWallpaperInfo, stores the cursor in Global.lastPeopleDoc
     * and replaces Global.peopleImageInfos, following the same steps as the scenery first page.
     */
    public static void requestPeopleImageInfos() {

        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            firebaseFirestore.collection("PeopleWallpaperInfo")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            if (task1.getResult().size() == 0) {
                                Log.w(TAG, "获取到壁纸数量为0");
                                return;
                            }
                            // Cursor for requestPeopleImageInfosWithPage, the last of up to 10
                            // documents. It is set before conversion, so it advances even if no
                            // document converts.
                            Global.lastPeopleDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);

                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("PeopleWallpaperInfo", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                // The list is replaced, not appended to, and the event is posted
                                // straight to EventBus with PEOPLE_WALLPAPER_GET_FINISH.
                                Global.peopleImageInfos = curList;
                                PeopleFragmentEvent event = new PeopleFragmentEvent();
                                event.setAction(Actions.PEOPLE_WALLPAPER_GET_FINISH);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();

    }

    /**
     * Appends the people page that follows lastVisible, using the same ordering and limit as the
     * first page, so successive calls walk the collection newest to oldest 10 at a time.
     */
    public static void requestPeopleImageInfosWithPage(DocumentSnapshot lastVisible) {
        // Returns before any thread is started when there is no cursor yet.
        if (lastVisible == null) return;
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            firebaseFirestore.collection("PeopleWallpaperInfo")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .startAfter(lastVisible)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            if (task1.getResult().size() == 0) {
                                // An empty page signals the end of the people collection: the
                                // ALL_IMAGE action goes out through EventHelper and the progress
                                // indicator is dismissed.
                                Log.w(TAG, "分页获取到壁纸数量为0,已经是最后一张人物图片");
                                EventHelper.sendPeopleFragmentEvent(Actions.PEOPLE_WALLPAPER_GET_FINISH_ALL_IMAGE);
                                EventHelper.dismissProgress();
                                return;
                            }

                            // Advances the people cursor to this page's last document, which is
                            // index size - 1, for example 3 when only 4 documents remain.
                            Global.lastPeopleDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("PeopleWallpaperInfo", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                // Appends only when the first page has created the list; the
                                // finish event below is still posted when it has not.
                                if (Global.peopleImageInfos != null) {
                                    Global.peopleImageInfos.addAll(curList);
                                }
                                PeopleFragmentEvent event = new PeopleFragmentEvent();
                                event.setAction(Actions.PEOPLE_WALLPAPER_GET_FINISH);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();


    }


    /**
     * First animal page from AnimalWallpaperInfo. It fills Global.animalImageInfos and
     * Global.lastAnimalDoc in the same way as the scenery first page.
     */
    public static void requestAnimalImageInfos() {
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            firebaseFirestore.collection("AnimalWallpaperInfo")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            if (task1.getResult().size() == 0) {
                                Log.w(TAG, "获取到壁纸数量为0");
                                return;
                            }
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                // The cursor is assigned on every pass of the loop, but always to
                                // the same document, the one at index size - 1. After the loop it
                                // therefore holds the page's last document even if conversions
                                // fail.
                                Global.lastAnimalDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("AnimalWallpaperInfo", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                // Replaces the animal list with this page and notifies through a
                                // direct EventBus post.
                                Global.animalImageInfos = curList;
                                AnimalFragmentEvent event = new AnimalFragmentEvent();
                                event.setAction(Actions.ANIMAL_WALLPAPER_GET_FINISH);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();

    }

    /**
     * Appends the animal page after lastVisible; a null cursor returns at once.
     */
    public static void requestAnimalImageInfosWithPage(DocumentSnapshot lastVisible) {
        if (lastVisible == null) return;
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            firebaseFirestore.collection("AnimalWallpaperInfo")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .startAfter(lastVisible)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            if (task1.getResult().size() == 0) {
                                Log.w(TAG, "分页获取到壁纸数量为0,已经是最后一张动物图片");
                                EventHelper.sendAnimalFragmentEvent(Actions.ANIMAL_WALLPAPER_GET_FINISH_ALL_IMAGE);
                                EventHelper.dismissProgress();
                                return;
                            }
                            // The cursor moves to the last document of this page, so the next call
                            // starts 10 documents further on.
                            Global.lastAnimalDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("AnimalWallpaperInfo", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                // Without a prior first page there is no list to append to, and
                                // the converted items are dropped; the finish event is still
                                // posted.
                                if (Global.animalImageInfos != null) {
                                    Global.animalImageInfos.addAll(curList);
                                }
                                AnimalFragmentEvent event = new AnimalFragmentEvent();
                                event.setAction(Actions.ANIMAL_WALLPAPER_GET_FINISH);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();

    }


    /**
     * First art page from ArtWallpaperInfo, filling Global.artImageInfos and Global.lastArtDoc
     * with the same steps as the other first-page requests.
     */
    public static void requestArtImageInfos() {
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            firebaseFirestore.collection("ArtWallpaperInfo")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            if (task1.getResult().size() == 0) {
                                Log.w(TAG, "获取到壁纸数量为0");
                                return;
                            }
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                // The same last-document cursor is reassigned on each iteration,
                                // so its final value does not depend on which documents convert.
                                Global.lastArtDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("ArtWallpaperInfo", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                // Replaces the art list and posts ART_WALLPAPER_GET_FINISH
                                // directly to EventBus.
                                Global.artImageInfos = curList;
                                ArtFragmentEvent event = new ArtFragmentEvent();
                                event.setAction(Actions.ART_WALLPAPER_GET_FINISH);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();

    }

    /**
     * Appends the art page after lastVisible, reusing the first page's order and limit so that
     * pages neither overlap nor skip documents.
     */
    public static void requestArtImageInfosWithPage(DocumentSnapshot lastVisible) {
        if (lastVisible == null) return;
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            firebaseFirestore.collection("ArtWallpaperInfo")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .startAfter(lastVisible)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            if (task1.getResult().size() == 0) {
                                Log.w(TAG, "分页获取到壁纸数量为0,已经是最后一张艺术图片");
                                EventHelper.sendArtFragmentEvent(Actions.ART_WALLPAPER_GET_FINISH_ALL_IMAGE);
                                EventHelper.dismissProgress();
                                return;
                            }
                            // Advances Global.lastArtDoc before conversion, so the next call
                            // resumes after this page.
                            Global.lastArtDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("ArtWallpaperInfo", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                // Appends only to an existing list; the event below is posted even
                                // when nothing was appended.
                                if (Global.artImageInfos != null) {
                                    Global.artImageInfos.addAll(curList);
                                }
                                ArtFragmentEvent event = new ArtFragmentEvent();
                                event.setAction(Actions.ART_WALLPAPER_GET_FINISH);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();

    }


    /**
     * Builds a mixed list of recent wallpapers. Up to 5 of the newest documents are taken from
     * each of the four category collections, so the list holds at most 20 entries. It is sorted
     * newest first and announced with RECENTLY_WALLPAPER_GET_FINISH. The outer thread blocks on
     * the latch, so the waiting never runs on the caller's thread.
     */
    public static void requestRecentlyImageInfos() {
        Log.d(TAG, "开始获取最近的壁纸");
        new Thread(() -> {
            // A fresh list is created before any query starts, so results from an earlier call are
            // discarded. The four callbacks below all append to this same list.
            Global.recentlyImageInfos = new ArrayList<>();
            // one count per collection queried below
            CountDownLatch countDownLatch = new CountDownLatch(4);
            new Thread(() -> {
                final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                final List<ImageInfo> curList = new ArrayList<>();
                // LIMIT / 2 gives 5 per collection, and four collections give at most 20 recent
                // items, double the single-category page size.
                firebaseFirestore.collection("WallpaperInfos")
                        .orderBy("uploadTime", Query.Direction.DESCENDING).
                                limit(LIMIT / 2)
                        .get()
                        .addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                // An empty collection must still count down before returning.
                                // Without it, the latch would never reach zero and the waiting
                                // thread would block forever.
                                if (task1.getResult().size() == 0) {
                                    Log.w(TAG, "获取到壁纸数量为0");
                                    countDownLatch.countDown();
                                    return;
                                }
                                for (QueryDocumentSnapshot document : task1.getResult()) {
                                    Log.d(TAG, document.getId() + " => " + document.getData());
                                    try {
                                        ImageInfo imageInfo = ModelHelper.generateImageInfo("WallpaperInfos", document);
                                        curList.add(imageInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                if (curList.size() > 0) {
                                    // Appends into the shared recent list. The completion
                                    // listeners run on the main thread, so the four appends do not
                                    // run at the same time as each other.
                                    Global.recentlyImageInfos.addAll(curList);
                                }
                            } else {
                                Log.d(TAG, "Error getting documents: ", task1.getException());
                            }
                            // Counts down for both success and failure, so a failed query still
                            // lets the merge go ahead with whatever the other collections
                            // returned.
                            countDownLatch.countDown();
                        });
            }).start();

            // People part of the recent list; it follows the same steps and latch rules as the
            // scenery part above.
            new Thread(() -> {
                final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                final List<ImageInfo> curList = new ArrayList<>();
                // Only the collection name differs from the other three parts; each item is built
                // with the matching collection name so that ImageInfo records its source.
                firebaseFirestore.collection("PeopleWallpaperInfo")
                        .orderBy("uploadTime", Query.Direction.DESCENDING).
                                limit(LIMIT / 2)
                        .get()
                        .addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                if (task1.getResult().size() == 0) {
                                    Log.w(TAG, "获取到壁纸数量为0");
                                    countDownLatch.countDown();
                                    return;
                                }
                                for (QueryDocumentSnapshot document : task1.getResult()) {
                                    Log.d(TAG, document.getId() + " => " + document.getData());
                                    try {
                                        ImageInfo imageInfo = ModelHelper.generateImageInfo("PeopleWallpaperInfo", document);
                                        curList.add(imageInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                if (curList.size() > 0) {
                                    Global.recentlyImageInfos.addAll(curList);

                                }
                            } else {
                                Log.d(TAG, "Error getting documents: ", task1.getException());
                            }
                            countDownLatch.countDown();
                        });
            }).start();

            // Animal part of the recent list: up to 5 newest animal documents, with one countDown
            // on every exit path.
            new Thread(() -> {
                final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                final List<ImageInfo> curList = new ArrayList<>();
                firebaseFirestore.collection("AnimalWallpaperInfo")
                        .orderBy("uploadTime", Query.Direction.DESCENDING).
                                limit(LIMIT / 2)
                        .get()
                        .addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                if (task1.getResult().size() == 0) {
                                    Log.w(TAG, "获取到壁纸数量为0");
                                    countDownLatch.countDown();
                                    return;
                                }
                                for (QueryDocumentSnapshot document : task1.getResult()) {
                                    Log.d(TAG, document.getId() + " => " + document.getData());
                                    try {
                                        ImageInfo imageInfo = ModelHelper.generateImageInfo("AnimalWallpaperInfo", document);
                                        curList.add(imageInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                if (curList.size() > 0) {
                                    Global.recentlyImageInfos.addAll(curList);
                                }
                            } else {
                                Log.d(TAG, "Error getting documents: ", task1.getException());
                            }
                            countDownLatch.countDown();
                        });
            }).start();

            // Art part of the recent list, the fourth and last count expected by the latch.
            new Thread(() -> {
                final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                final List<ImageInfo> curList = new ArrayList<>();
                firebaseFirestore.collection("ArtWallpaperInfo")
                        .orderBy("uploadTime", Query.Direction.DESCENDING).
                                limit(LIMIT / 2)
                        .get()
                        .addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                if (task1.getResult().size() == 0) {
                                    Log.w(TAG, "获取到壁纸数量为0");
                                    countDownLatch.countDown();
                                    return;
                                }
                                for (QueryDocumentSnapshot document : task1.getResult()) {
                                    Log.d(TAG, document.getId() + " => " + document.getData());
                                    try {
                                        ImageInfo imageInfo = ModelHelper.generateImageInfo("ArtWallpaperInfo", document);
                                        curList.add(imageInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                if (curList.size() > 0) {
                                    Global.recentlyImageInfos.addAll(curList);
                                }
                            } else {
                                Log.d(TAG, "Error getting documents: ", task1.getException());
                            }
                            countDownLatch.countDown();
                        });
            }).start();


            // Waits until all four listeners have counted down. If this thread is interrupted, the
            // stack trace is printed and the merge goes ahead with whatever has arrived so far.
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Flags every merged item as recent before sorting, so the flag travels with each
            // ImageInfo into the sorted list.
            for (ImageInfo imageInfo : Global.recentlyImageInfos) {
                Log.d(TAG, imageInfo.getDocId() + " => " + imageInfo.getWallpagerId());
                imageInfo.setRecently(true);
            }

            //排序
            Global.recentlyImageInfos = Global.recentlyImageInfos.stream().sorted(Comparator.comparing(ImageInfo::getUploadTime).reversed())
                    .collect(Collectors.toList());


            // The event goes out only after the list has been replaced by its sorted copy, newest
            // uploadTime first across all categories. For example, art at 300, scenery at 100 and
            // people at 200 end up ordered 300, 200, 100. If every query failed, the event is
            // still posted and the list is empty.
            RecentlyFragmentEvent recentlyFragmentEvent = new RecentlyFragmentEvent();
            recentlyFragmentEvent.setAction(Actions.RECENTLY_WALLPAPER_GET_FINISH);
            EventBus.getDefault().post(recentlyFragmentEvent);


        }).start();

    }

    /**
     * First page of MostBeautifulPlaceInfo. It replaces Global.mostBeautifulImageInfos and
     * notifies the discover screen through EventHelper.
     */
    public static void requestMostBeautifulImageInfos() {
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            firebaseFirestore.collection("MostBeautifulPlaceInfo")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            if (task1.getResult().size() == 0) {
                                // An empty result posts nothing and leaves the list and cursor as
                                // they were.
                                Log.w(TAG, "requestMostBeautifulImageInfos 获取到壁纸数量为0");
                                return;
                            }
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("MostBeautifulPlaceInfo", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                Global.mostBeautifulImageInfos = curList;
                                // Here the cursor is set only when at least one document
                                // converted, so if all 10 fail, Global.lastMostBeautifulDoc keeps
                                // its earlier value, which may be null.
                                Global.lastMostBeautifulDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                                //刷新界面
                                EventHelper.sendDiscoverFragmentEvent(Actions.MOST_BEAUTIFUL_WALLPAPER_GET_FINISH);
                            }
                        } else {
                            //获取查询异常
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();

    }

    /**
     * Appends the most-beautiful page after lastVisible; the first page and each later page both
     * notify the discover screen through EventHelper.
     */
    public static void requestMostBeautifulImageInfosWithPage(DocumentSnapshot lastVisible) {
        if (lastVisible == null) return;
        new Thread(() -> {
            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            final List<ImageInfo> curList = new ArrayList<>();
            firebaseFirestore.collection("MostBeautifulPlaceInfo")
                    .orderBy("uploadTime", Query.Direction.DESCENDING).
                            limit(LIMIT)
                    .startAfter(lastVisible)
                    .get()
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            // An empty page marks the end:
                            // MOST_BEAUTIFUL_WALLPAPER_GET_FINISH_ALL_IMAGE is sent and the
                            // progress indicator is dismissed.
                            if (task1.getResult().size() == 0) {
                                Log.w(TAG, "分页获取到壁纸数量为0,已经是最后一张最美图片");
                                EventHelper.sendDiscoverFragmentEvent(Actions.MOST_BEAUTIFUL_WALLPAPER_GET_FINISH_ALL_IMAGE);
                                EventHelper.dismissProgress();
                                return;
                            }
                            // Unlike the first page, this one moves the cursor before conversion,
                            // so it advances even when every document fails.
                            Global.lastMostBeautifulDoc = task1.getResult().getDocuments().get(task1.getResult().size() - 1);
                            for (QueryDocumentSnapshot document : task1.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                try {
                                    ImageInfo imageInfo = ModelHelper.generateImageInfo("MostBeautifulPlaceInfo", document);
                                    curList.add(imageInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (curList.size() > 0) {
                                // Appends only to a list the first page created; the finish event
                                // below is sent either way.
                                if (Global.mostBeautifulImageInfos != null) {
                                    Global.mostBeautifulImageInfos.addAll(curList);
                                }
                                EventHelper.sendDiscoverFragmentEvent(Actions.MOST_BEAUTIFUL_WALLPAPER_GET_FINISH);
                            }

                        } else {
                            Log.d(TAG, "Error getting documents: ", task1.getException());
                        }
                    });
        }).start();
    }

    /**
     * Writes like as the new absolute value of the document's likes field; it does not add to the
     * stored count. The caller supplies the already-changed total, for example passing 6 after
     * reading 5. The write runs asynchronously, and a failure, such as a docId with no matching
     * document, is only logged.
     */
    public static void postLike(Context context, String docId, String collectionName, int like) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseFirestore.collection(collectionName).document(docId)
                .update("likes", like)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "DocumentSnapshot successfully updated!");
                        // The toast is shown from the success listener, which runs on the main
                        // thread, so no thread switch is needed before showing it.
                        Toast.makeText(context, "Your likes have taken effect", Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "Error updating document", e);
                    }
                });
    }

    /**
     * Reads the single UpdateInfo/UpdateBatch document and posts its batch field as a string
     * through a RecentlyFragmentEvent with UPDATE_BATCH_GET_FINISH. Unlike the list requests, it
     * starts no thread of its own, because the get call is already asynchronous.
     */
    public static void requestUpdateBatch() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        DocumentReference docRef = firebaseFirestore.collection("UpdateInfo").document("UpdateBatch");
        docRef.get().addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                DocumentSnapshot document = task1.getResult();
                // A missing document is only logged and no event is posted, so subscribers waiting
                // for the batch value hear nothing.
                if (document.exists()) {
                    Log.d(TAG, "DocumentSnapshot data: " + document.getData());
                    RecentlyFragmentEvent recentlyFragmentEvent = new RecentlyFragmentEvent();
                    recentlyFragmentEvent.setAction(Actions.UPDATE_BATCH_GET_FINISH);
                    // The batch value is passed on as its toString form, so a stored number 3
                    // arrives as the text "3".
                    recentlyFragmentEvent.setContent(document.getData().get("batch").toString());
                    EventBus.getDefault().post(recentlyFragmentEvent);
                } else {
                    Log.d(TAG, "No such document");
                }
            } else {
                Log.d(TAG, "get failed with ", task1.getException());
            }
        });
    }

    /**
     * Sets the views field to the given absolute count, with no increment on the server side.
     * Success and failure are only logged, and no toast is shown.
     */
    public static void postView(Context context, String docId, String collectionName, int view) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseFirestore.collection(collectionName).document(docId)
                .update("views", view)
                .addOnSuccessListener(aVoid -> Log.d(TAG,
                        "更新浏览次数,collectionName : " + collectionName))
                .addOnFailureListener(e -> Log.w(TAG, "Error updating document", e));
    }


    /**
     * Sets the downloads field to the given absolute count and shows a short toast on success. A
     * failure is only logged.
     */
    public static void postDownload(Context context, String docId, String collectionName, int download) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseFirestore.collection(collectionName).document(docId)
                .update("downloads", download)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "DocumentSnapshot successfully updated!");
                        Toast.makeText(context, "Your likes have taken effect", Toast.LENGTH_SHORT)
                                .show();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "Error updating document", e);

                    }
                });
    }

}
