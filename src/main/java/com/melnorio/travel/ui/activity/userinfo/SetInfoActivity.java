/*
 * Shows the signed-in user's profile and lets each field be edited and sent to the server one at a
 * time. Creation starts three requests: the profile (keyed by the user id in preferences), the
 * area list and the career list. The area list is read first from a serialized file in private
 * storage and cached there after a network fetch. Each row opens an edit dialog or a wheel picker;
 * a valid choice is stored in a field and passed to updateUserInfo, which picks the endpoint by
 * request code and reloads the profile on success. The avatar path runs from the permission check
 * to the photo popup, then camera or album, then crop into cropOutputUri, then a multipart upload.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.UserApi;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.AreasVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.ModifyUserInfoVO;
import com.melnorio.travel.http.vo.UserInfoVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.BirthdayVO;
import com.melnorio.travel.widget.wheel.model.MarriageVO;
import com.melnorio.travel.widget.wheel.model.OneVO;
import com.melnorio.travel.widget.wheel.model.ProfessionVO;
import com.melnorio.travel.widget.wheel.model.SexVO;
import com.melnorio.travel.widget.wheel.view.BirthdayWheel;
import com.melnorio.travel.widget.wheel.view.ChooseAddressWheel;
import com.melnorio.travel.widget.wheel.view.MarriageWheel;
import com.melnorio.travel.widget.wheel.view.OneWheel;
import com.melnorio.travel.widget.wheel.view.ProfessionWheel;
import com.melnorio.travel.widget.wheel.view.SexWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnAddressChangeListener;
import com.melnorio.travel.widget.wheel.view.listener.OnBirthdayChangeListener;
import com.melnorio.travel.widget.wheel.view.listener.OnMarriageChangeListener;
import com.melnorio.travel.widget.wheel.view.listener.OnOneChangeListener;
import com.melnorio.travel.widget.wheel.view.listener.OnProfessionChangeListener;
import com.melnorio.travel.widget.wheel.view.listener.OnSexChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//设置界面：修改详细信息界面
public class SetInfoActivity extends BaseActivity {
    /**
     * Local selectors for the switch in updateUserInfo; they are never sent to another activity
     * and only need to be distinct from one another.
     */
    private static final int REQ_BIRTHDAY_UPDATE = 1;
    private static final int REQ_SEX_UPDATE = 2;
    private static final int REQ_MARRIAGE_UPDATE = 3;
    private static final int REQ_PROFESSION_UPDATE = 4;
    private static final int REQ_ADDRESS_UPDATE = 5;
    private static final int REQ_NAME_UPDATE = 6;
    private static final int REQ_EMAIL_UPDATE = 7;
    private static final int REQ_EDUCATION_UPDATE = 8;
    private static final int REQ_NICKNAME_UPDATE = 9;
    /**
     * Request code passed with the driving licence screen, kept apart from the 1000–1002 codes
     * that onActivityResult handles.
     */
    private static final int REQ_DRIVING_LICENCE = 200;
    /**
     * Built once when the class loads, from the external storage root plus a fixed file name, and
     * parsed into cropOutputUri below.
     */
    private static final String TEMP_IMAGE_URI = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
    /**
     * These three hold the latest accepted input; updateUserInfo reads them instead of taking a
     * value argument, so they must be set before the matching request code is sent.
     */
    private String editedEmail;
    private String editedName;
    private String editedBirthday;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @BindView(R.id.iv_setinfo_portrait)
    CircleImageView ivSetinfoPortrait;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.ll_driving)
    LinearLayout llDriving;
    @BindView(R.id.ll_setinfo_address)
    LinearLayout llSetinfoAddress;
    @BindView(R.id.ll_setinfo_birthday)
    LinearLayout llSetinfoBirthday;
    @BindView(R.id.ll_setinfo_education)
    LinearLayout llSetinfoEducation;
    @BindView(R.id.ll_setinfo_email)
    LinearLayout llSetinfoEmail;
    @BindView(R.id.ll_setinfo_marriage)
    LinearLayout llSetinfoMarriage;
    @BindView(R.id.ll_setinfo_name)
    LinearLayout llSetinfoName;
    @BindView(R.id.ll_setinfo_phone)
    LinearLayout llSetinfoPhone;
    @BindView(R.id.ll_setinfo_profession)
    LinearLayout llSetinfoProfession;
    @BindView(R.id.ll_setinfo_sex)
    LinearLayout llSetinfoSex;
    @BindView(R.id.ll_setinfo_user)
    LinearLayout llSetinfoUser;
    @BindView(R.id.ll_setinfo_userid)
    LinearLayout llSetinfoUserid;
    @BindView(R.id.ll_take_photo_list)
    LinearLayout llTakePhotoList;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_setinfo_portrait)
    RelativeLayout rlSetinfoPortrait;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_driving)
    TextView tvDriving;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_setinfo_address)
    TextView tvSetinfoAddress;
    @BindView(R.id.tv_setinfo_birthday)
    TextView tvSetinfoBirthday;
    @BindView(R.id.tv_setinfo_education)
    TextView tvSetinfoEducation;
    @BindView(R.id.tv_setinfo_email)
    TextView tvSetinfoEmail;
    @BindView(R.id.tv_setinfo_marriage)
    TextView tvSetinfoMarriage;
    @BindView(R.id.tv_setinfo_name)
    TextView tvSetinfoName;
    @BindView(R.id.tv_setinfo_phone)
    TextView tvSetinfoPhone;
    @BindView(R.id.tv_setinfo_profession)
    TextView tvSetinfoProfession;
    @BindView(R.id.tv_setinfo_sex)
    TextView tvSetinfoSex;
    @BindView(R.id.tv_setinfo_user)
    TextView tvSetinfoUser;
    @BindView(R.id.tv_setinfo_userid)
    TextView tvSetinfoUserid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the most recent edit dialog so the commit and close listeners and onResume can dismiss
     * it.
     */
    private AlertDialog dialog;
    /**
     * Null until the first profile response arrives; the pickers, the driving licence row and
     * updateUserInfo read it.
     */
    private UserInfoVO userInfo;
    private ChooseAddressWheel addressWheel;
    /**
     * Filled from the cache file or the network; the address row refuses to open its picker while
     * this is null.
     */
    private AreasVO areas;
    private BirthdayWheel birthdayWheel;
    private List<BirthdayVO> birthdays;
    /**
     * Filled only by loadProfessions; the profession row waits until it is non-null.
     */
    private ProfessionWheel professionWheel;
    private ProfessionVO professions;
    private SexWheel sexWheel;
    private List<SexVO> sexList;
    private MarriageWheel marriageWheel;
    private List<MarriageVO> marriageList;
    private String addressText;
    /**
     * Set when the camera is launched and read back when request 1000 returns, so the captured
     * file can be cropped.
     */
    private String cameraFilePath;
    /**
     * Crop output target: the crop result branch decodes the preview from here and uploads the
     * file at its path.
     */
    private Uri cropOutputUri = Uri.parse(TEMP_IMAGE_URI);
    /**
     * File name under the app's private files directory, used both to write and to read the
     * serialized area list.
     */
    private String areaCacheKey = "address";
    /**
     * Start as empty strings and are overwritten only by a valid nickname or an education choice.
     */
    private String editedNickname = "";
    private String editedEducation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initTitle, because initTitle writes to the bound title
        // view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initTitle();
        // Loads the lookup lists and the profile in parallel; callbacks may arrive in any order,
        // which is why the pickers check their data first.
        loadData();
        loadUserInfo();
    }

    private void initTitle() {
        setStatusBar();
        // The title reads as "personal information".
        tvTitle.setText("个人信息");
    }

    /**
     * Also run when the loading-failed layer is tapped.
     */
    private void loadData() {
        loadAreas();
        loadProfessions();
    }

    /**
     * Fetches the profile for the stored user id, or for "" when none is saved. While it runs the
     * loading layer is visible and the failure layer hidden; an error shows the failure layer and
     * a toast. It also runs after each successful field update to refresh the screen.
     */
    private void loadUserInfo() {
        HttpHelper.getInstance().getUserApi().getUserInfo(PrefsUtil.getString(this, "userid", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object info) {
                        handleUserInfo((UserInfoVO) info);
                    }

                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(BaseActivity.getContext(), error);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    // A null response is ignored, so userInfo and the labels keep their earlier
                    // values.
                    private void handleUserInfo(UserInfoVO info) {
                        if (info != null) {
                            userInfo = info;
                            showUserInfo(info);
                        }
                    }
                }));
    }

    /**
     * Tries the cache file first and goes to the network only when the read returns null, which
     * covers both a missing file and any read or deserialization failure.
     */
    private void loadAreas() {
        areas = (AreasVO) loadCachedObject(areaCacheKey);
        if (areas == null) {
            HttpHelper.getInstance().getUserApi().getAreas().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(
                    new StreamCallback() {
                        @Override
                        public void onNext(Object info) {
                            handleAreas((AreasVO) info);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(String error) {
                            ToastHelper.showToastShort(BaseActivity.getContext(), "数据请求失败，请重试！");
                        }

                        @Override
                        public void onFinish() {
                        }

                        // The in-memory copy is set at once, and the file write runs on its own
                        // thread, so the next creation can skip the network.
                        private void handleAreas(AreasVO areasToCache) {
                            if (areasToCache != null) {
                                areas = areasToCache;
                                cacheAreas(areaCacheKey, areas);
                            }
                        }
                    }));
        }
    }

    /**
     * Not cached: the career list is fetched again each time the activity is created.
     */
    private void loadProfessions() {
        HttpHelper.getInstance().getUserApi().getCareers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback
                () {
            @Override
            public void onNext(Object info) {
                handleProfessions((ProfessionVO) info);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToastShort(BaseActivity.getContext(), "数据请求失败，请重试！");
            }

            @Override
            public void onFinish() {
            }

            private void handleProfessions(ProfessionVO info) {
                // A null response leaves professions unset, so the profession row keeps showing
                // its "please wait" toast.
                if (info != null) professions = info;
            }
        }));
    }

    /**
     * Fills every row from the profile. Username, user sn, real name, phone and gender are always
     * written. The optional text fields are written only when non-empty, so layout defaults stay
     * in place for blanks. Icons and status texts follow the three boolean flags.
     */
    private void showUserInfo(UserInfoVO info) {
        if (!TextUtils.isEmpty(info.getAvatar())) {
            Glide.with(this).load(info.getAvatar()).into(ivSetinfoPortrait);
        } else {
            ivSetinfoPortrait.setImageDrawable(getResources().getDrawable(R.mipmap.icon_touxiang_pic));
        }
        // A username that passes the mobile-number check is shown with its middle part hidden; any
        // other username is shown as is.
        if (StringUtils.isMobileNo(info.getUsername())) {
            tvSetinfoUser.setText(StringUtils.hideMobileNoCenter(info.getUsername()));
        } else {
            tvSetinfoUser.setText(info.getUsername());
        }
        tvSetinfoUserid.setText(info.getSn());
        tvSetinfoName.setText(info.getName());
        if (!TextUtils.isEmpty(info.getNickname())) {
            tvNickname.setText(info.getNickname());
        }
        tvSetinfoPhone.setText(maskPhoneNumber(info.getMobile()));
        tvSetinfoSex.setText(info.getGenderName());
        if (!TextUtils.isEmpty(info.getBirthday()))
            tvSetinfoBirthday.setText(info.getBirthday());
        if (!TextUtils.isEmpty(info.getEmail()))
            tvSetinfoEmail.setText(info.getEmail());
        if (!TextUtils.isEmpty(info.getAddress()))
            tvSetinfoAddress.setText(info.getAddress());
        if (!TextUtils.isEmpty(info.getMaritalName()))
            tvSetinfoMarriage.setText(info.getMaritalName());
        if (!TextUtils.isEmpty(info.getCareerName()))
            tvSetinfoProfession.setText(info.getCareerName());
        if (!TextUtils.isEmpty(info.getEducationText()))
            tvSetinfoEducation.setText(info.getEducationText());
        // The authentication flag picks the badge and also gates the bank card row in
        // onViewClicked.
        if (info.isAuthentication()) {
            ivRenzheng.setImageResource(R.mipmap.img_me_yirenzheng);
        } else {
            ivRenzheng.setImageResource(R.mipmap.img_me_renzheng);
        }
        if (info.isDriverLicenceAuth()) {
            tvDriving.setText("信息已完善");
        } else {
            tvDriving.setText("完善驾驶证信息");
        }

        if (info.isBindCreditCard()) {
            tvBank.setText("已绑定");
        } else {
            tvBank.setText("未绑定");
        }
    }

    /**
     * Keeps the first three and the characters at 7–10 and puts four asterisks in between; for
     * example "13812345678" becomes "138****5678". Characters after the eleventh are dropped, and
     * null or shorter input gives null.
     */
    private String maskPhoneNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.length() >= 11 ?
                TextUtils.substring(phoneNumber, 0, 3) + "****" + TextUtils.substring(phoneNumber, 7, 11) :
                null;
    }

    /**
     * Single click handler for every bound row and popup control, dispatched on the clicked view's
     * id; ids with no case, such as the phone and user rows, fall through without effect.
     */
    @OnClick({R.id.ll_back, R.id.rl_setinfo_portrait, R.id.ll_nickname, R.id.ll_setinfo_name, R.id.ll_setinfo_sex, R.id.ll_setinfo_phone, R.id.ll_setinfo_email, R.id.ll_setinfo_user,
            R.id.ll_setinfo_birthday, R.id.ll_setinfo_address, R.id.ll_setinfo_marriage, R.id.ll_setinfo_profession, R.id.ll_setinfo_education, R.id.tv_cancel, R.id.tv_take_photo,
            R.id.tv_get_picture, R.id.popup_ground, R.id.rl_loading_failed, R.id.ll_driving, R.id.ll_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Finishes this screen; an edit already sent through updateUserInfo is not undone.
                finish();
                break;
            case R.id.rl_setinfo_portrait:
                checkPermissionsAndShowPicker();
                break;
            case R.id.ll_nickname:
                showEditDialog(tvNickname);
                break;
            case R.id.ll_setinfo_name:
                // Real name is edited on a separate screen, and this one finishes, so the user
                // does not come back to it there.
                startActivity(new Intent(SetInfoActivity.this, ValidActivity.class));
                finish();
                break;
            case R.id.ll_setinfo_sex:
                showSexPicker(tvSetinfoSex);
                break;
            case R.id.ll_setinfo_email:
                showEditDialog(tvSetinfoEmail);
                break;
            case R.id.ll_setinfo_birthday:
                showBirthdayPicker(tvSetinfoBirthday);
                break;
            case R.id.ll_setinfo_address:
                // The address picker reads the area list directly, so it opens only once loadAreas
                // has filled areas.
                if (areas != null) {
                    showAddressPicker(tvSetinfoAddress);
                } else {
                    ToastHelper.showToastShort(this, "正在获取数据请稍后···");
                }
                break;
            case R.id.ll_setinfo_marriage:
                showMarriagePicker(tvSetinfoMarriage);
                break;
            case R.id.ll_setinfo_profession:
                if (professions != null) {
                    showProfessionPicker(tvSetinfoProfession);
                } else {
                    ToastHelper.showToastShort(this, "正在获取数据请稍后···");
                }
                break;
            case R.id.ll_setinfo_education:
                showEducationPicker();
                break;
            case R.id.tv_take_photo:
                // The popup and its dim background are hidden before either picker is launched.
                popupGround.setVisibility(View.GONE);
                llTakePhotoList.setVisibility(View.GONE);
                // Only checks the camera permission here, without asking again; if it is denied, a
                // toast shows and nothing launches.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    cameraFilePath = ImagesUtil.goToCamera(this);
                } else {
                    Toast.makeText(this, R.string.scenicspot_d_m_permission_c, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_get_picture:
                popupGround.setVisibility(View.GONE);
                llTakePhotoList.setVisibility(View.GONE);
                ImagesUtil.goToAlbum(this);
                break;
            case R.id.popup_ground:
            case R.id.tv_cancel:
                popupGround.setVisibility(View.GONE);
                llTakePhotoList.setVisibility(View.GONE);
                break;
            case R.id.rl_loading_failed:
                loadData();
                break;
            case R.id.ll_driving:
                Intent driving = new Intent(this, DrivingLicenceActivity.class);
                // Extras are attached only when the profile has loaded; otherwise the licence
                // screen starts without them.
                if (userInfo != null) {
                    driving.putExtra("userId", userInfo.getId());
                    driving.putExtra("name", userInfo.getName());
                    driving.putExtra("drivingCode", userInfo.getIdentityCard());
                }
                startActivityForResult(driving, REQ_DRIVING_LICENCE);
                break;
            case R.id.ll_bank:
                // Bank card binding needs a loaded profile that is also authenticated; in every
                // other case a toast asks for real-name verification first.
                if (userInfo != null && userInfo.isAuthentication()) {
                    Intent bankIntent = new Intent(this, BankCardActivity.class);
                    bankIntent.putExtra("userName", userInfo.getName());
                    bankIntent.putExtra("userCard", userInfo.getIdentityCard());
                    bankIntent.putExtra("isBind",userInfo.isBindCreditCard());
                    startActivity(bankIntent);
                } else {
                    ToastHelper.showToastShort(this, "请先实名认证！");
                }
                break;
        }
    }

    /**
     * Builds a non-cancelable dialog, so it closes only through the close icon, a valid commit or
     * onResume. The hint, ems limits and tip depend on which label was passed in. The commit
     * handler switches on that label's id, and each accepted value updates the label, stores the
     * edited field, sends the update and dismisses. Rejected input leaves the dialog open with a
     * toast.
     */
    public Dialog showEditDialog(final View layout) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View popupView = inflater.inflate(R.layout.layout_popup_item, (ViewGroup) findViewById(R.id.ll_dialog));

        ImageView ivClose = (ImageView) popupView.findViewById(R.id.iv_popup_close);
        final EditText evContent = (EditText) popupView.findViewById(R.id.ev_popup_content);
        TextView tvCommit = (TextView) popupView.findViewById(R.id.tv_popup_notarize);
        TextView tvTip = (TextView) popupView.findViewById(R.id.tv_popup_hit);

        if (layout == tvSetinfoUser) {
            evContent.setMaxEms(16);
            evContent.setMinEms(2);
        } else if (layout == tvSetinfoName) {
            evContent.setHint("方便对您的称呼");
            evContent.setMaxEms(16);
            evContent.setLines(1);
            evContent.setMinEms(2);
        } else if (layout == tvNickname) {
            evContent.setHint("请输入您的昵称");
            evContent.setMaxEms(16);
            evContent.setLines(1);
            evContent.setMinEms(4);
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("4-16个字符，1个汉字为2个字符，仅支持中英文");
        } else {
            evContent.setHint("接收出团通知书");
            tvTip.setVisibility(View.GONE);
        }

        dialog = new AlertDialog.Builder(this).setView(popupView).setCancelable(false).show();

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input made only of spaces counts as empty.
                String content = ((EditText) popupView.findViewById(R.id.ev_popup_content)).getText().toString().trim();

                switch (layout.getId()) {
                    case R.id.tv_nickname:
                        if (TextUtils.isEmpty(content)) {
                            ToastHelper.showToastShort(SetInfoActivity.this, "昵称不能为空");

                        } else {
                            // The character check runs before the length check, so input with
                            // other characters gets the "Chinese and English only" toast whatever
                            // its length. The length from getCharLength must fall in 4..16
                            // inclusive.
                            int length = StringUtils.getCharLength(content);
                            if (StringUtils.isChiOrEng(content)) {
                                if (length <= 16 && length >= 4) {
                                    tvNickname.setText(content);
                                    editedNickname = content;
                                    // The nickname branch of updateUserInfo reads editedNickname,
                                    // so the 0 passed as id has no effect there.
                                    updateUserInfo(REQ_NICKNAME_UPDATE, 0);
                                    dialog.dismiss();
                                } else {
                                    ToastHelper.showToastShort(SetInfoActivity.this, "昵称长度4-16个字符");
                                }
                            } else {
                                ToastHelper.showToastShort(SetInfoActivity.this, "昵称仅支持中英文");
                            }
                        }

                        break;
                    case R.id.tv_setinfo_email:
                        if (TextUtils.isEmpty(content)) {
                            ToastHelper.showToastShort(SetInfoActivity.this, "邮箱不能为空");
                        } else {
                            // Email format is checked by CommonUtil.isEmail; only a passing value
                            // reaches the server, with -1 as an id the email branch does not read.
                            if (CommonUtil.isEmail(content)) {
                                tvSetinfoEmail.setText(content);
                                editedEmail = content;
                                updateUserInfo(REQ_EMAIL_UPDATE, -1);
                                dialog.dismiss();
                            } else {
                                ToastHelper.showToastShort(SetInfoActivity.this, "邮箱格式输入有误，请重新输入！");
                            }
                        }
                        break;
                    case R.id.tv_setinfo_name:
                        if (TextUtils.isEmpty(content)) {
                            ToastHelper.showToastShort(SetInfoActivity.this, "姓名不能为空");
                        } else {
                            // Name length is counted with String.length, so 2 to 16 characters
                            // inclusive pass. This counting differs from the nickname's
                            // getCharLength.
                            if (content.length() < 2) {
                                ToastHelper.showToastShort(SetInfoActivity.this, "姓名小于指定长度");
                            } else {
                                if (content.length() > 16) {
                                    ToastHelper.showToastShort(SetInfoActivity.this, "姓名大于指定长度");
                                } else {
                                    tvSetinfoName.setText(content);
                                    editedName = content;
                                    updateUserInfo(REQ_NAME_UPDATE, -1);
                                    dialog.dismiss();
                                }
                            }
                        }
                        break;
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing discards the typed text; nothing is sent.
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Builds a fresh address wheel on each open, loaded with the cached provinces. When the
     * profile has an address, the default province and city come from the user's area code. With
     * no address, a fixed default pair is used. The chosen text and id go to the address update.
     */
    public void showAddressPicker(final TextView textView) {
        String province = "", city = "";
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setProvince(areas.getAreas());
        if (!TextUtils.isEmpty(userInfo.getAddress())) {
            List<AreasVO.AreasBean> areasBeans = areas.getAreas();
            for (int i = 0; i < areasBeans.size(); i++) {
                // Keeps the last province whose id has the same quotient by 10000 as the user's
                // area code; for example ids 410000 and 410102 both give 41 and match.
                province = areasBeans.get(i).getId() / 10000 == userInfo.getAreaCode() / 10000 ? areasBeans.get(i).getAreaname() : province;
            }
            // Searches the cities of every province for an exact id match with the area code; if
            // none matches, city stays "".
            for (int j = 0; j < areasBeans.size(); j++) {
                List<AreasVO.AreasBean.CitiesBean> citiesBeans = areasBeans.get(j).getCities();
                for (int k = 0; k < citiesBeans.size(); k++) {
                    city = citiesBeans.get(k).getId() == userInfo.getAreaCode() ? citiesBeans.get(k).getAreaname() : city;
                }
            }
        } else {
            province = "河南省";
            city = "郑州市";
        }
        addressWheel.defaultValue(province, city);

        addressWheel.setOnAddressChangeListener(new OnAddressChangeListener() {
            @Override
            public void onAddressChange(String province, String city, int id) {
                // Accepts the choice when either part is non-empty. The label and addressText get
                // the two names joined without a separator, and the wheel's id is sent as the area
                // id.
                if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
                    textView.setText(province + city);
                    addressText = province + city;
                    updateUserInfo(REQ_ADDRESS_UPDATE, id);
                }
            }
        });
        addressWheel.show(tvSetinfoAddress);
    }

    /**
     * Rebuilds a two-item list each time, code 0 for 男 and code 1 for 女. The wheel starts on the
     * profile's gender name, and the id it reports is sent as-is to the gender update.
     */
    private void showSexPicker(final TextView textView) {
        sexWheel = new SexWheel(this);
        sexList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SexVO sex = new SexVO();
            switch (i) {
                case 0:
                    sex.setSex("男");
                    break;
                case 1:
                    sex.setSex("女");
                    break;
            }
            sex.setSexCode(i);
            sexList.add(sex);
        }
        sexWheel.addDataSource(sexList);
        sexWheel.defaultValue(userInfo.getGenderName());
        sexWheel.setOnSexChangeListener(new OnSexChangeListener() {
            @Override
            public void onSexChange(String sex, int id) {
                textView.setText(sex);
                updateUserInfo(REQ_SEX_UPDATE, id);
            }
        });

        sexWheel.show(textView);
    }

    /**
     * Year list runs from 1930 to 2030, 101 entries. The wheel gets the current year minus 1930 as
     * its starting offset, so a current year of N gives N − 1930. Only dates up to today are
     * accepted; a rejected date just shows a toast and sends nothing.
     */
    private void showBirthdayPicker(final TextView textView) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        // The current year is taken from the first four characters of the yyyy-MM-dd text and
        // parsed again in the listener.
        final String currentYear = format.format(date).substring(0, 4);
        int beginYear = 1930;
        final int endYear = 2030;

        buildBirthdayList(beginYear, endYear);
        birthdayWheel = new BirthdayWheel(this, Integer.parseInt(currentYear) - beginYear);
        birthdayWheel.setBirthday(birthdays);

        String defaultYear, defaultMonth, defaultDay;

        if (TextUtils.isEmpty(userInfo.getBirthday())) {
            defaultYear = DateUtils.getToYear() + "年";
            defaultMonth = DateUtils.getToMonth() + "月";
            defaultDay = DateUtils.getToDay() + "日";
        } else {
            // Assumes the stored birthday is shaped yyyy-MM-dd: characters 0–4 give the year, 5–7
            // the month and 8–10 the day, each with its 年/月/日 suffix added to match the wheel
            // labels.
            defaultYear = TextUtils.substring(userInfo.getBirthday(), 0, 4) + "年";
            defaultMonth = TextUtils.substring(userInfo.getBirthday(), 5, 7) + "月";
            defaultDay = TextUtils.substring(userInfo.getBirthday(), 8, 10) + "日";
        }

        birthdayWheel.defaultValue(defaultYear, defaultMonth, defaultDay);
        birthdayWheel.setOnBirthdayChangeListener(new OnBirthdayChangeListener() {
            @Override
            public void onBirthdayChangeListener(String year, String month, String day, int yearId, int monthId, int dayId) {
                // A year after the current one is rejected outright. In the current year, monthId
                // is compared with DateUtils.getToMonth() − 1, which treats it as zero-based. With
                // getToMonth() returning 3, monthId 2 passes and 3 is rejected. In that same
                // month, dayId above getToDay() − 1 is rejected.
                if ((Integer.parseInt(currentYear) < Integer.parseInt(year))) {
                    ToastHelper.showToastShort(SetInfoActivity.this, "选择日期不合法，请重新选择！");
                } else {
                    if (Integer.parseInt(currentYear) == Integer.parseInt(year)) {
                        if (monthId > DateUtils.getToMonth() - 1) {
                            ToastHelper.showToastShort(SetInfoActivity.this, "选择日期不合法，请重新选择！");
                            return;
                        } else {
                            if (monthId == DateUtils.getToMonth() - 1 && dayId > DateUtils.getToDay() - 1) {
                                ToastHelper.showToastShort(SetInfoActivity.this, "选择日期不合法，请重新选择！");
                                return;
                            }
                        }
                    }

                    // Joins the wheel's strings with hyphens; this text goes both to the label and
                    // to the birthday update.
                    String time = year + "-" + month + "-" + day;
                    textView.setText(time);
                    editedBirthday = time;
                    updateUserInfo(REQ_BIRTHDAY_UPDATE, -1);
                }
            }
        });
        birthdayWheel.show(tvSetinfoBirthday);
    }

    /**
     * Both bounds are inclusive and the list is replaced on each call, so reopening the picker
     * does not grow it.
     */
    private void buildBirthdayList(int beginYear, int endYear) {
        birthdays = new ArrayList<>();
        for (int year = beginYear; year <= endYear; year++) {
            BirthdayVO birthday = new BirthdayVO(year);
            birthday.setYear(year);
            birthdays.add(birthday);
        }
    }

    /**
     * Two fixed entries, code 0 for 未婚 and code 1 for 已婚; the id the wheel reports is passed
     * straight to the marital update.
     */
    private void showMarriagePicker(final TextView textView) {
        marriageWheel = new MarriageWheel(this);
        marriageList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            MarriageVO marriage = new MarriageVO();
            if (i == 0) {
                marriage.setMarriageName("未婚");
            } else {
                marriage.setMarriageName("已婚");
            }
            marriage.setMarriageCode(i);
            marriageList.add(marriage);
        }
        marriageWheel.addDataSource(marriageList);
        marriageWheel.defaultValue(userInfo.getMaritalName());
        marriageWheel.setOnMarriageChangeListener(new OnMarriageChangeListener() {
            @Override
            public void onMarriageChangeListener(String marriage, int id) {
                textView.setText(marriage);
                updateUserInfo(REQ_MARRIAGE_UPDATE, id);
            }
        });
        marriageWheel.show(tvSetinfoMarriage);
    }

    /**
     * Uses the server career list; the default is set only when the profile already has a career
     * name. Only the int overload of the listener triggers an update.
     */
    private void showProfessionPicker(final TextView textView) {
        professionWheel = new ProfessionWheel(this);
        professionWheel.addDataSource(professions.getCareers());
        if (!TextUtils.isEmpty(userInfo.getCareerName())) {
            professionWheel.defaultValue(userInfo.getCareerName());
        }
        professionWheel.setOnProfessionChangeListener(new OnProfessionChangeListener() {
            @Override
            public void onProfessionChange(String profession, int code) {
                textView.setText(profession);
                updateUserInfo(REQ_PROFESSION_UPDATE, code);
            }

            @Override
            public void onProfessionChange(String profession, String mParams) {

            }
        });

        professionWheel.show(tvSetinfoProfession);
    }

    /**
     * Five fixed levels, each pairing a display name with a type string. The label shows the name,
     * and the type is what gets sent.
     */
    private void showEducationPicker() {
        final List<OneVO> dataList = new ArrayList<>();
        OneVO vo1 = new OneVO();
        vo1.setName("博士及以上");
        vo1.setType("doctor");
        dataList.add(vo1);

        OneVO vo2 = new OneVO();
        vo2.setName("硕士");
        vo2.setType("master");
        dataList.add(vo2);

        OneVO vo3 = new OneVO();
        vo3.setName("本科");
        vo3.setType("undergraduate");
        dataList.add(vo3);

        OneVO vo4 = new OneVO();
        vo4.setName("大专");
        vo4.setType("college");
        dataList.add(vo4);

        OneVO vo5 = new OneVO();
        vo5.setName("大专以下");
        vo5.setType("under_college");
        dataList.add(vo5);

        OneWheel edutionWheel = new OneWheel(this) {
            @Override
            public void defaultValue(MyWheelView wheelView) {
                // The first entry whose name equals the profile's education text is selected. With
                // no match, or a null text, index 0 stays selected, because each mismatch sets 0
                // before a later match overrides it.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getName().equals(userInfo.getEducationText())) {
                        wheelView.setCurrentItem(i);
                        break;
                    } else {
                        wheelView.setCurrentItem(0);
                    }
                }
            }
        };
        edutionWheel.addDataSource(dataList, new BaseWheelAdapter<OneVO>(this.getContext(), dataList) {
            @Override
            protected CharSequence getItemText(int index) {
                OneVO item = getItemData(index);
                // Returns the item's name, or null when the name is null.
                return item.getName() == null ? null : item.getName();
            }
        });

        edutionWheel.setOnSexChangeListener(new OnOneChangeListener() {
            @Override
            public void onOneChange(Object info) {
                handleOneChange((OneVO) info);
            }

            private void handleOneChange(OneVO info) {
                if (info != null) {
                    tvSetinfoEducation.setText(info.getName());
                    // The type string, not the display name, is stored for updateUserInfo; the 0
                    // id is not read by the education branch.
                    editedEducation = info.getType();
                    updateUserInfo(REQ_EDUCATION_UPDATE, 0);
                }
            }
        });

        edutionWheel.setTitle("学历");
        edutionWheel.show(tvSetinfoEducation);
    }

    /**
     * requestEach emits one Permission per requested name, and each emission is judged on its own
     * with a fresh flag. A denied storage or camera permission gets its own toast. The photo popup
     * is shown for any emission that was granted.
     */
    private void checkPermissionsAndShowPicker() {
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                handlePermission(permission);
            }

            private void handlePermission(Permission info) {
                boolean granted = true;

                if (info.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !info.granted) {
                    Toast.makeText(SetInfoActivity.this, R.string.scenicspot_d_m_permission_s, Toast.LENGTH_LONG).show();
                    granted = false;
                }
                if (info.name.equals(Manifest.permission.CAMERA) && !info.granted) {
                    Toast.makeText(SetInfoActivity.this, R.string.scenicspot_d_m_permission_c, Toast.LENGTH_LONG).show();
                    granted = false;
                }
                if (granted) {
                    popupGround.setVisibility(View.VISIBLE);
                    llTakePhotoList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Chooses the endpoint from requestCode and sends the profile's id. Gender, marital status,
     * career and address use the id argument; the rest read the edited fields set just before the
     * call. An unmatched code leaves the observable null, and nothing is sent. A loaded userInfo
     * is required because its id is read first.
     */
    private void updateUserInfo(final int requestCode, final int id) {
        UserApi userApi = HttpHelper.getInstance().getUserApi();
        Observable<ModifyUserInfoVO> resultObservable = null;
        int userId = userInfo.getId();

        switch (requestCode) {
            case REQ_BIRTHDAY_UPDATE:
                resultObservable = userApi.modifyBirthday(userId, editedBirthday);
                break;
            case REQ_SEX_UPDATE:
                resultObservable = userApi.modifyGender(userId, id);
                break;
            case REQ_MARRIAGE_UPDATE:
                resultObservable = userApi.modifyMarital(userId, id);
                break;
            case REQ_PROFESSION_UPDATE:
                resultObservable = userApi.modifyCareer(userId, id);
                break;
            case REQ_ADDRESS_UPDATE:
                resultObservable = userApi.modifyAddress(userId, addressText, id);
                break;
            case REQ_NAME_UPDATE:
                resultObservable = userApi.modifyName(userId, editedName);
                break;
            case REQ_EMAIL_UPDATE:
                resultObservable = userApi.modifyEmail(userId, editedEmail);
                break;
            case REQ_EDUCATION_UPDATE:
                resultObservable = userApi.modifyEducation(userId, editedEducation);
                break;
            case REQ_NICKNAME_UPDATE:
                resultObservable = userApi.modifyNickname(userId, editedNickname);
                break;
        }
        if (resultObservable != null) {
            resultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
                @Override
                public void onNext(Object info) {
                    handleModifyResult((ModifyUserInfoVO) info);
                }

                @Override
                public void onStart() {
                    loadingLayout.setVisibility(View.VISIBLE);
                    rlLoadingFailed.setVisibility(View.GONE);
                }

                @Override
                public void onError(String error) {
                    // The failure layer appears only when the message equals the no-network
                    // string; every other error just shows a toast.
                    if (error.equals(getString(R.string.no_network))) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }
                    ToastHelper.showToastShort(BaseActivity.getContext(), error);
                }

                @Override
                public void onFinish() {
                    loadingLayout.setVisibility(View.GONE);
                }

                // On success the whole profile is fetched again, so labels end up with the
                // server's values, and the server message is shown.
                private void handleModifyResult(ModifyUserInfoVO info) {
                    if (info != null) {
                        loadUserInfo();
                        ToastHelper.showToastShort(SetInfoActivity.this, info.getMsg());//自动refresh
                    }
                }
            }));
        }
    }

    private void uploadAvatar(String avatarPath) {
        long userId = Long.parseLong(PrefsUtil.getString(this, "userid", "0"));
        File file = new File(avatarPath);
        MultipartBody imageFile = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        HttpHelper.getInstance().getUserApi().uploadAvatar(userId, imageFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber
                (new StreamCallback() {
                    @Override
                    public void onNext(Object info) {
                        handleUploadResult((CommonVO) info);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showToastShort(SetInfoActivity.this, error);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    private void handleUploadResult(CommonVO info) {
                        ToastHelper.showToastShort(SetInfoActivity.this, info.getMsg());
                    }
                }));
    }

    /**
     * Serializes the area list with Java object serialization on a new thread, so AreasVO must be
     * Serializable. Failures are only printed, and the next launch then refetches from the
     * network.
     */
    private void cacheAreas(final String key, final AreasVO data) {
        new Thread() {
            @Override
            public void run() {
                if (data != null) {
                    FileOutputStream outputStream = null;
                    ObjectOutputStream objectOutputStream = null;
                    try {
                        outputStream = openFileOutput(key, Context.MODE_PRIVATE);
                        objectOutputStream = new ObjectOutputStream(outputStream);
                        objectOutputStream.writeObject(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (objectOutputStream != null) {
                            try {
                                objectOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Runs on the caller's thread; in loadAreas that is the main thread. Any exception, including
     * a missing file, is printed, and null is returned.
     */
    private Object loadCachedObject(String fileName) {
        Object cachedObject = null;
        FileInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            inputStream = this.openFileInput(fileName);
            objectInputStream = new ObjectInputStream(inputStream);
            cachedObject = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedObject;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from the camera or another activity, closes any
        // open edit dialog and drops its text.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000: camera, 1001: album, 1002: crop
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // The camera result is read from the path saved at launch and wrapped in a
                // FileProvider content Uri under the app's authority before cropping.
                File file = new File(cameraFilePath);
                Uri uri = FileProvider.getUriForFile(context, "com.melnorio.travel.fileprovider", file);
                ImagesUtil.cropImage(this, uri, cropOutputUri);
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // The album result's Uri string is passed as the path, so cropPickedImage takes
                // its compress-from-Context branch.
                if (data != null && data.getData() != null) {
                    String path = data.getData().toString();
                    cropPickedImage(path, null);
                }
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                try {
                    // Decodes the crop output for an immediate preview, then uploads the same file
                    // by its path. If the file cannot be opened, the exception is printed and no
                    // upload happens.
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropOutputUri));
                    ivSetinfoPortrait.setImageBitmap(bitmap);
                    uploadAvatar(cropOutputUri.getPath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compresses off the main thread with bounds of 612 by 816. A non-empty path uses the
     * Context-based variant; otherwise the camera path is used. A non-null result is cropped on
     * the UI thread through a FileProvider Uri into cropOutputUri. A null result or any exception
     * ends the flow with no crop.
     */
    private void cropPickedImage(final String path, final String camera) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String clippedImagePath;
                    if (!TextUtils.isEmpty(path)) {
                        clippedImagePath = ImagesUtil.compressImage(SetInfoActivity.this, path, 612f, 816f);
                    } else {
                        clippedImagePath = ImagesUtil.compressImage(camera, 612f, 816f);
                    }
                    if (clippedImagePath != null) {
                        final String finalClippedImagePath = clippedImagePath;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(finalClippedImagePath);
                                Uri uri = FileProvider.getUriForFile(context, "com.melnorio.travel.fileprovider", file);
                                ImagesUtil.cropImage(SetInfoActivity.this, uri, cropOutputUri);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
