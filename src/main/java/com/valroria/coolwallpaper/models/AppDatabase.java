/*
 * Extends Room's RoomDatabase and exposes abstract getters for the favorite-image and sentence
 * DAOs, whose bodies a concrete implementation supplies.
 */
package com.valroria.coolwallpaper.models;

import androidx.room.RoomDatabase;

import com.valroria.coolwallpaper.models.daos.FavoriteImageDao;
import com.valroria.coolwallpaper.models.daos.SentenceDbModelDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract FavoriteImageDao favoriteImageDao();
    public abstract SentenceDbModelDao sentenceDbModelDao();

}
