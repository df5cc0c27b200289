/*
 * Seeds seven scenery, one people and one art document plus an UpdateBatch of 3, then checks the
 * Recently grid on MainActivity. The grid shows seven items in the order of expected, and the
 * batch number appears in update_batch. Clicking item 5 opens ImageActivity with type Recently and
 * index 5.
 */
package com.valroria.coolwallpaper.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.ui.activities.ImageActivity;
import com.valroria.coolwallpaper.ui.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RecentlyFragmentTest extends AppTestBase {

    @Test
    public void showsTheNewestOfEachCategoryNewestFirstAndTheUpdateBatch() throws Exception {
        for (int i = 1; i <= 7; i++) {
            // Scenery 1000+i is uploaded at 10i, from 10 to 70; only 1003 to 1007 reach the grid,
            // so scenery contributes five.
            document("WallpaperInfos", "" + (1000 + i), 10 * i, "views", 1000 + i);
        }
        // The shown items run newest first overall (70, 60, 50, 40, 30, then this one at 25 and
        // art at 5), while scenery 1002 and 1001 at 20 and 10 stay out though newer than the art
        // document.
        document("PeopleWallpaperInfo", "2001", 25, "views", 2001);
        document("ArtWallpaperInfo", "4001", 5, "views", 4001);
        store("UpdateInfo", "UpdateBatch", new JSONObject().put("batch", 3));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(activity, RecentlyFragment.class);

        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        String[] expected = {"1007", "1006", "1005", "1004", "1003", "2001", "4001"};
        for (int i = 0; i < expected.length; i++) {
            grid.scrollToPosition(i);
            assertEquals(expected[i], text(grid, i, R.id.views));
        }
        TextView batch = (TextView) activity.findViewById(R.id.update_batch);
        // The batch comes from its own request, so its text is polled; contentEquals compares with
        // the CharSequence directly.
        waitFor(() -> "3".contentEquals(batch.getText()));

        // Position 5 is people document 2001, and the intent carries its position in the merged
        // list, not within its category.
        grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.icon).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("Recently", image.getStringExtra("type"));
        assertEquals(5, image.getIntExtra("index", -1));
    }
}
