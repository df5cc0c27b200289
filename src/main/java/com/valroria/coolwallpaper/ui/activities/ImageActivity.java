/*
 * Shows one wallpaper full screen with zoom, plus buttons for details, rotating, liking,
 * downloading and marking it favorite. The intent's "type" picks which list in Global holds the
 * image, and "index" gives its position in that list. If the type is missing, empty or unknown,
 * setup stops once the layout is set. View, like and download counts are sent through
 * FirebaseStorageUtils as the loaded count plus one. The favorite state lives in the local Room
 * database: it is checked on a background thread at start and changed by the favorite button.
 */
package com.valroria.coolwallpaper.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.room.Room;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.github.panpf.sketch.zoom.SketchZoomImageView;
import com.valroria.coolwallpaper.GlideApp;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.models.AppDatabase;
import com.valroria.coolwallpaper.models.FavoriteImage;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.ui.dialogs.ImageInfoDialog;
import com.valroria.coolwallpaper.utils.DBUtils;
import com.valroria.coolwallpaper.utils.FileUtils;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;
import com.valroria.coolwallpaper.utils.PermissionUtils;

public class ImageActivity extends BaseActivity {

    private static final String TAG = "ImageActivity";

    private SketchZoomImageView imageView;
    private ImageView info, rotate, like, download, favorite;
    /**
     * Total rotation in degrees, grown by 90 on each tap and never reset. Three taps give 270 and
     * a fifth gives 450.
     */
    private int currentDegrees = 0;
    /**
     * Set only once Glide delivers the image. The download button does nothing while it is null.
     */
    private Bitmap bitmap;
    private ImageInfo imageInfo;
    /**
     * Limits likes to one per opening of the screen. A new instance starts unliked again.
     */
    private boolean isLiked = false;
    /**
     * Written by the background threads in checkISFavoriteImage and removeFavoriteImage as well as
     * by the main thread.
     */
    private boolean isFavorited = false;
    private FavoriteImage favoriteImage;
    private Activity context;
    private String type;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_image);

        info = findViewById(R.id.info);
        rotate = findViewById(R.id.rotate);
        like = findViewById(R.id.like);
        download = findViewById(R.id.download);
        favorite = findViewById(R.id.favorite);

        // Defaults to 0 when absent. It must lie within the chosen Global list, since get throws
        // otherwise.
        index = getIntent().getIntExtra("index", 0);
        type = getIntent().getStringExtra("type");

        if (type == null || type.isEmpty()) {
            Log.w(TAG, "image type 不能为空");
            return;
        }

        imageInfo = null;
        if (type.equals("Scenery")) {
            imageInfo = Global.sceneryImageInfos.get(index);
        } else if (type.equals("People")) {
            imageInfo = Global.peopleImageInfos.get(index);
        } else if (type.equals("Animal")) {
            imageInfo = Global.animalImageInfos.get(index);
        } else if (type.equals("Art")) {
            imageInfo = Global.artImageInfos.get(index);
        } else if (type.equals("Recently")) {
            imageInfo = Global.recentlyImageInfos.get(index);
        } else if (type.equals("Favorite")) {
            imageInfo = Global.favoriteImageInfos.get(index);
        } else if (type.equals("MostBeautiful")) {
            imageInfo = Global.mostBeautifulImageInfos.get(index);
            // Images from the MostBeautiful list get no favorite button, so they cannot be stored
            // as favorites from here.
            favorite.setVisibility(View.GONE);
        }

        if (imageInfo == null) {
            Log.w(TAG, "不能获取到image info");
            return;
        }

        imageView = findViewById(R.id.image);
        // The bitmap is kept as well as shown, so the download button saves exactly what was
        // loaded.
        GlideApp.with(context)
                .asBitmap()
                .load(imageInfo.getStorageReference())
                .placeholder(R.drawable.ic_loading)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                        bitmap = resource;
                    }
                });

        // Counts one view for each run of onCreate that reaches this point.
        FirebaseStorageUtils.postView(context, imageInfo.getDocId(), imageInfo.getCollectionName(), imageInfo.getViews() + 1);

        info.setOnClickListener(v -> {
            Intent intent = new Intent(context, ImageInfoDialog.class);
            intent.putExtra("index", index);
            intent.putExtra("type", type);
            startActivity(intent);
        });

        rotate.setOnClickListener(v -> {
            currentDegrees += 90;
            imageView.rotateTo(currentDegrees);
        });

        like.setOnClickListener(v -> {
            if (!isLiked) {
                // The new count is the count loaded in imageInfo plus one, not a count read back
                // from the server.
                FirebaseStorageUtils.postLike(context, imageInfo.getDocId(), imageInfo.getCollectionName(), imageInfo.getLikes() + 1);
                like.setImageResource(R.drawable.liked);
                isLiked = true;
            }
        });

        download.setOnClickListener(v -> {

            // Without the write permission the tap only asks for it. Once it is granted, the user
            // must tap again to save.
            if (PermissionUtils.checkPermissionAllGranted(
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    }, context)) {
                if (bitmap != null) {
                    FileUtils.saveImageToMediaPath(context, bitmap);
                    FirebaseStorageUtils.postDownload(context, imageInfo.getDocId(), imageInfo.getCollectionName(), imageInfo.getDownloads() + 1);
                }
            } else {
                PermissionUtils.accessPermission(new String[]
                        {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, context);
            }
        });

        favorite.setOnClickListener(v -> {
            // isFavorited becomes true when checkISFavoriteImage finds a stored row or this tap
            // stores one.
            if (!isFavorited) {
                // Stores the fields FavoriteActivity later needs: the collection name picks the
                // Firestore collection, and the wallpaper id is matched in its query.
                favoriteImage = new FavoriteImage();
                favoriteImage.setCollectionName(imageInfo.getCollectionName());
                favoriteImage.setDocId(imageInfo.getDocId());
                Log.d(TAG, "thumb path : " + imageInfo.getThumbStorageReference().getPath());
                favoriteImage.setThumbPath(imageInfo.getThumbStorageReference().getPath());
                favoriteImage.setImgPath(imageInfo.getStorageReference().getPath());
                favoriteImage.setWallpaperId(imageInfo.getWallpagerId());
                DBUtils.insertFavoriteImage(context, favoriteImage);
                favorite.setImageResource(R.drawable.favourited);
                // The flag is set right away, so a second tap goes to removal.
                isFavorited = true;
            } else {
                // Removal uses the row found by checkISFavoriteImage or stored by the tap before;
                // while that field is null, nothing is removed.
                if (null != favoriteImage) {
                    removeFavoriteImage(favoriteImage);
                }
            }
        });

        checkISFavoriteImage();
    }

    /**
     * Looks up a stored row by doc id on a background thread. When one is found, it is kept in
     * favoriteImage for removal, and the icon switches on the UI thread.
     */
    private void checkISFavoriteImage() {
        new Thread(() -> {
            AppDatabase db = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "database-picest").build();
            if ((favoriteImage = db.favoriteImageDao().findByDocId(imageInfo.getDocId())) != null) {
                context.runOnUiThread(() -> favorite.setImageResource(R.drawable.favourited));
                isFavorited = true;
            }
            db.close();
            Log.d(TAG, "检查是否是已经收藏的图片");
        }).start();
    }

    /**
     * Deletes the given row on a background thread, then restores the unmarked icon. favoriteImage
     * still holds the deleted row, but since the flag is now false, the next tap stores a new row.
     */
    private void removeFavoriteImage(FavoriteImage favoriteImage) {
        new Thread(() -> {
            AppDatabase db = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "database-picest").build();
            db.favoriteImageDao().delete(favoriteImage);
            db.close();
            context.runOnUiThread(() -> favorite.setImageResource(R.drawable.favourite));
            isFavorited = false;
            Log.d(TAG, "取消收藏的图片");
        }).start();
    }
}
