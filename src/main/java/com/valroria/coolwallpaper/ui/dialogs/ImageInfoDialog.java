/*
 * An activity that shows one image's metadata as a three-column grid of title and content cells.
 * onCreate reads "index" and "type" from the launching intent and resolves the ImageInfo from one
 * of seven Global lists. generateData then fills the shared data list in a fixed order, and
 * MyAdapter renders it. The ID, FORMAT, UPLOAD TIME, VIEWS, DOWNLOADS and LIKES fields are always
 * present, giving at least six cells. Nine more are added only when they are not empty, so the
 * grid holds 6 to 15 cells.
 */
package com.valroria.coolwallpaper.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.models.ImageInfo;
import com.valroria.coolwallpaper.utils.DateUtils;
import com.valroria.coolwallpaper.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageInfoDialog extends Activity {

    private static final String TAG = "ImageInfoDialog";
    private int index;
    private String type;
    private RecyclerView recyclerView;
    /**
     * Each row is a map with the keys "title" and "content". The list is created in the
     * constructor, filled once by generateData and read by MyAdapter by position.
     */
    private List<HashMap<String, String>> data;
    private Context context;

    public ImageInfoDialog() {
        data = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_infos);

        recyclerView = findViewById(R.id.recycle);

        context = this;

        // Without an "index" extra, the first entry of the chosen list is used.
        index = getIntent().getIntExtra("index", 0);
        type = getIntent().getStringExtra("type");

        // Only these seven type strings are resolved. Any other type leaves imageInfo null.
        ImageInfo imageInfo = null;

        // The checks are separate ifs, but the type strings all differ, so at most one of them
        // assigns imageInfo. For example, type "Art" with index 2 reads
        // Global.artImageInfos.get(2).
        if (type.equals("Scenery")) {
            imageInfo = Global.sceneryImageInfos.get(index);
        }

        if (type.equals("People")) {
            imageInfo = Global.peopleImageInfos.get(index);
        }

        if (type.equals("Animal")) {
            imageInfo = Global.animalImageInfos.get(index);
        }

        if (type.equals("Art")) {
            imageInfo = Global.artImageInfos.get(index);
        }

        if (type.equals("Recently")) {
            imageInfo = Global.recentlyImageInfos.get(index);
        }

        if (type.equals("MostBeautiful")) {
            imageInfo = Global.mostBeautifulImageInfos.get(index);
        }

        if (type.equals("Favorite")) {
            imageInfo = Global.favoriteImageInfos.get(index);
        }

        // Returning here leaves the layout with no adapter, so the grid stays empty while the
        // activity stays open.
        if (imageInfo == null) {
            Log.d(TAG, "不能获取到 imageInfo");
            return;
        }

        // data must be filled before the adapter is attached, because MyAdapter reports
        // data.size() as its item count and nothing notifies it of later additions.
        generateData(imageInfo);

        // With three columns, the full 15 cells fill five grid rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new MyAdapter());
    }

    /**
     * Appends rows to data in display order. Optional text fields are skipped when
     * StringUtils.isEmpty reports them empty, and the list fields are skipped when they hold no
     * items.
     */
    private void generateData(ImageInfo imageInfo) {
        // ID, FOCAL LENGTH, APERTURE, CAMERA, FORMAT, ISO, SIZE,
        // TAGS, TIME, COLOR, ADDRESS,
        // UPLOAD TIME, VIEWS, DOWNLOADS, LIKES

        HashMap<String, String> id = new HashMap<>();
        // ID is added unconditionally, so it is always the first cell.
        id.put("title", "ID");
        id.put("content", imageInfo.getWallpagerId());
        data.add(id);

        if (!StringUtils.isEmpty(imageInfo.getFocalLength())) {
            HashMap<String, String> focalLength = new HashMap<>();
            focalLength.put("title", "FOCAL LENGTH");
            focalLength.put("content", imageInfo.getFocalLength());
            data.add(focalLength);
        }

        if (!StringUtils.isEmpty(imageInfo.getAperture())) {
            HashMap<String, String> aperture = new HashMap<>();
            aperture.put("title", "APERTURE");
            aperture.put("content", imageInfo.getAperture());
            data.add(aperture);
        }

        if (!StringUtils.isEmpty(imageInfo.getCamera())) {
            HashMap<String, String> camera = new HashMap<>();
            camera.put("title", "CAMERA");
            camera.put("content", imageInfo.getCamera());
            data.add(camera);
        }

        // FORMAT is always added, with no emptiness check, unlike the fields around it.
        HashMap<String, String> format = new HashMap<>();
        format.put("title", "FORMAT");
        format.put("content", imageInfo.getFormat());
        data.add(format);

        if (!StringUtils.isEmpty(imageInfo.getIso())) {
            HashMap<String, String> iso = new HashMap<>();
            iso.put("title", "ISO");
            iso.put("content", imageInfo.getIso());
            data.add(iso);
        }

        if (!StringUtils.isEmpty(imageInfo.getSize())) {
            HashMap<String, String> size = new HashMap<>();
            size.put("title", "SIZE");
            size.put("content", imageInfo.getSize());
            data.add(size);
        }

        // Joins the tags with commas, no spaces and no trailing comma after the last one. For
        // example, tags ["sea", "sky"] give "sea,sky", and a single tag gives just that tag.
        if (!imageInfo.getTags().isEmpty()) {
            String contents = "";
            for (int i = 0; i < imageInfo.getTags().size(); i++) {
                contents += imageInfo.getTags().get(i);
                if (i != imageInfo.getTags().size() - 1) {
                    contents += ",";
                }
            }

            HashMap<String, String> tags = new HashMap<>();
            tags.put("title", "TAGS");
            tags.put("content", contents);
            data.add(tags);
        }

        if (!StringUtils.isEmpty(imageInfo.getTime())) {
            HashMap<String, String> time = new HashMap<>();
            time.put("title", "TIME");
            time.put("content", imageInfo.getTime());
            data.add(time);
        }

        // This uses the same join as the tags, so colors ["red", "blue"] give "red,blue".
        if (!imageInfo.getColor().isEmpty()) {
            String contents = "";
            for (int i = 0; i < imageInfo.getColor().size(); i++) {
                contents += imageInfo.getColor().get(i);
                if (i != imageInfo.getColor().size() - 1) {
                    contents += ",";
                }
            }

            HashMap<String, String> color = new HashMap<>();
            color.put("title", "COLOR");
            color.put("content", contents);
            data.add(color);
        }


        if (!StringUtils.isEmpty(imageInfo.getAddress())) {
            HashMap<String, String> address = new HashMap<>();
            address.put("title", "ADDRESS");
            address.put("content", imageInfo.getAddress());
            data.add(address);
        }

        HashMap<String, String> uploadTime = new HashMap<>();
        uploadTime.put("title", "UPLOAD TIME");
        // The upload time is formatted by DateUtils.time2Str rather than shown raw.
        uploadTime.put("content", DateUtils.time2Str(imageInfo.getUploadTime()));
        data.add(uploadTime);


        // String concatenation turns the counts into text, and these three rows are always added,
        // even when a count is zero.
        HashMap<String, String> views = new HashMap<>();
        views.put("title", "VIEWS");
        views.put("content", "" + imageInfo.getViews());
        data.add(views);

        HashMap<String, String> downloads = new HashMap<>();
        downloads.put("title", "DOWNLOADS");
        downloads.put("content", "" + imageInfo.getDownloads());
        data.add(downloads);

        HashMap<String, String> likes = new HashMap<>();
        likes.put("title", "LIKES");
        likes.put("content", "" + imageInfo.getLikes());
        data.add(likes);
    }

    /**
     * An inner, non-static adapter, so it can read the enclosing activity's data list and layout
     * inflater directly.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.dialog_image_infos_item, null, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // Each cell shows the two values of the map at this position.
            holder.title.setText(data.get(position).get("title"));
            holder.content.setText(data.get(position).get("content"));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView title;
            TextView content;

            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                content = itemView.findViewById(R.id.content);
            }

        }

    }


}
