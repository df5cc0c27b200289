package com.valroria.coolwallpaper.models.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.valroria.coolwallpaper.models.SentenceDbModel;

import java.util.List;

/**
 * SentenceDbModelDao_Impl repeats the SQL given here, so the two must stay in step. The :uids list
 * expands to one placeholder per array element, and a uid of 0 on insert lets SQLite choose the
 * key.
 */
@Dao
public interface SentenceDbModelDao {

    /**
     * Gets all.
     *
     * @return the all
     */
    @Query("SELECT * FROM sentencedbmodel")
    List<SentenceDbModel> getAll();

    /**
     * Load all by ids list.
     *
     * @param uids the uids
     * @return the list
     */
    @Query("SELECT * FROM sentencedbmodel WHERE uid IN (:uids)")
    List<SentenceDbModel> loadAllByIds(int[] uids);

    /**
     * Find by id sentence db model.
     *
     * @param id the id
     * @return the sentence db model
     */
    @Query("SELECT * FROM sentencedbmodel WHERE uid = :id")
    SentenceDbModel findById(int id);


    /**
     * Insert all.
     *
     * @param sentenceDbModels the sentence db models
     */
    @Insert
    void insertAll(SentenceDbModel... sentenceDbModels);

    /**
     * Insert long.
     *
     * @param sentenceDbModel the sentence db model
     * @return the row id
     */
    @Insert
    long insert(SentenceDbModel sentenceDbModel);

    /**
     * Delete.
     *
     * @param sentenceDbModel the sentence db model
     */
    @Delete
    void delete(SentenceDbModel sentenceDbModel);

}
