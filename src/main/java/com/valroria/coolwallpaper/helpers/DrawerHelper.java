/*
 * Builds a navigation drawer for an activity with the MaterialDrawer library. It first builds an
 * account header showing the app name, icon and background, then a drawer with two secondary
 * items, Favorite and About, whose clicks start the matching activities. The header is built first
 * because the drawer builder takes the finished header object. No state is kept.
 */
package com.valroria.coolwallpaper.helpers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.ui.activities.AboutActivity;
import com.valroria.coolwallpaper.ui.activities.FavoriteActivity;

public class DrawerHelper {
    /**
     * Log tag for the menu-click trace below.
     */
    private static final String TAG = "DrawerHelper";


    /**
     * Needs a live Activity whose layout holds the given toolbar. The drawer is built and attached
     * as a side effect, and no handle to it is kept, so it cannot be reached again from here.
     */
    public static void setupActivityDrawerMenu(final Activity context, final Toolbar toolbar){

        // Shows a single profile made of the app name, a fixed email and the app icon over the
        // drawer_head_bg background.
        AccountHeader headerResult = new AccountHeaderBuilder()
                .withActivity(context)
                .withTranslucentStatusBar(true)
                .withHeaderBackground(R.drawable.drawer_head_bg)
                .addProfiles(
                        new ProfileDrawerItem().withName(context.getString(R.string.app_name)).withTextColorRes(R.color.white)
                                .withEmail("contact@mail.example").withTextColorRes(R.color.black).withIcon(context.getResources().getDrawable(R.drawable.icon))
                )
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    // With only one profile there is nothing to switch to. Returning false leaves
                    // the click unconsumed, so the library applies its default handling.
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean currentProfile) {
                        return false;
                    }
                })
                .build();

        // Passing -1 as the selected identifier means no drawer item starts highlighted.
        new DrawerBuilder()
                .withAccountHeader(headerResult)
                .withActivity(context)
                .withToolbar(toolbar)
                .withSelectedItem(-1L)
                .addDrawerItems(

                        new SecondaryDrawerItem().withName("FAVORITE").withIcon(R.drawable.menu_star),
                        new SecondaryDrawerItem().withName("ABOUT").withIcon(R.drawable.menu_about)
                )
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    Log.d(TAG, "点击了菜单 : " + position);
                    // The cases follow the order the items were added, Favorite then About, so
                    // adding or reordering items means renumbering them. Any other position falls
                    // through and does nothing.
                    switch (position) {
                        case 1:
                            context.startActivity(new Intent(context, FavoriteActivity.class));
                            break;
                        case 2:
                            context.startActivity(new Intent(context, AboutActivity.class));
                            break;

                    }
                    // Reports every click as consumed to the library, whatever the position.
                    return true;
                })
                .build();

    }
}
