/*
 * Main screen with a toolbar used as the action bar, six fragment tabs in a ViewPager with a
 * SmartTabLayout strip, and the drawer menu. Each time it is created it also posts a BaseEvent
 * with action 1 and asks for storage read and write permissions. Unlike the other activities here,
 * it extends AppCompatActivity directly rather than BaseActivity.
 */
package com.valroria.coolwallpaper.ui.activities;

import android.Manifest;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.events.BaseEvent;
import com.valroria.coolwallpaper.helpers.DrawerHelper;
import com.valroria.coolwallpaper.ui.fragments.AnimalFragment;
import com.valroria.coolwallpaper.ui.fragments.ArtFragment;
import com.valroria.coolwallpaper.ui.fragments.DiscoverFragment;
import com.valroria.coolwallpaper.ui.fragments.PeopleFragment;
import com.valroria.coolwallpaper.ui.fragments.RecentlyFragment;
import com.valroria.coolwallpaper.ui.fragments.SceneryFragment;
import com.valroria.coolwallpaper.utils.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // The title and its color are set before the toolbar becomes the action bar, and this
        // happens before DrawerHelper receives the toolbar at the end.
        setSupportActionBar(toolbar);

        // Tabs appear in the order added, each titled by its first argument. Discover comes first,
        // so it is the page shown at start.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("Discover", DiscoverFragment.class)
                .add("Recently", RecentlyFragment.class)
                .add("Scenery", SceneryFragment.class)
                .add("People", PeopleFragment.class)
                .add("Animal", AnimalFragment.class)
                .add("Art", ArtFragment.class)
                .create());

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        SmartTabLayout smartTabLayout = findViewById(R.id.viewpagertab);
        // Binding the tab strip after the adapter is set lets it take its titles from the pager.
        smartTabLayout.setViewPager(viewPager);

        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setAction(1);
        // Posted once per creation, and only subscribers registered at this moment receive it.
        EventBus.getDefault().post(baseEvent);

        // Asked for on every creation of this screen, independent of any earlier answer.
        PermissionUtils.accessPermission(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, this);

        // Runs last, after setSupportActionBar, so the drawer is attached to the toolbar already
        // acting as the action bar.
        DrawerHelper.setupActivityDrawerMenu(this, toolbar);
    }
}
