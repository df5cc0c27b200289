package com.valroria.coolwallpaper.utils;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import com.valroria.coolwallpaper.models.AppDatabase;
import com.valroria.coolwallpaper.models.FavoriteImage;

public class DBUtils {
    private static final String TAG = "DBUtils";

    /**
     * Runs on a new thread because Room rejects database access on the main thread by default;
     * returns before the insert is done. The key SQLite chose is then written into favoriteImage,
     * so the same object can later be deleted.
     */
    public static void insertFavoriteImage(Context context, FavoriteImage favoriteImage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name picks the database file; any other builder must use the same name to
                // see these rows.
                AppDatabase db = Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class, "database-picest").build();
                favoriteImage.uid = (int) db.favoriteImageDao().insert(favoriteImage);
                db.close();
                Log.d(TAG, "最喜欢的图片添加到数据库");
            }
        }).start();
    }
}
