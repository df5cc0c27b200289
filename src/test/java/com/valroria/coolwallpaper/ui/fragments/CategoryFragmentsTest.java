/*
 * Checks the four category tabs of MainActivity and scenery paging. The first test seeds one
 * document per collection and, for each tab, switches the ViewPager, waits for that single item
 * and clicks its icon, expecting ImageActivity with the tab's type extra. The second seeds twelve
 * scenery documents and scrolls to the end twice. Each scroll starts a ProgressDialog, built here
 * from the captured intent, which the refresh finishes: the second page adds two items and the
 * empty third page adds none.
 */
package com.valroria.coolwallpaper.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.ui.activities.ImageActivity;
import com.valroria.coolwallpaper.ui.activities.MainActivity;
import com.valroria.coolwallpaper.ui.dialogs.ProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class CategoryFragmentsTest extends AppTestBase {

    @Test
    public void eachCategoryTabShowsItsCollectionAndOpensItsType() throws Exception {
        // Each row holds the ViewPager position, fragment class, Firestore collection, and the
        // type extra expected on the image intent.
        Object[][] tabs = {
                {2, SceneryFragment.class, "WallpaperInfos", "Scenery"},
                {3, PeopleFragment.class, "PeopleWallpaperInfo", "People"},
                {4, AnimalFragment.class, "AnimalWallpaperInfo", "Animal"},
                {5, ArtFragment.class, "ArtWallpaperInfo", "Art"}};
        for (Object[] tab : tabs) {
            // Every document gets upload time 1, and both its id and views are the tab position,
            // e.g. "2" with views 2 in WallpaperInfos.
            document((String) tab[2], "" + tab[0], 1, "views", tab[0]);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Switching pages with smooth scroll off makes the fragment's grid exist at once, before
        // grid() looks it up.
        for (Object[] tab : tabs) {
            ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem((Integer) tab[0], false);
            @SuppressWarnings("unchecked")
            RecyclerView grid = grid(activity, (Class<? extends Fragment>) tab[1]);
            waitFor(() -> grid.getAdapter().getItemCount() == 1);
            assertEquals("" + tab[0], text(grid, 0, R.id.views));
            // Dropping earlier intents makes the next getNextStartedActivity return the one
            // started by the click.
            shadow.clearNextStartedActivities();
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
            Intent image = shadow.getNextStartedActivity();
            assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
            assertEquals(tab[3], image.getStringExtra("type"));
        }
    }

    @Test
    public void sceneryPagesBehindTheProgressScreenToTheEnd() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Document 1000+i has upload time i and views i, so newest first runs from views 12
            // down to 1.
            document("WallpaperInfos", "" + (1000 + i), i, "views", i);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        RecyclerView grid = grid(activity, SceneryFragment.class);
        // The first page holds ten documents, views 12 down to 3.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("12", text(grid, 0, R.id.views));
        shadow.clearNextStartedActivities();

        grid.scrollBy(0, 100000);
        // Robolectric does not launch started activities, so the ProgressDialog started by the
        // end-of-grid scroll is built from its intent for it to run and later finish.
        ProgressDialog dialog = Robolectric.buildActivity(ProgressDialog.class, shadow.getNextStartedActivity()).setup().get();
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // The refresh must both add the page's two documents, for 12 in all, and finish the
        // progress screen.
        waitFor(dialog::isFinishing);

        // The third page is empty: the count stays 12, yet its progress screen must still finish.
        grid.scrollBy(0, 100000);
        ProgressDialog last = Robolectric.buildActivity(ProgressDialog.class, shadow.getNextStartedActivity()).setup().get();
        waitFor(last::isFinishing);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("1", text(grid, 11, R.id.views));
    }
}
