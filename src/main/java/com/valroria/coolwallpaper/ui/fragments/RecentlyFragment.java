/*
 * Shows Global.recentlyImageInfos in the inherited grid, with a batch text above it in a TextView.
 * requestImageInfos starts two separate requests, and each answers with its own event on the main
 * thread. onMessageEvent either refreshes the grid or keeps the batch string in a field. That
 * field lets the text be shown whichever comes first, the event or the view.
 */
package com.valroria.coolwallpaper.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.RecentlyFragmentEvent;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.utils.FirebaseStorageUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The newest images of the four categories, with no paging, above them the update batch.
 */
public class RecentlyFragment extends ImageGridFragment {

    private TextView updateBatch;
    /**
     * Last batch text received; it is null until UPDATE_BATCH_GET_FINISH arrives, and
     * setText(null) then shows an empty label.
     */
    private String batch;

    public RecentlyFragment() {
        super(R.layout.fragment_recently);
    }

    @Override
    protected List<ImageInfo> getImageInfos() {
        return Global.recentlyImageInfos;
    }

    @Override
    protected void requestImageInfos() {
        // Neither request waits for the other; the grid refresh and the batch text arrive as
        // different actions, in either order.
        FirebaseStorageUtils.requestRecentlyImageInfos();
        FirebaseStorageUtils.requestUpdateBatch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateBatch = view.findViewById(R.id.update_batch);
        // The batch may have come while the view was gone.
        updateBatch.setText(batch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecentlyFragmentEvent event) {
        if (event.getAction() == Actions.RECENTLY_WALLPAPER_GET_FINISH) {
            refresh();
        } else if (event.getAction() == Actions.UPDATE_BATCH_GET_FINISH) {
            batch = event.getContent();
            // updateBatch is null until onViewCreated runs. In that case the text waits in batch
            // and is set there.
            if (updateBatch != null) {
                updateBatch.setText(batch);
            }
        }
    }
}
