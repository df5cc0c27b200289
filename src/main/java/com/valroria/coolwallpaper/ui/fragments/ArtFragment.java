/*
 * The art tab of the grid. It hands ImageGridFragment the Global art list and its paging cursor,
 * forwards first-page and next-page requests to FirebaseStorageUtils, and refreshes when an
 * ArtFragmentEvent arrives with the finish action.
 */
package com.valroria.coolwallpaper.ui.fragments;

import com.google.firebase.firestore.DocumentSnapshot;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.ArtFragmentEvent;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtFragment extends ImageGridFragment {

    @Override
    protected List<ImageInfo> getImageInfos() {
        return Global.artImageInfos;
    }

    @Override
    protected void requestImageInfos() {
        FirebaseStorageUtils.requestArtImageInfos();
    }

    @Override
    protected DocumentSnapshot getLastDoc() {
        // While null, scrolling to the end starts no next-page request and opens no progress
        // screen.
        return Global.lastArtDoc;
    }

    @Override
    protected void requestImageInfosWithPage(DocumentSnapshot lastDoc) {
        FirebaseStorageUtils.requestArtImageInfosWithPage(lastDoc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArtFragmentEvent event) {
        // Other actions are ignored; a finish action refreshes even if no paging request is
        // waiting.
        if (event.getAction() == Actions.ART_WALLPAPER_GET_FINISH) {
            refresh();
        }
    }
}
