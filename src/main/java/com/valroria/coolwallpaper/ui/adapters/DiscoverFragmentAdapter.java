/*
 * Binds a list of ImageInfo entries to tiles that show a thumbnail, view count, like count and
 * title, and opens MostBeautifulPlaceActivity when a thumbnail is tapped. The list is held by
 * reference and can be swapped whole through setImageInfos, which redraws every tile. Each tap
 * passes the tapped position and the fixed type "MostBeautiful".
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
import com.valroria.coolwallpaper.ui.activities.MostBeautifulPlaceActivity;

import java.util.List;

public class DiscoverFragmentAdapter extends RecyclerView.Adapter<DiscoverFragmentAdapter.ViewHolder> {

    private Activity context;
    private List<ImageInfo> imageInfos;

    public DiscoverFragmentAdapter(Activity context, List<ImageInfo> imageInfos) {
        this.context = context;
        this.imageInfos = imageInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = context.getLayoutInflater().inflate(R.layout.fragment_discover_img_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // Glide loads the thumbnail from its storage reference and shows ic_loading until the
        // image arrives.
        GlideApp.with(context)
                .load(imageInfos.get(position).getThumbStorageReference())
                .placeholder(R.drawable.ic_loading)
                .into(holder.icon);

        // Appending an empty string turns each count into text for setText.
        holder.views.setText(imageInfos.get(position).getViews() + "");
        holder.likes.setText(imageInfos.get(position).getLikes() + "");
        holder.address.setText(imageInfos.get(position).getTitle());

        // The lambda keeps the position it was given at bind time. The "type" value
        // "MostBeautiful" is the key that ImageInfoDialog maps to Global.mostBeautifulImageInfos,
        // where "index" is read as a position in that list.
        holder.icon.setOnClickListener(view -> {
            Intent intent = new Intent(context, MostBeautifulPlaceActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("type", "MostBeautiful");
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return imageInfos.size();
    }

    /**
     * Replaces the backing list and redraws all tiles, because notifyDataSetChanged carries no
     * per-item change details.
     */
    public void setImageInfos(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView views;
        TextView likes;
        TextView address;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            views = itemView.findViewById(R.id.views);
            likes = itemView.findViewById(R.id.likes);
            address = itemView.findViewById(R.id.address);

        }
    }

}
