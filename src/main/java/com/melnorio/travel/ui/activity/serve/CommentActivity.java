/*
 * Lets a user rate and review a point of interest with a star rating, text and photos, then posts
 * the review as a form to the comment endpoint. onCreate binds the views, reads the point's id and
 * category code from the intent, sets up the photo grid and the rating label, and asks for storage
 * and camera permissions. Tapping the add tile opens a dialog that launches the album or the
 * camera. onActivityResult then compresses the returned image off the UI thread and hands it to
 * the adapter's addItem. The upload button gathers the paths of the added photos into imageFiles
 * and, guarded by canSubmit, sends one plain or multipart request whose success response closes
 * the screen.
 */
package com.melnorio.travel.ui.activity.serve;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.melnorio.common.okhttp.OkHttpUtils;
import com.melnorio.common.okhttp.callback.StringCallback;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImageEntity;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentActivity extends BaseActivity {

    private static final int REQUEST_CODE_STORAGE = 101;
    private static final int REQUEST_CODE_CAMERA = 102;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.skillRatingBar)
    RatingBar skillRatingBar;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rv_comment_photos)
    RecyclerView rvCommentPhotos;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.activity_common)
    RelativeLayout activityCommon;
    /**
     * These identify the reviewed item; they are read from the intent extras and sent unchanged as
     * form fields. getStringExtra returns null when an extra is missing, which replaces these
     * empty defaults.
     */
    public String poiId = "";
    public String poiCategoryCode = "";
    /**
     * The photo-source dialog is assigned just before it is shown, so the album and camera click
     * handlers, which run later, can dismiss it.
     */
    AlertDialog dialog;
    private CommonAdapter<ImageEntity> photoAdapter;
    /**
     * Holds the path returned by ImagesUtil.goToCamera, so a camera result whose intent carries no
     * data URI can still be compressed from this path.
     */
    private String cameraImagePath;
    /**
     * Rebuilt on each upload click from the entries of imageEntities that have a path; its size
     * decides between a plain and a multipart request.
     */
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Backs the photo grid. It starts with one entry that has no path, the add tile, while entries
     * with a path are compressed photos; the bind and click code treat the last position as the
     * add tile.
     */
    private List<ImageEntity> imageEntities = new ArrayList<>();
    /**
     * Blocks repeated submissions: it is cleared when a request starts and set again only in the
     * response or error callback.
     */
    private boolean canSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // The extras are read before the views are set up and before any upload can use poiId and
        // poiCategoryCode.
        readIntentExtras();
        initViews();
        // Permissions are asked after the views exist; a denial only shows a toast and does not
        // close the screen.
        requestPermissions();
    }

    private void requestPermissions() {
        // requestEach emits one result per permission, so each denied permission gets its own
        // toast (storage or camera) telling the user to enable it in settings.
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Action1<com.tbruyelle.rxpermissions.Permission>() {
                    @Override
                    public void call(com.tbruyelle.rxpermissions.Permission permission) {
                        handlePermission(permission);
                    }

                    public void handlePermission(com.tbruyelle.rxpermissions.Permission permission) {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (!permission.granted) {
                                Toast.makeText(CommentActivity.this, "请到设置里打开读写SD卡等app相关的权限，才可以选择并上传图片哦~", Toast.LENGTH_LONG).show();
                            }
                        }
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (!permission.granted) {
                                Toast.makeText(CommentActivity.this, "请到设置里打开相机等app相关的权限，才可以选择并上传图片哦~", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        handleRequestResult(aBoolean);
                    }

                    public void handleRequestResult(Boolean aBoolean) {
                        if (aBoolean) {
                        }
                    }
                });
    }

    private void readIntentExtras() {
        poiId = getIntent().getStringExtra("id");
        poiCategoryCode = getIntent().getStringExtra("poiCategoryCode");
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText("评价");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Seeds the grid with the add tile, which has a drawable but no path; the bind code relies
        // on that empty path to show the add icon.
        imageEntities.add(new ImageEntity(R.mipmap.img_comment_add0));
        // Four columns hold the add tile plus up to three photos in one row.
        rvCommentPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new CommonAdapter<ImageEntity>(this, imageEntities, R.layout.item_comment_pic) {
            @Override
            protected void convert(ViewHolder holder, ImageEntity imageEntity, int positon) {
                bindImage(holder, imageEntity, positon);
            }

            protected void bindImage(ViewHolder holder, final ImageEntity imageEntity, final int positon) {
                // Only the last item, the add tile, hides its delete button; every photo shows
                // one.
                if (positon == imageEntities.size() - 1) {
                    holder.setVisible(R.id.iv_guide_close, false);
                } else {
                    holder.setVisible(R.id.iv_guide_close, true);
                }
                // A path means a compressed photo, which Glide loads from disk. No path means the
                // add tile, whose icon depends on its position and so reflects how many photos
                // come before it. For example, after two photos the tile sits at position 2 and
                // shows img_comment_add2.
                if (!TextUtils.isEmpty(imageEntity.getPath())) {
                    Glide.with(CommentActivity.this)
                            .load(new File(imageEntity.getPath()))
                            .placeholder(R.mipmap.img_place_holder)
                            .into((ImageView) holder.getView(R.id.iv_comment_pic));
                } else {
                    if (positon == 0) {
                        ((ImageView) holder.getView(R.id.iv_comment_pic)).setImageResource(R.mipmap.img_comment_add0);
                    } else if (positon == 1) {
                        ((ImageView) holder.getView(R.id.iv_comment_pic)).setImageResource(R.mipmap.img_comment_add1);
                    } else if (positon == 2) {
                        ((ImageView) holder.getView(R.id.iv_comment_pic)).setImageResource(R.mipmap.img_comment_add2);
                    } else if (positon == 3) {
                        ((ImageView) holder.getView(R.id.iv_comment_pic)).setImageResource(R.mipmap.img_comment_add3);
                    }
                }
                // The delete handler removes by the position captured at bind time.
                // notifyDataSetChanged rebinds every row, so the captured positions match the list
                // again after a removal.
                holder.setOnClickListener(R.id.iv_guide_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageEntities.remove(positon);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvCommentPhotos.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Only taps on the last item, the add tile, do anything. A size of 4 means three
                // photos plus the tile, so a fourth photo is refused with a toast saying at most
                // three photos can be uploaded.
                if(position==imageEntities.size()-1) {
                    if (imageEntities.size() == 4) {
                        ToastHelper.showToastShort(CommentActivity.this, "最多只能上传三张照片");
                    } else {
                        View dialogView = LayoutInflater.from(CommentActivity.this).inflate(R.layout.item_comment_dialog, null);
                        TextView tvLocal = (TextView) dialogView.findViewById(R.id.tv_local);
                        tvLocal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImagesUtil.goToAlbum(CommentActivity.this);
                                dialog.dismiss();
                            }
                        });
                        TextView tvTakePhoto = (TextView) dialogView.findViewById(R.id.tv_take_photo);
                        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Keeps the path the camera will write to, for use in
                                // onActivityResult.
                                cameraImagePath = ImagesUtil.goToCamera(CommentActivity.this);
                                dialog.dismiss();
                            }
                        });
                        AlertDialog.Builder builder = new AlertDialog.Builder(CommentActivity.this);
                        builder.setView(dialogView);
                        dialog = builder.create();
                        dialog.show();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
        skillRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // RatingBar reports floats, and only the exact whole values 1 to 5 map to a label,
                // from very poor to very good. Any other value leaves the previous text in place.
                if (rating == 1) {
                    tvCommentText.setText("非常差");
                } else if (rating == 2) {
                    tvCommentText.setText("差");
                } else if (rating == 3) {
                    tvCommentText.setText("一般");
                } else if (rating == 4) {
                    tvCommentText.setText("好");
                } else if (rating == 5) {
                    tvCommentText.setText("非常好");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is also forwarded to UMShareAPI before the request codes are checked here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // taking a photo with the camera
            case 1000:
                // When the result carries a data URI, that URI string is compressed. Otherwise,
                // including when the intent is null, the file path saved from goToCamera is used.
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        if (intent.getData() != null) {
                            Uri cameraUri = intent.getData();
                            new ImageCompressTask(cameraUri.toString(), null).compressInBackground();
                        } else {
                            new ImageCompressTask(null, cameraImagePath).compressInBackground();
                        }
                    } else {
                        new ImageCompressTask(null, cameraImagePath).compressInBackground();
                    }
                }
                break;
            // picking from the album
            case 1001:
                // Album picks need both an OK result and a data URI. They go through
                // compressAndAddImage, a plain thread, instead of ImageCompressTask, though both
                // compress with the same 612 and 816 arguments.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    if (intent.getData() != null) {
                        Uri galleryUri = intent.getData();
                        compressAndAddImage(galleryUri.toString(), null);
                    }
                }
                break;
        }
    }

    /**
     * Compresses on a new thread, then returns to the UI thread with runOnUiThread to change the
     * adapter. A non-empty galleryUri takes precedence over cameraPath. A null compressed path
     * adds nothing and any exception is only printed, so a failed pick leaves the grid unchanged.
     */
    private void compressAndAddImage(final String galleryUri, final String cameraPath) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String imagePath = "";
                    if (!TextUtils.isEmpty(galleryUri)) {
                        imagePath = ImagesUtil.compressImage(CommentActivity.this, galleryUri, 612f, 816f);
                    } else {
                        imagePath = ImagesUtil.compressImage(cameraPath, 612f, 816f);
                    }
                    if (imagePath != null) {
                        final String finalImagePath = imagePath;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageEntity imageEntity = new ImageEntity();
                                // The new entry holds both a file URI and the raw path; within
                                // this class, only the path is read, by the grid binding and by
                                // clickUpload.
                                imageEntity.setUri(Uri.fromFile(new File(finalImagePath)).toString());
                                imageEntity.setPath(finalImagePath);
                                photoAdapter.addItem(imageEntity);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Builds the form from the current text, the rating, the user id stored by PrefsUtil and the
     * point's ids. The rating is cast to int, so 3.5 stars is sent as score 3. clickUpload calls
     * this after clearing canSubmit.
     */
    public void submitComment() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsUtil.getString(this, "userid", ""));
        params.put("content", etComment.getText().toString());
        params.put("score", String.valueOf((int) skillRatingBar.getRating()));
        params.put("poiId", poiId);
        params.put("poiCategoryCode", poiCategoryCode);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Resource-Version", "1");
        // Authorization carries the stored EXPIRES_IN preference value, or an empty string if none
        // is saved.
        headers.put("Authorization", PrefsUtil.getString(this, "EXPIRES_IN", ""));
        // Files are keyed by name, so if two images share a file name only the last one is kept.
        Map<String, File> fileParams = new HashMap<>();
        for (File imageFile : imageFiles) {
            fileParams.put(imageFile.getName(), imageFile);
        }
        // With no photos, the request is sent without a files part; otherwise the files go under
        // the images field. Both branches use the same URL, params, headers and callback logic.
        if (imageFiles.size() == 0) {
            OkHttpUtils.post()
                    .url("https://api.travel.example/api/poi/comment/add")
                    .params(params)
                    .headers(headers)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failure re-enables submitting and keeps the screen open, so the
                            // user can tap upload again.
                            canSubmit = true;
                            ToastHelper.showToastShort(CommentActivity.this, "上传失败请重试");
                        }

                        public void parseResponse(String response, int id) {
                            // On success, submitting is re-enabled, the msg field of the CommonVO
                            // parsed from the JSON is shown, and the screen closes.
                            canSubmit = true;
                            Gson gson = new Gson();
                            CommonVO vo = gson.fromJson(response, CommonVO.class);
                            ToastHelper.showToastShort(CommentActivity.this, vo.getMsg());
                            finish();
                        }
                    });
        } else {
            OkHttpUtils.post()
                    .files("images", fileParams)
                    .url("https://api.travel.example/api/poi/comment/add")
                    .params(params)
                    .headers(headers)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            canSubmit = true;
                            ToastHelper.showToastShort(CommentActivity.this, "上传失败请重试");
                        }

                        public void parseResponse(String response, int id) {
                            canSubmit = true;
                            Gson gson = new Gson();
                            CommonVO vo = gson.fromJson(response, CommonVO.class);
                            ToastHelper.showToastShort(CommentActivity.this, vo.getMsg());
                            finish();
                        }
                    });
        }
    }

    @OnClick(R.id.btn_upload)
    public void clickUpload() {
        // imageFiles is rebuilt from scratch on every click; the add tile is skipped because it
        // has no path.
        imageFiles.clear();
        for (int i=0;i<imageEntities.size();i++){
            if (!TextUtils.isEmpty(imageEntities.get(i).getPath())) {
                imageFiles.add(new File(imageEntities.get(i).getPath()));
            }
        }
        // A click while a request is in flight does nothing, because canSubmit becomes true again
        // only in the callbacks.
        if (canSubmit) {
            canSubmit = false;
            submitComment();
        }
    }

    /**
     * Camera-result counterpart of compressAndAddImage built on RxJava. The compression is
     * subscribed on the io scheduler and the result is observed on the main thread, where it is
     * passed to the adapter.
     */
    private class ImageCompressTask {
        String galleryUri;
        String cameraPath;

        ImageCompressTask(String galleryUri, String cameraPath) {
            this.galleryUri = galleryUri;
            this.cameraPath = cameraPath;
        }

        private void compressInBackground() {
            Observable.create(new Observable.OnSubscribe<ImageEntity>() {
                @Override
                public void call(Subscriber<? super ImageEntity> subscriber) {
                    emitCompressed(subscriber);
                }

                public void emitCompressed(Subscriber<? super ImageEntity> subscriber) {
                    try {
                        String imagePath = "";
                        if (!TextUtils.isEmpty(galleryUri)) {
                            imagePath = ImagesUtil.compressImage(CommentActivity.this, galleryUri, 612f, 816f);
                        } else {
                            imagePath = ImagesUtil.compressImage(cameraPath, 612f, 816f);
                        }
                        // If compression returns null, neither onNext nor onCompleted is called,
                        // so no item is added.
                        if (imagePath != null) {
                            ImageEntity imageEntity = new ImageEntity();
                            imageEntity.setUri(Uri.fromFile(new File(imagePath)).toString());
                            imageEntity.setPath(imagePath);
                            subscriber.onNext(imageEntity);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        // Exceptions reach the error action, which only prints the stack trace.
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ImageEntity>() {
                        @Override
                        public void call(ImageEntity t) {
                            addEntity(t);
                        }

                        public void addEntity(ImageEntity imageEntity) {
                            photoAdapter.addItem(imageEntity);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }
}
