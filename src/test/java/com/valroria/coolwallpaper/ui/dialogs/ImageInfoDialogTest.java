/*
 * Seeds two scenery documents and loads them into Global.sceneryImageInfos through
 * FirebaseStorageUtils. It then opens ImageInfoDialog for each index and reads its grid as "TITLE
 * content|" cells. The first document sets only the always-shown fields; the second sets every
 * optional one, and those cells come before UPLOAD TIME, VIEWS, DOWNLOADS and LIKES in a fixed
 * order.
 */
package com.valroria.coolwallpaper.ui.dialogs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ImageInfoDialogTest extends AppTestBase {

    @Test
    public void showsTheSixCellsAlwaysAndTheOthersOnlyWhenSet() throws Exception {
        // uploadTime 2023-11-14 in any time zone near UTC.
        document("WallpaperInfos", "1001", 1699963200, "format", "jpg", "views", 5, "downloads", 2, "likes", 3,
                "tags", new JSONArray(), "color", new JSONArray());
        // This document has no views, downloads or likes, so those cells read 0; its tags and
        // color arrays are joined with commas and no spaces.
        document("WallpaperInfos", "1002", 1699963100, "format", "png", "FocalLength", "35mm", "aperture", "f/8",
                "camera", "X", "iso", "100", "size", "4K", "tags", new JSONArray().put("sea").put("sky"),
                "time", "noon", "color", new JSONArray().put("red").put("blue"), "address", "Here");
        FirebaseStorageUtils.requestSceneryImageInfos();
        // The request completes off the test thread, so waitFor polls the shared list; index 0 is
        // then 1001 and index 1 is 1002, newest first, since 1699963200 > 1699963100.
        waitFor(() -> Global.sceneryImageInfos.size() == 2);

        assertEquals("ID 1001|FORMAT jpg|UPLOAD TIME 2023-11-14|VIEWS 5|DOWNLOADS 2|LIKES 3|", cells(0));
        assertEquals("ID 1002|FOCAL LENGTH 35mm|APERTURE f/8|CAMERA X|FORMAT png|ISO 100|SIZE 4K|TAGS sea,sky|"
                + "TIME noon|COLOR red,blue|ADDRESS Here|UPLOAD TIME 2023-11-14|VIEWS 0|DOWNLOADS 0|LIKES 0|", cells(1));
    }

    /**
     * Builds the dialog from an intent with index and type, as the app would, so the dialog reads
     * that entry of the scenery list, and checks the grid has three columns before reading every
     * cell.
     */
    private static String cells(int index) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageInfoDialog.class)
                .putExtra("index", index).putExtra("type", "Scenery");
        ImageInfoDialog dialog = Robolectric.buildActivity(ImageInfoDialog.class, intent).setup().get();
        RecyclerView grid = dialog.findViewById(R.id.recycle);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Scrolling first makes sure the row at position i is laid out before its title and
            // content are read.
            grid.scrollToPosition(i);
            cells.append(text(grid, i, R.id.title)).append(' ').append(text(grid, i, R.id.content)).append('|');
        }
        return cells.toString();
    }
}
