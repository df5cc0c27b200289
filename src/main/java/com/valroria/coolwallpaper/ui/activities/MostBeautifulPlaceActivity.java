/*
 * Shows one entry from Global.mostBeautifulImageInfos, chosen by the intent's "index" (0 if
 * absent): its title, image, info text and address. Tapping the image opens ImageActivity with the
 * same index and type "MostBeautiful". ImageActivity looks the entry up again in the same Global
 * list, so both screens show the same entry.
 */
package com.valroria.coolwallpaper.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.valroria.coolwallpaper.GlideApp;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.models.ImageInfo;

public class MostBeautifulPlaceActivity extends BaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_beautiful_place);
        context = this;

        int index = getIntent().getIntExtra("index", 0);
        // The index must lie within the list, since get throws otherwise.
        ImageInfo imageInfo = Global.mostBeautifulImageInfos.get(index);
        TextView title = findViewById(R.id.title);
        title.setText(imageInfo.getTitle());
        ImageView image = findViewById(R.id.image);
        // Glide loads from the image's storage reference with a loading placeholder. Here the
        // bitmap is only shown, not kept, because saving happens in ImageActivity.
        GlideApp.with(this)
                .asBitmap()
                .load(imageInfo.getStorageReference())
                .placeholder(R.drawable.ic_loading)
                .into(new ImageViewTarget<Bitmap>(image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        image.setImageBitmap(resource);
                    }
                });
        image.setOnClickListener(v -> {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("type", "MostBeautiful");
            startActivity(intent);
        });

        TextView content = findViewById(R.id.content);
        content.setText(imageInfo.getInfo());

        TextView address = findViewById(R.id.address);
        address.setText(imageInfo.getAddress());
    }
}
