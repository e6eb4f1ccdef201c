/*
 * Runs a location-sharing room screen for one group. Each successful location fix is sent to the
 * group chat as a location message and drawn as this user's marker, and incoming location messages
 * move the other members' markers on the map. Text and voice messages from the same group go into
 * a chat list that replaces the map when opened, with overlays driven by the soundConverting,
 * soundConvertSuccess and soundConvertFail callbacks. onCreate must read the group id and user id
 * before the views, chat manager and server request use them. The markers list also serves as the
 * member count and decides which quit dialog appears; leaving updates the saved room id, the group
 * and the server room.
 */
package com.melnorio.travel.ui.activity.locationsharing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.FileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.melnorio.common.listviewadapter.CommonAdapter;
import com.melnorio.common.listviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.MessageBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.LocationSharingRoomInfoVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.common.util.FileHelper;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.voice.MediaPlayerUtil;
import com.melnorio.travel.util.voice.PcmRecorder;
import com.solneno.tengxun.manager.ChatManager;
import com.solneno.tengxun.manager.GroupManager;
import com.solneno.tengxun.listener.MessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the map's location source, the location client's listener, the list items' listener
 * and the chat message listener, so all four callback streams change this activity's fields.
 */
public class LocationSharingActivity extends BaseActivity implements AMapLocationListener, LocationSource, MessageBean.OnRecyclerListListener, MessageListener {
    protected static final String TAG = "LocationSharingActivity";
    /**
     * Quit dialog variants passed to showQuitDialog; only TYPE_LAST_QUIT also tells the server
     * that this member left the room.
     */
    public static final String TYPE_FINISH = "finish";
    public static final String TYPE_QUIT = "quit";
    public static final String TYPE_LAST_QUIT = "lastQuit";

    /**
     * Request code matched in onRequestPermissionsResult for the microphone permission that
     * onVoiceButtonClick asks for.
     */
    public static final int REQUEST_RECORD_AUDIO = 100;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_keyboard)
    ImageButton btnKeyboard;
    @BindView(R.id.btn_voice)
    ImageButton btnVoice;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_voice_record)
    ImageView ivVoiceRecord;
    @BindView(R.id.iv_chat_switch)
    ImageView ivChatSwitch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_message_list)
    ListView llMessageList;
    @BindView(R.id.ll_chat)
    RelativeLayout llChat;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_finish_sharing)
    TextView tvFinishSharing;
    @BindView(R.id.tv_quit_sharing)
    TextView tvQuitSharing;
    @BindView(R.id.rl_room_info)
    RelativeLayout rlRoomInfo;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.tv_convert_success)
    TextView tvConvertSuccess;
    @BindView(R.id.rl_convert_success)
    RelativeLayout rlConvertSuccess;
    @BindView(R.id.btn_cancel_convert)
    Button btnCancelTranslate;
    @BindView(R.id.rl_converting)
    RelativeLayout rlConverting;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_convert_fail)
    LinearLayout llConvertFail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_room_no)
    TextView tvRoomNo;
    @BindView(R.id.tv_room_member_num)
    TextView tvRoomMemberNum;
    @BindView(R.id.tv_voice_panel)
    TextView tvVoicePanel;
    @BindView(R.id.ll_text_panel)
    LinearLayout llTextPanel;
    @BindView(R.id.ll_chat_input)
    LinearLayout llChatInput;
    @BindView(R.id.v_map)
    MapView vMap;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.activity_location_sharing)
    RelativeLayout activityRoomCreate;

    /**
     * Intent extra keys read by readIntentExtras; a missing or empty value becomes an empty
     * string.
     */
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_IDENTIFIER = "identifier";
    /**
     * Values of inputMode; switchInputMode swaps between the typing panel and the hold-to-talk
     * panel.
     */
    public static final String INPUT_TEXT = "text";
    public static final String INPUT_VOICE = "voice";

    /**
     * Keys for switchState: the first two swap between map and chat list, and the rest choose
     * which of the three voice-to-text overlays is visible, with STATE_NO_CONVERT hiding all
     * three.
     */
    public static final String STATE_MAP = "mapState";
    public static final String STATE_CHAT_LIST = "chatListState";
    public static final String STATE_NO_CONVERT = "noConvertState";
    public static final String STATE_TRANSLATING = "translatingState";
    public static final String STATE_CONVERT_SUCCESS = "ConvertSuccessState";
    public static final String STATE_CONVERT_FAIL = "ConvertFailState";

    private String groupId;
    private String identifier;
    private ChatManager chatManager;

    private CommonAdapter messageAdapter;

    private GroupManager groupManager = new GroupManager();
    /**
     * Chat entries shown by messageAdapter, in arrival order; only text and sound messages are
     * added, never location messages.
     */
    private List<MessageBean> messages = new ArrayList<>();
    AnimationDrawable voiceAnimation;
    private PcmRecorder recorder;
    /**
     * Set by cancelRecording, so the ACTION_UP that follows a swipe-up still stops the recorder
     * but sendVoiceMessage skips the send; reset by each startRecording.
     */
    private boolean voiceCanceled = false;
    /**
     * True while the chat list covers the map; the chat switch button reads it to choose the
     * opposite state.
     */
    private boolean chatListShown = false;
    /**
     * Starts as text, so switchInputMode(INPUT_TEXT) does nothing until voice mode has been
     * entered.
     */
    private String inputMode = INPUT_TEXT;
    private UiSettings uiSettings;
    private List<TIMGroupMemberInfo> groupMembers = new ArrayList<>();
    /**
     * Set when the user dismisses the converting overlay; the next conversion result is then
     * dropped and the flag cleared.
     */
    private boolean convertCancelled = false;
    /**
     * Keeps one recording from being sent twice, for example when the 60-second auto stop and the
     * user's release both end the same recording.
     */
    private boolean voiceSent = false;
    /**
     * Target file of the current recording: a .wav named by the clock under the inner cache voice
     * folder, which onDestroy deletes.
     */
    private String voiceFilePath = "";

    AMap aMap;
    OnLocationChangedListener locationChangedListener;
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /**
     * One marker per sharing member, titled with the user id and holding the time it was placed,
     * in milliseconds, as its snippet; updateMarker uses both to replace and expire markers, and
     * the list size is the member count shown.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Cleared once the first marker is placed, so the camera is centred only once.
     */
    private boolean firstLocation = true;

    /**
     * Order matters: the extras must be read before initViews shows groupId, before ChatManager is
     * built for that group and before fetchRoomInfo requests it. MapView gets savedInstanceState
     * here, and onResume, onPause and onDestroy forward its other lifecycle calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_sharing);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        initMap(savedInstanceState);
        chatManager = new ChatManager(this, groupId, TIMConversationType.Group);
        chatManager.start();
        fetchRoomInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vMap.onPause();
    }

    /**
     * Releases the map view, the location client that activate created and the chat manager. It
     * then removes the voice folder with every recorded or received file in it and hides the
     * keyboard.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        vMap.onDestroy();
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
        }
        chatManager.stop();
        // The folder that setVoiceRecording writes into; both a file delete and a directory delete
        // are applied to it.
        String path = FileHelper.getInnerCachePath(context).getAbsoluteFile() + "/voice/";
        FileUtil.deleteFile(new File(path));
        FileHelper.deleteDir(new File(path));

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * Only the first result is checked, since onVoiceButtonClick asks for the single RECORD_AUDIO
     * permission. A grant switches straight to voice mode; a denial keeps the current mode and
     * shows the tip.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switchInputMode(INPUT_VOICE);
            } else {
                ToastHelper.showToastLong(this, getString(R.string.location_sharing_chat_recode_permission_tip));
            }
        }
    }

    /**
     * Back does not reach super.onKeyDown; handleBackPress decides what it does instead. Other
     * keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * One click handler for all the bound views. The quit button counts exactly one marker as the
     * last member leaving. Tapping the success or failure overlay only hides it, while cancelling
     * from the converting overlay also sets convertCancelled so the pending result is dropped.
     */
    @OnClick({R.id.btn_send, R.id.btn_keyboard, R.id.btn_voice, R.id.ll_back, R.id.tv_finish_sharing, R.id.tv_quit_sharing,
            R.id.iv_chat_switch, R.id.rl_convert_success, R.id.ll_convert_fail,
            R.id.btn_cancel_convert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_switch:
                if (chatListShown) {
                    switchState(STATE_MAP);
                } else {
                    switchState(STATE_CHAT_LIST);
                }
                break;
            case R.id.btn_send:
                sendTextMessage();
                break;
            case R.id.btn_keyboard:
                switchInputMode(INPUT_TEXT);
                break;
            case R.id.btn_voice:
                onVoiceButtonClick();
                break;
            case R.id.ll_back:
                handleBackPress();
                break;
            case R.id.tv_finish_sharing:
                showQuitDialog(TYPE_FINISH);
                break;
            case R.id.tv_quit_sharing:
                if (markers.size() == 1) {
                    showQuitDialog(TYPE_LAST_QUIT);
                } else {
                    showQuitDialog(TYPE_QUIT);
                }
                break;
            case R.id.rl_convert_success:
            case R.id.ll_convert_fail:
                switchState(STATE_NO_CONVERT);
                break;
            case R.id.btn_cancel_convert:
                convertCancelled = true;
                switchState(STATE_NO_CONVERT);
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the title, room number, chat adapter, hold-to-talk gestures and the input focus
     * rule; groupId must already be read.
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.location_sharing));
        tvRoomNo.setText(groupId);

        // The adapter reads the shared messages list directly, so callers change messages and then
        // call notifyDataSetChanged.
        messageAdapter = new CommonAdapter<MessageBean>(LocationSharingActivity.this, messages, R.layout.item_chat_message, false) {
            @Override
            public void convert(ViewHolder holder, MessageBean item, int position_) {
                bindItem(holder, item, position_);
            }

            public void bindItem(ViewHolder viewHolder, MessageBean model, int position) {
                bindMessage(viewHolder, position);
            }
        };
        llMessageList.setAdapter(messageAdapter);
        llMessageList.setStackFromBottom(false);
        // Normal transcript mode scrolls to new items only when the last item is already visible,
        // so reading older messages is not interrupted.
        llMessageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // Hold to talk: a press starts recording, a release stops it and sends, and dragging up
        // more than 100 pixels cancels. For a press at y=500 moved to y=390, 500-390=110 > 100
        // calls cancelRecording; the later ACTION_UP still runs setVoiceRecording(false), but
        // voiceCanceled stops the send.
        tvVoicePanel.setOnTouchListener(new View.OnTouchListener() {
            float startY = 0;
            float currentY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        setVoiceRecording(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentY = event.getY();
                        if ((startY - currentY) > 100) {
                            cancelRecording();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        setVoiceRecording(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ivVoiceRecord.setVisibility(View.GONE);
                        tvVoicePanel.setText(getResources().getString(R.string.location_sharing_chat_press_talk));
                        cancelRecording();
                        break;
                    default:
                        break;
                }
                // Returning true for every action keeps the move and up events of the gesture
                // coming to this listener.
                return true;
            }
        });

        // Focusing the text box always uncovers the chat list in place of the map, as
        // STATE_CHAT_LIST does, and makes sure the typing panel is the active one.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rlMap.setVisibility(View.GONE);
                    ivChatSwitch.setImageResource(R.mipmap.icon_weizhi_jt_xia);
                    chatListShown = true;
                    switchInputMode(INPUT_TEXT);
                }
            }
        });
    }

    /**
     * vMap.onCreate must run before getMap. Setting this activity as the location source makes the
     * map call activate, which starts location updates. The camera begins at zoom 15, and the
     * built-in locate button, zoom controls, rotation and tilt are turned off.
     */
    private void initMap(Bundle savedInstanceState) {
        vMap.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = vMap.getMap();
        }
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        // Returning null from getInfoWindow keeps the default window frame, filled from
        // getInfoContents. One inflated view is reused for every marker and refilled with that
        // marker's title, which is the member's user id.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            View infoView = null;

            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                if (infoView == null) {
                    infoView = LayoutInflater.from(LocationSharingActivity.this).inflate(
                            R.layout.item_custom_info_window, null);
                }
                render(marker, infoView);
                return infoView;
            }

            /**
             * 自定义infowinfow窗口
             */
            public void render(Marker marker, View view) {
                String title = marker.getTitle();
                TextView titleUi = ((TextView) view.findViewById(R.id.tv_window_info));
                titleUi.setText(title);
            }

        });
    }

    /**
     * Positions past the end of the list are ignored; each bean renders itself and gets this
     * activity as the listener for its callbacks.
     */
    private void bindMessage(ViewHolder holder, int position) {
        if (position < messages.size()) {
            messages.get(position).showMessage(holder, getContext(), this);
        }
    }

    /**
     * initRemote always runs before the playing check. Only if audio is playing is it stopped and
     * every message's playing flag cleared, so no item still shows playback, and then the list
     * redraws.
     */
    private void stopPlayback() {
        MediaPlayerUtil.getInStance().initRemote();
        if (MediaPlayerUtil.getInStance().isPlaying()) {
            MediaPlayerUtil.getInStance().stop();
            for (MessageBean message : messages) {
                message.setPlaying(false);
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every press and every release first stops playback, so recording and playback never overlap.
     * Starting creates the voice folder if needed and picks a new file named by the clock; for a
     * clock of 123456 ms that is voice/123456.wav.
     */
    private void setVoiceRecording(final boolean recording) {
        stopPlayback();
        if (recording) {
            File file = new File(FileHelper.getInnerCachePath(this).getAbsolutePath() + "/voice/");
            if (!file.exists()) {
                file.mkdirs();
            }
            voiceFilePath = FileHelper.getInnerCachePath(this).getAbsolutePath() + "/voice/" + System.currentTimeMillis() + ".wav";
            tvVoicePanel.setText(getResources().getString(R.string.location_sharing_chat_press_talk_end));
            startRecording();
        } else {
            tvVoicePanel.setText(getResources().getString(R.string.location_sharing_chat_press_talk));
            stopRecording();
        }
    }

    /**
     * Does nothing when the requested mode is already active. Otherwise resetInputMode first
     * undoes the current mode's UI and then the new mode is shown. Text mode sets inputMode even
     * when etInput cannot take focus; in that case the keyboard is not requested.
     */
    private void switchInputMode(String mode) {
        if (!inputMode.equals(mode)) {
            resetInputMode();

            switch (mode) {
                case INPUT_TEXT:
                    if (etInput.requestFocus()) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                    inputMode = INPUT_TEXT;
                    break;
                case INPUT_VOICE:
                    btnVoice.setVisibility(View.GONE);
                    llTextPanel.setVisibility(View.GONE);
                    btnKeyboard.setVisibility(View.VISIBLE);
                    tvVoicePanel.setVisibility(View.VISIBLE);
                    inputMode = INPUT_VOICE;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Map and chat list are the two views that share the screen. Going back to the map also drops
     * focus and hides the keyboard, while the chat list case leaves the input as it is. Each
     * convert state shows at most one of the three overlays, and an unknown string changes
     * nothing.
     */
    private void switchState(String state) {
        switch (state) {
            case STATE_MAP:
                rlMap.setVisibility(View.VISIBLE);
                ivChatSwitch.setImageResource(R.mipmap.icon_weizhi_jt_shang);
                chatListShown = false;
                etInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                break;
            case STATE_CHAT_LIST:
                rlMap.setVisibility(View.GONE);
                ivChatSwitch.setImageResource(R.mipmap.icon_weizhi_jt_xia);
                chatListShown = true;
                break;
            case STATE_NO_CONVERT:
                llConvertFail.setVisibility(View.GONE);
                rlConverting.setVisibility(View.GONE);
                rlConvertSuccess.setVisibility(View.GONE);
                break;
            case STATE_CONVERT_FAIL:
                llConvertFail.setVisibility(View.VISIBLE);
                rlConverting.setVisibility(View.GONE);
                rlConvertSuccess.setVisibility(View.GONE);
                break;
            case STATE_CONVERT_SUCCESS:
                llConvertFail.setVisibility(View.GONE);
                rlConverting.setVisibility(View.GONE);
                rlConvertSuccess.setVisibility(View.VISIBLE);
                break;
            case STATE_TRANSLATING:
                llConvertFail.setVisibility(View.GONE);
                rlConverting.setVisibility(View.VISIBLE);
                rlConvertSuccess.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Undoes what switchInputMode showed for the current mode: text mode loses focus and the
     * keyboard, and voice mode brings back the typing panel and the voice button.
     */
    private void resetInputMode() {
        switch (inputMode) {
            case INPUT_TEXT:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                etInput.clearFocus();
                break;
            case INPUT_VOICE:
                btnKeyboard.setVisibility(View.GONE);
                tvVoicePanel.setVisibility(View.GONE);
                btnVoice.setVisibility(View.VISIBLE);
                llTextPanel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is shown before it is filled, so the text and the button are set on an already
     * visible view. Both quit variants save groupId under the roomId preference and open the home
     * screen; finish clears that preference and takes the group down through finishGroup. The
     * close icon only dismisses, and an unknown type leaves the layout's own text and a button
     * with no handler.
     */
    private void showQuitDialog(String type) {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_location_sharing, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        TextView tvDialogContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        Button btnSigle = (Button) view.findViewById(R.id.btn_sigle);
        switch (type) {
            case TYPE_FINISH:
                tvDialogContent.setText(getString(R.string.location_sharing_finish_tip));
                btnSigle.setText(getString(R.string.location_sharing_finish));
                btnSigle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty roomId is stored before the group is taken down.
                        PrefsUtil.putString(LocationSharingActivity.this, "roomId", "");
                        finishGroup();
                    }
                });
                break;
            case TYPE_QUIT:
                tvDialogContent.setText(getString(R.string.location_sharing_quit_tip));
                btnSigle.setText(getString(R.string.location_sharing_quit));
                btnSigle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefsUtil.putString(LocationSharingActivity.this, "roomId", groupId);
                        LocationSharingActivity.this.openHome();
                    }
                });
                break;
            case TYPE_LAST_QUIT:
                tvDialogContent.setText(getString(R.string.location_sharing_last_quit_tip));
                btnSigle.setText(getString(R.string.location_sharing_quit));
                btnSigle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefsUtil.putString(LocationSharingActivity.this, "roomId", groupId);
                        LocationSharingActivity.this.openHome();
                        // Also tells the server that this member left; a failure there is only
                        // logged.
                        leaveRoom();
                    }
                });
                break;
            default:
                break;
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Back closes the top layer first: any convert overlay (cancelling a conversion still
     * running), then the chat list, and only from the map the quit dialog. Here zero or one marker
     * counts as the last member, so the last-quit dialog appears even before any marker exists.
     */
    private void handleBackPress() {
        if (rlConvertSuccess.getVisibility() == View.VISIBLE || rlConverting.getVisibility() == View.VISIBLE || llConvertFail.getVisibility() == View.VISIBLE) {
            if (rlConverting.getVisibility() == View.VISIBLE) {
                convertCancelled = true;
            }
            switchState(STATE_NO_CONVERT);
        } else {
            if (rlMap.getVisibility() != View.VISIBLE) {
                switchState(STATE_MAP);
            } else {
                if (markers.size() <= 1) {
                    showQuitDialog(TYPE_LAST_QUIT);
                } else {
                    showQuitDialog(TYPE_QUIT);
                }
            }
        }
    }

    /**
     * Null and empty extras both become empty strings, so the later equals calls on identifier and
     * the room number display never get null. Member loading starts here, before the views exist,
     * because its result only fills groupMembers.
     */
    private void readIntentExtras() {
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        if (TextUtils.isEmpty(groupId)) {
            groupId = "";
        }
        identifier = getIntent().getStringExtra(EXTRA_IDENTIFIER);
        if (TextUtils.isEmpty(identifier)) {
            identifier = "";
        }
        loadGroupMembers();
    }

    /**
     * Replaces groupMembers with the member list the group manager returns. On error the old list
     * stays and only a log line is written. onNewMessage calls this again for every incoming
     * message.
     */
    private void loadGroupMembers() {
        groupManager.getGroupMembers(groupId, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<TIMGroupMemberInfo> members = (List<TIMGroupMemberInfo>) data;
                storeMembers(members);
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, desc + ":" + code);
            }

            private void storeMembers(List<TIMGroupMemberInfo> members) {
                groupMembers.clear();
                groupMembers.addAll(members);
            }
        });
    }

    /**
     * The map calls this once it has this activity as its location source. It stores the map's
     * listener for onLocationChanged and builds the location client only once, in high accuracy
     * mode with a fix every 10 * 1000 = 10000 ms; a later call only replaces the listener.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //多久定位一次
            locationOption.setInterval(10 * 1000L);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
    }

    /**
     * Fixes are ignored until the map has activated the source. Each successful fix is sent to the
     * group and moves this user's own marker, so others see this user refreshed about every 10
     * seconds; failed fixes are only logged with their error code and text.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationChangedListener == null || amapLocation == null) {
            return;
        }
        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //定位成功回调信息，设置相关消息
            sendLocationMessage(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            updateMarker(identifier, new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
        } else {
            String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            Log.e("LocationSharingActivity", errText);
        }
    }

    /**
     * Removes this user's old marker and any marker older than 30 seconds, then adds a new one.
     * The loop runs over a copy because markers shrinks inside it. With now = 45000 ms, marker A
     * at snippet 10000, marker B at 20000 and userId A: A goes by its title, B is 25000 ms old and
     * stays, a new A is added, and the count shows 2.
     */
    private void updateMarker(String userId, LatLng latLng) {
        if (markers.size() > 0) {
            ArrayList<Marker> markersCopy = new ArrayList<Marker>();
            markersCopy.addAll(markers);
            for (int i = 0; i < markersCopy.size(); i++) {
                Marker marker = markersCopy.get(i);
                if ((!TextUtils.isEmpty(marker.getTitle()) && marker.getTitle().equals(userId)) ||
                        (System.currentTimeMillis() - Long.valueOf(marker.getSnippet()) > 1000 * 30)) {
                    markers.remove(marker);
                    marker.remove();
                }
            }
        }

        // An empty user id adds nothing, so such a call only prunes expired markers.
        if (!TextUtils.isEmpty(userId)) {
            // This user's marker and other members' markers differ only in their icon; whichever
            // marker is added first centres the camera.
            if (identifier.equals(userId)) {
                markers.add(aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_weizhi_me)).position(latLng)
                        .title(userId).snippet(String.valueOf(System.currentTimeMillis()))));
                if (firstLocation) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    firstLocation = false;
                }
            } else {
                markers.add(aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_weizhi_other)).position(latLng)
                        .title(userId).snippet(String.valueOf(System.currentTimeMillis()))));
                if (firstLocation) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    firstLocation = false;
                }
            }
        }
        // The count is the number of live markers and is never shown below 1.
        if (markers.size() < 1) {
            tvRoomMemberNum.setText("1");
        } else {
            tvRoomMemberNum.setText(String.valueOf(markers.size()));
        }

    }

    /**
     * Only the first element decides how a message is handled: a location moves the sender's
     * marker and stays out of the chat list, text or sound is appended to it, and anything else is
     * dropped.
     */
    @Override
    public void onNewMessage(TIMMessage msg) {
        if (msg != null) {
            //刷新群成员列表
            loadGroupMembers();
            String sender = msg.getSender();
            if (!TextUtils.isEmpty(sender) && !sender.equals(identifier)) {
                Log.d(TAG, "别人发来了信息" + sender);
            }
            MessageBean messageBean = new MessageBean(msg);
            if (msg.getElement(0) instanceof TIMLocationElem) {
                updateMarker(msg.getSender(), new LatLng(((TIMLocationElem) msg.getElement(0)).getLatitude(), ((TIMLocationElem) msg.getElement(0)).getLongitude()));
            } else if (msg.getElement(0) instanceof TIMTextElem
                    || msg.getElement(0) instanceof TIMSoundElem) {
                // setHasTime gets the last message already listed, or null when this is the first
                // entry.
                if (messages.size() == 0) {
                    messageBean.setHasTime(null);
                } else {
                    messageBean.setHasTime(messages.get(messages.size() - 1).getMessage());
                }
                if (msg.getElement(0) instanceof TIMSoundElem) {
                    // Sound entries keep the element's local path on the bean.
                    messageBean.setFilePath(((TIMSoundElem) msg.getElement(0)).getPath());
                }
                messages.add(messageBean);
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only redraws the list, so item views show the message's new state.
     */
    @Override
    public void onMessageUpdated(TIMMessage msg) {
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * A failed send is not removed from the list; the redraw lets its item show the new state.
     */
    @Override
    public void onSendFailed(int code, String desc, TIMMessage msg) {
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the first entry with the same unique id and then sends the message again through
     * chatManager; if no entry matches, the message is still sent.
     */
    @Override
    public void resendMessage(TIMMessage message) {
        long id = message.getMsgUniqueId();

        for (MessageBean msg : messages) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                messages.remove(msg);
                break;
            }
        }
        messageAdapter.notifyDataSetChanged();
        chatManager.sendMessage(message);
    }

    /**
     * Resets both send guards for the new recording and starts the indicator's animation, which
     * requires the image background to be an AnimationDrawable. The recorder callbacks run on the
     * UI thread: a missing permission hides the indicator, and the 60-second limit ends the
     * recording as a release would, which sends it.
     */
    private void startRecording() {
        voiceCanceled = false;
        voiceSent = false;
        ivVoiceRecord.setVisibility(View.VISIBLE);
        voiceAnimation = (AnimationDrawable) ivVoiceRecord.getBackground();
        voiceAnimation.start();
        recorder = new PcmRecorder(new PcmRecorder.OnRecorderListener() {
            @Override
            public void noRecorderPermission() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToastLong(LocationSharingActivity.this, getResources().getString(R.string.location_sharing_chat_recode_permission_tip));
                        ivVoiceRecord.setVisibility(View.GONE);
                        voiceAnimation.stop();
                    }
                });
            }

            @Override
            public void sendA60sVoiceMessage() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVoiceRecording(false);
                    }
                });
            }
        });
        recorder.startRecord(voiceFilePath);
    }

    /**
     * The recorder is stopped before sending so the file and its duration are final when the
     * message is built.
     */
    private void stopRecording() {
        ivVoiceRecord.setVisibility(View.GONE);
        voiceAnimation.stop();
        recorder.stopRecord();
        sendVoiceMessage();
    }

    /**
     * Stops without sending; the flag makes the following release skip the send in
     * sendVoiceMessage.
     */
    private void cancelRecording() {
        ivVoiceRecord.setVisibility(View.GONE);
        voiceAnimation.stop();
        voiceCanceled = true;
        recorder.stopRecord();
    }

    /**
     * Empty text only shows a tip. A return of 0 from addElement is taken as success; only then is
     * the message sent and the box cleared, otherwise the typed text stays.
     */
    private void sendTextMessage() {
        if (!CommonUtil.checkNetState()) {
            ToastHelper.showToastLong(context, getString(R.string.no_network));
        }
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastHelper.showToastLong(this, getString(R.string.location_sharing_chat_text_null));
        } else {
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(etInput.getText().toString());
            if (msg.addElement(elem) == 0) {
                chatManager.sendMessage(msg);
                etInput.setText("");
            }
        }
    }

    /**
     * Built for every successful fix; if addElement does not return 0, nothing is sent.
     */
    private void sendLocationMessage(LatLng latLng) {
        TIMMessage msg = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        elem.setLatitude(latLng.latitude);
        elem.setLongitude(latLng.longitude);
        if (msg.addElement(elem) == 0) {
            chatManager.sendMessage(msg);
        }
    }

    /**
     * A recording whose getTimeInterval is below 1 only shows the too-short tip and is never sent.
     * Otherwise a sound element with the file path and that duration is sent, unless the recording
     * was cancelled or already sent.
     */
    private void sendVoiceMessage() {
        if (recorder.getTimeInterval() < 1) {
            ToastHelper.showToastLong(this, getResources().getString(R.string.location_sharing_chat_recode_short));
        } else {
            if (!CommonUtil.checkNetState()) {
                ToastHelper.showToastLong(context, getString(R.string.no_network));
            }
            if (!voiceCanceled && !voiceSent) {
                TIMMessage msg = new TIMMessage();
                TIMSoundElem elem = new TIMSoundElem();
                elem.setPath(voiceFilePath);
                elem.setDuration(recorder.getTimeInterval());
                if (msg.addElement(elem) == 0) {
                    chatManager.sendMessage(msg);
                    voiceSent = true;
                }
            }
        }
    }

    /**
     * Starts BottomNaviActivity with an explicit intent and no extras.
     */
    private void openHome() {
        Intent intent = new Intent();
        intent.setClass(LocationSharingActivity.this, BottomNaviActivity.class);
        startActivity(intent);
    }

    /**
     * Fetches the member list again before leaving. If this user is the only member, the group is
     * deleted and the room dismissed on the server. Otherwise an owner hands ownership to
     * nextOwner and then quits, and anyone else quits the group. finish() runs right after issuing these calls,
     * without waiting for their callbacks.
     */
    private void finishGroup() {
        groupManager.getGroupMembers(groupId, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<TIMGroupMemberInfo> members = (List<TIMGroupMemberInfo>) data;
                storeMembers(members);
            }

            @Override
            public void onError(int code, String desc) {
                // If the member list cannot be fetched, the screen still closes without deleting
                // or leaving the group.
                finish();
            }

            private void storeMembers(List<TIMGroupMemberInfo> members) {
                groupMembers.clear();
                groupMembers.addAll(members);
                // A single member means this user is alone, so both the chat group and the server
                // room are removed.
                if (groupMembers.size() == 1) {
                    groupManager.deleteGroup(groupId, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                    dismissRoom();
                } else {
                    String nextOwner = "";
                    boolean isOwner = false;
                    // nextOwner ends up as the last listed member other than this user; isOwner
                    // turns true at this user's owner entry and stays true.
                    for (TIMGroupMemberInfo info : groupMembers) {
                        if (!info.getUser().equals(identifier)) {
                            nextOwner = info.getUser();
                        }
                        isOwner = (info.getUser().equals(identifier) && info.getRole() == TIMGroupMemberRoleType.Owner) || isOwner;
                    }
                    // An owner with someone to hand over to transfers first; every other case,
                    // including an owner with no other member found, quits directly.
                    if (isOwner && !TextUtils.isEmpty(nextOwner)) {
                        groupManager.transferOwner(groupId, nextOwner, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                // no longer the owner, this user can now leave the group
                                groupManager.quitGroup(groupId, new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }
                        });
                    } else {
                        groupManager.quitGroup(groupId, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                }
                // Reached on every branch of the success path, once the calls above have been
                // issued.
                finish();
            }
        });
    }

    /**
     * needsRecordPermission also guards checkSelfPermission and requestPermissions, which Activity
     * only has from Build.VERSION_CODES.M on. When permission is requested, the answer arrives in
     * onRequestPermissionsResult.
     */
    private void onVoiceButtonClick() {
        if (needsRecordPermission() && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        } else {
            switchInputMode(INPUT_VOICE);
        }
    }

    private boolean needsRecordPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * A result that comes after the user cancelled is dropped; in both cases convertCancelled is
     * reset, so one cancel drops only one result.
     */
    @Override
    public void soundConvertSuccess(String result) {
        if (!convertCancelled) {
            tvConvertSuccess.setText(result);
            switchState(STATE_CONVERT_SUCCESS);
        }
        convertCancelled = false;
    }

    @Override
    public void soundConvertFail() {
        if (!convertCancelled) {
            switchState(STATE_CONVERT_FAIL);
        }
        convertCancelled = false;
    }

    /**
     * Shows the converting overlay; closing it with the cancel button or back sets
     * convertCancelled.
     */
    @Override
    public void soundConverting() {
        switchState(STATE_TRANSLATING);
    }

    /**
     * Requests the room info for groupId on the IO scheduler and handles the reply on the main
     * thread; errors are only logged.
     */
    private void fetchRoomInfo() {
        HttpHelper.getInstance().getLocationSharingApi().getRoomInfo(
                groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<LocationSharingRoomInfoVO>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, message);
                    }

                    @Override
                    public void onNext(LocationSharingRoomInfoVO bean) {
                        handleRoomInfo(bean);
                    }

                    private void handleRoomInfo(LocationSharingRoomInfoVO bean) {

                    }

                }));
    }

    /**
     * Tells the server this member quit the room; only the last-quit dialog calls it, and errors
     * are only logged.
     */
    private void leaveRoom() {
        HttpHelper.getInstance().getLocationSharingApi().quitRoom(
                groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<LocationSharingRoomInfoVO>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, message);
                    }

                    @Override
                    public void onNext(LocationSharingRoomInfoVO bean) {
                        handleRoomInfo(bean);
                    }

                    private void handleRoomInfo(LocationSharingRoomInfoVO bean) {

                    }

                }));
    }

    /**
     * Asks the server to dismiss the room; finishGroup calls it when this user is the only member,
     * and errors are only logged.
     */
    private void dismissRoom() {
        HttpHelper.getInstance().getLocationSharingApi().dismissRoom(
                groupId)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback<LocationSharingRoomInfoVO>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, message);
                    }

                    @Override
                    public void onNext(LocationSharingRoomInfoVO bean) {
                        handleRoomInfo(bean);
                    }

                    private void handleRoomInfo(LocationSharingRoomInfoVO bean) {

                    }
                }));
    }

}
