/*
 * Room maps each of the six private string fields through its accessors to the nullable TEXT
 * column of the same name created by AppDatabase_Impl, while it reads and writes uid directly as a
 * public field.
 */
package com.valroria.coolwallpaper.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A sentence, a row of the SentenceDbModel table; a uid of 0 lets SQLite choose the key.
 */
@Entity
public class SentenceDbModel {
    @PrimaryKey(autoGenerate = true)
    public int uid;

    /**
     * Five separate title columns; any of them may be null, because no column except uid is
     * declared NOT NULL.
     */
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    private String title5;
    /**
     * Stored as plain text with the sentence; nothing here checks that the path exists.
     */
    private String imagePath;

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTitle4() {
        return title4;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public String getTitle5() {
        return title5;
    }

    public void setTitle5(String title5) {
        this.title5 = title5;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
