/*
 * Lets a user rate one product on three star criteria chosen by its product type, write 10 to 500
 * characters of text, attach up to nine photos from the camera or gallery, and send the review.
 * onCreate reads the intent extras and then builds the rating list and the image grid. Tapping the
 * grid's add cell asks for permissions and opens a bottom popup. The chosen photo comes back
 * through onActivityResult into loadSelectedImage and addImageToList, which keep imageModels,
 * mImgs and selectedPaths index-aligned. Sending checks the length, uploads the selected files
 * with uploadImages and, once paths come back, posts the comment through submitComment.
 */
package com.melnorio.travel.ui.activity.userinfo.comment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.SendCommentBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.SendCommentImgModel;
import com.melnorio.travel.http.vo.SendCommentModel;
import com.melnorio.travel.ui.comment.SendCommentAdapter;
import com.melnorio.travel.ui.comment.SendCommentImageAdapter;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.serve.ImageBigActivity;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.MyGridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Function:发表评论
 */
public class SendCommentActivity extends BaseActivity {

    /**
     * Built once when the class loads, from the external storage directory path at that moment.
     */
    private static final String TEMP_IMAGE_URI_STRING = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/commenttemp.jpg";
    /**
     * Keys for the string extras that readIntentExtras copies into the product fields. productId
     * must parse as an int in submitComment, and productType picks the rating criteria in
     * initViews.
     */
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_PRODUCT_TYPE = "productType";
    public static final String EXTRA_PRODUCT_NAME = "productName";
    public static final String EXTRA_PRODUCT_URL = "productURL";
    public static final String EXTRA_PRODUCT_SEVER_ID = "productSeverID";
    public static final String EXTRA_PRODUCT_ORDER_ID = "productOrderID";
    private Context context;
    private ListView commentListView;
    private MyGridView imageGrid;
    private EditText contentEdit;
    private Dialog tipDialog;
    /**
     * Set by openCamera only when external storage is mounted. onActivityResult loads the captured
     * photo from this path and returns early when it is null.
     */
    private File photoFile;


    // 拍照选图
    public static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Each code serves as both an activity request code and a permission request code, so the same
     * switch labels route results in onActivityResult and in onRequestPermissionsResult.
     */
    public static final int REQUEST_PICK_IMAGE = 2;

    /**
     * One model per rating criterion, three rows when the product type matches. The star listener
     * updates them in place, and submitComment turns them into level entries.
     */
    private List<SendCommentModel> commentModels = null;
    private SendCommentAdapter commentAdapter = null;
    /**
     * Grid cells: image cells first, then a trailing placeholder that acts as the add button until
     * nine images fill all nine cells.
     */
    private List<SendCommentImgModel> imageModels = null;
    private SendCommentImageAdapter imageAdapter = null;

    /**
     * Preview entries, one per added image, in the same order as the image cells in imageModels
     * and the paths in selectedPaths. onDelete removes the same index from all three lists.
     */
    private List<ImagesBean> mImgs = new ArrayList<>();

    private Uri tempUri = Uri.parse(TEMP_IMAGE_URI_STRING);
    /**
     * selectedPaths holds local file paths in the order they were added. uploadedPaths receives
     * the server paths that the upload returns, and submitComment sends them.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private List<String> uploadedPaths = new ArrayList<>();
    private Bitmap bitmap;
    /**
     * These defaults are replaced by whatever readIntentExtras reads from the intent.
     */
    private String productId = "";
    private String productType = "";
    private String productName = "";
    private String productUrl = "";
    private String productSeverId = "";
    private String productOrderId = "";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.send_comment_send)
    LinearLayout llSend;
    @BindView(R.id.ll_take_photo_list)
    LinearLayout llTakePhotoList;
    @BindView(R.id.popup_ground)
    View popupGround;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comm);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding has to follow setContentView so that the bound views exist. readIntentExtras has
        // to run before initViews, because initViews reads productType, productUrl and
        // productName.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    /**
     * 读取传递过来的数据
     */
    private void readIntentExtras () {
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        productType = getIntent().getStringExtra(EXTRA_PRODUCT_TYPE);
        productName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
        productUrl = getIntent().getStringExtra(EXTRA_PRODUCT_URL);
        productSeverId = getIntent().getStringExtra(EXTRA_PRODUCT_SEVER_ID);
        productOrderId = getIntent().getStringExtra(EXTRA_PRODUCT_ORDER_ID);
    }

    /**
     * 初始化视图
     */
    private void initViews () {
        setStatusBar();
        tvTitle.setText("发表评价");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finish();
            }
        });

        llSend.setOnClickListener(new View.OnClickListener() { //发表评论事件的提交
            @Override
            public void onClick (View v) {
                EditText editText = (EditText) findViewById(R.id.send_comment_bottom_edit);
                // Counts the characters in the edit field. Fewer than 10 opens the tip dialog and
                // more than 500 shows a toast, so only 10 to 500 inclusive go on. For example, 9
                // characters open the dialog and 500 go through.
                if (editText.length() < 10) {
                    showTipDialog();
                } else if (editText.length() > 500) {
                    Toast.makeText(SendCommentActivity.this, "评论最多500字哦~", Toast.LENGTH_LONG).show();
                } else {

                    // Empties uploadedPaths so a retry does not carry server paths from an earlier
                    // attempt. uploadImages then either submits straight away when there are no
                    // images, or uploads them first.
                    uploadedPaths.removeAll(uploadedPaths);
                    uploadImages(selectedPaths);
                }
            }
        });

        context = this;
        commentListView = (ListView) findViewById(R.id.send_comment_list);
        commentModels = new LinkedList<>();
        // Compares productType with string resources to pick the criteria. Each branch adds three
        // models built with the same 5 and a running 1, 2, 3. A type that matches no branch shows
        // a toast and leaves the list empty, so submitComment then sends no levels.
        if (productType.equals(getString(R.string.comment_mylist_trip))) {//跟团游标签评论

            commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_trip_feel), 5, 1));
            commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_trip_hotel), 5, 2));
            commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_trip_costp), 5, 3));

        } else {

            if (productType.equals(getString(R.string.comment_mylist_hotel)) || productType.equals(getString(R.string.comment_mylist_room))) {//酒店类标签
                commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_hotel_health), 5, 1));
                commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_hotel_server), 5, 2));
                commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_hotel_area), 5, 3));

            } else {

                if (productType.equals(getString(R.string.comment_mylist_food))) {//美食评价标签

                    commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_food_des), 5, 1));
                    commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_food_taste), 5, 2));
                    commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_food_sever), 5, 3));

                } else {

                    if (productType.equals(getString(R.string.comment_mylist_specialty))) {//特产商品评价标签

                        commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_specialty_des), 5, 1));
                        commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_specialty_speed), 5, 2));
                        commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_specialty_sever), 5, 3));

                    } else {

                        if (productType.equals(getString(R.string.comment_mylist_ticket))) {//门票类标签

                            commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_ticket_feel), 5, 1));
                            commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_ticket_sever), 5, 2));
                            commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_ticket_costp), 5, 3));

                        } else {

                            if (productType.equals(getString(R.string.comment_mylist_car))) {//租车类标签

                                commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_car_hardware), 5, 1));
                                commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_car_speedy), 5, 2));
                                commentModels.add(new SendCommentModel(getString(R.string.comment_mylist_car_severf), 5, 3));

                            } else {
                                ToastHelper.showToastShort(this, "获取产品类型失败");
                            }
                        }
                    }
                }
            }
        }

        // The raw LinkedList cast works because commentModels was created as a LinkedList just
        // above.
        commentAdapter = new SendCommentAdapter((LinkedList) commentModels, context);
        commentAdapter.setListener(new SendCommentAdapter.StarClickListener() {
            @Override
            public void onStarClick (int position, int value) {
                // Changes the star value on the model at the adapter's position, writes it back to
                // the same slot, and redraws the list.
                SendCommentModel model = commentModels.get(position);
                model.setStarNum(value);
                ((LinkedList) commentModels).set(position, model);
                commentAdapter.notifyDataSetChanged();
            }
        });
        commentListView.setAdapter(commentAdapter);

        //设置头文件
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_send_comment_top, null, false);
        ImageView topImg = (ImageView) headerView.findViewById(R.id.send_comment_top_img);
        // Loads the product image from productUrl and shows img_nor if loading fails.
        Glide.with(this).load(productUrl).error(R.mipmap.img_nor).into(topImg);
        TextView topText = (TextView) headerView.findViewById(R.id.send_comment_top_text);
        topText.setText(productName);
        contentEdit = (EditText) findViewById(R.id.send_comment_bottom_edit);
        // The header shows the product image and name above the rating rows.
        commentListView.addHeaderView(headerView);

		/*
		 *图片的表格绘制
		 */
        imageGrid = (MyGridView) findViewById(R.id.send_comment_main_grid);
        imageModels = new LinkedList<>();
        // Empty placeholder cell. Its empty name and URL mark it as the add button, unlike added
        // images, which are built with "nice".
        imageModels.add(new SendCommentImgModel(0, "", ""));
        imageAdapter = new SendCommentImageAdapter((LinkedList) imageModels, context, "");
        imageAdapter.setListener(new SendCommentImageAdapter.ImageGridListener() {
            @Override
            public void onDelete (int position) {
                // When the grid is full (nine cells) and the ninth cell holds an image, a new
                // placeholder is appended first. For example, with nine images, deleting index 3
                // goes from 10 cells to 9, leaving eight images plus the add cell.
                if (imageModels.size() == 9 && !imageModels.get(8).getImgName().equals("")) {
                    imageModels.add(new SendCommentImgModel(0, "", ""));
                }
                // The same index is removed from selectedPaths, imageModels and mImgs so that the
                // three lists stay aligned for preview and upload.
                selectedPaths.remove(position);
                imageModels.remove(position);
                mImgs.remove(position);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick (int position) {
                // Because && binds before ||, this previews when the tap is on index 8 and that
                // cell's URL is not empty, or when the tap is on any cell but the last. For
                // example, with three images and the add cell (size 4), tapping index 1 opens the
                // preview at 1, and tapping index 3 asks for permissions.
                if (position == 8 && !imageModels.get(8).getImgUrl().equals("") || position != imageModels.size() - 1) {

                    //点击已添加的图片进入大图预览
                    Intent intent = new Intent(SendCommentActivity.this, ImageBigActivity.class);
                    // The cast relies on mImgs being an ArrayList, which is Serializable. The
                    // position tells the preview which image to open first.
                    intent.putExtra("ImgArray", (Serializable) mImgs);
                    intent.putExtra("ImgPostion", position);
                    startActivity(intent);

                } else {
                    // The last cell, while there is room, acts as the add button. Permissions come
                    // first, and requestMediaPermissions shows the popup when they are granted.
                    requestMediaPermissions();
                }
            }
        });
        imageGrid.setAdapter(imageAdapter);
    }

    @OnClick({R.id.popup_ground, R.id.tv_cancel, R.id.tv_take_photo, R.id.tv_get_picture})
    public void onViewClicked (View view) {
        // Every option hides the popup and its dimmed background first. Only take-photo and
        // get-picture go on, to the camera and gallery permission checks.
        switch (view.getId()) {
            case R.id.popup_ground:
                popupGround.setVisibility(View.GONE);
                llTakePhotoList.setVisibility(View.GONE);
                break;
            case R.id.tv_take_photo:
                popupGround.setVisibility(View.GONE);
                llTakePhotoList.setVisibility(View.GONE);
                requestCameraPermission();
                break;
            case R.id.tv_cancel:
                popupGround.setVisibility(View.GONE);
                llTakePhotoList.setVisibility(View.GONE);
                break;
            case R.id.tv_get_picture:
                popupGround.setVisibility(View.GONE);
                llTakePhotoList.setVisibility(View.GONE);
                pickImageFromGallery();
                break;
            default:
                break;
        }
    }

    /**
     * 检查相机权限，已授权则打开相机
     */
    public void requestCameraPermission () {
        // If the camera permission is already granted, the camera opens straight away with no
        // request.
        if (ActivityCompat.checkSelfPermission(SendCommentActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
            return;
        }
        // When Android says a rationale should be shown, a dialog asks first. Its ok button sends
        // the request under REQUEST_TAKE_PHOTO so that the answer reaches
        // onRequestPermissionsResult. Its cancel button does nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(SendCommentActivity.this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this).setTitle("title").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick (DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(SendCommentActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO);
                }
            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick (DialogInterface dialog, int which) {
                }
            }).create().show();
        } else {
            ActivityCompat.requestPermissions(SendCommentActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO);
        }
    }

    public void openCamera () {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            // The file name comes from the current time in that pattern, followed by .jpg, and the
            // file sits in the root of external storage.
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
            String totalPath = date.format(Calendar.getInstance().getTime());
            photoFile = new File(Environment.getExternalStorageDirectory(), totalPath + ".jpg");
            // Below API 24 a file URI is passed straight to the camera. From API 24 on, file URIs
            // can't be handed to another app, so a MediaStore row holding the file's path is
            // inserted, and its content URI becomes the output target.
            if (currentapiVersion < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                //兼容android7.0 使用共享文件的形式
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        // The camera starts even when storage is not mounted. In that case no output target is
        // set.
        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
    }

    public static boolean isSdCardMounted () {
        // Only the mounted state counts. Read-only, removed and any other state return false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 检查存储权限，已授权则打开图库
     */
    public void pickImageFromGallery () {
        // Storage permission is requested under REQUEST_PICK_IMAGE, so its result goes through its
        // own branch in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(SendCommentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SendCommentActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PICK_IMAGE);
        } else {
            openGallery();
        }
    }

    private void openGallery () {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Runs on API 19 and below. It reads the file path from the returned URI's DATA column with no
     * selection.
     */
    private void handleGalleryResult (Intent data) {
        String imagePath = queryImagePath(data.getData(), null);
        loadSelectedImage(imagePath);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleDocumentResult (Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        Log.d("uri=intent.getData :", uri + "");
        // Document URIs are resolved by authority. Plain content URIs are queried directly.
        if (DocumentsContract.isDocumentUri(this, uri)) {

            String docId = DocumentsContract.getDocumentId(uri);
            Log.d("getDocumentId(uri) :", docId + "");
            Log.d("uri.getAuthority() :", uri.getAuthority() + "");
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document IDs have the form type:rowId. The row ID after the colon selects
                // the row in the external images table. For example, "image:42" gives the
                // selection "_id=42".
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads document ID that does not parse as a long leaves imagePath null.
                // Any other authority or scheme also leaves imagePath null, which
                // loadSelectedImage reports with a toast.
                try {
                    // The numeric download ID is appended to the public downloads URI, and that
                    // row is queried for its path.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = queryImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    imagePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content URI is queried directly for its DATA column.
            imagePath = queryImagePath(uri, null);
        }
        loadSelectedImage(imagePath);
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null or empty. When
     * there is a cursor it is closed whether or not a row was found.
     */
    private String queryImagePath (Uri uri, String selection) {
        String imagePath = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return imagePath;
    }

    /**
     * bitmap holds a sampled copy, recycled in onDestroy, while addImageToList decodes the file
     * again for the grid cell. A null or empty path, or a file that cannot be decoded, shows a
     * toast and adds nothing.
     */
    private void loadSelectedImage (String imagePath) {
        // The full-size decode serves both as the validity test and as the input to
        // decodeSampledBitmap.
        Bitmap decoded = TextUtils.isEmpty(imagePath) ? null : BitmapFactory.decodeFile(imagePath);
        if (decoded != null) {
            bitmap = decodeSampledBitmap(decoded);
            addImageToList(imagePath);
        } else {
            Toast.makeText(SendCommentActivity.this, "图片获取失败", Toast.LENGTH_LONG).show();
        }
    }

    // 返回拍照or图库选图结果
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as a cancelled camera or picker, are ignored for
        // both request codes.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (photoFile == null)
                        return;
                    loadSelectedImage(photoFile.getAbsolutePath());
                    Log.i("tag", "拍照图片路径>>>>" + photoFile);
                }
                break;
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The comparison is strictly greater than, so API 19 itself takes
                    // handleGalleryResult, and only API 20 and above go through the document-aware
                    // path.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        handleDocumentResult(data);
                    } else {
                        handleGalleryResult(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // The camera request arrives under REQUEST_TAKE_PHOTO and the storage request
                // under REQUEST_PICK_IMAGE. An empty grantResults counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(SendCommentActivity.this, "你需要许可", Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_PICK_IMAGE:
                // Storage was granted, so the gallery opens. A denial or an empty result shows the
                // same toast as the camera branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(SendCommentActivity.this, "你需要许可", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    // 页面消耗时 完成回收bitmap
    @Override
    protected void onDestroy () {
        // Only the most recent sampled copy is held, because each loadSelectedImage overwrites the
        // field. The grid cell bitmaps from addImageToList are separate decodes and are not
        // recycled here.
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        } else {
            bitmap = null;
        }
    }

    // 质量压缩，直到图片不大于100KB
    public static Bitmap compressBitmap (Bitmap bitmap) {
        // Returns null for null input. Otherwise the bitmap is re-encoded as JPEG and decoded
        // again from the compressed bytes.
        Bitmap outimg = null;
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // 图片质量
            int options = 100;
            // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            while (bos.toByteArray().length / 1024 > 100) {

                bos.reset();// 重置baos即清空baos
                options -= 10;// 每次都减少10
                // 第一个参数 :图片格式 第二个参数: 图片质量，100为最高，0为最差 第三个参数：保存压缩后的数据的流
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(bos.toByteArray());// 从压缩后的数据中解码
            outimg = BitmapFactory.decodeStream(isBm, null, null);
        }

        return outimg;
    }

    /**
     * 采样率压缩方式
     */
    private Bitmap decodeSampledBitmap (Bitmap res) {

        // 原始数据流
        ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
        // 将bitmap放至数据流中 quality 图片质量(100最大) 在0-1M范围内
        res.compress(Bitmap.CompressFormat.JPEG, 100, stream1);
        // Encoding at quality 100 measures the size, and anything over 1024 KB is re-encoded at
        // quality 50 before the bounds are read. res must be non-null, since compress is called on
        // it directly, and loadSelectedImage passes the result of BitmapFactory.decodeFile only
        // when it is non-null.
        if (stream1.toByteArray().length / 1024 > 1024) {
            stream1.reset();
            res.compress(Bitmap.CompressFormat.JPEG, 50, stream1);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(stream1.toByteArray());
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;// 设置成了true,不占用内存，只获取bitmap宽高
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. It uses up
        // isBm, which is why isBm2 is built from the same bytes for the real decode.
        BitmapFactory.decodeStream(isBm, null, options);

        options.inJustDecodeBounds = false; // 这里一定要将其设置回false，因为之前我们将其设置成了true
        int w = options.outWidth;
        int h = options.outHeight;

        float hh = 800f;//固定一个尺寸的大小
        float ww = 480f;

        // The sample factor is the larger side divided by its limit and truncated. For example,
        // 1920x1080 gives 1920/480 = 4, or about 480x270, and 1080x1920 gives 1920/800 = 2.4,
        // truncated to 2. Square images, and images within the limits, keep 1. The decoder rounds
        // factors that are not powers of two down, so 5 acts as 4.
        if (w > h && w > ww) {//缩放
            int be = (int) (options.outWidth / ww);
            options.inSampleSize = be;//设置采样率
        } else if (w < h && h > hh) {
            int be = (int) (options.outHeight / hh);
            options.inSampleSize = be;//设置采样率
        } else {
            options.inSampleSize = 1;//设置采样率
        }
        // Keeps the sample size at least 1 whatever the branches computed.
        if (options.inSampleSize <= 0) {
            options.inSampleSize = 1;
        }
        // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888 and has no alpha
        // channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        ByteArrayInputStream isBm2 = new ByteArrayInputStream(stream1.toByteArray());

        return BitmapFactory.decodeStream(isBm2, null, options);
    }

    /**
     * 添加图片显示列表
     */
    private void addImageToList (String path) {

        Log.i("tag", ">>>>>>>>>>>>>开始");
        // While there are fewer than nine cells, the new image goes before the trailing add cell.
        // For example, three images plus the add cell become four images plus the add cell. With
        // nine cells the add cell at index 8 is replaced, so the grid then holds nine images and
        // no add button. Each cell decodes the file again at full size.
        if (imageModels.size() == 9) {//size-1是添加图片模块，当已经存在9张图片的时候最后一个是由上一次添加图片的,
            imageModels.set(8, new SendCommentImgModel(0, "", "nice", BitmapFactory.decodeFile(path)));
        } else {//如果不足9张图片就在最后一张上添加图片
            imageModels.add(imageModels.size() - 1, new SendCommentImgModel(0, "", "nice", BitmapFactory.decodeFile(path)));
        }

        //传值到预览图片
        ImagesBean picChild = new ImagesBean();
        picChild.setLocalpath(path);
        // The preview entry and the path are appended in the same order as the new image cell,
        // which keeps the index alignment that onDelete and onImageClick rely on.
        mImgs.add(picChild);

        imageAdapter.notifyDataSetChanged();
        selectedPaths.add(path);
    }

    private void requestMediaPermissions () {

        // requestEach emits one Permission per name, so handlePermission runs once per permission
        // and isAllGranted covers only the current one. For example, if storage is denied and the
        // camera is granted, the storage toast appears, and the camera emission still shows the
        // popup.
        RxPermissions
                .getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,//读取媒体权限
                        Manifest.permission.CAMERA)//照相权限
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call (Permission permission) {
                        handlePermission(permission);
                    }

                    public void handlePermission (Permission permission) {
                        boolean isAllGranted = true;
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permission.granted) {
                            Toast.makeText(SendCommentActivity.this, R.string.scenicspot_d_m_permission_s, Toast.LENGTH_LONG).show();
                            isAllGranted = false;
                        }
                        if (permission.name.equals(Manifest.permission.CAMERA) && !permission.granted) {
                            Toast.makeText(SendCommentActivity.this, R.string.scenicspot_d_m_permission_c, Toast.LENGTH_LONG).show();
                            isAllGranted = false;
                        }

                        if (isAllGranted) {
                            // 显示底部弹窗
                            popupGround.setVisibility(View.VISIBLE);
                            llTakePhotoList.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 上传
     */
    private void uploadImages (List<String> photos) {

        // With no images the comment is submitted at once, and uploadedPaths is still empty from
        // the send click.
        if (photos.size() == 0) {
            submitComment();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            for (String photoPath : photos) {
                File file = new File(photoPath);
                builder.addFormDataPart("images", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }

            MultipartBody requestBody = builder.build();
            HttpHelper.getInstance()
                    .getUserApi()
                    .uploadCommentImages(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback<List<String>>() {
                        @Override
                        public void onStart () {
                            // The progress dialog can't be cancelled. onFinish dismisses it with
                            // dissmissProgressDialog.
                            showProgressDialogNoCancel();
                        }

                        @Override
                        public void onNext (List<String> paths) {
                            // The response is accepted when it has nine paths or exactly one per
                            // image cell. For example, three images make four cells, so three
                            // paths are expected. With nine images there are nine cells and no add
                            // cell, and the first clause accepts nine. Any other count shows a
                            // toast and does not submit.
                            if (paths.size() == 9 || paths.size() == imageModels.size() - 1) {
                                // The returned paths replace any earlier contents before
                                // submitComment reads them.
                                uploadedPaths.removeAll(uploadedPaths);
                                uploadedPaths.addAll(paths);

                                submitComment();
                            } else {
                                ToastHelper.showToastShort(SendCommentActivity.this, "图片上传失败");
                            }
                        }

                        @Override
                        public void onError (String errorMsg) {
                            ToastHelper.showToastShort(SendCommentActivity.this, errorMsg);
                        }

                        @Override
                        public void onFinish () {
                            dissmissProgressDialog();
                        }
                    }));
        }

    }

    /**
     * A new dialog is built on every call and stored in tipDialog so that both buttons can close
     * it. Neither button sends the comment.
     */
    private void showTipDialog () {
        View view = LayoutInflater.from(this).inflate(R.layout.item_send_comment_dialog, null);
        view.findViewById(R.id.send_comment_log_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                tipDialog.dismiss();
            }
        });
        view.findViewById(R.id.send_comment_log_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog = new AlertDialog.Builder(this).setView(view).create();
        tipDialog.show();
    }

    private void submitComment () {
        List<SendCommentBean.LevelBean> levelBeens = new ArrayList<>();
        // 未匹配的评价项沿用上一项的类型
        String typeCode = "";
        // Each model's display name is matched exactly, trailing colon included, against the names
        // in the cases. The star count is sent as text, so 4 becomes "4". If the first model
        // matches no case, its code stays the empty string.
        for (SendCommentModel model : commentModels) {

            switch (model.getTypeName()) {
                case "商品描述:":
                    typeCode = "product_des";
                    break;
                case "取还便捷:":
                    typeCode = "speedy";
                    break;
                case "车辆硬件:":
                    typeCode = "car_hardware";
                    break;
                case "性价比:":
                    typeCode = "cost";
                    break;
                case "游玩体验:":
                    typeCode = "gameplay";
                    break;
                case "景区服务:":
                    typeCode = "scenic_service";
                    break;
                case "美食味道:":
                    typeCode = "food_taste";
                    break;
                case "服务态度:":
                    typeCode = "service_attitude";
                    break;
                case "卫生设施:":
                    typeCode = "sanitation";
                    break;
                case "物流服务:":
                    typeCode = "logistics_service";
                    break;
                case "酒店位置:":
                    typeCode = "hotel_location";
                    break;
                case "酒店体验:":
                    typeCode = "hotel_experience";
                    break;

            }
            levelBeens.add(new SendCommentBean.LevelBean(typeCode, String.valueOf(model.getStarNum())));

        }

        if (uploadedPaths == null) {
            uploadedPaths = new ArrayList<>();
        }

        SendCommentBean requestBody = new SendCommentBean();
        requestBody.setContent(contentEdit.getText().toString());
        // productId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        requestBody.setId(Integer.parseInt(productId));
        requestBody.setImages(uploadedPaths);
        requestBody.setLevel(levelBeens);
        requestBody.setProductImg(productUrl);
        requestBody.setProductName(productName);
        requestBody.setParentId(productSeverId);
        requestBody.setOrderId(productOrderId);

        // productType is sent with the body and uses the same value that chose the rating
        // criteria.
        HttpHelper.getInstance()
                .getUserApi()
                .sendComment(productType, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart () {
                        showProgressDialogNoCancel();
                    }

                    @Override
                    public void onNext (CommonVO commonVO) {
                        handleCommentSuccess(commonVO);
                    }

                    public void handleCommentSuccess (CommonVO commonVO) {
                        //提交成功后跳转到评价成功页
                        Intent intent = new Intent();
                        // After a successful post the success screen opens and this activity
                        // finishes, so pressing back does not return to the filled form.
                        intent.setClass(BaseActivity.getContext(), CommentSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError (String errorMsg) {
                        // On error the form stays open. A later send clears uploadedPaths and
                        // uploads every selected image again.
                        ToastHelper.showToastShort(SendCommentActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish () {
                        dissmissProgressDialog();
                    }
                }));

    }

}
