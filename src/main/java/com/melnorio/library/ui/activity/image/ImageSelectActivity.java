/*
 * Lets the user pick up to a given number of device images from a four-column grid and hands the
 * chosen file paths back to the caller. onCreate reads the limit and any preselected paths from
 * the Intent, initViews builds the grid adapter, and loadImages queries the media store on an IO
 * thread and fills the grid on the main thread. Each cell's tap handler decides whether a check is
 * allowed. The checkbox listener alone edits selectedImages, the list shared by all cells and
 * returned as the "images" extra when the done control is tapped.
 */
package com.melnorio.library.ui.activity.image;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.FileHelper;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.mall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageSelectActivity extends BaseActivity {

    public static final String EXTRA_MOST_NUM = "mostNum";
    public static final String EXTRA_SIGHT_SURFACE_PIC = "sightSurfacePic";
    public static final String EXTRA_SIGHT_LOOP_PIC = "sightLoopPic";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(com.melnorio.travel.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.melnorio.travel.R.id.tv_collecttitle)
    TextView tvCollecttitle;

    private CommonAdapter adapter;
    /**
     * Upper bound on selected paths, 1 unless the EXTRA_MOST_NUM extra says otherwise. It is
     * compared against the size of selectedImages before each new check.
     */
    private int maxCount = 1;
    /**
     * Seeded from EXTRA_SELECTED_IMAGES so earlier picks show as checked. A missing extra leaves
     * it empty rather than null.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Backing list given to the adapter. loadImages clears and refills this same list, then
     * notifies the adapter.
     */
    private ArrayList<String> images = new ArrayList<>();
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.library.R.layout.activity_image_select);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            maxCount = getIntent().getIntExtra(EXTRA_MOST_NUM, 1);
            from = getIntent().getStringExtra(EXTRA_FROM);
            selectedImages = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
            // getStringArrayListExtra returns null when the extra is absent, and the later
            // contains and size calls need a list.
            if (selectedImages == null) selectedImages = new ArrayList<>();
        }

        initViews();
        loadImages();
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(com.melnorio.library.R.string.image_select_title));
        tvCollecttitle.setVisibility(View.VISIBLE);
        tvCollecttitle.setText(getString(com.melnorio.library.R.string.comment_complete));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvImage.setLayoutManager(layoutManager);
        rvImage.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter(this, images, com.melnorio.library.R.layout.item_image_select) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindItem(holder, (String) item, position);
            }

            protected void bindItem(ViewHolder holder, final String path, int position) {
                Glide.with(ImageSelectActivity.this)
                        .load(path)
                        .centerCrop()
                        .into((ImageView) holder.getView(com.melnorio.library.R.id.iv_img));
                final CheckBox view = (CheckBox) holder.getView(com.melnorio.library.R.id.cb_status);
                // The checkbox ignores direct touches, and only the cell click handler below
                // changes it, so the limit and size checks cannot be skipped.
                view.setClickable(false);
                view.setButtonDrawable(com.melnorio.library.R.drawable.seletor_image);
                // Rows are recycled, so the previous path's listener is detached before the state
                // is restored. Otherwise setChecked would add or remove the wrong path.
                view.setOnCheckedChangeListener(null);
                if (selectedImages.contains(path)) {
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The contains checks keep each path in the list at most once, even when
                        // the same state is set again.
                        if (isChecked) {
                            if (!selectedImages.contains(path)) {
                                selectedImages.add(path);
                            }
                        } else {
                            if (selectedImages.contains(path)) {
                                selectedImages.remove(path);
                            }
                        }
                    }
                });
                holder.getView(com.melnorio.library.R.id.rl_select_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecking is always allowed, but a new check needs a free slot. For
                        // example, with maxCount 3 and three paths already selected, the limit
                        // toast is shown instead.
                        if (view.isChecked()) {
                            view.setChecked(false);
                        } else if (selectedImages.size() < maxCount) {
                            // 校验图片大小
                            long checked_file_size = FileHelper.getAutoFileOrFilesSize(path);
                            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. A file reported at
                            // 6,000,000 bytes is refused with a toast and stays unchecked.
                            if (checked_file_size > 5 * 1024 * 1024) {
                                ToastHelper.showToastShort(ImageSelectActivity.this,
                                        getString(com.melnorio.library.R.string.sight_pic_too_big_toast));
                            } else {
                                view.setChecked(true);
                            }
                        } else {
                            ToastHelper.showToastShort(ImageSelectActivity.this,
                                    getString(com.melnorio.library.R.string.sight_pic_most_toast));
                        }

                    }
                });
            }
        };
        rvImage.setAdapter(adapter);
    }

    private void loadImages() {
        // subscribeOn runs the query on an IO thread, and observeOn moves delivery to the main
        // thread, where updateImages may touch the adapter.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                queryImages(subscriber);
            }

            // Reads only the file path column, newest DATE_TAKEN first. Any exception ends the
            // scan quietly, and the paths gathered so far, possibly none, are still emitted, so
            // onError is not reached from here.
            public void queryImages(Subscriber<? super List<String>> subscriber) {
                List<String> mImages = new ArrayList<>();
                ContentResolver mContentResolver = getContentResolver();
                Cursor cursor = null;
                try {
                    String[] projection = {MediaStore.Images.ImageColumns.DATA};
                    cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
                    int columnIndex = 0;
                    try {
                        columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(columnIndex);
                            File imgFile = new File(path);
                            // add only if file size is more than 0
                            if (imgFile.length() > 0) {
                                mImages.add(path);
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        cursor.close();
                    }
                } catch (Exception e) {
                }
                subscriber.onNext(mImages);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<String> strings) {
                        updateImages(strings);
                    }

                    public void updateImages(List<String> results) {
                        images.clear();
                        images.addAll(results);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({2131493091, 2131493314})
    public void onViewClicked(View view) {
        // Both bound controls share this handler, and the view id picks the action.
        int id = view.getId();
        if (id == com.melnorio.library.R.id.ll_back) {
            // Closing through back sets no result, so the caller receives RESULT_CANCELED.
            finish();
        } else if (id == com.melnorio.library.R.id.tv_collecttitle) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("images", selectedImages);
            // The "images" extra carries the selected paths in the order they were checked.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
