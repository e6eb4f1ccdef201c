/*
 * Collects a driving licence's holder name, licence number, first-issue date and a photo, then
 * uploads them together as a multipart request. On creation it reads the name, code and userId
 * from the launching Intent. When a userId is present it first asks the server for existing
 * licence data and jumps to the success page if a licence exists. The date wheel writes issueDate
 * and the photo flow (permission request, album or camera dialog, onActivityResult, background
 * compression) writes imagePath. onClickNext checks these two values plus the name and code before
 * calling uploadLicence.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.dialog.CommonDialog;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImageEntity;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.DrivingVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.model.BirthdayVO;
import com.melnorio.travel.widget.wheel.view.BirthdayWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnBirthdayChangeListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * desc:驾驶证上传页面
 */
public class DrivingLicenceActivity extends BaseActivity {

    /**
     * Path of the compressed copy shown in ivDriving. Both compression routes set it on the UI
     * thread, and onClickNext refuses to upload while it is empty.
     */
    private String imagePath;// 压缩后的图片地址
    /**
     * Path returned by ImagesUtil.goToCamera; onActivityResult falls back to it when the result
     * Intent carries no Uri.
     */
    private String cameraImagePath;// 拍照获取的图片地址
    /**
     * Built anew on every showPhotoDialog call; each of its two button handlers dismisses it after
     * acting.
     */
    private AlertDialog photoDialog;
    private BirthdayWheel birthdayWheel;//日期滚轮
    /**
     * One BirthdayVO per year, from 1950 to ten years past the current year; fillYears rebuilds it
     * each time the picker opens.
     */
    private List<BirthdayVO> birthdays;
    /**
     * Set only by the wheel listener, and only for a date not after today, as year, month and day
     * joined by hyphens. onClickNext blocks the upload while it is empty.
     */
    private String issueDate;//初次领证日期
    /**
     * Taken from the Intent extras at creation; onClickNext replaces each with the edit-field text
     * only when its extra was empty.
     */
    private String userName;
    private String drivingCode;
    /**
     * Stays -1 when the Intent has no userId extra, and in that case no existing licence is
     * fetched.
     */
    private int userId;
    /**
     * Extra keys shared with DrivingLicenceSucceedActivity; loadIntentData and onDrivingLoaded use
     * the same literal strings rather than these constants.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_DRIVING_CODE = "drivingCode";
    /**
     * Assigned in the upload's onStart and dismissed in onError or onFinish.
     */
    private AlertDialog loadingDialog;//进度条加载对话框

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_drivingcode)
    TextView tvDrivingcode;
    @BindView(R.id.et_drivingcode)
    EditText etDrivingcode;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ll_uploading)
    LinearLayout llUploading;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.activity_driving_licence)
    LinearLayout activityDrivingLicence;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_driving)
    ImageView ivDriving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_licence);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before loadIntentData and showMaskedInfo, because both touch bound
        // views, directly or through loadDrivingInfo's callbacks.
        ButterKnife.bind(this);
        loadIntentData();
        showMaskedInfo();

    }


    /**
     * 加载数据
     */
    private void loadIntentData() {
        setStatusBar();
        userName = getIntent().getStringExtra("name");
        drivingCode = getIntent().getStringExtra("drivingCode");
        userId = getIntent().getIntExtra("userId", -1);
        if (userId != -1) {
            loadDrivingInfo();
        }
    }

    /**
     * 加载用户驾驶证信息
     */
    private void loadDrivingInfo() {
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can toggle layouts directly. onStart shows the loading layout and hides any earlier
        // failure view, and onFinish hides the loading layout again.
        HttpHelper.getInstance().getUserApi().getDrivingLicence(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object object) {
                        // The cast assumes getDrivingLicence emits a DrivingVO.
                        onDrivingLoaded((DrivingVO) object);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(DrivingLicenceActivity.this, msg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    /**
                     * 已有驾驶证信息时跳转到认证成功页面
                     * @param drivingVO 数据封装对象
                     */
                    private void onDrivingLoaded(DrivingVO drivingVO) {
                        // Only a non-null licence redirects; otherwise the form stays open for a
                        // first upload. finish() removes this page so that going back from the
                        // success page skips the form.
                        if (drivingVO.getDriverLicence() != null) {
                            Intent intent = new Intent(DrivingLicenceActivity.this, DrivingLicenceSucceedActivity.class);
                            intent.putExtra("name", drivingVO.getDriverLicence().getUserName());
                            intent.putExtra("drivingCode", drivingVO.getDriverLicence().getLicenceNo());
                            startActivity(intent);
                            finish();
                        }
                    }
                }));
    }

    /**
     * Replaces the edit fields with read-only text only when both name and code arrived in the
     * Intent. The name keeps all but its first character, behind one asterisk. The code keeps
     * everything from index 14 on, behind fourteen asterisks, so an 18-character code shows 14
     * asterisks and its last 4. substring(14) needs a code at least 14 characters long.
     */
    private void showMaskedInfo() {
        tvTitle.setText("驾驶证认证");
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(drivingCode)) {
            etDrivingcode.setVisibility(View.GONE);
            etName.setVisibility(View.GONE);
            tvDrivingcode.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText("*" + userName.substring(1, userName.length()));
            tvDrivingcode.setText("**************" + drivingCode.substring(14, drivingCode.length()));
        }
    }

    @OnClick(R.id.ll_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.ll_date)
    public void getDate() {
        showDatePicker();
    }

    /**
     * 设置时间方法
     */
    private void showDatePicker() {
        // The current year is the first four characters of a yyyy-MM-dd string. It is final so the
        // listener below can compare against it.
        final String currentYear = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())).substring(0, 4);
        int toYear = Integer.parseInt(currentYear);
        int beginYear = 1950;
        int endYear = toYear + 10;
        fillYears(beginYear, endYear);

        // The list holds endYear - beginYear + 1 = toYear - 1939 entries, so size - 11 equals
        // toYear - 1950, which is the index of the current year in the wheel.
        birthdayWheel = new BirthdayWheel(this, birthdays.size() - 11);
        birthdayWheel.setBirthday(birthdays);
        // The default selection is today, with month and day padded to two digits; month 3, for
        // example, becomes "03" and the label "03月".
        String year = DateUtils.getToYear() + "";
        String month = "";
        if (DateUtils.getToMonth() < 10) {
            month = "0" + DateUtils.getToMonth();
        } else {
            month = DateUtils.getToMonth() + "";
        }
        String day = "";
        if (DateUtils.getToDay() < 10) {
            day = "0" + DateUtils.getToDay();
        } else {
            day = DateUtils.getToDay() + "";
        }
        birthdayWheel.defaultValue(year + "年", month + "月", day + "日");
        birthdayWheel.setOnBirthdayChangeListener(new OnBirthdayChangeListener() {
            @Override
            public void onBirthdayChangeListener(String year, String month, String day, int yearIndex, int monthIndex, int dayIndex) {
                // Rejects any date after today. monthIndex and dayIndex are zero-based while
                // DateUtils returns one-based values, hence the -1. If today is day 5 of month 3,
                // monthIndex 2 with dayIndex 5 (day 6) is refused and dayIndex 4 is accepted. A
                // refused pick only shows a toast and leaves issueDate and tvDate unchanged.
                if (Integer.parseInt(currentYear) < Integer.parseInt(year)) {
                    ToastHelper.showToastShort(DrivingLicenceActivity.this, "选择日期不合法，请重新选择！");
                } else if (Integer.parseInt(currentYear) == Integer.parseInt(year)) {
                    if (monthIndex > DateUtils.getToMonth() - 1) {
                        ToastHelper.showToastShort(DrivingLicenceActivity.this, "选择日期不合法，请重新选择！");
                    } else if (monthIndex == DateUtils.getToMonth() - 1 && dayIndex > DateUtils.getToDay() - 1) {
                        ToastHelper.showToastShort(DrivingLicenceActivity.this, "选择日期不合法，请重新选择！");
                    } else {
                        issueDate = year + "-" + month + "-" + day;
                        tvDate.setText(year + "年" + month + "月" + day + "日");
                    }
                } else {
                    // Any earlier year is accepted without checking the month or day.
                    issueDate = year + "-" + month + "-" + day;
                    tvDate.setText(year + "年" + month + "月" + day + "日");
                }
            }
        });
        birthdayWheel.show(activityDrivingLicence);
    }

    /**
     * Both bounds are inclusive. The BirthdayVO constructor already receives the year, and setYear
     * assigns it again.
     */
    private void fillYears(int beginYear, int endYear) {

        birthdays = new ArrayList<>();
        for (int year = beginYear; year <= endYear; year++) {
            BirthdayVO birthdayVO = new BirthdayVO(year);
            birthdayVO.setYear(year);
            birthdays.add(birthdayVO);
        }
    }

    @OnClick(R.id.ll_uploading)
    public void upLoading() {
        // The permission request is asynchronous and the dialog is shown right after it without
        // waiting, so the camera button re-checks CAMERA itself before launching.
        requestPermissions();
        showPhotoDialog();
    }

    //请求读写存储和相机权限
    private void requestPermissions() {
        RxPermissions rxPermission = RxPermissions.getInstance(this);
        // requestEach emits one Permission per requested name, so each denied permission gets its
        // own toast.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permission.granted) {
                            Toast.makeText(DrivingLicenceActivity.this, "请到设置里打开读写SD卡等app相关的权限，才可以选择并上传图片哦~", Toast.LENGTH_LONG).show();
                        }
                        if (permission.name.equals(Manifest.permission.CAMERA) && !permission.granted) {
                            Toast.makeText(DrivingLicenceActivity.this, "请到设置里打开相机等app相关的权限，才可以选择并上传图片哦~", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 显示选择照片的对话框
     */
    private void showPhotoDialog() {
        // The album button opens the picker without any permission check, while the camera button
        // opens the camera only if CAMERA is already granted.
        View view = LayoutInflater.from(this).inflate(R.layout.item_comment_dialog, null);
        view.findViewById(R.id.tv_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesUtil.goToAlbum(DrivingLicenceActivity.this);
                photoDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(DrivingLicenceActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The returned path is kept so onActivityResult can locate the photo when the
                    // result carries no Uri.
                    cameraImagePath = ImagesUtil.goToCamera(DrivingLicenceActivity.this);
                } else {
                    Toast.makeText(DrivingLicenceActivity.this, "请到设置里打开相机等app相关的权限，才可以选择并上传图片哦~", Toast.LENGTH_LONG).show();
                }
                photoDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        photoDialog = builder.create();
        photoDialog.show();
    }

    /**
     * For request code 1000, the returned Uri is compressed through ImageCompressTask, and
     * cameraImagePath is used when data or its Uri is null. Code 1001 needs a Uri and goes through
     * compressAndShow. Results other than RESULT_OK are ignored in both cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择图片来源后的返回结果
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // 压缩并展示图片
                        new ImageCompressTask(uri.toString(), null).compressAndDisplay();
                    } else {
                        // 压缩并展示图片
                        new ImageCompressTask(null, cameraImagePath).compressAndDisplay();
                    }
                } else {
                    // 压缩并展示图片
                    new ImageCompressTask(null, cameraImagePath).compressAndDisplay();
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // 压缩并展示图片
                    compressAndShow(uri.toString(), null);
                }
            }
        }
    }

    /**
     * 压缩并显示图片
     *
     * @param uri      图片的uri
     * @param filePath 图片的路径
     */
    private void compressAndShow(final String uri, final String filePath) {
        // Compresses on a plain background thread, then hands the path to the UI thread, where
        // imagePath and the preview are set together. A null path, or any exception (which is only
        // printed), leaves both unchanged.
        new Thread() {
            @Override
            public void run() {
                try {

                    String compressPath;
                    if (!TextUtils.isEmpty(uri)) {
                        // A non-empty uri takes precedence; the file path is used only when uri is
                        // null or empty.
                        compressPath = ImagesUtil.compressImage(DrivingLicenceActivity.this, uri, 612.0F, 816.0F);
                    } else {
                        compressPath = ImagesUtil.compressImage(filePath, 612.0F, 816.0F);
                    }

                    // 在UI线程：显示图片
                    if (compressPath != null) {
                        final String path = compressPath;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imagePath = path;
                                ivDriving.setImageBitmap(BitmapFactory.decodeFile(path));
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
     * Name and code are read from the edit boxes only when no extra was supplied, so prefilled
     * values are never taken from the hidden fields. The code is validated before the emptiness
     * checks, and a ParseException from the validator is printed without stopping the flow. The
     * remaining checks stop at the first missing value, in the order name, code, issue date,
     * image.
     */
    @OnClick(R.id.tv_next)
    public void onClickNext() {
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_NAME))) {
            userName = etName.getText().toString().trim();
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_DRIVING_CODE))) {
            drivingCode = etDrivingcode.getText().toString().trim();
        }
        try {
            if (!CommonUtil.IDCardValidate(drivingCode)){
                ToastHelper.showToastShort(this, "驾驶证号输入有误");
                return;
            }
        }catch (ParseException e){
            e.printStackTrace();;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastHelper.showToastShort(this, "姓名不能为空");
        } else if (TextUtils.isEmpty(drivingCode)) {
            ToastHelper.showToastShort(this, "驾驶证号不能为空");
        } else if (TextUtils.isEmpty(issueDate)) {
            ToastHelper.showToastShort(this, "驾驶证初次领证时间不能为空");
        } else if (TextUtils.isEmpty(imagePath)) {
            ToastHelper.showToastShort(this, "请上传驾驶证正反页图片");
        } else {
            uploadLicence();
        }
    }

    /**
     * 上传驾驶证信息
     */
    private void uploadLicence() {

        File file = new File(imagePath);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("licenceImage", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        HttpHelper.getInstance().getUserApi().uploadDrivingLicence(userId, userName, drivingCode, issueDate, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object object) {
                        onUploaded((CommonVO) object);
                    }

                    @Override
                    public void onError(String msg) {
                        // Like onFinish, this relies on onStart having already created
                        // loadingDialog.
                        loadingDialog.dismiss();
                        ToastHelper.showToastLong(DrivingLicenceActivity.this,msg);
                    }

                    @Override
                    public void onStart() {
                        loadingDialog = CommonDialog.getDialog(DrivingLicenceActivity.this);
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }

                    /**
                     * 上传成功
                     * @param data 数据封装对象
                     */
                    private void onUploaded(CommonVO data) {

                        // A null response does nothing. Otherwise the server message is shown and
                        // the unmasked name and code are passed on, because the success page masks
                        // them itself.
                        if (data != null) {
                            ToastHelper.showToastLong(DrivingLicenceActivity.this,data.getMsg());
                            Intent intent = new Intent(DrivingLicenceActivity.this, DrivingLicenceSucceedActivity.class);
                            intent.putExtra(EXTRA_NAME,userName);
                            intent.putExtra(EXTRA_DRIVING_CODE,drivingCode);
                            startActivity(intent);
                            finish();
                        }
                    }
                }));
    }

    /**
     * 在子线程压缩图片
     */
    private class ImageCompressTask {
        String uri;
        String filePath;

        ImageCompressTask(String uri, String filePath) {
            this.uri = uri;
            this.filePath = filePath;
        }

        /**
         * Does the same compression as compressAndShow, but through an RxJava Observable: the work
         * runs on io and the result arrives on the main thread. Only a non-null path is emitted.
         * Compression errors go to the error action, which only prints them, so imagePath and the
         * preview stay as they were.
         */
        private void compressAndDisplay() {
            Observable.create(new Observable.OnSubscribe<ImageEntity>() {
                @Override
                public void call(Subscriber<? super ImageEntity> subscriber) {
                    try {
                        String compressPath;
                        if (!TextUtils.isEmpty(uri)) {
                            compressPath = ImagesUtil.compressImage(DrivingLicenceActivity.this, uri, 612.0F, 816.0F);
                        } else {
                            compressPath = ImagesUtil.compressImage(filePath, 612.0F, 816.0F);
                        }

                        if (compressPath != null) {
                            ImageEntity entity = new ImageEntity();
                            entity.setUri(Uri.fromFile(new File(compressPath)).toString());
                            entity.setPath(compressPath);
                            subscriber.onNext(entity);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ImageEntity>() {
                        @Override
                        public void call(ImageEntity entity) {
                            imagePath = entity.getPath();
                            ivDriving.setImageBitmap(BitmapFactory.decodeFile(entity.getPath()));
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
