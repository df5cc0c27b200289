/*
 * Runs both Room DAOs of AppDatabase on the app's database file, as AppTestBase.database() opens
 * it. Each test inserts three rows, reads them all, by uid, by a set of uids and, for favourites,
 * by docId, then deletes one. Every column gets a distinct prefix, so one joined row string shows
 * whether each value landed in its own column.
 */
package com.valroria.coolwallpaper.models.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.models.AppDatabase;
import com.valroria.coolwallpaper.models.FavoriteImage;
import com.valroria.coolwallpaper.models.SentenceDbModel;

import org.junit.Test;

import java.util.List;

public class DaoTest extends AppTestBase {

    /**
     * For example favorite("a") gives collection "Ca", docId "a", thumb "Ta", image "Ia" and
     * wallpaper "Wa".
     */
    private static FavoriteImage favorite(String docId) {
        FavoriteImage image = new FavoriteImage();
        image.setCollectionName("C" + docId);
        image.setDocId(docId);
        image.setThumbPath("T" + docId);
        image.setImgPath("I" + docId);
        image.setWallpaperId("W" + docId);
        return image;
    }

    private static SentenceDbModel sentence(String s) {
        SentenceDbModel sentence = new SentenceDbModel();
        sentence.setTitle1("1" + s);
        sentence.setTitle2("2" + s);
        sentence.setTitle3("3" + s);
        sentence.setTitle4("4" + s);
        sentence.setTitle5("5" + s);
        sentence.setImagePath("i" + s);
        return sentence;
    }

    /**
     * The uid followed by the five columns, space-separated, such as "3 Cc c Tc Ic Wc".
     */
    private static String row(FavoriteImage f) {
        return String.join(" ", "" + f.uid, f.getCollectionName(), f.getDocId(), f.getThumbPath(), f.getImgPath(), f.getWallpaperId());
    }

    private static String row(SentenceDbModel s) {
        return String.join(" ", "" + s.uid, s.getTitle1(), s.getTitle2(), s.getTitle3(), s.getTitle4(), s.getTitle5(), s.getImagePath());
    }

    @Test
    public void favoriteImageDaoStoresFindsAndDeletesRows() {
        AppDatabase database = database();
        FavoriteImageDao dao = database.favoriteImageDao();
        dao.insertAll(favorite("a"), favorite("b"));
        // insert returns the new row id. The third row is expected to get 3, so uids here start at
        // 1 and rise by one per row.
        assertEquals(3, dao.insert(favorite("c")));

        List<FavoriteImage> all = dao.getAll();
        assertEquals(3, all.size());
        assertEquals("3 Cc c Tc Ic Wc", row(all.get(2)));
        assertEquals("2 Cb b Tb Ib Wb", row(dao.findById(2)));
        // Uid 9 does not exist and is left out rather than returned as null. The two hits come
        // back in uid order.
        List<FavoriteImage> some = dao.loadAllByIds(new int[]{1, 3, 9});
        assertEquals(2, some.size());
        assertEquals("a", some.get(0).getDocId());
        assertEquals("c", some.get(1).getDocId());
        assertEquals("1 Ca a Ta Ia Wa", row(dao.findByDocId("a")));
        // An unknown docId gives null, not an exception.
        assertNull(dao.findByDocId("z"));

        // delete is given the entity read by docId. After it, uid 2 is gone and two rows remain.
        dao.delete(dao.findByDocId("b"));
        assertNull(dao.findById(2));
        assertEquals(2, dao.getAll().size());
        database.close();
    }

    @Test
    public void sentenceDbModelDaoStoresFindsAndDeletesRows() {
        AppDatabase database = database();
        SentenceDbModelDao dao = database.sentenceDbModelDao();
        dao.insertAll(sentence("a"), sentence("b"));
        assertEquals(3, dao.insert(sentence("c")));

        List<SentenceDbModel> all = dao.getAll();
        assertEquals(3, all.size());
        assertEquals("3 1c 2c 3c 4c 5c ic", row(all.get(2)));
        assertEquals("2 1b 2b 3b 4b 5b ib", row(dao.findById(2)));
        List<SentenceDbModel> some = dao.loadAllByIds(new int[]{1, 3, 9});
        assertEquals(2, some.size());
        assertEquals("1a", some.get(0).getTitle1());
        assertEquals("1c", some.get(1).getTitle1());

        // Sentences have no docId lookup, so the row to delete is read by uid.
        dao.delete(dao.findById(2));
        assertNull(dao.findById(2));
        assertEquals(2, dao.getAll().size());
        database.close();
    }
}
