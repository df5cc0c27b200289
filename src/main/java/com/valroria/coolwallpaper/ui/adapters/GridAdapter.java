/*
 * Shows ImageInfo thumbnails with view and like counts in a grid and opens ImageActivity when a
 * tile is tapped. The tap passes the tapped position as "index" and a "type" string worked out
 * from the entry's flags and collection name. The list is held by reference, and setImageInfos
 * swaps it whole and redraws every tile. The type strings are the same keys ImageInfoDialog uses
 * to pick one of the Global lists.
 */
package com.valroria.coolwallpaper.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroria.coolwallpaper.GlideApp;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.ui.activities.ImageActivity;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    private Activity context;
    private List<ImageInfo> imageInfos;

    public GridAdapter(Activity context, List<ImageInfo> imageInfos) {
        this.context = context;
        this.imageInfos = imageInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = context.getLayoutInflater().inflate(R.layout.fragment_img_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // Glide shows ic_loading until the thumbnail from the storage reference arrives.
        GlideApp.with(context)
                .load(imageInfos.get(position).getThumbStorageReference())
                .placeholder(R.drawable.ic_loading)
                .into(holder.icon);

        holder.views.setText(imageInfos.get(position).getViews() + "");
        holder.likes.setText(imageInfos.get(position).getLikes() + "");


        // The three type checks run in order, and each later match overwrites the earlier "type"
        // extra, so Favorite wins over Recently and Recently wins over the collection name. For
        // example, an entry flagged both recently and favorite is sent as "Favorite". An entry
        // from "PeopleWallpaperInfo" with neither flag is sent as "People".
        holder.icon.setOnClickListener(view -> {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("index", position);

            // Derive the type from the collection the image came from
            if (!imageInfos.get(position).isRecently()) {
                // A non-recent entry whose collection name matches none of these four gets no
                // "type" extra here, and it keeps none unless it is a favorite.
                if (imageInfos.get(position).getCollectionName().equals("WallpaperInfos")) {
                    intent.putExtra("type", "Scenery");
                } else if (imageInfos.get(position).getCollectionName().equals("PeopleWallpaperInfo")) {
                    intent.putExtra("type", "People");
                } else if (imageInfos.get(position).getCollectionName().equals("AnimalWallpaperInfo")) {
                    intent.putExtra("type", "Animal");
                } else if (imageInfos.get(position).getCollectionName().equals("ArtWallpaperInfo")) {
                    intent.putExtra("type", "Art");
                }
            }

            if (imageInfos.get(position).isRecently()) {
                intent.putExtra("type", "Recently");
            }
            if (imageInfos.get(position).isFavorite()) {
                intent.putExtra("type", "Favorite");
            }
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return imageInfos.size();
    }

    /**
     * Replaces the backing list and redraws every tile, since notifyDataSetChanged gives no
     * per-item details.
     */
    public void setImageInfos(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        TextView views;
        TextView likes;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            views = itemView.findViewById(R.id.views);
            likes = itemView.findViewById(R.id.likes);
        }
    }

}
