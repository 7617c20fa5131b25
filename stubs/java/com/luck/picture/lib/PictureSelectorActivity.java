/*
 * Lists the files of one folder, chosen by file-name extension alone, instead of querying the
 * device's MediaStore as the library's picker does. There is no album list, camera entry or
 * preview, and each pick carries only its path.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the PictureSelector library's picker screen, built in code: a grid of the images
 * in one folder, newest first. The folder is the Java system property {@code dsh.pictures}, by
 * default the device's external Pictures folder. In single mode a tap picks; in multiple mode taps
 * check up to the maximum and the done button returns the checked ones, in the order checked.
 * Back returns nothing (RESULT_CANCELED).
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    static final String EXTRA_SELECTION_MODE = "selection_mode";
    static final String EXTRA_SELECTED = "selected_media";
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private final List<File> mImages = new ArrayList<>();
    private final Set<String> mPicked = new LinkedHashSet<>();
    private int mMax;
    private boolean mSingle;
    private TextView mTitle;
    private Button mDone;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMax = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        mSingle = intent.getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        List<LocalMedia> selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            for (LocalMedia media : selected) {
                mPicked.add(media.getPath());
            }
        }
        listImages(new File(System.getProperty("dsh.pictures",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())));
        setContentView(buildView());
        update();
    }

    private void listImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isFile() && IMAGE_TYPES.contains(name.substring(name.lastIndexOf('.') + 1))) {
                mImages.add(file);
            }
        }
        Collections.sort(mImages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    private View buildView() {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(this);
        mTitle.setTextSize(18);
        mTitle.setPadding(24, 0, 0, 0);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDone = new Button(this);
        mDone.setText("完成");
        mDone.setVisibility(mSingle ? View.GONE : View.VISIBLE);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mPicked);
            }
        });
        bar.addView(mDone);

        TextView empty = new TextView(this);
        empty.setText("此文件夹中没有图片");
        empty.setGravity(Gravity.CENTER);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setEmptyView(empty);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mImages.get(position).getPath());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        root.addView(grid, fill);
        root.addView(empty, fill);
        return root;
    }

    private void pick(String path) {
        if (mSingle) {
            finishWith(Collections.singleton(path));
        } else if (mPicked.contains(path)) {
            mPicked.remove(path);
        } else if (mPicked.size() >= mMax) {
            Toast.makeText(this, "最多可选" + mMax + "张", Toast.LENGTH_SHORT).show();
        } else {
            mPicked.add(path);
        }
        update();
    }

    private void update() {
        mTitle.setText(mSingle ? "选择图片" : "选择图片 (" + mPicked.size() + "/" + mMax + ")");
        mDone.setEnabled(!mPicked.isEmpty());
        mAdapter.notifyDataSetChanged();
    }

    private void finishWith(Iterable<String> paths) {
        ArrayList<LocalMedia> picks = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            picks.add(media);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picks));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                int side = parent.getResources().getDisplayMetrics().widthPixels / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(PictureSelectorActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            File file = mImages.get(position);
            Glide.with(PictureSelectorActivity.this).load(file).into((ImageView) cell.getChildAt(0));
            CheckBox check = (CheckBox) cell.getChildAt(1);
            check.setVisibility(mSingle ? View.GONE : View.VISIBLE);
            check.setChecked(mPicked.contains(file.getPath()));
            return cell;
        }
    }
}
