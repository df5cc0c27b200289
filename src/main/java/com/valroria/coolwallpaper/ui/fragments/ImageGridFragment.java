package com.valroria.coolwallpaper.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.helpers.EventHelper;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.ui.adapters.GridAdapter;
import com.valroria.coolwallpaper.ui.dialogs.ProgressDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab that shows one Global list in a two-column grid. It asks for the first page when it is
 * created and, while it has a paging cursor, for the next page when the grid is scrolled to its
 * end. Each tab subscribes to its own event class and calls refresh on its refresh action.
 */
public abstract class ImageGridFragment extends Fragment {

    private GridAdapter gridAdapter;
    private RecyclerView.Adapter<?> adapter;

    public ImageGridFragment() {
        super(R.layout.fragment_grid);
    }

    protected ImageGridFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Read again on every refresh, because the first-page requests replace the list object.
     */
    protected abstract List<ImageInfo> getImageInfos();

    protected abstract void requestImageInfos();

    /**
     * The cursor to page from; null, the default, means there is no next page to ask for.
     */
    protected DocumentSnapshot getLastDoc() {
        return null;
    }

    protected void requestImageInfosWithPage(DocumentSnapshot lastDoc) {
    }

    protected RecyclerView.Adapter<?> createAdapter() {
        return gridAdapter = new GridAdapter(getActivity(), getImageInfos());
    }

    protected void showImageInfos() {
        gridAdapter.setImageInfos(getImageInfos());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the view, so that a refresh that comes first has an adapter to hand the
        // list to.
        adapter = createAdapter();
        EventBus.getDefault().register(this);
        requestImageInfos();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Without a cursor the request does nothing, and the progress screen would stay.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && getLastDoc() != null) {
                    startActivity(new Intent(getActivity(), ProgressDialog.class));
                    requestImageInfosWithPage(getLastDoc());
                }
            }
        });
    }

    /**
     * Shows the list again and closes the progress screen that a paging request opened.
     */
    protected void refresh() {
        showImageInfos();
        EventHelper.dismissProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
