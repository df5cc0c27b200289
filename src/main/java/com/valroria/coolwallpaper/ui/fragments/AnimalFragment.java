/*
 * The animal tab of the grid. It hands ImageGridFragment the Global animal list and its paging
 * cursor, forwards first-page and next-page requests to FirebaseStorageUtils, and refreshes the
 * grid when an AnimalFragmentEvent arrives with the finish action.
 */
package com.valroria.coolwallpaper.ui.fragments;

import com.google.firebase.firestore.DocumentSnapshot;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.AnimalFragmentEvent;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnimalFragment extends ImageGridFragment {

    @Override
    protected List<ImageInfo> getImageInfos() {
        return Global.animalImageInfos;
    }

    @Override
    protected void requestImageInfos() {
        FirebaseStorageUtils.requestAnimalImageInfos();
    }

    @Override
    protected DocumentSnapshot getLastDoc() {
        // While this is null, the base class never starts a next-page request, so scrolling to the
        // end does nothing.
        return Global.lastAnimalDoc;
    }

    @Override
    protected void requestImageInfosWithPage(DocumentSnapshot lastDoc) {
        FirebaseStorageUtils.requestAnimalImageInfosWithPage(lastDoc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AnimalFragmentEvent event) {
        // Other actions are ignored; a finish action refreshes even if no paging request is
        // waiting.
        if (event.getAction() == Actions.ANIMAL_WALLPAPER_GET_FINISH) {
            refresh();
        }
    }
}
