/*
 * Declares access to stored FavoriteImage records: list all, load by an array of uids, find one by
 * id or document id, insert one or many, and delete.
 */
package com.valroria.coolwallpaper.models.daos;

import com.valroria.coolwallpaper.models.FavoriteImage;

import java.util.List;

public interface FavoriteImageDao {
    List<FavoriteImage> getAll();

    List<FavoriteImage> loadAllByIds(int[] uids);

    FavoriteImage findById(int id);

    FavoriteImage findByDocId(String docId);

    void insertAll(FavoriteImage... favoriteImages);

    long insert(FavoriteImage favoriteImage);

    void delete(FavoriteImage favoriteImage);
}
