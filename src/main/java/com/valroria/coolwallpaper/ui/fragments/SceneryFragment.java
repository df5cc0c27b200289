/*
 * Binds the inherited grid to Global.sceneryImageInfos with paging. The first page comes from
 * requestSceneryImageInfos, and later pages are requested after Global.lastSceneryDoc. Each
 * SCENERY_WALLPAPER_GET_FINISH event on the main thread calls refresh(), and any other action is
 * ignored.
 */
package com.valroria.coolwallpaper.ui.fragments;

import com.google.firebase.firestore.DocumentSnapshot;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.SceneryFragmentEvent;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneryFragment extends ImageGridFragment {

    @Override
    protected List<ImageInfo> getImageInfos() {
        return Global.sceneryImageInfos;
    }

    @Override
    protected void requestImageInfos() {
        FirebaseStorageUtils.requestSceneryImageInfos();
    }

    @Override
    protected DocumentSnapshot getLastDoc() {
        return Global.lastSceneryDoc;
    }

    @Override
    protected void requestImageInfosWithPage(DocumentSnapshot lastDoc) {
        FirebaseStorageUtils.requestSceneryImageInfosWithPage(lastDoc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SceneryFragmentEvent event) {
        if (event.getAction() == Actions.SCENERY_WALLPAPER_GET_FINISH) {
            refresh();
        }
    }
}
