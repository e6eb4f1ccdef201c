/*
 * Screen where a buyer asks for a refund or, when the isRefund extra is false, a goods return on
 * one order. The two intent extras are read first. loadData then fetches the fee and the reasons
 * for that mode and fills a single-choice reason list. The buyer picks a reason, may type a
 * description and may attach up to three photos; each photo goes through a permission check, a
 * camera-or-album chooser and onActivityResult, and its file path is kept in imagePaths keyed by
 * its slot view. Submit sends the reason code, the description and any photos; on success the
 * activity hands the order detail back in the "vo" extra with RESULT_OK and finishes.
 */
package com.melnorio.travel.mall.ui.activity.refund;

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
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.mall.http.vo.CommodityRefundVO;
import com.melnorio.travel.mall.http.vo.CommoditySalesReturnVO;
import com.melnorio.travel.mall.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.mall.ui.activity.order.MallOrderDetailActivity;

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

public class MallOrderRefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. A missing IS_REFUND extra means refund mode, since loadIntentExtras
     * defaults it to true.
     */
    public static final String IS_REFUND = "isRefund";
    public static final String ORDER_ID = "orderId";

    @BindView(R2.id.btn_check)
    Button btnCheck;
    @BindView(R2.id.btn_close)
    Button btnClose;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;
    @BindView(R2.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.btn_get_picture)
    Button btnGetPicture;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rv_refund)
    RecyclerView rvRefund;
    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    @BindView(R2.id.tv_refund_desText)
    TextView tvRefundDesText;
    @BindView(R2.id.tv_refundText)
    TextView tvRefundText;
    @BindView(R2.id.tv_refund_title)
    TextView tvRefundTitle;
    @BindView(R2.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R2.id.et_refund_des)
    EditText etRefundDes;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.ll_sales)
    LinearLayout llSales;
    @BindView(R2.id.ll_take_photo)
    LinearLayout llTakePhoto;
    @BindView(R2.id.rl_loadingFailed)
    RelativeLayout rlLoadingFailed;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.tl_photo1)
    RelativeLayout tlPhoto1;
    @BindView(R2.id.tl_photo2)
    RelativeLayout tlPhoto2;
    @BindView(R2.id.tl_photo3)
    RelativeLayout tlPhoto3;
    @BindView(R2.id.iv_photo1)
    CircularImageView ivPhoto1;
    @BindView(R2.id.iv_photo2)
    CircularImageView ivPhoto2;
    @BindView(R2.id.iv_photo3)
    CircularImageView ivPhoto3;
    @BindView(R2.id.iv_photo_close1)
    ImageView ivPhotoClose1;
    @BindView(R2.id.iv_photo_close2)
    ImageView ivPhotoClose2;
    @BindView(R2.id.iv_photo_close3)
    ImageView ivPhotoClose3;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R2.id.iv_shopping_trolley)
    ImageView ivShoppingTrolley;
    @BindView(R2.id.ll)
    LinearLayout ll;
    @BindView(R2.id.ll_more)
    LinearLayout llMore;
    @BindView(R2.id.ll_shopping_trolley)
    LinearLayout llShoppingTrolley;
    @BindView(R2.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R2.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R2.id.textView2)
    TextView textView2;

    /**
     * Reason chooser panel, looked up by id in initView; btn_check shows it and btn_close hides
     * it.
     */
    private View refundPanel;

    /**
     * Read once from the intent, it decides which adapter, which load call and which submit call
     * are used, so only the matching set of reason fields below is ever filled.
     */
    private boolean isRefund; // 是否退款（false,退货）
    private String orderId;
    private CommonAdapter<CommodityRefundVO.RefundCauseBean> refundReasonAdapter;
    /**
     * Backing list shared with refundReasonAdapter; it is refilled in place rather than replaced,
     * so the adapter keeps reading the same list object.
     */
    private List<CommodityRefundVO.RefundCauseBean> refundCauses = new ArrayList<>();
    private CommodityRefundVO.RefundCauseBean selectedRefundCause;
    private CommonAdapter<CommoditySalesReturnVO.ReturnsCauseBean> returnsReasonAdapter;
    private List<CommoditySalesReturnVO.ReturnsCauseBean> returnsCauses = new ArrayList<>();
    private CommoditySalesReturnVO.ReturnsCauseBean selectedReturnsCause;
    private String cameraImagePath; // 相机拍摄图片的路径
    /**
     * Slot that the next camera or album result goes into; it is set when a slot is tapped and
     * must be non-null by the time onActivityResult places a picture.
     */
    private CircularImageView currentPhotoView;
    /**
     * Starts true and is only ever set to false, in onImage, so once either permission is denied,
     * later slot taps in this instance do nothing.
     */
    private boolean canUploadImage = true; // 是否允许上传图片
    /**
     * Maps each photo slot view to the file path shown in it; putting into a slot again replaces
     * its path, so there is at most one entry per slot, three in all.
     */
    private Map<CircularImageView, String> imagePaths = new HashMap<>();
    /**
     * Assigned only on submit when the description box has non-blank text; otherwise it keeps what
     * it held, null at first, and that value is what gets sent.
     */
    private String refundDescription;
    private String returnsDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_refund);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Restores the camera path and target slot saved in onSaveInstanceState, so a picture
        // result that arrives after the activity was recreated still lands in the right slot; the
        // slot is looked up after ButterKnife.bind, once the layout exists.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            int slotId = savedInstanceState.getInt("currentPhotoViewId", View.NO_ID);
            if (slotId != View.NO_ID) {
                currentPhotoView = (CircularImageView) findViewById(slotId);
            }
        }
        // Extras must be read before initView, which branches on isRefund, and before loadData,
        // which needs orderId.
        loadIntentExtras();
        initView();
        loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the two values that onActivityResult depends on; the slot is stored by view id
        // because a view cannot be put in a Bundle.
        outState.putString("cameraImagePath", cameraImagePath);
        if (currentPhotoView != null) {
            outState.putInt("currentPhotoViewId", currentPhotoView.getId());
        }
    }

    /* 获取订单id */
    private void loadIntentExtras() {
        // getStringExtra gives null when the extra is absent, and the value is passed unchanged to
        // every API call.
        orderId = getIntent().getStringExtra(ORDER_ID);
        isRefund = getIntent().getBooleanExtra(IS_REFUND, true);
    }

    private void initView() {
        setStatusBar();
        refundPanel = findViewById(R.id.i_refund);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallOrderRefundActivity.this.finish();
            }
        });
        // The mode sets the title and labels, and shows llSales only for returns.
        if (isRefund) {
            tvTitle.setText("申请退款");
            tvRefundText.setText("退款原因");
            tvRefundDesText.setText("退款说明");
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
        // Only the adapter for the current mode is created, so showRefundInfo and showReturnsInfo
        // each depend on loadData taking the same branch as here.
        if (isRefund) {
            refundReasonAdapter = new CommonAdapter<CommodityRefundVO.RefundCauseBean>(MallOrderRefundActivity.this,
                    refundCauses, R.layout.item_refund_reason) {
                @Override
                protected void convert(ViewHolder holder, CommodityRefundVO.RefundCauseBean item, int position) {
                    bindRefundCause(holder, item, position);
                }

                protected void bindRefundCause(ViewHolder holder, CommodityRefundVO.RefundCauseBean item, int position) {
                    holder.setText(R.id.tv_refund_des, item.getRefundDes());
                    holder.setChecked(R.id.cb_refund_cause, item.isCheck());
                    // Hides the divider above the first row so the list starts without a leading
                    // line.
                    if (position == 0) {
                        holder.getView(R.id.v_top_line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
                    }
                }
            };
            rvRefund.setAdapter(refundReasonAdapter);
            // Single choice: every row is unchecked, the tapped one is checked and kept for
            // submit, and its text is shown on the button that opens the panel;
            // notifyDataSetChanged redraws all rows so the previous tick disappears.
            refundReasonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    for (CommodityRefundVO.RefundCauseBean refundCause : refundCauses) {
                        refundCause.setCheck(false);
                    }
                    refundCauses.get(position).setCheck(true);
                    selectedRefundCause = refundCauses.get(position);
                    btnCheck.setText(selectedRefundCause.getRefundDes());
                    refundReasonAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            returnsReasonAdapter = new CommonAdapter<CommoditySalesReturnVO.ReturnsCauseBean>(MallOrderRefundActivity.this,
                    returnsCauses, R.layout.item_refund_reason) {
                @Override
                protected void convert(ViewHolder holder, CommoditySalesReturnVO.ReturnsCauseBean item, int position) {
                    bindReturnsCause(holder, item, position);
                }

                protected void bindReturnsCause(ViewHolder holder, CommoditySalesReturnVO.ReturnsCauseBean item, int position) {
                    holder.setText(R.id.tv_refund_des, item.getReturnsDes());
                    holder.setChecked(R.id.cb_refund_cause, item.isCheck());
                    if (position == 0) {
                        holder.getView(R.id.v_top_line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
                    }
                }
            };
            rvRefund.setAdapter(returnsReasonAdapter);
            // Same single-choice handling as the refund list, applied to return reasons.
            returnsReasonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    for (CommoditySalesReturnVO.ReturnsCauseBean returnsCause : returnsCauses) {
                        returnsCause.setCheck(false);
                    }
                    returnsCauses.get(position).setCheck(true);
                    selectedReturnsCause = returnsCauses.get(position);
                    btnCheck.setText(selectedReturnsCause.getReturnsDes());
                    returnsReasonAdapter.notifyDataSetChanged();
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
        int id = v.getId();
        if (id == R.id.btn_check) {
            refundPanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_close) {
            refundPanel.setVisibility(View.GONE);
        } else if (id == R.id.btn_submit) {
            // Submit is blocked until a reason is chosen. For returns the description is passed as
            // an argument, while submitRefund reads the refundDescription field directly.
            if (isRefund) {
                if (selectedRefundCause == null) {
                    ToastHelper.showToastShort(this, "请选择退款原因");
                } else {
                    // Trimming first means a box holding only spaces counts as empty and does not
                    // overwrite the stored description.
                    if (!TextUtils.isEmpty(etRefundDes.getText().toString().trim())) {
                        refundDescription = etRefundDes.getText().toString().trim();
                    }
                    submitRefund(selectedRefundCause, imagePaths);
                }
            } else {
                if (selectedReturnsCause == null) {
                    ToastHelper.showToastShort(this, "请选择退货原因");
                } else {
                    if (!TextUtils.isEmpty(etRefundDes.getText().toString().trim())) {
                        returnsDescription = etRefundDes.getText().toString().trim();
                    }
                    submitReturns(returnsDescription, imagePaths);
                }
            }
        }
    }

    /**
     * Tapping a slot opens the chooser and tapping a close mark clears that slot, but both wait
     * until the storage and camera permission results are in.
     */
    @OnClick({R2.id.iv_photo1, R2.id.iv_photo_close1, R2.id.iv_photo2,
            R2.id.iv_photo_close2, R2.id.iv_photo3, R2.id.iv_photo_close3})
    public void onImage(final View v) {
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        checkPermission(permission);
                    }

                    public void checkPermission(Permission permission) {
                        // A denied permission clears canUploadImage and tells the user which
                        // setting to enable; a granted one leaves the flag as it was.
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (!permission.granted) {
                                canUploadImage = false;
                                ToastHelper.showToastShort(MallOrderRefundActivity.this, "请到设置里打开读写SD卡等app相关的权限，才可以选择并上传图片哦~");
                            }
                        }
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (!permission.granted) {
                                canUploadImage = false;
                                ToastHelper.showToastShort(MallOrderRefundActivity.this, "请到设置里打开相机等app相关的权限，才可以选择并上传图片哦~");
                            }
                            // Camera is requested last, so both results are known here.
                            onImagePermissionsResult(v);
                        }
                    }
                });
    }

    private void onImagePermissionsResult(View v) {
        // The slot action is decided by canUploadImage once both permission results are known.
        if (canUploadImage) {
            // Picture taps only show the chooser and record the target slot; the picture itself is
            // placed later in onActivityResult. Close taps put the camera icon back, hide that
            // close mark and drop the slot's path.
            int id = v.getId();
            if (id == R.id.iv_photo1) {
                llTakePhoto.setVisibility(View.VISIBLE);
                currentPhotoView = ivPhoto1; // 记录当前点击的第一个图
            } else if (id == R.id.iv_photo_close1) {
                ivPhotoClose1.setVisibility(View.GONE);
                ivPhoto1.setImageResource(R.mipmap.icon_camera);
                removePhoto(ivPhoto1); // 去掉图片

            } else if (id == R.id.iv_photo2) {
                llTakePhoto.setVisibility(View.VISIBLE);
                currentPhotoView = ivPhoto2; // 记录当前点击的第二个图

            } else if (id == R.id.iv_photo_close2) {
                ivPhotoClose2.setVisibility(View.GONE);
                ivPhoto2.setImageResource(R.mipmap.icon_camera);
                removePhoto(ivPhoto2); // 去掉图片

            } else if (id == R.id.iv_photo3) {
                llTakePhoto.setVisibility(View.VISIBLE);
                currentPhotoView = ivPhoto3; // 记录当前点击的第三个图

            } else if (id == R.id.iv_photo_close3) {
                ivPhotoClose3.setVisibility(View.GONE);
                ivPhoto3.setImageResource(R.mipmap.icon_camera);
                removePhoto(ivPhoto3); // 去掉图片
            }
        }
    }

    /**
     * 去掉图片
     */
    private void removePhoto(CircularImageView removeview) {
        // Acts only when some path is stored. Example: slots 1 and 2 hold pictures and slot 2 is
        // closed; one entry remains, slot 1's, so slot 3 is hidden and slot 2 stays as the place
        // for the next picture. When no entries remain, slots 2 and 3 are both hidden, leaving
        // slot 1 as the only add target.
        if (imagePaths.size() > 0) {
            imagePaths.remove(removeview);
            if (imagePaths.size() == 1) {
                if (!TextUtils.isEmpty(imagePaths.get(ivPhoto1))) {
                    ivPhoto3.setVisibility(View.GONE);
                }
            }
            if (imagePaths.size() == 0) {
                ivPhoto2.setVisibility(View.GONE);
                ivPhoto3.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Chooser sheet actions: tapping the backdrop or cancel just hides it; album and camera hide
     * it and start the picker, and the camera call returns the path that onActivityResult later
     * loads as the camera picture.
     */
    @OnClick({R2.id.ll_take_photo, R2.id.btn_cancel, R2.id.btn_get_picture, R2.id.btn_take_photo})
    public void setLlTakePhoto(View v) {
        int id = v.getId();
        if (id == R.id.ll_take_photo || id == R.id.btn_cancel) {
            llTakePhoto.setVisibility(View.GONE);

        } else if (id == R.id.btn_get_picture) {
            llTakePhoto.setVisibility(View.GONE);
            ImagesUtil.goToAlbum(this); // 打开系统相册

        } else if (id == R.id.btn_take_photo) {
            llTakePhoto.setVisibility(View.GONE);
            cameraImagePath = ImagesUtil.goToCamera(this); // 打开系统相机
        }
    }

    /**
     * Runs after a picture is placed: it shows that slot's close mark and reveals the next slot,
     * so slots open one at a time; slot 3 has no next slot to reveal.
     */
    private void updatePhotoVisibility() {
        int id = currentPhotoView.getId();
        if (id == R.id.iv_photo1) {
            ivPhotoClose1.setVisibility(View.VISIBLE); // 显示删除按钮
            ivPhoto2.setVisibility(View.VISIBLE); // 显示下一个新增图片的位置

        } else if (id == R.id.iv_photo2) {
            ivPhotoClose2.setVisibility(View.VISIBLE);
            ivPhoto3.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_photo3) {
            ivPhotoClose3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. Request code 1000 is handled as a camera result
        // using the stored cameraImagePath, and 1001 as an album result whose content Uri is
        // turned into a file path; any other code or an empty path adds nothing.
        if (resultCode == RESULT_OK) {
            File imageFile;
            String imagePath = null;
            if (requestCode == 1000) { // 相机
                imageFile = new File(cameraImagePath);
                imagePath = cameraImagePath;
            } else if (data != null && data.getData() != null && requestCode == 1001) { // 相册
                imagePath = ImagesUtil.getRealFilePath(this, data.getData());
            }
            if (!TextUtils.isEmpty(imagePath)) {
                // Records the path for upload, shows the picture in the slot with Glide, then
                // updates the close mark and the next slot.
                imagePaths.put(currentPhotoView, imagePath);
                Glide.with(this)
                        .load(imagePath)
                        .into(currentPhotoView);
                updatePhotoVisibility();
            }
        }
    }

    /**
     * Also called again from onLoadingFailed when the failure layout is tapped.
     */
    private void loadData() {
        if (isRefund) {
            loadRefundReasons();
        } else {
            loadReturnsReasons();
        }
    }

    private void loadRefundReasons() {
        Observable<CommodityRefundVO> observable = MallApi.MallApiFactory
                .create().getRefundDetail(orderId);
        // The request runs on an io thread and the callbacks on the main thread because they touch
        // views. onStart shows the loading layout and hides any earlier failure layout; a null
        // payload leaves the screen unchanged.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CommodityRefundVO>() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(CommodityRefundVO payload) {
                        if (payload != null) {
                            showRefundInfo(payload);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(BaseActivity.getContext(), error);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Same load flow as loadRefundReasons, for the return reasons and the notice.
     */
    private void loadReturnsReasons() {
        MallApi.MallApiFactory
                .create().getSalesReturn(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CommoditySalesReturnVO>() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(CommoditySalesReturnVO payload) {
                        if (payload != null) {
                            showReturnsInfo(payload);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(BaseActivity.getContext(), error);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Replaces the contents of the list the adapter already holds instead of assigning a new list,
     * so notifyDataSetChanged shows the new reasons.
     */
    private void showRefundInfo(CommodityRefundVO vo) {
        tvRefundPrice.setText(vo.getRefundFee());
        refundCauses.clear();
        refundCauses.addAll(vo.getRefundCause());
        refundReasonAdapter.notifyDataSetChanged();
    }

    /**
     * Also fills the notice text, which only return mode sets.
     */
    private void showReturnsInfo(CommoditySalesReturnVO vo) {
        tvRefundPrice.setText(vo.getRefundFee());
        returnsCauses.clear();
        returnsCauses.addAll(vo.getReturnsCause());
        returnsReasonAdapter.notifyDataSetChanged();
        tvNotice.setText(vo.getNotice());
    }

    /**
     * 提交退款申请
     */
    private void submitRefund(CommodityRefundVO.RefundCauseBean refundCause, Map<CircularImageView, String> imagePathList) {
        Observable<CommodityShoppingOrderDetailVO> observable = null;
        if (imagePathList.size() > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); // 多个文件上传
            for (String imagePath : imagePathList.values()) {
                File imageFile = new File(imagePath);
                builder.addFormDataPart("refundImage", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
            }
            observable = MallApi.MallApiFactory.create().refundShoppingOrderWithImages(orderId,
                    refundCause.getRefundCode(), refundDescription, builder.build());
        } else {
            observable = MallApi.MallApiFactory.create().refundShoppingOrder(orderId,
                    refundCause.getRefundCode(), refundDescription);
        }
        // A progress dialog covers the request. Only a non-null result counts as success: it is
        // handed back in the vo extra with RESULT_OK and the screen closes; on failure the error
        // is shown and the form stays open for another try.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CommodityShoppingOrderDetailVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommodityShoppingOrderDetailVO vo) {
                        if (vo != null) {
                            ToastHelper.showToastShort(MallOrderRefundActivity.this, "退款提交成功，等待退款");
                            Intent intent = new Intent(MallOrderRefundActivity.this, MallOrderDetailActivity.class);
                            intent.putExtra("vo", vo);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastHelper.showToastShort(MallOrderRefundActivity.this, error);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 提交退货申请
     */
    private void submitReturns(String returnsDescription, Map<CircularImageView, String> imagePaths) {
        // Same flow as submitRefund, except the parts are named returnsImage and the reason code
        // comes from the selectedReturnsCause field rather than a parameter.
        Observable<CommodityShoppingOrderDetailVO> observable = null;
        if (imagePaths.size() > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); // 多个文件上传
            for (String imagePath : imagePaths.values()) {
                File imageFile = new File(imagePath);
                builder.addFormDataPart("returnsImage", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
            }
            observable = MallApi.MallApiFactory.create().applySalesReturnWithImages(orderId,
                    selectedReturnsCause.getReturnsCode(), returnsDescription, builder.build());
        } else {
            observable = MallApi.MallApiFactory
                    .create().applySalesReturn(orderId, selectedReturnsCause.getReturnsCode(), returnsDescription);
        }
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CommodityShoppingOrderDetailVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommodityShoppingOrderDetailVO vo) {
                        if (vo != null) {
                            ToastHelper.showToastShort(MallOrderRefundActivity.this, "退货提交成功，等待退款");
                            Intent intent = new Intent(MallOrderRefundActivity.this, MallOrderDetailActivity.class);
                            intent.putExtra("vo", vo);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastHelper.showToastShort(MallOrderRefundActivity.this, error);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * The failure layout also acts as a retry button that repeats the load for the current mode.
     */
    @OnClick(R2.id.rl_loadingFailed)
    public void onLoadingFailed() {
        loadData();
    }
}
