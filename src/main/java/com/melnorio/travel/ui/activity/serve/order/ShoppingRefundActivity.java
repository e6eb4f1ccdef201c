/*
 * Runs one screen on which the user asks to refund or return a shopping order, chosen by the
 * isRefund intent extra, which picks one of two parallel sets of cause list, adapter, selection
 * and description. On start it loads the allowed causes for orderId from the server into a list
 * inside a slide-up panel. Tapping a row marks exactly one cause. The user may add photos into up
 * to three image slots, filled from the camera or the album through onActivityResult. Submitting
 * sends either a multipart request, when any photo path is stored in photoPaths, or a plain
 * request. It then returns the updated order to the caller and closes.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.PermissionUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.mall.http.vo.CommodityRefundVO;
import com.melnorio.travel.http.vo.CommoditySalesReturnVO;
import com.melnorio.travel.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.library.widget.CircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Function:购物订单退款/退货
 */
public class ShoppingRefundActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in readIntentExtras; callers put the order id under ORDER_ID and the
     * mode flag under IS_REFUND.
     */
    public static final String ORDER_ID = "orderId";
    /**
     * When this extra is absent, getBooleanExtra falls back to true, so the screen opens in refund
     * mode.
     */
    public static final String IS_REFUND = "isRefund";
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_refund)
    RecyclerView rvRefund;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tl_photo1)
    RelativeLayout tlPhoto1;
    @BindView(R.id.iv_photo1)
    CircularImageView ivPhoto1;
    @BindView(R.id.iv_photo_close1)
    ImageView ivPhotoClose1;
    @BindView(R.id.tl_photo2)
    RelativeLayout tlPhoto2;
    @BindView(R.id.iv_photo2)
    CircularImageView ivPhoto2;
    @BindView(R.id.iv_photo_close2)
    ImageView ivPhotoClose2;
    @BindView(R.id.tl_photo3)
    RelativeLayout tlPhoto3;
    @BindView(R.id.iv_photo3)
    CircularImageView ivPhoto3;
    @BindView(R.id.iv_photo_close3)
    ImageView ivPhotoClose3;
    @BindView(R.id.ll_take_photo)
    LinearLayout llTakePhoto;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_get_picture)
    Button btnGetPicture;
    @BindView(R.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R.id.tv_refund_des_text)
    TextView tvRefundDesText;
    @BindView(R.id.et_refund_des)
    EditText etRefundDes;
    @BindView(R.id.tv_refund_text)
    TextView tvRefundText;
    @BindView(R.id.tv_refund_title)
    TextView tvRefundTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;

    /**
     * The included panel that holds the cause list: btn_check shows it and btn_close hides it, and
     * picking a row does not hide it.
     */
    private View refundPanel;

    private String orderId;
    /**
     * Decides at every branch which of the two parallel field sets is used; only that mode's
     * adapter is ever created, and the other stays null.
     */
    private boolean isRefund;
    private HttpHelper apiClient;
    /**
     * This same list instance is handed to the refund adapter, so showRefundCauses must clear and
     * refill it in place rather than assign a new list.
     */
    private List<CommodityRefundVO.RefundCauseBean> refundCauses = new ArrayList<>();
    private CommonAdapter<CommodityRefundVO.RefundCauseBean> refundCauseAdapter;
    /**
     * Null until a row is tapped; the submit button refuses to send while it is null.
     */
    private CommodityRefundVO.RefundCauseBean selectedRefundCause;
    /**
     * Set from the trimmed text box only when it is not blank, otherwise left as it was, so it is
     * null if no text was ever entered when submitting.
     */
    private String refundDescription;
    /**
     * Return-mode twin of refundCauses, shared in place with returnsCauseAdapter in the same way.
     */
    private List<CommoditySalesReturnVO.ReturnsCauseBean> returnsCauses = new ArrayList<>();
    private CommonAdapter<CommoditySalesReturnVO.ReturnsCauseBean> returnsCauseAdapter;
    /**
     * Null until a row is tapped in return mode; submitReturns reads this field directly rather
     * than taking it as a parameter.
     */
    private CommoditySalesReturnVO.ReturnsCauseBean selectedReturnsCause;
    private String returnsDescription;
    /**
     * Starts true and is set to false by the permission subscriber on any denial; nothing in this
     * class sets it back to true, so after one denial the slot taps stop acting while the activity
     * lives.
     */
    private boolean permissionGranted = true;
    private String cameraImagePath;//相机拍照返回图片所存储的local路径
    /**
     * Keyed by slot view, so it holds at most three entries, one per slot. As a HashMap it gives
     * no guaranteed order, so the upload order of the images does not follow slot order.
     */
    private Map<CircularImageView, String> photoPaths = new HashMap<>();
    /**
     * The slot whose image was tapped last; onActivityResult and showNextPhotoSlot both write to
     * it, so it must be set before a picker is opened, which holds because the picker panel is
     * only shown in the same branch that sets it.
     */
    private CircularImageView currentPhotoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before ButterKnife binds views, isRefund must be
        // read before initViews branches on it, and loadData comes last because it fills the
        // adapters that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_refund);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        loadData();
    }

    /**
     * 读取intent携带的参数
     */
    private void readIntentExtras() {
        // May be null if the caller left the extra out; it is passed unchanged to every server
        // call.
        orderId = getIntent().getStringExtra(ORDER_ID);
        isRefund = getIntent().getBooleanExtra(IS_REFUND, true);
    }

    /**
     * Sets the labels for the current mode, wires the three panel buttons to onClick, and builds
     * only that mode's adapter with a single-choice click handler.
     */
    private void initViews() {
        setStatusBar();
        refundPanel = findViewById(R.id.i_refund);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置标题
        if (isRefund) {
            tvTitle.setText("申请退款");
            tvRefundText.setText("退款原因");
            tvRefundDesText.setText("退款说明");
            // The sales section is hidden for refunds and shown for returns; its notice text is
            // only filled by showReturnsCauses.
            llSales.setVisibility(View.GONE);

        } else {
            tvTitle.setText("申请退货");
            tvRefundText.setText("退货原因");
            tvRefundDesText.setText("退货说明");
            llSales.setVisibility(View.VISIBLE);
        }

        btnCheck.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rvRefund.setLayoutManager(new NoSrollLLM(this));
        if (isRefund) {
            // Rows use the item_shopping_refund layout, binding the cause text and the check box
            // from the bean's own check flag, so the checked state lives in the data rather than
            // in the views.
            refundCauseAdapter = new CommonAdapter<CommodityRefundVO.RefundCauseBean>(ShoppingRefundActivity.this, refundCauses, R.layout.item_shopping_refund) {
                @Override
                protected void convert(ViewHolder holder, CommodityRefundVO.RefundCauseBean refundCauseBean, int position) {
                    bindRefundCause(holder, refundCauseBean, position);
                }

                protected void bindRefundCause(ViewHolder viewHolder, CommodityRefundVO.RefundCauseBean model, int position) {
                    viewHolder.setText(R.id.tv_refund_des, model.getRefundDes());
                    viewHolder.setChecked(R.id.cb_refund_cause, model.isCheck());
                }
            };

            rvRefund.setAdapter(refundCauseAdapter);
            refundCauseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                // Single choice: every flag is cleared before the tapped one is set, so exactly
                // one row stays checked. For example, tapping row 2 after row 0 clears row 0,
                // checks row 2 and copies row 2's text onto btnCheck. A full notifyDataSetChanged
                // is used because the row that was checked before may be anywhere in the list.
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    for (CommodityRefundVO.RefundCauseBean model : refundCauses) {
                        model.setCheck(false);
                    }
                    refundCauses.get(position).setCheck(true);
                    selectedRefundCause = refundCauses.get(position);
                    btnCheck.setText(selectedRefundCause.getRefundDes());
                    refundCauseAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        } else {
            // Same single-choice setup as the refund branch, but over ReturnsCauseBean with its
            // own text and code getters.
            returnsCauseAdapter = new CommonAdapter<CommoditySalesReturnVO.ReturnsCauseBean>(ShoppingRefundActivity.this, returnsCauses, R.layout.item_shopping_refund) {
                @Override
                protected void convert(ViewHolder holder, CommoditySalesReturnVO.ReturnsCauseBean returnsCauseBean, int position) {
                    bindReturnsCause(holder, returnsCauseBean, position);
                }

                protected void bindReturnsCause(ViewHolder viewHolder, CommoditySalesReturnVO.ReturnsCauseBean model, int position) {
                    viewHolder.setText(R.id.tv_refund_des, model.getReturnsDes());
                    viewHolder.setChecked(R.id.cb_refund_cause, model.isCheck());
                }
            };
            rvRefund.setAdapter(returnsCauseAdapter);
            returnsCauseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    for (CommoditySalesReturnVO.ReturnsCauseBean model : returnsCauses) {
                        model.setCheck(false);
                    }
                    returnsCauses.get(position).setCheck(true);
                    selectedReturnsCause = returnsCauses.get(position);
                    btnCheck.setText(selectedReturnsCause.getReturnsDes());
                    returnsCauseAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check:
                refundPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_close:
                refundPanel.setVisibility(View.GONE);
                break;
            case R.id.btn_submit:
                // Validation needs only a chosen cause; the description and the photos are
                // optional.
                if (isRefund) {
                    if (selectedRefundCause == null) {
                        ToastHelper.showToastShort(this, "请选择退款原因");
                        return;
                    }
                    if (!TextUtils.isEmpty(etRefundDes.getText().toString().trim())) {
                        refundDescription = etRefundDes.getText().toString().trim();
                    }
                    // The refund path passes the chosen cause in and reads the description from
                    // its field, while the return path below passes the description and reads the
                    // cause from its field.
                    submitRefund(selectedRefundCause, photoPaths);
                } else {
                    if (selectedReturnsCause == null) {
                        ToastHelper.showToastShort(this, "请选择退货原因");
                        return;
                    }
                    if (!TextUtils.isEmpty(etRefundDes.getText().toString().trim())) {
                        returnsDescription = etRefundDes.getText().toString().trim();
                    }
                    submitReturns(returnsDescription, photoPaths);
                }
                break;
        }
    }

    /**
     * Permission results are handled in the subscriber below, which answers later for a permission
     * not yet held; the slot actions that follow run only while permissionGranted is still true
     * and both permissions are held now.
     */
    @OnClick({R.id.iv_photo1, R.id.iv_photo_close1
            , R.id.iv_photo2, R.id.iv_photo_close2
            , R.id.iv_photo3, R.id.iv_photo_close3})
    public void onImage(View view) {
        //申请读写存储和相机权限
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        // requestEach emits one Permission per requested permission, so this runs
                        // once for storage and once for the camera.
                        onPermission(permission);
                    }

                    public void onPermission(Permission permission) {
                        // Each denied permission clears the flag and shows its own toast, so
                        // denying both shows two toasts.
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && !permission.granted) {
                            permissionGranted = false;
                            ToastHelper.showToastShort(ShoppingRefundActivity.this, "请到设置里打开读写SD卡等app相关的权限，才可以选择并上传图片哦~");
                        }
                        if (permission.name.equals(Manifest.permission.CAMERA)
                                && !permission.granted) {
                            permissionGranted = false;
                            ToastHelper.showToastShort(ShoppingRefundActivity.this, "请到设置里打开相机等app相关的权限，才可以选择并上传图片哦~");
                        }
                    }
                });
        //添加图片
        if (permissionGranted && PermissionUtils.initPermission().hasPermissionWrite(this)
                && PermissionUtils.initPermission().hasPermissionCamera(this)) {
            // Tapping a slot image opens the picker panel and records that slot. Tapping a close
            // icon hides the icon, puts the camera placeholder back and drops the slot's stored
            // path.
            switch (view.getId()) {
                case R.id.iv_photo1:
                    llTakePhoto.setVisibility(View.VISIBLE);
                    currentPhotoView = ivPhoto1;
                    break;
                case R.id.iv_photo2:
                    llTakePhoto.setVisibility(View.VISIBLE);
                    currentPhotoView = ivPhoto2;
                    break;
                case R.id.iv_photo3:
                    llTakePhoto.setVisibility(View.VISIBLE);
                    currentPhotoView = ivPhoto3;
                    break;
                case R.id.iv_photo_close1:
                    ivPhotoClose1.setVisibility(View.GONE);
                    ivPhoto1.setImageResource(R.mipmap.icon_camera);
                    removePhoto(ivPhoto1);
                    break;
                case R.id.iv_photo_close2:
                    ivPhotoClose2.setVisibility(View.GONE);
                    ivPhoto2.setImageResource(R.mipmap.icon_camera);
                    removePhoto(ivPhoto2);
                    break;
                case R.id.iv_photo_close3:
                    ivPhotoClose3.setVisibility(View.GONE);
                    ivPhoto3.setImageResource(R.mipmap.icon_camera);
                    removePhoto(ivPhoto3);
                    break;

            }
        }
    }

    /**
     * Drops the slot's path and then hides trailing empty slots. With slots 1 and 2 filled,
     * removing slot 2 leaves one entry, which is slot 1, so slot 3 is hidden and slot 2 stays
     * visible as the next empty slot. Removing the last entry hides slots 2 and 3. An empty map is
     * left untouched.
     */
    private void removePhoto(CircularImageView photoView) {
        if (photoPaths.size() > 0) {
            photoPaths.remove(photoView);
            if (photoPaths.size() == 1 && !TextUtils.isEmpty(photoPaths.get(ivPhoto1))) {
                ivPhoto3.setVisibility(View.GONE);
            }
            if (photoPaths.size() == 0) {
                ivPhoto2.setVisibility(View.GONE);
                ivPhoto3.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.ll_take_photo, R.id.btn_cancel
            , R.id.btn_get_picture, R.id.btn_take_photo})
    public void setLlTakePhoto(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.ll_take_photo:
                llTakePhoto.setVisibility(View.GONE);
                break;
            case R.id.btn_get_picture: //相册
                llTakePhoto.setVisibility(View.GONE);
                // onActivityResult reads the album result under request code 1001 by resolving the
                // returned Uri to a file path.
                ImagesUtil.goToAlbum(this);
                break;
            case R.id.btn_take_photo:  //相机
                llTakePhoto.setVisibility(View.GONE);
                // The returned path is kept for onActivityResult, which stores it for the upload.
                cameraImagePath = ImagesUtil.goToCamera(this);
                break;
        }
    }

    /**
     * Reveals slots one at a time: filling slot 1 shows its close icon and slot 2, and filling
     * slot 2 shows its close icon and slot 3. Slot 3 has no next slot, so only its close icon
     * appears.
     */
    private void showNextPhotoSlot() {
        switch (currentPhotoView.getId()) {
            case R.id.iv_photo1:
                ivPhotoClose1.setVisibility(View.VISIBLE);
                ivPhoto2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_photo2:
                ivPhotoClose2.setVisibility(View.VISIBLE);
                ivPhoto3.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_photo3:
                ivPhotoClose3.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the slot keeps whatever it showed before.
        if (resultCode == RESULT_OK) {
            // Stays null for any other request code or an album result without a Uri, which skips
            // the store below.
            String imagePath = null;
            if (requestCode == 1000) {
                // This branch ignores data and relies on cameraImagePath, which was saved when the
                // camera was opened, so that field must still be set when the result arrives.
                imagePath = cameraImagePath;
            } else if (data != null && data.getData() != null) {
                if (requestCode == 1001) {
                    imagePath = ImagesUtil.getRealFilePath(this, data.getData());
                }
            }
            if (!TextUtils.isEmpty(imagePath)) {
                // Keyed by slot view, so picking again for a filled slot replaces its image rather
                // than adding a fourth. Camera entries hold the photo's file path and album entries
                // hold the path from getRealFilePath.
                photoPaths.put(currentPhotoView, imagePath);
                // Loads the image into the tapped slot with Glide, then opens the next slot.
                Glide.with(this).load(imagePath).into(currentPhotoView);
                showNextPhotoSlot();
            }
        }
    }

    /**
     * Also runs from the retry tap. apiClient is only set here, so the submit methods depend on
     * this having run first, which onCreate ensures.
     */
    private void loadData() {
        apiClient = HttpHelper.getInstance();
        if (isRefund) {
            loadRefundCauses();
        } else {
            loadReturnsCauses();
        }
    }

    private void loadRefundCauses() {
        // Fetches the refund causes and refund fee for this order; the failure layout shown in
        // onError is what the retry tap listens on.
        apiClient.getCommodityApi().getRefundInfo(orderId)
                //回调在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //事件在被观察的子线程
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // Each load shows the spinner and clears an earlier failure view, so a
                        // retry starts from a clean state.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object retObj) {
                        // Assumes the stream for getRefundInfo delivers a CommodityRefundVO; a
                        // null result leaves the list as it was.
                        onRefundResult((CommodityRefundVO) retObj);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorInfo);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    public void onRefundResult(CommodityRefundVO vo) {
                        if (vo != null) {
                            showRefundCauses(vo);
                        }
                    }
                }));
    }

    private void loadReturnsCauses() {
        // Return-mode twin of loadRefundCauses, calling getReturnsInfo and rendering through
        // showReturnsCauses.
        apiClient.getCommodityApi().getReturnsInfo(orderId)
                //回调在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //事件在被观察的子线程
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object retObj) {
                        // Assumes the stream delivers a CommoditySalesReturnVO; a null result is
                        // ignored.
                        onReturnsResult((CommoditySalesReturnVO) retObj);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorInfo);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    public void onReturnsResult(CommoditySalesReturnVO vo) {
                        if (vo != null) {
                            showReturnsCauses(vo);
                        }
                    }
                }));
    }

    /**
     * Shows the fee and replaces the list contents in place so the adapter, which shares the list,
     * sees the new rows after the notify.
     */
    private void showRefundCauses(CommodityRefundVO vo) {
        tvRefundPrice.setText(vo.getRefundFee());
        refundCauses.clear();
        refundCauses.addAll(vo.getRefundCause());
        refundCauseAdapter.notifyDataSetChanged();

    }

    /**
     * Same as showRefundCauses for returns, and also fills the notice shown only in return mode.
     */
    private void showReturnsCauses(CommoditySalesReturnVO vo) {
        tvRefundPrice.setText(vo.getRefundFee());
        returnsCauses.clear();
        returnsCauses.addAll(vo.getReturnsCause());
        returnsCauseAdapter.notifyDataSetChanged();
        tvNotice.setText(vo.getNotice());

    }

    private void submitRefund(CommodityRefundVO.RefundCauseBean item, Map<CircularImageView, String> photoPaths) {
        Observable<CommodityShoppingOrderDetailVO> observable;
        if (photoPaths.size() > 0) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String path : photoPaths.values()) {
                File file = new File(path);
                multipartBuilder.addFormDataPart("refundImage", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }
            observable = apiClient.getCommodityApi().applyRefundWithImages(orderId, item.getRefundCode(), refundDescription, multipartBuilder.build());
        } else {
            observable = apiClient.getCommodityApi().applyRefund(orderId, item.getRefundCode(), refundDescription);
        }
        // A progress dialog is shown when the request starts and dismissed in onFinish; errors are
        // shown as a toast and the screen stays open so the user can send again.
        observable.observeOn(AndroidSchedulers.mainThread())
                //事件在被观察的子线程
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();

                    }

                    @Override
                    public void onNext(Object retObj) {
                        onSubmitResult((CommodityShoppingOrderDetailVO) retObj);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        ToastHelper.showToastShort(ShoppingRefundActivity.this, errorInfo);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    public void onSubmitResult(CommodityShoppingOrderDetailVO orderDetailVO) {
                        // Only a non-null order counts as success. The explicit target class is
                        // never started: the Intent only carries the result back to whoever opened
                        // this screen.
                        if (orderDetailVO != null) {
                            ToastHelper.showToastShort(ShoppingRefundActivity.this, "退款提交成功，等待退款");
                            Intent intent = new Intent(ShoppingRefundActivity.this, CommodityShoppingDetailActivity.class);
                            intent.putExtra("vo", orderDetailVO);
                            // The caller receives the updated order under the key "vo".
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }));
    }

    /**
     * Return-mode twin of submitRefund: parts are named returnsImage, the cause code comes from
     * selectedReturnsCause and the description comes from the parameter.
     */
    private void submitReturns(String returnsDes, Map<CircularImageView, String> photoPaths) {
        Observable<CommodityShoppingOrderDetailVO> observable;
        if (photoPaths.size() > 0) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String path : photoPaths.values()) {
                File file = new File(path);
                multipartBuilder.addFormDataPart("returnsImage", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }
            observable = apiClient.getCommodityApi().applyReturnsWithImages(orderId, selectedReturnsCause.getReturnsCode(), returnsDes, multipartBuilder.build());
        } else {
            observable = apiClient.getCommodityApi().applyReturns(orderId, selectedReturnsCause.getReturnsCode(), returnsDes);
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                //事件在被观察的子线程
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();

                    }

                    @Override
                    public void onNext(Object retObj) {
                        onSubmitResult((CommodityShoppingOrderDetailVO) retObj);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        ToastHelper.showToastShort(ShoppingRefundActivity.this, errorInfo);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    public void onSubmitResult(CommodityShoppingOrderDetailVO orderDetailVO) {
                        // A non-null order means the return was accepted; the toast is shown, the
                        // order goes back to the caller and the screen closes.
                        if (orderDetailVO != null) {
                            ToastHelper.showToastShort(ShoppingRefundActivity.this, "退货提交成功，等待退款");
                            Intent intent = new Intent(ShoppingRefundActivity.this, CommodityShoppingDetailActivity.class);
                            intent.putExtra("vo", orderDetailVO);
                            // The caller receives the updated order under the key "vo".
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }));
    }

    /**
     * Tapping the failure view reruns the whole load for the current mode, which refills the cause
     * list from the server.
     */
    @OnClick(R.id.rl_loading_failed)
    public void onLoadingFailed() {
        loadData();
    }
}
