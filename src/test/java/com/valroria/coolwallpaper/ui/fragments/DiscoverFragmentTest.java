/*
 * Seeds eleven MostBeautifulPlaceInfo documents and one thumbnail, then drives the Discover grid
 * on MainActivity. The first page shows ten places newest first with title, views and likes, and
 * the newest one's thumbnail loads. Each end scroll starts a ProgressDialog built from its intent,
 * which finishes once the eleventh place is added or an empty page is read. Clicking the first
 * icon opens MostBeautifulPlaceActivity with index 0.
 */
package com.valroria.coolwallpaper.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.ui.activities.MainActivity;
import com.valroria.coolwallpaper.ui.activities.MostBeautifulPlaceActivity;
import com.valroria.coolwallpaper.ui.dialogs.ProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class DiscoverFragmentTest extends AppTestBase {

    @Test
    public void showsPlacesPagesToTheEndAndOpensAPlace() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Document 5000+i has upload time i, title "Place i", views 100+i and likes i, so the
            // newest, 5011, reads Place 11, 111 and 11.
            document("MostBeautifulPlaceInfo", "" + (5000 + i), i, "title", "Place " + i, "views", 100 + i, "likes", i);
        }
        // Only the newest place gets a thumbnail, stored under its id with a _thumb suffix, and it
        // is painted solid red so shows() can recognise it.
        image("images/Most Beautiful Place thumbnails/5011_thumb.jpg", Color.RED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Clearing intents from setup leaves only those started by the scrolls and the click.
        shadow.clearNextStartedActivities();
        RecyclerView grid = grid(activity, DiscoverFragment.class);

        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("Place 11", text(grid, 0, R.id.address));
        assertEquals("111", text(grid, 0, R.id.views));
        assertEquals("11", text(grid, 0, R.id.likes));
        ImageView thumbnail = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon);
        // The thumbnail loads asynchronously, so the test polls until the icon displays red.
        waitFor(() -> shows(thumbnail, Color.RED));

        // The end of the grid asks for the next page behind the progress screen, which the
        // refresh closes.
        grid.scrollBy(0, 100000);
        Intent progress = shadow.getNextStartedActivity();
        assertEquals(ProgressDialog.class.getName(), progress.getComponent().getClassName());
        ProgressDialog dialog = Robolectric.buildActivity(ProgressDialog.class, progress).setup().get();
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        waitFor(dialog::isFinishing);

        // An empty page ends the paging and closes the progress screen too.
        grid.scrollBy(0, 100000);
        // The empty page still opens a progress screen, taken from the started-activity queue as
        // before.
        ProgressDialog last = Robolectric.buildActivity(ProgressDialog.class, shadow.getNextStartedActivity()).setup().get();
        waitFor(last::isFinishing);
        assertEquals(11, grid.getAdapter().getItemCount());

        // After the end scrolls position 0 may have no holder; scrolling back and waiting until it
        // is bound keeps the click from hitting null.
        grid.scrollToPosition(0);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        Intent place = shadow.getNextStartedActivity();
        assertEquals(MostBeautifulPlaceActivity.class.getName(), place.getComponent().getClassName());
        // With -1 as default, a missing extra fails the assert instead of passing as 0.
        assertEquals(0, place.getIntExtra("index", -1));
    }
}
