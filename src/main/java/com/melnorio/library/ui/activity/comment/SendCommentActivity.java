/*
 * Collects a review for each product passed in through the intent. For each product it keeps three
 * star grades, a text comment and up to nine image paths, all held on the SendCommentBean objects
 * in commentBeans, which the list adapter reads and writes directly. Tapping a row's add cell
 * records that row as currentBean, asks for storage and camera permissions and opens a
 * camera-or-picker sheet; the results come back through onActivityResult, are written into
 * currentBean, and then the whole list is rebound. Publishing first checks every comment's length,
 * then uploads each row's local images as a multipart request and swaps the local paths for the
 * returned strings. Only when uploadedCount reaches the number of rows does it send all beans in
 * one request. Further helpers resolve gallery or document URIs to file paths and downsample
 * bitmaps.
 */
package com.melnorio.library.ui.activity.comment;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.R;
import com.melnorio.library.bean.ImagesBean;
import com.melnorio.library.bean.SendCommentBean;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.SendCommentImgModel;
import com.melnorio.library.http.vo.SendCommentModel;
import com.melnorio.library.ui.comment.adapter.SendCommentAdapter;
import com.melnorio.library.ui.comment.adapter.SendCommentImgAdapter;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.image.ImageBigActivity;
import com.melnorio.library.ui.activity.image.ImageSelectActivity;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.NoScrollGLM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订单评价
 */
public class SendCommentActivity extends BaseActivity {

    /**
     * Equal to REQUEST_CODE_PICK_IMAGE and to the literal 1 used by requestCameraPermission, so
     * the single case in onRequestPermissionsResult handles every prompt raised under any of
     * these.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Extra keys read from the starting intent: productType is passed on unchanged to
     * sendComments, and shoppingList carries the SendCommentBean list that becomes commentBeans.
     */
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_PRODUCT_TYPE = "productType";
    public static final String KEY_SHOPPING_LIST = "shoppingList";

    public static final String KEY_PRODUCT_ORDER_ID = "productOrderID";
    /**
     * Request code shared by the multi-image picker, openCamera's capture intent and the storage
     * prompt; a successful result under it replaces currentBean's image list with the "images"
     * extra.
     */
    public static final int    REQUEST_CODE_PICK_IMAGE = 1;
    public static final String KEY_PRODUCT_NAME = "productName";
    public static final String KEY_PRODUCT_URL = "productURL";
    public static final String KEY_PRODUCT_SEVER_ID = "productSeverID";

    private List<SendCommentModel> sendCommentModels = null;
    private SendCommentAdapter     commentAdapter    = null;
    private List<SendCommentImgModel> imageModels     = null;
    private SendCommentImgAdapter imageAdapter    = null;
    private List<ImagesBean> imageBeans = new ArrayList<>();
    /**
     * Built from TEMP_IMAGE_URI; that static constant is set when the class initialises, before
     * any instance field runs, so declaring it further down does not leave this null.
     */
    private Uri            tempImageUri = Uri.parse(TEMP_IMAGE_URI);
    private List<String> imagePaths    = new ArrayList<>();
    private List<String> selectedPaths    = new ArrayList<>();
    private static final String TEMP_IMAGE_URI = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/commenttemp.jpg"; //sd卡根下的图片名
    private String pendingStatus    = "";
    private String productType = "";
    private        String pendingContent        = "";
    private        String productOrderId        = "";
    private  String productId = "";
    private  String productUrl = "";
    private String productName;
    private File photoFile;
    public static final int    REQUEST_CODE_GALLERY    = 2;
    private        Context context;

    @BindView(R.id.btn_menu)
    ImageView       btnMenu;
    @BindView(com.melnorio.travel.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(com.melnorio.travel.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.melnorio.travel.R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(com.melnorio.travel.R.id.tv_get_picture)
    TextView       tvGetPicture;
    @BindView(com.melnorio.travel.R.id.tv_take_photo)
    TextView       tvTakePhoto;
    @BindView(com.melnorio.travel.R.id.ll_take_photo_list)
    LinearLayout llTakePhotoList;
    @BindView(com.melnorio.travel.R.id.title)
    LinearLayout title;
    @BindView(com.melnorio.travel.R.id.tv_cancel)
    TextView       tvCancel;
    @BindView(com.melnorio.travel.R.id.rv_commodity_list)
    RecyclerView   rvCommodityList;
    @BindView(com.melnorio.travel.R.id.tv_collecttitle)
    TextView       tvCollecttitle;
    @BindView(com.melnorio.travel.R.id.popup_ground)
    View popupGround;
    @BindView(com.melnorio.travel.R.id.ll_back)
    LinearLayout llBack;
    /**
     * Holds the most recently built length dialog so that dialog's own buttons can dismiss it.
     */
    private Dialog      dialog;
    private EditText editText;
    /**
     * Last bitmap produced by scaleBitmapForDisplay; onDestroy recycles it.
     */
    private Bitmap      sampledBitmap;
    /**
     * Path returned by ImagesUtil.goToCamera; it must stay set until the capture result arrives,
     * because onActivityResult appends this exact string to currentBean.
     */
    private String pendingCameraPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comment);
        // 防止layout_bottom被输入软键盘顶上去
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Views must be bound before initViews, which writes to tvTitle, tvCollecttitle and
        // rvCommodityList.
        ButterKnife.bind(this);
        // Keeps the keyboard closed when the screen opens even though every row holds an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // initData has to run first: the row binder reads level entries 0 to 2 of every bean, and
        // initData creates them.
        initData();
        initViews();
    }

    /**
     * Row adapter over commentBeans; the image add and delete paths call notifyDataSetChanged on
     * it, so every row, and with it every nested image grid, is rebuilt from the beans.
     */
    CommonAdapter<SendCommentBean> commodityAdapter;
    /**
     * The beans are the only store of grades, text and images; submitComments sends this list as
     * it stands.
     */
    ArrayList<SendCommentBean> commentBeans = new ArrayList<>();

    @OnClick({R.id.ll_back, R.id.tv_collecttitle, R.id.popup_ground, R.id.tv_take_photo,
            R.id.tv_get_picture, R.id.tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Tapping the dim background or cancel closes the photo sheet without touching
        // currentBean.
        if (id == R.id.popup_ground || id == R.id.tv_cancel) {
            popupGround.setVisibility(View.GONE);
            llTakePhotoList.setVisibility(View.GONE);
        } else if (id == R.id.tv_take_photo) {
            popupGround.setVisibility(View.GONE);
            llTakePhotoList.setVisibility(View.GONE);
            // The sheet is hidden before the camera opens; the returned path is kept so the later
            // capture result knows which file to add.
            pendingCameraPath = ImagesUtil.goToCamera(this);
        } else if (id == R.id.tv_get_picture) {
            popupGround.setVisibility(View.GONE);
            llTakePhotoList.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setClass(this, ImageSelectActivity.class);
            // The current selection goes to the picker so it opens with those images marked, and
            // mostNum caps the total at 9, the same limit the grid uses.
            if (currentBean.getImages() != null) {
                intent.putExtra("selectedImages", (ArrayList) currentBean.getImages());
            }
            intent.putExtra("mostNum",9);
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_collecttitle) {
            // sure drops to 0 at the first bean that fails, and the loop breaks, so only one
            // message is shown. Content is the trimmed text stored by the row's watcher; for
            // example 9 characters opens the length dialog, 10 to 500 pass, and 501 shows the
            // 500-character toast.
            int sure = 1;
            for(SendCommentBean bean : commentBeans){
                if(TextUtils.isEmpty(bean.getContent())||bean.getContent().length()<10){
                    //显示弹框
                    sure =0;
                    showCommentLengthDialog();
                    break;
                }else if(bean.getContent().length()>500){
                    Toast.makeText(this, "评论最多500字哦~", Toast.LENGTH_LONG).show();
                    sure = 0;
                    break;
                }
            }

            if(sure!=0){
                // uploadedCount equals the row count only after a full round of uploads has
                // finished; then the images are already on the server and the comments go out
                // directly, which is the path a retry takes after submitComments fails. Otherwise
                // the counter restarts at 0 and every bean is processed again, with
                // already-uploaded beans just counting.
                if(uploadedCount!=commentBeans.size()){
                    uploadedCount = 0;
                    for(SendCommentBean bean : commentBeans){
                        uploadCommentImages(bean);
                    }
                }else{
                    submitComments();
                }
            }
        }
    }

    private void initData() {
        productType = getIntent().getStringExtra(KEY_PRODUCT_TYPE);
        ArrayList<SendCommentBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra(KEY_SHOPPING_LIST);
        // A missing list leaves commentBeans empty: no rows are shown, and a publish tap passes
        // validation with nothing to check and submits an empty list at once, since 0 equals 0.
        if (parcelableArrayListExtra == null) {
            parcelableArrayListExtra = new ArrayList<>();
        }
        commentBeans.clear();
        commentBeans.addAll(parcelableArrayListExtra);
        // Every bean gets exactly three grade entries, each starting at "5": index 0 product_des,
        // 1 logistics_service, 2 service_attitude. The row binder and star listeners depend on
        // these indexes, and any level list delivered with the bean is replaced.
        for(SendCommentBean bean : commentBeans){
            ArrayList<SendCommentBean.LevelBean> levels = new ArrayList<>();
            SendCommentBean.LevelBean productDes       =new SendCommentBean.LevelBean("product_des","5");
            SendCommentBean.LevelBean logisticsService = new SendCommentBean.LevelBean("logistics_service","5");
            SendCommentBean.LevelBean serviceAttitude  =new SendCommentBean.LevelBean("service_attitude","5");
            levels.add(productDes);
            levels.add(logisticsService);
            levels.add(serviceAttitude);
            bean.setLevel(levels);
        }

    }

    /**
     * Puts the title bar into publish mode and attaches the row adapter, which in turn builds one
     * image grid adapter per row on every bind.
     */
    private void initViews() {

        setStatusBar();
        tvTitle.setText("发表评价");
        tvCollecttitle.setVisibility(View.VISIBLE);
        tvCollecttitle.setText("发表");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommodityList.setLayoutManager(layoutManager);

        // Raw CommonAdapter; convert casts each element back to SendCommentBean before binding.
        commodityAdapter = new CommonAdapter(this,commentBeans,R.layout.item_send_comment_list) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindCommodity(holder,(SendCommentBean)item,position);
            }

            protected void bindCommodity(ViewHolder holder, SendCommentBean bean, int position) {
                //商品图片、名称、评星
                final SendCommentBean item = commentBeans.get(position);
                // Product image and name are only set when present, with a placeholder shown while
                // the image loads.
                if(!TextUtils.isEmpty(bean.getProductImg())){
                    Glide.with(SendCommentActivity.this).load(bean.getProductImg()).centerCrop().placeholder
                            (R.mipmap.img_place_holder).into((ImageView)holder.getView(R.id.iv_commodity));
                }

                if(!TextUtils.isEmpty(bean.getProductName())){
                    holder.setText(R.id.tv_commodity,bean.getProductName());
                }
                // The star highlight is restored from the stored grade, so a recycled view shows
                // the bean's own count; a grade outside "1" to "5" matches no case and leaves the
                // stars as they were.
                String level1 = item.getLevel().get(0).getGrade();
                switch(level1){
                    case "1":
                        highlightRowOneStar1(holder);
                        break;
                    case "2":
                        highlightRowOneStar2(holder);
                        break;
                    case "3":
                        highlightRowOneStar3(holder);
                        break;
                    case "4":
                        highlightRowOneStar4(holder);
                        break;
                    case "5":
                        highlightRowOneStar5(holder);
                        break;
                }
                String level2 = item.getLevel().get(1).getGrade();
                switch(level2){
                    case "1":
                        highlightRowTwoStar1(holder);
                        break;
                    case "2":
                        highlightRowTwoStar2(holder);
                        break;
                    case "3":
                        highlightRowTwoStar3(holder);
                        break;
                    case "4":
                        highlightRowTwoStar4(holder);
                        break;
                    case "5":
                        highlightRowTwoStar5(holder);
                        break;
                }
                String level3 = item.getLevel().get(2).getGrade();
                switch(level3){
                    case "1":
                        highlightRowThreeStar1(holder);
                        break;
                    case "2":
                        highlightRowThreeStar2(holder);
                        break;
                    case "3":
                        highlightRowThreeStar3(holder);
                        break;
                    case "4":
                        highlightRowThreeStar4(holder);
                        break;
                    case "5":
                        highlightRowThreeStar5(holder);
                        break;
                }

                // Each star click updates both the highlight and the grade string in the bean; the
                // bean is what survives rebinding and what is finally sent.
                holder.getView(R.id.iv_type_one_star_first).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowOneStar1(holder);
                        item.getLevel().get(0).setGrade("1");
                    }
                });
                holder.getView(R.id.iv_type_one_star_second).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowOneStar2(holder);
                        item.getLevel().get(0).setGrade("2");
                    }
                });
                holder.getView(R.id.iv_type_one_star_third).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowOneStar3(holder);
                        item.getLevel().get(0).setGrade("3");
                    }
                });
                holder.getView(R.id.iv_type_one_star_fourth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowOneStar4(holder);
                        item.getLevel().get(0).setGrade("4");
                    }
                });
                holder.getView(R.id.iv_type_one_star_fifth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowOneStar5(holder);
                        item.getLevel().get(0).setGrade("5");
                    }
                });

                // Second row of stars, writing level index 1.
                holder.getView(R.id.iv_type_two_star_first).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowTwoStar1(holder);
                        item.getLevel().get(1).setGrade("1");
                    }
                });
                holder.getView(R.id.iv_type_two_star_second).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowTwoStar2(holder);
                        item.getLevel().get(1).setGrade("2");
                    }
                });
                holder.getView(R.id.iv_type_two_star_third).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowTwoStar3(holder);
                        item.getLevel().get(1).setGrade("3");
                    }
                });
                holder.getView(R.id.iv_type_two_star_fourth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowTwoStar4(holder);
                        item.getLevel().get(1).setGrade("4");
                    }
                });
                holder.getView(R.id.iv_type_two_star_fifth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowTwoStar5(holder);
                        item.getLevel().get(1).setGrade("5");
                    }
                });



                // Third row of stars, writing level index 2.
                holder.getView(R.id.iv_type_three_star_first).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowThreeStar1(holder);
                        item.getLevel().get(2).setGrade("1");
                    }
                });
                holder.getView(R.id.iv_type_three_star_second).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowThreeStar2(holder);
                        item.getLevel().get(2).setGrade("2");
                    }
                });
                holder.getView(R.id.iv_type_three_star_third).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowThreeStar3(holder);
                        item.getLevel().get(2).setGrade("3");
                    }
                });
                holder.getView(R.id.iv_type_three_star_fourth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowThreeStar4(holder);
                        item.getLevel().get(2).setGrade("4");
                    }
                });
                holder.getView(R.id.iv_type_three_star_fifth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightRowThreeStar5(holder);
                        item.getLevel().get(2).setGrade("5");
                    }
                });


                //评论框
                final EditText view = (EditText)holder.getView(R.id.et_comment);
                // The position goes into the view's tag so the watcher finds its bean by the tag
                // value at the moment of the change.
                view.setTag(position);
                // Text is filled in before this bind's watcher is attached.
                if(!TextUtils.isEmpty(item.getContent())){
                    view.setText(item.getContent());
                }else{
                    view.setText("");
                }

                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Integer tag = (Integer) view.getTag();
                        // Content is stored trimmed, so the 10-to-500 check ignores leading and
                        // trailing spaces; for example "  good  " is stored as 4 characters.
                        commentBeans.get(tag).setContent(s.toString().trim());
                    }
                });






                // The grid works on a copy of the bean's paths plus an empty string as the add
                // cell while there are fewer than 9 images. With 3 images the grid has 4 cells and
                // the fourth shows "3/9"; with 9 images there is no add cell.
                final ArrayList<String> imageList = new ArrayList<String>();
                if(bean.getImages()!=null){
                    imageList.addAll(bean.getImages());
                }
                if (imageList.size() < 9) {
                    imageList.add("");
                }

                RecyclerView rvPicList = (RecyclerView) holder.getView(R.id.rv_pic_list);
                rvPicList.setLayoutManager(new NoScrollGLM(mContext, 4));
                // Raw inner adapter over the copy; it captures imageList and bean, so its click
                // handlers act on this row only.
                CommonAdapter<String> adapter = new CommonAdapter(mContext,
                        imageList, R.layout.item_send_comment_img) {
                    @Override
                    protected void convert(ViewHolder holder, Object item, int p) {
                        bindImage(holder,(String)item,p);
                    }

                    protected void bindImage(ViewHolder holder,String path, final int p) {

                        // A single cell can only be the add cell, since a bean with no images
                        // yields just the empty string; it shows the add-picture prompt instead of
                        // a count.
                        if (imageList.size() == 1) {
                            holder.getView(R.id.send_comment_grid_cha).setVisibility(View.GONE);
                            TextView textView = (TextView) holder.getView(R.id.send_comment_grid_text);
                            textView.setText("添加图片");
                        } else if ("".equals(imageList.get(p))) {
                            holder.getView(R.id.send_comment_grid_cha).setVisibility(View.GONE);
                            TextView textView = (TextView) holder.getView(R.id.send_comment_grid_text);
                            textView.setText(p + "/9");
                            ImageView imageView = (ImageView) holder.getView(R.id.send_comment_grid_img);
                            imageView.setImageResource(R.mipmap.ic_tab_photo_normal);
                        } else {
                            // Only real image cells show the delete control; a failed load falls
                            // back to the default image.
                            holder.getView(R.id.send_comment_grid_cha).setVisibility(View.VISIBLE);
                            Glide.with(SendCommentActivity.this).load(path).error(R.mipmap.img_nor)
                                    .into((ImageView) holder.getView(R.id.send_comment_grid_img));
                        }
                        holder.getView(R.id.send_comment_grid_cha).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The same index is removed from the copy and from the bean's
                                // list; they line up because the copy keeps the bean's order and
                                // the add cell is last. Rebinding the whole list then rebuilds the
                                // grid so later cells get their new positions.
                                imageList.remove(p);
                                bean.getImages().remove(p);
                                commodityAdapter.notifyDataSetChanged();
                            }
                        });

                        holder.getView(R.id.send_comment_grid_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击已选图片查看大图，点击末位的添加项选择图片
                                if (p >= 0 && !"".equals(imageList.get(p))) {
                                    // Every entry of the grid copy becomes an ImagesBean with the
                                    // same path as basic and url, and ImgPostion tells the viewer
                                    // which one to open first.
                                    ArrayList<ImagesBean> parcelableArrayListExtra = new ArrayList<>();
                                    for(String imgPath : imageList){
                                        ImagesBean bean = new ImagesBean();
                                        bean.setBasic(imgPath);
                                        bean.setUrl(imgPath);
                                        parcelableArrayListExtra.add(bean);
                                    }
                                    Intent intent = new Intent(SendCommentActivity.this,ImageBigActivity.class);
                                    intent.putExtra("ImgArray",parcelableArrayListExtra);
                                    intent.putExtra("ImgPostion",p);
                                    startActivity(intent);
                                } else {
                                    // An empty cell starts the permission request and records this
                                    // row as currentBean, so the sheet's camera and picker results
                                    // are written into this row's bean.
                                    requestPhotoPermissions();
                                    currentBean = bean;
                                }


                            }
                        });
                    }
                };
                rvPicList.setAdapter(adapter);
            }
        };

        rvCommodityList.setAdapter(commodityAdapter);
        if(commentBeans != null){
            commodityAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Row one helpers: variant N selects the first N star views and clears the rest, so the
     * selected state alone shows the grade held at level index 0.
     */
    private void highlightRowOneStar1(ViewHolder holder) {
        holder.getView(R.id.iv_type_one_star_first).setSelected(true);
        holder.getView(R.id.iv_type_one_star_second).setSelected(false);
        holder.getView(R.id.iv_type_one_star_third).setSelected(false);
        holder.getView(R.id.iv_type_one_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_one_star_fifth).setSelected(false);
    }
    private void highlightRowOneStar2(ViewHolder holder) {
        holder.getView(R.id.iv_type_one_star_first).setSelected(true);
        holder.getView(R.id.iv_type_one_star_second).setSelected(true);
        holder.getView(R.id.iv_type_one_star_third).setSelected(false);
        holder.getView(R.id.iv_type_one_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_one_star_fifth).setSelected(false);
    }
    private void highlightRowOneStar3(ViewHolder holder) {
        holder.getView(R.id.iv_type_one_star_first).setSelected(true);
        holder.getView(R.id.iv_type_one_star_second).setSelected(true);
        holder.getView(R.id.iv_type_one_star_third).setSelected(true);
        holder.getView(R.id.iv_type_one_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_one_star_fifth).setSelected(false);
    }
    private void highlightRowOneStar4(ViewHolder holder) {
        holder.getView(R.id.iv_type_one_star_first).setSelected(true);
        holder.getView(R.id.iv_type_one_star_second).setSelected(true);
        holder.getView(R.id.iv_type_one_star_third).setSelected(true);
        holder.getView(R.id.iv_type_one_star_fourth).setSelected(true);
        holder.getView(R.id.iv_type_one_star_fifth).setSelected(false);
    }
    private void highlightRowOneStar5(ViewHolder holder) {
        holder.getView(R.id.iv_type_one_star_first).setSelected(true);
        holder.getView(R.id.iv_type_one_star_second).setSelected(true);
        holder.getView(R.id.iv_type_one_star_third).setSelected(true);
        holder.getView(R.id.iv_type_one_star_fourth).setSelected(true);
        holder.getView(R.id.iv_type_one_star_fifth).setSelected(true);
    }

    /**
     * Row two helpers, same pattern for the grade at level index 1.
     */
    private void highlightRowTwoStar1(ViewHolder holder) {
        holder.getView(R.id.iv_type_two_star_first).setSelected(true);
        holder.getView(R.id.iv_type_two_star_second).setSelected(false);
        holder.getView(R.id.iv_type_two_star_third).setSelected(false);
        holder.getView(R.id.iv_type_two_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_two_star_fifth).setSelected(false);
    }
    private void highlightRowTwoStar2(ViewHolder holder) {
        holder.getView(R.id.iv_type_two_star_first).setSelected(true);
        holder.getView(R.id.iv_type_two_star_second).setSelected(true);
        holder.getView(R.id.iv_type_two_star_third).setSelected(false);
        holder.getView(R.id.iv_type_two_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_two_star_fifth).setSelected(false);
    }
    private void highlightRowTwoStar3(ViewHolder holder) {
        holder.getView(R.id.iv_type_two_star_first).setSelected(true);
        holder.getView(R.id.iv_type_two_star_second).setSelected(true);
        holder.getView(R.id.iv_type_two_star_third).setSelected(true);
        holder.getView(R.id.iv_type_two_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_two_star_fifth).setSelected(false);
    }
    private void highlightRowTwoStar4(ViewHolder holder) {
        holder.getView(R.id.iv_type_two_star_first).setSelected(true);
        holder.getView(R.id.iv_type_two_star_second).setSelected(true);
        holder.getView(R.id.iv_type_two_star_third).setSelected(true);
        holder.getView(R.id.iv_type_two_star_fourth).setSelected(true);
        holder.getView(R.id.iv_type_two_star_fifth).setSelected(false);
    }
    private void highlightRowTwoStar5(ViewHolder holder) {
        holder.getView(R.id.iv_type_two_star_first).setSelected(true);
        holder.getView(R.id.iv_type_two_star_second).setSelected(true);
        holder.getView(R.id.iv_type_two_star_third).setSelected(true);
        holder.getView(R.id.iv_type_two_star_fourth).setSelected(true);
        holder.getView(R.id.iv_type_two_star_fifth).setSelected(true);
    }

    /**
     * Row three helpers, same pattern for the grade at level index 2.
     */
    private void highlightRowThreeStar1(ViewHolder holder) {
        holder.getView(R.id.iv_type_three_star_first).setSelected(true);
        holder.getView(R.id.iv_type_three_star_second).setSelected(false);
        holder.getView(R.id.iv_type_three_star_third).setSelected(false);
        holder.getView(R.id.iv_type_three_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_three_star_fifth).setSelected(false);
    }
    private void highlightRowThreeStar2(ViewHolder holder) {
        holder.getView(R.id.iv_type_three_star_first).setSelected(true);
        holder.getView(R.id.iv_type_three_star_second).setSelected(true);
        holder.getView(R.id.iv_type_three_star_third).setSelected(false);
        holder.getView(R.id.iv_type_three_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_three_star_fifth).setSelected(false);
    }
    private void highlightRowThreeStar3(ViewHolder holder) {
        holder.getView(R.id.iv_type_three_star_first).setSelected(true);
        holder.getView(R.id.iv_type_three_star_second).setSelected(true);
        holder.getView(R.id.iv_type_three_star_third).setSelected(true);
        holder.getView(R.id.iv_type_three_star_fourth).setSelected(false);
        holder.getView(R.id.iv_type_three_star_fifth).setSelected(false);
    }
    private void highlightRowThreeStar4(ViewHolder holder) {
        holder.getView(R.id.iv_type_three_star_first).setSelected(true);
        holder.getView(R.id.iv_type_three_star_second).setSelected(true);
        holder.getView(R.id.iv_type_three_star_third).setSelected(true);
        holder.getView(R.id.iv_type_three_star_fourth).setSelected(true);
        holder.getView(R.id.iv_type_three_star_fifth).setSelected(false);
    }
    private void highlightRowThreeStar5(ViewHolder holder) {
        holder.getView(R.id.iv_type_three_star_first).setSelected(true);
        holder.getView(R.id.iv_type_three_star_second).setSelected(true);
        holder.getView(R.id.iv_type_three_star_third).setSelected(true);
        holder.getView(R.id.iv_type_three_star_fourth).setSelected(true);
        holder.getView(R.id.iv_type_three_star_fifth).setSelected(true);
    }

    /**
     * Checks CAMERA. If the user has declined before, a dialog offers to ask again; otherwise the
     * system prompt is shown directly. Both prompts use request code 1. Here only an already
     * granted permission opens the camera.
     */
    public void requestCameraPermission (){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 权限曾经被拒绝
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("title").setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(SendCommentActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, 1);
                            }
                        }).setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
            } else {
                // 请求许可
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            openCamera();
        }
    }

    public void openCamera (){
        //Android 7.0 及以上通过 MediaStore 生成输出 Uri

        int sdkInt = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Without mounted external storage the intent carries no EXTRA_OUTPUT, so the camera app
        // returns only a small thumbnail in the result data instead of writing a file.
        if (isSdCardMounted ()){
            // The file name comes from the current time, so each capture gets its own file in the
            // storage root.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
            String filename = timeStampFormat.format(Calendar.getInstance().getTime());
            photoFile = new File(Environment.getExternalStorageDirectory (), filename+".jpg");
            // Below Android 7.0 a file Uri can be given to the camera app directly. From 7.0 on,
            // passing a file Uri to another app can throw FileUriExposedException, so a MediaStore
            // row pointing at the same path is inserted and its content Uri is passed instead.
            if (sdkInt < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getApplication().getContentResolver().insert(MediaStore.Images
                        .Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        // The capture result comes back under REQUEST_CODE_PICK_IMAGE.
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE );
    }

    public static boolean isSdCardMounted (){
        // True only for the mounted, writable state; read-only or removed media return false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void requestStoragePermission(){
        // Asks for storage write access under REQUEST_CODE_PICK_IMAGE; when it is already granted
        // the gallery opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请 WRITE_EXTERNAL_STORAGE 权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PICK_IMAGE);
        } else {
            openGallery();
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    private void loadImageFromIntent(Intent data) {
        // Treats the returned Uri as directly queryable by the content resolver, with no document
        // handling.
        Uri uri = data.getData();
        String imagePath = queryImagePath(uri, null);
        handleImagePath(imagePath);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void resolveImagePathFromIntent(Intent data) {
        // A null path from any branch, including a file-scheme Uri or an unknown document
        // authority, ends in the failure toast in handleImagePath.
        String imagePath = null;
        Uri uri = data.getData();
        Log.d("uri=intent.getData :", "" + uri);
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            Log.d("getDocumentId(uri) :", "" + docId);
            Log.d("uri.getAuthority() :", "" + uri.getAuthority());

            // Media document ids carry a type prefix and a colon before the numeric row id; for
            // example "image:42" yields 42 and the selection "_id=42" against the external images
            // table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1]; //解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse
                        ("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = queryImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = queryImagePath(uri, null);
        }
        handleImagePath(imagePath);
    }

    private String queryImagePath(Uri uri, String selection) {
        String path = null;
        // Queries all columns with no selection args and no sort order; only the DATA column of
        // the first row is read.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        // Returns null when the provider gives no cursor or an empty one; any cursor that exists
        // is closed before returning.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void handleImagePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // The full bitmap is decoded first and then downsampled; only the sampled copy is kept
            // in sampledBitmap, while the list gets the path.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            sampledBitmap = scaleBitmapForDisplay(bitmap);
            addImageToList(imagePath);
        } else {
            Toast.makeText(SendCommentActivity.this, "图片获取失败", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code the result of ImagesUtil.goToCamera arrives with. A camera shot
        // is appended to the current bean's list.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // A capture adds one path to currentBean's existing list, or starts a new list
                // holding just that path.
                if(currentBean.getImages()!=null){
                    ((ArrayList)currentBean.getImages()).add(pendingCameraPath);
                }else{
                    ArrayList<String> tempPaths = new ArrayList<>();
                    tempPaths.add(pendingCameraPath);
                    currentBean.setImages(tempPaths);
                }
                commodityAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns the whole selection, which replaces the bean's list in place
                // rather than being added to it.
                if(currentBean.getImages()!=null){
                    ArrayList supplyImages = (ArrayList)currentBean.getImages();
                    supplyImages.clear();
                    supplyImages.addAll(data.getStringArrayListExtra("images"));
                }else{
                    ArrayList<String> tempPaths = new ArrayList<>();
                    tempPaths.addAll(data.getStringArrayListExtra("images"));
                    currentBean.setImages(tempPaths);
                }
                // Rebinding all rows rebuilds each grid from its bean.
                commodityAdapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On grant, the gallery and then the camera are both started, one after the
                    // other.
                    openGallery();
                    openCamera ();
                } else {
                    Toast.makeText(this, "你需要许可", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the last sampled bitmap.
        if (sampledBitmap != null) {
            sampledBitmap.recycle();
        } else {
            sampledBitmap = null;
        }
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 from 100 until the encoded size in whole
     * kilobytes, by integer division, is at most 100. For example, 102,400 bytes counts as 100 and
     * stops, while 103,424 counts as 101 and goes on. The final bytes are decoded back into a
     * bitmap, and a null input returns null.
     */
    public static Bitmap compressBitmapQuality(Bitmap bitmap) {
        Bitmap bitmap_quality = null;

        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // 默认质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            int quality = 100;
            while (byteArrayOutputStream.toByteArray().length / 1024 > 100) {

                byteArrayOutputStream.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            }
            bitmap_quality = BitmapFactory.decodeStream(new ByteArrayInputStream(
                    byteArrayOutputStream.toByteArray()), null, null);
        }

        return bitmap_quality;

    }

    /**
     * Makes JPEG bytes from the bitmap, reads their bounds, chooses a sample size from them and
     * decodes the same bytes again at that size.
     */
    private Bitmap scaleBitmapForDisplay(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // If the full-quality encoding is over 1024 KB, the image is re-encoded once at quality
        // 50.
        if (byteArrayOutputStream.toByteArray().length / 1024 > 1024) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(
                byteArrayOutputStream.toByteArray());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. It consumes
        // inputStream, which is why the final decode wraps the bytes in a new stream.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        options.inJustDecodeBounds = false;

        int w = options.outWidth;
        int h = options.outHeight;
        int scaleSize = 1;
        // Landscape images over 480 wide are scaled by width and portrait images over 800 high by
        // height, truncating: 1920 by 1080 gives 4, and 1080 by 2400 gives 3. Square images and
        // small ones keep 1.
        if (w > h && w > 480) {// 如果宽度大的话根据宽度固定大小缩放

            scaleSize = (int) (options.outWidth / (float) 480);
        } else if (w < h && h > 800) {
            // 如果高度高的话根据高度固定大小缩放

            scaleSize = (int) (options.outHeight / (float) 800);
        }
        if (scaleSize <= 0) {
            scaleSize = 1;
        }
        // BitmapFactory rounds inSampleSize down to a power of two, so 3 acts as 2; RGB_565 uses 2
        // bytes per pixel instead of the default 4.
        options.inSampleSize = scaleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(new ByteArrayInputStream(
                byteArrayOutputStream.toByteArray()), null, options);
    }

    /**
     * When the list already holds 9 entries the last one is replaced; otherwise the new image goes
     * just before the last entry, which keeps that final entry at the end. The path is also
     * recorded in imageBeans and imagePaths.
     */
    private void addImageToList(String path) {
        Log.i("tag", ">>>>>>>>>>>>>开始");
        if (imageModels.size() == 9) {
            imageModels.set(8, new SendCommentImgModel(0,"", "nice", BitmapFactory.decodeFile(path)));
        } else {
            imageModels.add(imageModels.size() - 1, new SendCommentImgModel(0,"", "nice", BitmapFactory.decodeFile(path)));
        }
        ImagesBean bean       = new ImagesBean();
        bean.setLocalpath(path);
        imageBeans.add(bean);
        imageAdapter.notifyDataSetChanged();
        imagePaths.add(path);

    }


    /**
     * Row that camera and picker results are written into; it is replaced when an add cell is
     * tapped, and until then it is an empty placeholder bean.
     */
    SendCommentBean currentBean = new SendCommentBean();
    /**
    * 图片
    * */
    private void requestPhotoPermissions(){
        // 请求存储与相机权限
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        handlePermission(permission);
                    }

                    public void handlePermission(Permission permission) {
                        // sure reflects only the permission in this emission, and the sheet is
                        // made visible for each one that is granted.
                        boolean sure = true;
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && !permission.granted) {
                            Toast.makeText(SendCommentActivity.this, R.string.scenicspot_d_m_permission_s, Toast.LENGTH_LONG).show();
                            sure = false;
                        }
                        if (permission.name.equals(Manifest.permission.CAMERA) && !permission.granted) {
                            Toast.makeText(SendCommentActivity.this, R.string.scenicspot_d_m_permission_c, Toast.LENGTH_LONG).show();
                            sure = false;
                        }

                        // 所有存储与拍照权限允许之后
                        if (sure) {
                            popupGround.setVisibility(View.VISIBLE);
                            llTakePhotoList.setVisibility(View.VISIBLE);
                        }


                    }
                });
    }

    /**
     * Counts the beans whose images are settled in the current round. Every change runs on the
     * main thread, through the click handler or the callbacks moved there by observeOn, so the
     * counter is never touched concurrently.
     */
    private int uploadedCount = 0;

    /**
     * A bean with no images counts as done straight away. A bean whose images were already
     * uploaded counts as done too, and triggers the submit once the count is complete.
     * Otherwise each local file goes up as one "images" form part.
     */
    private void uploadCommentImages(SendCommentBean commentBean){
        // Each bean counts at most once per round, either here or in onSuccess. With 3 beans, one
        // without images and two needing upload, the count reaches 1 at once and 3 after the
        // second successful upload, which then calls submitComments.
        if(commentBean.getImages()==null || commentBean.getImages().size()==0){
            uploadedCount++;
            if(uploadedCount==commentBeans.size()){
                submitComments();
            }
        }else{
            if(commentBean.isHasUpdateImage()){
                uploadedCount++;
                if(uploadedCount==commentBeans.size()){
                    submitComments();
                }
            }else{
                // Each local path in the bean becomes one file part read from disk.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                for (int i = 0; i < commentBean.getImages().size(); i++) {
                    // MediaType.parse() 里面是上传的文件类型。
                    File file = new File(commentBean.getImages().get(i));
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    String filename = file.getName();
                    // 参数分别为， 请求key ，文件名称 ， RequestBody
                    builder.addFormDataPart("images", filename, body);
                }
                MultipartBody multipartBody = builder.build();


                // The upload runs on the IO scheduler and its callbacks on the main thread, and
                // each bean's upload shows its own non-cancellable progress dialog.
                ApiService.ServiceCreator.create()
                        .uploadCommentImages(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonSubscriber<>(new ProgressCallback<List<String>>() {
                            @Override
                            public void onStart() {
                                // loading显示
                                showProgressDialogNoCancel();
                            }

                            @Override
                            public void onSuccess(List<String> strings) {
                                // 图片上传完成了
                                if(strings!=null&&strings.size()>0){
                                    uploadedCount++;
                                    commentBean.setHasUpdateImage(true);
                                    // The server strings replace the local paths, and the flag
                                    // stops a later round from uploading this bean again.
                                    commentBean.setImages(strings);
                                    if(uploadedCount==commentBeans.size()){
                                        submitComments();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // The count is not advanced on failure, so no submit happens in
                                // this round.
                                ToastHelper.showToastShort(SendCommentActivity.this, message);
                            }

                            @Override
                            public void onComplete() {
                                dissmissProgressDialog();
                            }
                        }));
            }

        }
    }

    /**
     * Shown for an empty comment or one under 10 characters; both buttons only dismiss it, through
     * the dialog field, which is assigned before the dialog is shown.
     */
    private void showCommentLengthDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.item_send_comment_dialog,null);
        view.findViewById(R.id.send_comment_log_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.send_comment_log_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        dialog = builder.create();
        dialog.show();
    }


    private void submitComments(){
        // Sends productType and every bean; by now the beans that had images hold the uploaded
        // strings instead of local paths.
        ApiService.ServiceCreator.create()
                .sendComments(productType,commentBeans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        // loading显示
                        showProgressDialogNoCancel();
                    }

                    @Override
                    public void onSuccess(CommonVO ob) {
                        // 成功
                        Intent intent = new Intent();
                        // Opens the success screen and closes this one, so going back does not
                        // return to the filled form.
                        intent.setClass(BaseActivity.getContext(), CommentSuccessActivity.class);
                        startActivity(intent);
                        //直接关掉吧，
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure uploadedCount still equals the row count, so the next tap
                        // resubmits without uploading again.
                        ToastHelper.showToastShort(SendCommentActivity.this, message);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }

}
