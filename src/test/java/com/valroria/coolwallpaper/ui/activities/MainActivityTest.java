/*
 * Starts MainActivity and checks the toolbar title, the six pager titles and their tab strip, and
 * the first BaseEvent posted during setup. It also checks the storage permission request and that
 * the FAVORITE and ABOUT drawer items open their activities. The test registers itself on the
 * default EventBus before building the activity, and AppTestBase resets that bus before each test,
 * so only this run's events are recorded.
 */
package com.valroria.coolwallpaper.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.events.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    /**
     * Action of each BaseEvent received, in the order posted.
     */
    private final List<Integer> baseActions = new ArrayList<>();

    /**
     * With no threadMode given this runs on the posting thread, so events posted during setup are
     * already recorded when the asserts run.
     */
    @Subscribe
    public void onBaseEvent(BaseEvent event) {
        baseActions.add(event.getAction());
    }

    @Test
    public void showsTheTabsTheDrawerAndAsksForStorage() throws Exception {
        EventBus.getDefault().register(this);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        assertEquals("Cool Wallpaper", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        assertArrayEquals(new String[]{"Discover", "Recently", "Scenery", "People", "Animal", "Art"}, titles);
        // The strip's first child holds one tab view per page, so it must have as many children as
        // the adapter has pages.
        assertEquals(6, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewpagertab)).getChildAt(0)).getChildCount());
        // The first BaseEvent recorded carries action value 1.
        assertEquals(1, (int) baseActions.get(0));
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);

        RecyclerView drawer = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // The drawer is measured and laid out at 600 by 1200 by hand so that its items exist as
        // child views to click.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 600, 1200);
        clickDrawerItem(drawer, "FAVORITE");
        assertEquals(FavoriteActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        clickDrawerItem(drawer, "ABOUT");
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only laid-out children are searched, matched by the text of the name view; a missing name
     * fails the test.
     */
    private static void clickDrawerItem(RecyclerView drawer, String name) {
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView text = drawer.getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (text != null && name.contentEquals(text.getText())) {
                drawer.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no drawer item " + name);
    }
}
