/*
 * The most-beautiful tab of the grid. It takes the Global most-beautiful list and its paging
 * cursor like the other tabs, but shows them through a DiscoverFragmentAdapter instead of the base
 * GridAdapter. To do that it replaces both adapter hooks, and it refreshes when a
 * DiscoverFragmentEvent arrives with the finish action.
 */
package com.valroria.coolwallpaper.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.DiscoverFragmentEvent;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.ui.adapters.DiscoverFragmentAdapter;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends ImageGridFragment {

    /**
     * Kept here because, on this path, the base class's own gridAdapter field is never set.
     */
    private DiscoverFragmentAdapter adapter;

    @Override
    protected List<ImageInfo> getImageInfos() {
        return Global.mostBeautifulImageInfos;
    }

    @Override
    protected void requestImageInfos() {
        FirebaseStorageUtils.requestMostBeautifulImageInfos();
    }

    @Override
    protected DocumentSnapshot getLastDoc() {
        return Global.lastMostBeautifulDoc;
    }

    @Override
    protected void requestImageInfosWithPage(DocumentSnapshot lastDoc) {
        FirebaseStorageUtils.requestMostBeautifulImageInfosWithPage(lastDoc);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Called from the base onCreate, before any refresh can run. This override must stay
        // paired with showImageInfos below, or the base showImageInfos would reach a gridAdapter
        // that was never built.
        return adapter = new DiscoverFragmentAdapter(getActivity(), getImageInfos());
    }

    @Override
    protected void showImageInfos() {
        // Called by refresh; gives the adapter the current list, which the first-page request may
        // have replaced.
        adapter.setImageInfos(getImageInfos());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DiscoverFragmentEvent event) {
        // Other actions are ignored; a finish action refreshes even if no paging request is
        // waiting.
        if (event.getAction() == Actions.MOST_BEAUTIFUL_WALLPAPER_GET_FINISH) {
            refresh();
        }
    }
}
