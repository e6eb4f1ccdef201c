/*
 * Runs an identity verification screen. On start it fetches the stored identity for the saved user
 * id. It then either prefills the editable name and ID number or, if verification has already
 * passed, shows them masked next to the success panel. A card photo chosen from the album or
 * camera is compressed off the main thread, and its path is kept in faceImagePath; the verify
 * button checks the input and passes name, number and image path to ZMFaceActivity. When the
 * activity gets a new intent carrying a data URI, onNewIntent reads two request values from it and
 * queries the result, and a passing result locks the form in its masked state.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.common.dialog.CommonDialog;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImageEntity;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.IdentityInfoVO;
import com.melnorio.travel.http.vo.ZMFVO;
import com.melnorio.travel.http.vo.ZMPointVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.bus.BusRentActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.io.File;
import java.text.ParseException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ValidActivity extends MVPBaseActivity {
    /**
     * Tracks the agreement tick. It starts true, so the verify button is enabled by default, and
     * onClickTick flips it together with the button's enabled state and look.
     */
    private boolean agreed = true;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;
    @BindView(R.id.rl_updateimg)
//    上传身份证正面
            RelativeLayout rlUpdateimg;
    @BindView(R.id.ll_renzheng)
//    输入信息
            LinearLayout llRenzheng;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv_ID)
//    身份证正面照片
            ImageView ivID;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_book)
    Button btnBook;
    @BindView(R.id.tv_ID)
    TextView tvID;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_tick)
//    勾的图片
            ImageView ivTick;
    @BindView(R.id.tv_tick)
//    协议内容
            TextView tvTick;
    @BindView(R.id.activity_valid)
    LinearLayout activityValid;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_valid)
    TextView tvValid;
    @BindView(R.id.ll_zmpoint)
    LinearLayout llZmpoint;
    @BindView(R.id.tv_zmpoint)
    TextView tvZmpoint;
    /**
     * Holds the photo chooser built in showPhotoChooser. Each tap on the upload area builds a new
     * one, and onResume dismisses it if it is still showing when the screen comes back.
     */
    private AlertDialog dialog = null;
    /**
     * Path returned by ImagesUtil.goToCamera, kept so onActivityResult can compress the shot when
     * the result carries no URI.
     */
    private String cameraPath;
    /**
     * Empty means no card image yet, and btnValid then refuses to continue. It holds a compressed
     * local file path after a photo is picked, or the literal "true" when the server already has
     * an image, and is sent on as imgPath.
     */
    private String faceImagePath;
    /**
     * Read from the isCarType extra; bookCar closes the screen when it is true instead of opening
     * CarRentalActivity.
     */
    private boolean carType; //true:可以立即下一步 false:跳转
    /**
     * Set from the server in loadIdentity and overwritten with the trimmed input in btnValid;
     * maskIdentity reads them after a passing result.
     */
    private String userName;
    private String cardNo;
    private boolean isMain;
    /**
     * The "from" extra. The values "distribution-withdraw" and "distribution-bus" change both the
     * success button label and where bookCar goes.
     */
    private String fromSource;
    /**
     * Parsed from the URI handed to onNewIntent and sent to getZmfResult.
     */
    private String requestId, requestKey;
    private ZMFVO zmfInfo;
    /**
     * Taken from the stored identity and replaced by a passing face result; queryZmPoint sends it,
     * and it stays null until one of them arrives.
     */
    private String openId;
    /**
     * Both loading dialogs are created on the first query of their kind and reused after that.
     */
    private AlertDialog pointDialog;
    private AlertDialog zmfDialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_valid;
    }

    @Override
    protected void initParams() {
        // Missing extras default to false and null, so a plain launch takes the car-rental path in
        // bookCar.
        carType = getIntent().getBooleanExtra("isCarType", false);
        isMain = getIntent().getBooleanExtra("isMain", false);
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    protected void initView() {
        setStatusBar();
        tvTitle.setText("实名认证");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Loading starts right after the views are bound, because the callbacks write into
        // loadingLayout and the edit fields.
        loadIdentity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a chooser still open when the user comes back. On first start dialog is still
        // null, so nothing happens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void loadIdentity() {

        // Falls back to an empty string when no user id was saved, and that value is sent as is.
        String userId = PrefsUtil.getString(this, "userid", "");
        HttpHelper.getInstance().getCarRentalApi()
                .getIdentityInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object data) {
                        handleIdentity((IdentityInfoVO) data);
                    }

                    @Override
                    public void onStart() {
                        // The overlay is shown here and hidden in onFinish, while onError leaves
                        // the failure view visible.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(ValidActivity.this, message);
                    }

                    // A response without an identity leaves the form empty and editable. If
                    // verification has not passed, name and number are prefilled only when both
                    // are present; if it has passed, the form is masked and locked. openId is kept
                    // in both cases for a later point query.
                    public void handleIdentity(IdentityInfoVO identityInfoVO) {
                        if (identityInfoVO.getIdentity() != null) {

                            userName = identityInfoVO.getIdentity().getUserName();
                            cardNo = identityInfoVO.getIdentity().getCardNo();
                            faceImagePath = identityInfoVO.getIdentity().getFaceCardImg();

                            openId = identityInfoVO.getIdentity().getOpenId();
                            if (!identityInfoVO.getIdentity().isPassAuth()) {
                                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(cardNo)) {
                                    fillIdentity(userName, cardNo, faceImagePath);
                                }

                            } else {
                                maskIdentity(identityInfoVO.getIdentity().getUserName(), identityInfoVO.getIdentity().getCardNo());
                            }
                        }
                    }
                }));
    }

    /**
     * Loads the stored card image with placeholder and error images, and sets faceImagePath to the
     * marker "true" so btnValid sees an image without a local file. The fields stay enabled so the
     * user can still correct them.
     */
    private void fillIdentity(String name, String code, String path) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
            if (!TextUtils.isEmpty(path)){
                Glide.with(this)
                        .load(path)
                        .error(R.mipmap.img_jzsb)
                        .placeholder(R.mipmap.img_place_holder)
                        .into(ivID);
                faceImagePath = "true";
            }
            etName.setText(name);
            etCode.setText(code);
            etName.setEnabled(true);
            etCode.setEnabled(true);
        }
    }

    /**
     * The withdraw source just closes the screen. The bus source opens BusRentActivity without
     * finishing this one. Otherwise carType decides between closing and opening CarRentalActivity.
     */
    @OnClick(R.id.btn_book)
    public void bookCar() {
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("distribution-withdraw")) {
            finish();
        } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("distribution-bus")) {
            Intent busRentFromDistribution = new Intent(this, BusRentActivity.class);
            startActivity(busRentFromDistribution);
        } else {
            if (carType) {
                finish();
            } else {
                startActivity(new Intent(this, CarRentalActivity.class));
            }
        }
    }

    /**
     * 上传证件照
     */
    @OnClick(R.id.rl_updateimg)
    public void upLoading() {
        // The permission request is asynchronous, so the chooser opens at once without waiting for
        // it. A denial only produces a toast, and the camera option checks its permission again
        // when tapped.
        requestStorageAndCamera();
        showPhotoChooser();
    }

    private void requestStorageAndCamera() {
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object permission) {
                        handlePermission((Permission) permission);
                    }

                    // requestEach emits one Permission per requested name, so this runs once for
                    // storage and once for the camera, and can show two toasts.
                    public void handlePermission(Permission permission) {
                        // will emit 2 Permission objects
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (permission.granted == false) {
                                Toast.makeText(ValidActivity.this,
                                        "请到设置里打开读写SD卡等app相关的权限，才可以选择并上传图片哦~",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (permission.granted == false) {
                                Toast.makeText(ValidActivity.this,
                                        "请到设置里打开相机等app相关的权限，才可以选择并上传图片哦~",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a two-option chooser from item_comment_dialog. Both options dismiss it through the
     * dialog field, which is assigned before the dialog is shown and therefore before any tap.
     */
    private void showPhotoChooser() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_comment_dialog, null);
        TextView tv_local = (TextView) view.findViewById(R.id.tv_local);
        TextView tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        tv_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagesUtil.goToAlbum(ValidActivity.this);
                dialog.dismiss();
            }
        });
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera starts only if the permission is granted at tap time, and the
                // returned path is stored for onActivityResult. The chooser is dismissed either
                // way.
                if (ContextCompat.checkSelfPermission(ValidActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    cameraPath = ImagesUtil.goToCamera(ValidActivity.this);
                } else {
                    Toast.makeText(ValidActivity.this,
                            "请到设置里打开相机等app相关的权限，才可以选择并上传图片哦~",
                            Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For 1000, a URI in the result is compressed directly, and a
        // null intent or null URI falls back to cameraPath. For 1001 only a URI is used, through
        // the thread-based compressPhoto. Other request codes are ignored.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        new PhotoCompressTask(uri.toString(), null).compressAndDisplay();
                    } else {
                        new PhotoCompressTask(null, cameraPath).compressAndDisplay();
                    }
                } else {
                    new PhotoCompressTask(null, cameraPath).compressAndDisplay();
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    compressPhoto(data.getData().toString(), null);
                }
            }
        }
    }

    /**
     * Compresses on a new plain thread with the same size arguments PhotoCompressTask uses, then
     * posts the path and decoded bitmap to the UI thread. A null result or any exception leaves
     * the previous image and faceImagePath unchanged.
     */
    private void compressPhoto(final String uriPath, final String cameraPath) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String filePath = null;
                    if (!TextUtils.isEmpty(uriPath)) {
                        filePath = ImagesUtil.compressImage(ValidActivity.this, uriPath, 612.0F, 816.0F);
                    } else {
                        filePath = ImagesUtil.compressImage(cameraPath, 612.0F, 816.0F);
                    }
                    if (filePath != null) {
                        final String realPath = filePath;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                faceImagePath = realPath;
                                ivID.setImageBitmap(BitmapFactory.decodeFile(realPath));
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
     * 跳转芝麻信用协议页面
     */
    @OnClick(R.id.tv_tick)
    public void onTick() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "芝麻信用协议");
        intent.putExtra("url", "http://m.travel-app.example/misc/creditContract.html");
        startActivity(intent);
    }

    @OnClick(R.id.iv_tick)
    public void onClickTick() {
        // Starting from agreed true, one tap shows the unticked icon, greys out and disables the
        // button, and sets agreed to false; a second tap restores all three.
        if (agreed) {
            ivTick.setImageResource(R.mipmap.icon_tick_nor);
            btnLogin.setBackgroundColor(Color.parseColor("#999999"));
            btnLogin.setEnabled(false);
            agreed = false;
        } else {
            ivTick.setImageResource(R.mipmap.icon_tick_pre);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_login));
            btnLogin.setEnabled(true);
            agreed = true;
        }
    }

    /**
     * 校验输入的身份信息并进入人脸认证
     */
    @OnClick(R.id.btn_login)
    public void btnValid() {
        // The fields are disabled only by maskIdentity, so a verified identity skips the input
        // checks and reuses the stored userName and cardNo rather than the masked text.
        if (etName.isEnabled() && etCode.isEnabled()) {
            userName = etName.getText().toString().trim();
            cardNo = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastHelper.showToastShort(ValidActivity.this, "请先输入姓名");
                return;
            }
            if (TextUtils.isEmpty(cardNo)) {
                ToastHelper.showToastShort(ValidActivity.this, "请先输入身份证号码");
                return;
            }
            // If IDCardValidate throws ParseException, the trace is printed and the flow continues
            // as if the number had passed.
            try {
                if (!CommonUtil.IDCardValidate(cardNo)) {
                    ToastHelper.showToastShort(ValidActivity.this, "输入身份证号码有误");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // An image is required whether it came from the server (the "true" marker) or from a local
        // compressed file.
        if (TextUtils.isEmpty(faceImagePath)) {
            ToastHelper.showToastShort(ValidActivity.this, "请上传身份证正面");
        } else {
            Intent intent = new Intent(this, ZMFaceActivity.class);
            intent.putExtra("name", userName);
            intent.putExtra("code", cardNo);
            intent.putExtra("imgPath", faceImagePath);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onRefresh() {
        queryZmPoint();
    }

    /**
     * Sends the request id and key parsed in onNewIntent and keeps the whole response in zmfInfo.
     * A passed value of "false" only shows a toast; any other value stores the new openId and
     * masks the form through applyVerifyResult.
     */
    private void queryZmfResult() {
        HttpHelper.getInstance().getUserApi()
                .getZmfResult(requestId, requestKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // A separate loading dialog is kept in "zmfDialog", so the photo
                        // chooser stored in "dialog" is not shown here.
                        if (zmfDialog == null) {
                            zmfDialog = CommonDialog.getDialog(ValidActivity.this);
                        } else {
                            if (!zmfDialog.isShowing()) {
                                zmfDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The literal text "null" counts as no message and is replaced by a
                        // generic failure text.
                        if ("null".equals(message)) {
                            ToastHelper.showToastShort(ValidActivity.this, "认证失败！");
                        } else {
                            ToastHelper.showToastShort(ValidActivity.this, message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        zmfDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object data) {
                        handleZmfResult((ZMFVO) data);
                    }

                    public void handleZmfResult(ZMFVO zmfvo) {
                        if (zmfvo != null) {
                            zmfInfo = zmfvo;
                            if (zmfInfo.getPassed().equals("false")) {
                                ToastHelper.showToastShort(ValidActivity.this, "认证失败，请重新输入身份信息！");
                            } else {
                                openId = zmfvo.getOpenId();
                                applyVerifyResult(zmfvo.getPassed());
                            }
                        }
                    }
                }));
    }

    /**
     * Run from the refresh button with the current openId. The point payload itself is not read:
     * any non-null response counts as passed and masks the form. The dialog is closed on error, on
     * finish and on next, each time only if it exists and is showing.
     */
    private void queryZmPoint() {
        HttpHelper.getInstance().getUserApi()
                .getZmPoint(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        if (pointDialog == null) {
                            pointDialog = CommonDialog.getDialog(ValidActivity.this);
                        } else {
                            if (!pointDialog.isShowing()) {
                                pointDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (pointDialog !=null&&pointDialog.isShowing()){
                            pointDialog.dismiss();
                        }
                        if ("null".equals(message)) {
                            ToastHelper.showToastLong(ValidActivity.this, "认证失败！");
                        } else {
                            ToastHelper.showToastLong(ValidActivity.this, message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (pointDialog !=null&& pointDialog.isShowing()){
                            pointDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        handleZmPoint((ZMPointVO) data);
                    }

                    public void handleZmPoint(ZMPointVO zmPointVO) {
                        if (pointDialog !=null&&pointDialog.isShowing()){
                            pointDialog.dismiss();
                        }
                        if (zmPointVO != null) {
                            applyVerifyResult("true");
                        }
                    }
                }));
    }

    /**
     * Only the exact string "false" clears both fields; any other value masks them with the stored
     * userName and cardNo.
     */
    public void applyVerifyResult(String passed) {
        if (passed.equals("false")) {
            etCode.setText("");
            etName.setText("");
        } else {
            maskIdentity(userName, cardNo);
        }
    }

    /**
     * Replaces the first character of the name and the first 14 characters of the number with
     * asterisks, disables both fields, and swaps the input and upload sections for the success
     * panel. Example: "Wang Li" becomes "*ang Li", and "123456789012345678" becomes 14 asterisks
     * followed by "5678". The number needs at least 14 characters for substring(14).
     */
    private void maskIdentity(String userName, String cardNo) {
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(cardNo)) {
            String maskName = "*" + userName.substring(1, userName.length());
            String maskCode = "**************" + cardNo.substring(14, cardNo.length());
            etName.setText(maskName);
            etCode.setText(maskCode);
            etName.setEnabled(false);
            etCode.setEnabled(false);
            llRenzheng.setVisibility(View.GONE);
            rlUpdateimg.setVisibility(View.GONE);
            rlSuccess.setVisibility(View.VISIBLE);
            // For the two distribution sources the book button gets the setting_ok label; other
            // sources keep the layout's text.
            if (!TextUtils.isEmpty(fromSource) && fromSource.equals("distribution-withdraw")) {
                btnBook.setText(getString(R.string.setting_ok));
            } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("distribution-bus")) {
                btnBook.setText(getString(R.string.setting_ok));
            }
        }
    }

    /**
     * setIntent makes getIntent return this new intent instead of the launch intent. requestId is
     * the text between the first "=" and the first "&", and requestKey is everything after the
     * last "=". For "...?id=abc&key=xyz" that gives "abc" and "xyz", so an "&" must follow the
     * first "=".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent().getData() != null) {
            String url = getIntent().getData().toString();
            requestId = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
            requestKey = url.substring(url.lastIndexOf("=") + 1, url.length());
            queryZmfResult();
        }
    }

    /**
     * Holds either a content URI string or a file path; compressAndDisplay uses the URI whenever
     * it is non-empty.
     */
    private class PhotoCompressTask {
        String uri;
        String filePath;

        PhotoCompressTask(String uriPath, String filePath) {
            this.uri = uriPath;
            this.filePath = filePath;
        }

        private void compressAndDisplay() {
            // Compression runs on the io scheduler and the result is applied on the main thread. A
            // null compressed path emits nothing, so the image stays as it was; exceptions reach
            // the error action, which only prints them.
            Observable.create(new Observable.OnSubscribe<ImageEntity>() {
                @Override
                public void call(Subscriber<? super ImageEntity> subscriber) {
                    try {
                        String realPath = null;
                        if (!TextUtils.isEmpty(uri)) {
                            realPath = ImagesUtil.compressImage(ValidActivity.this, uri, 612.0F, 816.0F);
                        } else {
                            realPath = ImagesUtil.compressImage(filePath, 612.0F, 816.0F);
                        }
                        if (realPath != null) {
                            ImageEntity image = new ImageEntity();
                            // Both a file URI and the raw path are stored, but only the path is
                            // read below.
                            image.setUri(Uri.fromFile(new File(realPath)).toString());
                            image.setPath(realPath);
                            subscriber.onNext(image);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ImageEntity>() {
                        @Override
                        public void call(ImageEntity imageEntity) {
                            handleImageEntity(imageEntity);
                        }

                        public void handleImageEntity(ImageEntity imageEntity) {
                            // Replaces any "true" marker with the local compressed file, then
                            // decodes that file into ivID on the main thread.
                            faceImagePath = imageEntity.getPath();
                            ivID.setImageBitmap(BitmapFactory.decodeFile(imageEntity.getPath()));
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
