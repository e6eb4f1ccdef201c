/*
 * Runs a two-sided Chinese–English translation chat where each side enters text by tapping or
 * speaks by long-pressing. Typed or recognized text goes to requestTranslation, which adds a
 * placeholder row, calls the translate API on an io thread, and fills the row on the main thread.
 * Rows sit left or right by their isRight flag, and the play button reads the translation aloud,
 * with the checked flag driving the play animation. History is loaded from the "translate" table
 * and the table is then emptied; onPause writes the translated rows back. updateLanguageStrings
 * must run before a request, because it sets sourceLang, targetLang and the prompts.
 */
package com.melnorio.travel.ui.activity.translate;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.database.DatabaseManager;
import com.melnorio.travel.database.entity.TranslateRecord;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TranslateVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.voice.VoiceLineView;
import com.melnorio.travel.util.voice.XunFeiUtils;
import com.melnorio.travel.util.voice.XunFeiVoice;
import com.melnorio.travel.widget.ScrollRecycleView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as both the recognizer listener (speech to text) and the synthesizer listener (reading
 * aloud); speechUtils receives this activity for both startListening and doReadText.
 */
public class TranslateActivity extends BaseActivity implements RecognizerListener,SynthesizerListener {

    public static final String TAG = "AAAAAAAAAAAA";

    // 语音输入
    private XunFeiUtils speechUtils;
    //国旗左侧是否中文
    private boolean chineseSource = true;
    //是否从右侧输入
    private boolean inputOnRight=false;
    /**
     * Set true only by the left long press that starts recognition and cleared by a left tap; the
     * left touch listener stops recognition on finger-up only while this is true.
     */
    private boolean leftListening;
    /**
     * Right-side counterpart of leftListening, used the same way by the right long press, tap and
     * touch listener.
     */
    private boolean rightListening;
    /**
     * Set when the finger is lifted far from the button, and reset at each onBeginOfSpeech; while
     * true, onResult drops recognized text and onError skips the no-speech toast.
     */
    private boolean speechCanceled;
    private InputMethodManager inputMethodManager;
    /**
     * When true, a tap on an input button opens the text panel; when false, a long press starts
     * speech recognition.
     */
    private boolean voiceMode;
    /**
     * Holds only the latest translation request; onPause unsubscribes it if it is still active.
     */
    private Subscription translateSubscription;
    /**
     * Written by the permission callbacks in requestPermissions; the long-press handlers start
     * listening only when this and audioPermitted are both true.
     */
    private boolean storagePermitted;
    private boolean audioPermitted;
    /**
     * Backing list shared with the adapter, in display order; it holds sample rows, loaded history
     * and new requests alike.
     */
    List<TranslateRecord> items = new ArrayList<>();
    private CommonAdapter<TranslateRecord> adapter;
    // 语音识别的文字
    private StringBuffer recognizedText = new StringBuffer();
    /**
     * Passed unchanged with targetLang to the translate API; both stay null until
     * updateLanguageStrings first runs.
     */
    private String sourceLang;
    private String targetLang;
    private AlertDialog storagePermissionDialog;
    private AlertDialog audioPermissionDialog;
    /**
     * Position of the row last bound while checked; the left long press uses it to uncheck the row
     * whose reading it stops.
     */
    private int playingPosition;

    /**
     * These prompts switch between the _c and _e string resources in updateLanguageStrings,
     * according to the side that was pressed and chineseSource.
     */
    private String inputHint;
    private String speakHint;
    private String speakLabel;
    private String noSpeakMessage;
    private String cancelSpeakMessage;
    private String overstepMessage;
    private String translateLabel;


    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.vlv_voice_line)
    VoiceLineView vlvVoiceLine;
    @BindView(R.id.iv_transform)
    ImageView ivTransform;
    @BindView(R.id.tv_voice_hint)
    TextView tvVoiceHint;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_translate)
    LinearLayout activityTranslate;
    @BindView(R.id.tv_speak)
    TextView tvSpeak;
    @BindView(R.id.tv_speak_hint)
    TextView tvSpeakHint;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.ll_voice_line)
    LinearLayout llVoiceLine;
    @BindView(R.id.view_voice_line)
    View viewVoiceLine;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_switch_word)
    ImageView ivSwitchWord;
    @BindView(R.id.iv_switch_play)
    ImageView ivSwitchPlay;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll)
    LinearLayout llRoot;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.ll1)
    LinearLayout llMain;
    @BindView(R.id.rv_translate_content)
    ScrollRecycleView rvTranslateContent;
    @BindView(R.id.iv_input_dismiss)
    ImageView ivInputDismiss;
    @BindView(R.id.iv_input_left)
    ImageView ivInputLeft;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Full-screen overlay that shows one record's source and translation; a confirmed single tap
     * hides it.
     */
    @BindView(R.id.sv_full)
    ScrollView svFull;
    @BindView(R.id.iv_input_right)
    ImageView ivInputRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Outer scroll view, scrolled to the bottom when a translation request starts.
     */
    @BindView(R.id.sv)
    ScrollView scrollView;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);

        AndroidBug54971Workaround( findViewById(android.R.id.content));


        // Binding must come before initViews, which configures the bound views.
        ButterKnife.bind(this);
        initViews();
        // initData runs after initViews because loadHistory shows loadingLayout and notifies the
        // adapter that initViews creates.
        initData();
        initSpeech();
    }

    private void initSpeech() {
        // If the XunFeiVoice instance is still reading text, the reading is stopped so it does not
        // overlap this screen's audio.
        speechUtils=XunFeiUtils.getXunFeiUtils(this);
        if(XunFeiVoice.getInstance().isReadingText()){
            XunFeiVoice.getInstance().doStopRead();
        }
    }

    private void initViews() {
        setStatusBar();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // The full-screen source text gets a top margin equal to the status bar height, so it
        // starts below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        tvTop.setLayoutParams(layoutParams);


        // back button
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(getString(R.string.translate_title));

        rvTranslateContent.setLayoutManager(new NoSrollLLM(this));
        rvTranslateContent.addScrollListener();
        // Each row is bound through bindItem, which chooses the side, the loading state and the
        // play animation from the record.
        adapter = new CommonAdapter<TranslateRecord>(this, items, R.layout.item_translate_content) {
            @Override
            protected void convert(ViewHolder viewHolder, TranslateRecord item, int position) {
                bindItem(viewHolder,item,position);
            }
            protected void bindItem(ViewHolder viewHolder, final TranslateRecord record, final int position) {
                // Calling this on every bind keeps the empty-screen hint in step with the list
                // size.
                updateEmptyHint();
                // Both halves are first made visible because view holders are reused; only the
                // half that does not match isRight is then hidden.
                viewHolder.setVisible(R.id.ll_left, true);
                viewHolder.setVisible(R.id.ll_right, true);
                if(record.isRight()){
                    viewHolder.setVisible(R.id.ll_left, false);
                    // The checked flag starts or stops the play icon's frame animation; a checked
                    // row also records its position in playingPosition.
                    if(!record.isChecked()){
                        ((AnimationDrawable)((ImageView) viewHolder.getView(R.id.btn_right_play)).getDrawable()).stop();
                    }else {
                        ((AnimationDrawable)((ImageView) viewHolder.getView(R.id.btn_right_play)).getDrawable()).start();
                        playingPosition=position;
                    }
                    viewHolder.setText(R.id.tv_right_top, record.getSourceData());

                    // An empty parseData marks a pending translation, so the loading animation is
                    // shown in place of the bottom text.
                    if(!TextUtils.isEmpty(record.getParseData())) {
                        viewHolder.setVisible(R.id.view_right_loading, false);
                        viewHolder.setVisible(R.id.tv_right_bottom, true);
                        viewHolder.setText(R.id.tv_right_bottom, record.getParseData());
                    }else{
                        viewHolder.setVisible(R.id.tv_right_bottom, false);
                        viewHolder.setVisible(R.id.view_right_loading, true);
                        ((AnimationDrawable)viewHolder.getView(R.id.view_right_loading).getBackground()).start();
                    }
                }else{
                    // Left-side rendering mirrors the right: source text on top, and either the
                    // translation or the loading animation below.
                    viewHolder.setVisible(R.id.ll_right, false);
                    if(!record.isChecked()){
                        ((AnimationDrawable)((ImageView) viewHolder.getView(R.id.btn_left_play)).getDrawable()).stop();
                    }
                    if(record.isChecked()){
                        ((AnimationDrawable)((ImageView) viewHolder.getView(R.id.btn_left_play)).getDrawable()).start();
                        playingPosition=position;
                    }
                    viewHolder.setText(R.id.tv_left_top, record.getSourceData());
                    if(!TextUtils.isEmpty(record.getParseData())) {
                        viewHolder.setVisible(R.id.tv_left_bottom, true);
                        viewHolder.setVisible(R.id.view_left_loading, false);
                        viewHolder.setText(R.id.tv_left_bottom, record.getParseData());
                    }else {
                        ((AnimationDrawable)viewHolder.getView(R.id.view_left_loading).getBackground()).start();
                        viewHolder.setVisible(R.id.tv_left_bottom, false);
                        viewHolder.setVisible(R.id.view_left_loading, true);
                    }
                }
                // Listeners are bound again on every bind so that they capture the record and
                // position now shown by this holder.
                viewHolder.setOnClickListener(R.id.btn_left_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // left=true tells readItem that this row is on the left side, which sets
                        // the voice flag it chooses.
                        readItem(record,position,true);
                    }
                });
                viewHolder.setOnClickListener(R.id.btn_right_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        readItem(record,position,false);
                    }
                });
                viewHolder.setOnClickListener(R.id.btn_left_full, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        svFull.setVisibility(View.VISIBLE);
                        // The scroll to the top is posted so it runs after the overlay has been
                        // laid out.
                        svFull.post(new Runnable() {
                            public void run() {
                                svFull.smoothScrollTo(0, 0);
                            }
                        });
                        tvTop.setText(record.getSourceData());
                        tvBottom.setText(record.getParseData());
                    }
                });
                viewHolder.setOnClickListener(R.id.btn_right_full, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        svFull.setVisibility(View.VISIBLE);
                        svFull.post(new Runnable() {
                            public void run() {
                                svFull.smoothScrollTo(0, 0);
                            }
                        });
                        tvTop.setText(record.getSourceData());
                        tvBottom.setText(record.getParseData());
                    }
                });
                viewHolder.setOnClickListener(R.id.btn_left_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion is by list position; the record id is passed through to
                        // deleteItem.
                        deleteItem(position,record.getId());
                    }
                });
                viewHolder.setOnClickListener(R.id.btn_right_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteItem(position,record.getId());
                    }
                });
            };

        };

        rvTranslateContent.setAdapter(adapter);


        // Touches on the overlay feed the gesture detector; returning false lets the scroll view
        // still handle scrolling.
        final GestureDetector gestureDetector=new GestureDetector(this,new GestureListener());
        svFull.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });

        // limit input length
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than 200 characters is cut back to its first 200. Example: pasting
                // 250 characters keeps 200 and shows overstepMessage. The setText call triggers
                // the watcher again, but the length is then 200, so it does not repeat.
                if (s.toString().length() > 200) {
                    etInput.setText(s.delete(200, s.length()));
                    ToastHelper.showToastShort(TranslateActivity.this, overstepMessage);
                }
            }
        });
    }

    /**
     * 全屏显示时的手势监听，单击关闭全屏
     */
    class GestureListener  extends GestureDetector.SimpleOnGestureListener  {
        @Override
        //用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发
        public boolean onDown(MotionEvent e) {
            Log.i("AAAAAAAAAAAA", "onDown: ");

            return false;
        }

        @Override
        //用户按下触摸屏、快速移动后松开即
        //由1个MotionEvent ACTION_DOWN,多个ACTION_MOVE, 1个ACTION_UP触发
        //e1：第1个ACTION_DOWN MotionEvent
        //e2：最后一个ACTION_MOVE MotionEvent
        //velocityX：X轴上的移动速度，像素/秒
        //velocityY：Y轴上的移动速度，像素/秒
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i("AAAAAAAAAAAA", "onFling: ");

            return false;
        }

        @Override
        //用户长按触摸屏，由1个MotionEvent ACTION_DOWN触发且按住不放
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);

            Log.i("AAAAAAAAAAAA", "onLongPress: ");
        }

        @Override
        //用户按下触摸屏，并拖动，由1个MotionEvent ACTION_DOWN, 多个ACTION_MOVE触发
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            Log.i("AAAAAAAAAAAA", "onScroll: ");

            return false;
        }

        @Override
        //用户轻触触摸屏，尚未松开或拖动，由一个1个MotionEvent ACTION_DOWN触发
        //注意和onDown()的区别，强调的是没有松开或者拖动的状态
        public void onShowPress(MotionEvent e) {
            Log.i("AAAAAAAAAAAA", "onShowPress: ");
            super.onShowPress(e);
        }

        @Override
        //双击，由2个MotionEvent ACTION_DOWN触发
        public boolean onDoubleTap(MotionEvent e) {

            Log.i("AAAAAAAAAAAA", "onDoubleTap: ");

            return false;
        }

        @Override

        //双击的第二下Touch down和up都会触发，可用e.getAction()区分
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i("AAAAAAAAAAAA", "onDoubleTapEvent: ");

            return false;
        }

        @Override
        //确认为单击（不是双击）后触发，关闭全屏显示

        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.i("AAAAAAAAAAAA", "onSingleTapConfirmed: ");
            // A tap confirmed as single, not the first tap of a double tap, closes the full-screen
            // view.
            svFull.setVisibility(View.GONE);

            return false;
        }

        @Override
        //用户轻触触摸屏后抬起，由1个MotionEvent ACTION_UP触发
        public boolean onSingleTapUp(MotionEvent e) {

            Log.i("AAAAAAAAAAAA", "onSingleTapUp: ");

            return false;
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            Log.i("AAAAAAAAAAAA", "onContextClick: ");

            return false;
        }
    }

    /**
     * Reading is stopped first so speech does not continue for a removed row. Removal happens only
     * in memory; the table is rewritten from items by saveItems in onPause.
     */
    public void deleteItem(int position,int id){
        if( speechUtils.isReadingText()){
            speechUtils.doStopRead();
        }
        items.remove(position);
        adapter.notifyDataSetChanged();
        updateEmptyHint();
    }

    /**
     * 首次进入时添加示例，并读取本地记录
     */
    private void initData() {
        // An empty "translateFirst" preference marks the first visit. The marker is stored and
        // three sample rows are added before history loads, so they come first and are saved on
        // pause like other translated rows.
        if(TextUtils.isEmpty(PrefsUtil.getString(this,"translateFirst",""))){
            PrefsUtil.putString(this,"translateFirst","first");
            items.add(new TranslateRecord(getString(R.string.translate_content_first_hint1_c),
                    getString(R.string.translate_content_first_hint1_e),false));
            items.add(new TranslateRecord(getString(R.string.translate_content_first_hint2_c),
                    getString(R.string.translate_content_first_hint2_e),false));
            items.add(new TranslateRecord(getString(R.string.translate_content_first_hint3_c),
                    getString(R.string.translate_content_first_hint3_e),false));
        }
        loadHistory();
    }
    // 无历史记录显示要说话
    private void updateEmptyHint() {
        // The voice hint shows only when the list is empty; the divider line shows only when it is
        // not.
        if(items.size()>0){
            tvVoiceHint.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
        }else {
            tvVoiceHint.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * 左右国家国旗值变换
     */

    @OnClick(R.id.iv_transform)
    public void setIvTransform() {
        // The flags and labels swap sides, and every record's isRight is flipped so each row moves
        // with its language's flag. Closing the input panel means the next entry goes through a
        // tap or long press, which recomputes the languages for the new orientation.
        if (chineseSource) {
            ivRight.setImageResource(R.mipmap.icon_fy_gq_c);
            tvRight.setText(getString(R.string.translate_chinese));
            ivLeft.setImageResource(R.mipmap.icon_fy_gq_e);
            tvLeft.setText(getString(R.string.translate_english));
        } else {
            ivLeft.setImageResource(R.mipmap.icon_fy_gq_c);
            tvLeft.setText(getString(R.string.translate_chinese));
            ivRight.setImageResource(R.mipmap.icon_fy_gq_e);
            tvRight.setText(getString(R.string.translate_english));
        }
        chineseSource=!chineseSource;
        for(TranslateRecord record:items){
            record.setRight(!record.isRight());
        };
        adapter.notifyDataSetChanged();
        setViewBack();
    }


    /**
     * 切换语音/文字输入按钮样式
     */
    @OnClick(R.id.iv_switch)
    public void setIvSwitch() {
        // Each branch sets the look for the mode being entered. When voiceMode is true, the voice
        // icons are shown and voiceMode becomes false, which enables long-press listening;
        // otherwise the text icons are shown and voiceMode becomes true, so a tap opens the text
        // panel.
        if (voiceMode) {
            Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_fy_yy_hui);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tvVoiceHint.setCompoundDrawables(null, topDrawable, null, null);
            tvVoiceHint.setText(getString(R.string.translate_hint_voice));
            ivSwitchWord.setVisibility(View.GONE);
            ivSwitchPlay.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(R.mipmap.icon_fy_zhuanhuan_wz_nor);
            ivInputLeft.setImageResource(R.mipmap.icon_fy_yy1_nor);
            ivInputRight.setImageResource(R.mipmap.icon_fy_yy2_nor);
        } else {
            Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_fy_wz_hui);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tvVoiceHint.setCompoundDrawables(null, topDrawable, null, null);
            tvVoiceHint.setText(getString(R.string.translate_hint_word));
            ivSwitchWord.setVisibility(View.VISIBLE);
            ivSwitchPlay.setVisibility(View.GONE);
            ivSwitch.setImageResource(R.mipmap.icon_fy_zhuanhuan_yy_nor);
            ivInputLeft.setImageResource(R.mipmap.icon_fy_wz1_nor);
            ivInputRight.setImageResource(R.mipmap.icon_fy_wz2_nor);
        }
        voiceMode = !voiceMode;
    }


    // 输入 左
    @OnClick(R.id.iv_input_left)
    public void setIvInputLeft() {
        // Clears the flag set by a long press, so the touch listener attached then does not stop
        // recognition on later finger-ups; the language strings are refreshed for left-side input.
        leftListening=false;
        inputOnRight = false;
        updateLanguageStrings(true);
        if(voiceMode){
            showInputPanel();
        }
    }

    /**
     * fromLeft true means the left button. The left side speaks Chinese when chineseSource is
     * true, and the right side speaks the other language. Example: chineseSource true with the
     * right button gives en to zh with the English labels.
     */
    private void updateLanguageStrings(boolean fromLeft) {

        // The left side uses the Chinese strings and zh to en when chineseSource is true; the
        // right side always takes the opposite pair.
        if(fromLeft){
            if(chineseSource){
                translateLabel=getString(R.string.translate_translate_c);
                inputHint=getString(R.string.translate_input_hint_c);
                speakHint=getString(R.string.translate_speak_hint_c);
                speakLabel=getString(R.string.translate_speak_c);
                noSpeakMessage=getString(R.string.translate_no_speak_c);
                cancelSpeakMessage=getString(R.string.translate_cancel_speak_c);
                overstepMessage=getString(R.string.translate_content_overstep_c);
                sourceLang="zh";
                targetLang="en";
            }else{
                translateLabel=getString(R.string.translate_translate_e);
                inputHint=getString(R.string.translate_input_hint_e);
                speakHint=getString(R.string.translate_speak_hint_e);
                speakLabel=getString(R.string.translate_speak_e);
                noSpeakMessage=getString(R.string.translate_no_speak_e);
                cancelSpeakMessage=getString(R.string.translate_cancel_speak_e);
                overstepMessage=getString(R.string.translate_content_overstep_e);
                sourceLang="en";
                targetLang="zh";
            }
        }else{
            if(chineseSource){
                translateLabel=getString(R.string.translate_translate_e);
                inputHint=getString(R.string.translate_input_hint_e);
                speakHint=getString(R.string.translate_speak_hint_e);
                speakLabel=getString(R.string.translate_speak_e);
                noSpeakMessage=getString(R.string.translate_no_speak_e);
                cancelSpeakMessage=getString(R.string.translate_cancel_speak_e);
                overstepMessage=getString(R.string.translate_content_overstep_e);
                sourceLang="en";
                targetLang="zh";
            }else{
                translateLabel=getString(R.string.translate_translate_c);
                inputHint=getString(R.string.translate_input_hint_c);
                speakHint=getString(R.string.translate_speak_hint_c);
                speakLabel=getString(R.string.translate_speak_c);
                noSpeakMessage=getString(R.string.translate_no_speak_c);
                cancelSpeakMessage=getString(R.string.translate_cancel_speak_c);
                overstepMessage=getString(R.string.translate_content_overstep_c);
                sourceLang="zh";
                targetLang="en";
            }
        }
    }


    @OnLongClick(R.id.iv_input_left)
    public boolean setLongIvInputLeft() {
        // Without a network a toast is shown and nothing else happens. Otherwise permissions are
        // requested, and listening starts only if both permission flags are already true at this
        // point and voiceMode is false.
        if (!CommonUtil.checkNetState()) {
            ToastHelper.showToastShort(this, getString(R.string.no_network));
        } else {
            requestPermissions();
            if (storagePermitted&&audioPermitted&&!voiceMode) {
                // Stops any reading in progress and unchecks the row at playingPosition, so its
                // play animation stops on the refresh.
                if(speechUtils.isReadingText()){
                    speechUtils.doStopRead();
                    items.get(playingPosition).setChecked(false);
                    adapter.notifyDataSetChanged();
                }

                updateLanguageStrings(true);
                inputOnRight = false;
                leftListening=true;
                // The right button is disabled while the left side records; the touch listener
                // enables it again on finger-up.
                ivInputRight.setEnabled(false);
                tvSpeak.setText(speakLabel);
                tvSpeakHint.setText(speakHint);
                ivInputLeft.setImageResource(R.mipmap.icon_fy_yy1_pre);
                viewVoiceLine.setVisibility(View.VISIBLE);
                llVoiceLine.setVisibility(View.VISIBLE);
                // The left side speaks Chinese when chineseSource is true, so recognition uses
                // zh_cn with mandarin; otherwise it uses en_us with no accent.
                if(chineseSource){
                    speechUtils.setLanguage("zh_cn","mandarin");
                }else{
                    speechUtils.setLanguage("en_us",null);
                }
                speechUtils.startListening(this);
                // The listener attached here watches for the finger-up that ends recording.
                ivInputLeft.setOnTouchListener(inputLeftTouchListener);
            }
        }
        // Returning false leaves the long press unconsumed, so the click handler also runs on
        // release. The touch listener sees ACTION_UP first, while leftListening is still true, and
        // the click then clears it.
        return false;
    }

    private View.OnTouchListener inputLeftTouchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    ivInputRight.setEnabled(true);
                    llVoiceLine.setVisibility(View.GONE);
                    viewVoiceLine.setVisibility(View.GONE);
                    if (leftListening){
                        //滑动取消该段语音
                        ivInputLeft.setImageResource(R.mipmap.icon_fy_yy1_nor);
                        speechUtils.stopListening();
                        // getY is measured from the button's top edge. Lifting the finger more
                        // than 200 px above or below it, such as at y = -250, marks the utterance
                        // as canceled; recognition is still stopped, and onResult then drops its
                        // text.
                        if(Math.abs(event.getY())> 200.0f){
                            speechCanceled=true;
                            ToastHelper.showToastShort(TranslateActivity.this, cancelSpeakMessage);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };



    /**
     * 输入 右
     */
    @OnClick(R.id.iv_input_right)
    public void setIvInputRight() {
        rightListening=false;
        inputOnRight = true;
        // Right-side input uses the language pair opposite to the left, according to
        // chineseSource.
        updateLanguageStrings(false);
        if(voiceMode){
            showInputPanel();
        }
    }


    @OnLongClick(R.id.iv_input_right)
    public boolean setLongIvInputRight() {
        if (!CommonUtil.checkNetState()) {
            ToastHelper.showToastShort(this, getString(R.string.no_network));
        } else {
            requestPermissions();
            // Same rules as the left long press: network, permission flags and voiceMode off.
            // Reading is stopped, but no row is unchecked here.
            if (storagePermitted&&audioPermitted&&!voiceMode) {
                if(speechUtils.isReadingText()){
                    speechUtils.doStopRead();
                }
                updateLanguageStrings(false);
                inputOnRight = true;
                rightListening=true;
                tvSpeak.setText(speakLabel);
                tvSpeakHint.setText(speakHint);
                ivInputLeft.setEnabled(false);
                ivInputRight.setImageResource(R.mipmap.icon_fy_yy2_pre);
                llVoiceLine.setVisibility(View.VISIBLE);
                viewVoiceLine.setVisibility(View.VISIBLE);
                // The right side speaks English when chineseSource is true, so the recognizer
                // languages are the reverse of the left side's.
                if(chineseSource){
                    speechUtils.setLanguage("en_us",null);
                }else{
                    speechUtils.setLanguage("zh_cn","mandarin");
                }
                speechUtils.startListening(this);
                ivInputRight.setOnTouchListener(inputRightTouchListener);
            }
        }
        return false;
    }

    private View.OnTouchListener inputRightTouchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    ivInputLeft.setEnabled(true);
                    llVoiceLine.setVisibility(View.GONE);
                    viewVoiceLine.setVisibility(View.GONE);
                    if (rightListening){
                        //滑动取消该段语音
                        ivInputRight.setImageResource(R.mipmap.icon_fy_yy2_nor);
                        speechUtils.stopListening();
                        // Same cancel rule as the left: a release more than 200 px from the
                        // button's top edge sets speechCanceled.
                        if(Math.abs(event.getY())> 200.0f){
                            speechCanceled=true;
                            ToastHelper.showToastShort(TranslateActivity.this, cancelSpeakMessage);
                        }
                    }
                    break;
                default:
                    break;
            }

            return false;
        }
    };


    private void showInputPanel(){
        etInput.setHint(inputHint);
        tvTranslate.setText(translateLabel);
        // Toggles the soft keyboard, then hides the main area and shows the input panel over a
        // dimmed background; focus moves to etInput so the typing goes there.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        llMain.setVisibility(View.GONE);
        llInput.setVisibility(View.VISIBLE);
        viewBackground.setVisibility(View.VISIBLE);
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
    }


    // 点击退出编辑状态
    @OnClick({R.id.view_background, R.id.iv_input_dismiss, 2131230822})
    public void setViewBack() {
        // Closes the text panel and keyboard and restores the main area; setIvTransform also calls
        // it after a language swap.
        viewBackground.setVisibility(View.GONE);
        llInput.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(activityTranslate.getWindowToken(), 0);
        llMain.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.tv_translate)
    public void setBtnTranslate() {
        // Input is trimmed, so whitespace-only text counts as empty and the input hint is shown as
        // a toast.
        String content = etInput.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            ToastHelper.showToastShort(this, inputHint);
        }else{
            // The request is sent first with the side chosen by the last tap; the panel then
            // closes and the field clears while the translation is pending.
            requestTranslation(content,inputOnRight);
            viewBackground.setVisibility(View.GONE);
            llInput.setVisibility(View.GONE);
            etInput.setText("");
            inputMethodManager.hideSoftInputFromWindow(activityTranslate.getWindowToken(), 0);
            llMain.setVisibility(View.VISIBLE);

        }
    }

    private void requestTranslation(final String value,final boolean right) {
        // The placeholder has an empty parseData, so it renders with the loading animation until
        // the reply fills it.
        final TranslateRecord record=new TranslateRecord(value,"",right);
        items.add(record);
        adapter.notifyDataSetChanged();
        // The API call runs on the io scheduler, and the callbacks are delivered on the main
        // thread, where items and the adapter are touched.
        translateSubscription = HttpHelper.getInstance().getTranslateApi()
                .translate(value,sourceLang,targetLang)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        scrollToBottom();
                    }

                    @Override
                    public void onNext(Object result) {
                        applyTranslation((TranslateVO) result);
                    }

                    private void applyTranslation(TranslateVO vo) {
                        if(vo!=null){
                            // Every row with the same source text and side gets the reply.
                            // Example: asking "hello" twice on the right fills both rows,
                            // including a history row with that text.
                            for(TranslateRecord item:items){
                                // 文字相同且方向相同
                                if(vo.getOriginal().equals(item.getSourceData())&&right==item.isRight()){
                                    item.setParseData(vo.getDest());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(TranslateActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {

                        // Removes only this request's row if its translation is still empty,
                        // such as a failed request's placeholder. Other empty rows stay.
                        int index=-1;
                        for(int i=0;i<items.size();i++){
                            // Comparing by reference matches only this request's record, even if
                            // another row holds the same text.
                            if(items.get(i)==record&&TextUtils.isEmpty(record.getParseData())){
                                index=i;
                            }
                        }
                        if(index!=-1){
                            items.remove(index);
                            adapter.notifyDataSetChanged();
                        }
                        updateEmptyHint();
                    }
                }));
    }

    private void scrollToBottom(){
        // Posting the scroll lets the new placeholder row be laid out before the view scrolls to
        // the bottom.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Each request shows its own settings dialog when refused. The audio dialog uses forStorage
     * false and the storage dialog uses forStorage true.
     */
    private void requestPermissions() {
        // Audio and storage are requested separately; each callback sets its own flag and shows
        // its own dialog when refused.
        RxPermissions.getInstance(TranslateActivity.this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            audioPermitted = false;
                            // 没有授权
                            showPermissionDialog(getString(R.string.translate_permiss01),
                                    getString(R.string.translate_permiss02),false);
                        } else {
                            audioPermitted = true;
                        }
                    }
                });
        RxPermissions.getInstance(TranslateActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            storagePermitted = false;
                            // 没有授权
                            showPermissionDialog(getString(R.string.translate_permiss11),
                                    getString(R.string.translate_permiss12),true);
                        } else {
                            storagePermitted = true;
                        }
                    }
                });
    }


    public void loadHistory() {
        // The loading layer stays up until the database rows arrive on the main thread.
        loadingLayout.setVisibility(View.VISIBLE);
        Observable.create(new Observable.OnSubscribe<List<TranslateRecord>>() {
            @Override
            public void call(Subscriber<? super List<TranslateRecord>> sub) {
                List<TranslateRecord> list = new ArrayList<>();
                // On the io thread, every row of "translate" becomes a TranslateRecord; is_right
                // is stored as text, and any value other than "true" reads as false.
                DatabaseManager manager = DatabaseManager.getInstance(TranslateActivity.this).open();
                Cursor query = manager.queryAll("translate");
                while (query.moveToNext()) {
                    int id = query.getInt(query.getColumnIndex("id"));
                    String sourceData = query.getString(query.getColumnIndex("source_data"));
                    String parseData = query.getString(query.getColumnIndex("parse_data"));
                    String isRight = query.getString(query.getColumnIndex("is_right"));
                    list.add(new TranslateRecord(id,sourceData,parseData,"true".equals(isRight)));
                }
                query.close();
                sub.onNext(list);
                sub.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<TranslateRecord>>() {
                    @Override
                    public void call(List<TranslateRecord> list) {
                        loadingLayout.setVisibility(View.GONE);
                        // Loaded rows are appended after any sample rows. The table is then
                        // emptied, so the in-memory list holds the only copy until saveItems runs
                        // in onPause.
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                        clearHistory();
                        updateEmptyHint();
                    }
                });
    }


    /**
     * Inserts one record, including its id, on the io thread; the result is not observed.
     */
    public void saveItem(final TranslateRecord record) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> sub) {
                ContentValues values = new ContentValues(3);
                DatabaseManager manager = DatabaseManager.getInstance(TranslateActivity.this).open();
                values.put("id",record.getId());
                values.put("source_data", record.getSourceData());
                values.put("parse_data", record.getParseData());
                values.put("is_right", String.valueOf(record.isRight()));
                manager.insert("translate", values);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Empties the table, then writes the rows. Rows with no translation are skipped. One
     * ContentValues is reused, and each put overwrites the same three keys before each insert.
     */
    public void saveItems() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> sub) {
                ContentValues values = new ContentValues(3);
                DatabaseManager manager = DatabaseManager.getInstance(TranslateActivity.this).open();
                // The delete and all the inserts run in the same io-thread call, so the table ends
                // up holding exactly the translated rows of items; ids are not written.
                manager.deleteAll("translate");
                for(TranslateRecord item:items){
                    if(!TextUtils.isEmpty(item.getParseData())){
                        values.put("source_data", item.getSourceData());
                        values.put("parse_data", item.getParseData());
                        values.put("is_right", String.valueOf(item.isRight()));
                        manager.insert("translate", values);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * Deletes the rows whose ids are in the list, on the io thread.
     */
    public void deleteHistoryItems(final List<Integer> ids) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> sub) {
                DatabaseManager.getInstance(TranslateActivity.this).open().deleteByIds("translate", ids);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Deletes a single row by id on the io thread.
     */
    public void deleteHistoryItem(final int id) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> sub) {
                DatabaseManager.getInstance(TranslateActivity.this).open().deleteById("translate", id);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Empties the "translate" table on the io thread; loadHistory calls it right after it reads
     * the rows.
     */
    public void clearHistory() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> sub) {
                DatabaseManager.getInstance(TranslateActivity.this).open().deleteAll("translate");
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }



    // 隐藏加载失败提示

    @OnClick(R.id.rl_loading_failed)
    public void setRlLoadingFailed() {
        // Hides the loading-failed overlay when it is tapped.
        rlLoadingFailed.setVisibility(View.GONE);
    }

    /**
     * forStorage true builds the storage dialog and false the audio dialog. Each handler dismisses
     * the field that matches, and a new call replaces the stored dialog.
     */
    private void showPermissionDialog(String message,String title,final boolean forStorage) {
        View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_dialog, null);
        // The layout's plain content view is hidden; the title and the left-aligned
        // tv_dialog_content1 carry the text.
        dialogContent.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView tvDialogTitle = (TextView) dialogContent.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setVisibility(View.VISIBLE);
        tvDialogTitle.setText(title);
        tvDialogTitle.setTextColor(this.getResources().getColor(R.color.col1));
        TextView tvDialogContent = (TextView) dialogContent.findViewById(R.id.tv_dialog_content1);
        tvDialogContent.setVisibility(View.VISIBLE);
        tvDialogContent.setGravity(Gravity.LEFT);
        tvDialogContent.setTextColor(getResources().getColor(R.color.col2));
        tvDialogContent.setText(message);
        dialogContent.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
        dialogContent.findViewById(R.id.ll_auth).setVisibility(View.VISIBLE);
        // The layout's second button is the open button and its first button is cancel; each
        // handler dismisses the dialog chosen by forStorage.
        Button btnOpen = (Button) dialogContent.findViewById(R.id.btn_to_product_info2);
        Button btnCancel = (Button) dialogContent.findViewById(R.id.btn_to_product_info1);
        btnOpen.setText("开启");
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到应用信息
                GPSHelper.getAppDetailSettingIntent(BaseActivity.getContext());
                if (forStorage) {
                    storagePermissionDialog.dismiss();
                } else {
                    audioPermissionDialog.dismiss();
                }
            }
        });
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forStorage) {
                    storagePermissionDialog.dismiss();
                } else {
                    audioPermissionDialog.dismiss();
                }
            }
        });
        dialogContent.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forStorage) {
                    storagePermissionDialog.dismiss();
                } else {
                    audioPermissionDialog.dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogContent);
        // The dialog is cancelable, so back or an outside tap also closes it.
        builder.setCancelable(true);
        if (forStorage) {
            storagePermissionDialog = builder.create();
            storagePermissionDialog.show();
        } else {
            audioPermissionDialog = builder.create();
            audioPermissionDialog.show();
        }
    }


    private void readItem(TranslateRecord record,int position,boolean left) {
        // Rows still waiting for a translation cannot be read aloud.
        if(TextUtils.isEmpty(record.getParseData())) {
            return;
        }
        // The flag follows the language of the translated text. Example: the left side with
        // chineseSource true speaks Chinese, so its English translation gets false; the right
        // side's Chinese translation gets true.
        if(left){
            if(chineseSource){
                speechUtils.setVoiceName(false);
            }else{
                speechUtils.setVoiceName(true);
            }
        }else{
            if(chineseSource){
                speechUtils.setVoiceName(true);
            }else{
                speechUtils.setVoiceName(false);
            }
        }
        // Exactly one row, the one at position, is left checked; onSpeakBegin refreshes the list
        // so its animation starts.
        for(int i=0;i<items.size();i++){
            items.get(i).setChecked(false);
            if(position==i){
                items.get(i).setChecked(true);
            }
        }
        speechUtils.doReadText(record.getParseData(),this);
    }

    @Override
    public void onSpeakBegin() {
        // Rebinding starts the play animation of the row that readItem checked.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onCompleted(SpeechError speechError) {
        // When reading finishes or fails, every row is unchecked, which stops all the play
        // animations.
        for(int i=0;i<items.size();i++){
            items.get(i).setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        Log.i("AAAAAAAAAAAA", "onEvent: ");
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        Log.i("AAAAAAAAAAAA", "onVolumeChanged: "+i);
        // Each volume value from the recognizer drives the voice line animation.
        vlvVoiceLine.setVolume(i);
    }

    @Override
    public void onBeginOfSpeech() {
        // A new utterance clears the cancel flag and the text left from the previous utterance.
        speechCanceled=false;
        recognizedText.delete(0,recognizedText.length());
        Log.i("AAAAAAAAAAAA", "onBeginOfSpeech: ");
    }


    @Override
    public void onEndOfSpeech() {
        Log.i("AAAAAAAAAAAA", "onEndOfSpeech: ");
        // The volume display is hidden once the recognizer reports the end of speech.
        llVoiceLine.setVisibility(View.GONE);
        viewVoiceLine.setVisibility(View.GONE);
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        Log.i("AAAAAAAAAAAA", "onResult: "+recognizerResult.getResultString());
        if(speechCanceled){
            return;
        }
        // printResult's first element is "true" for the last part and its second element is the
        // text. Example: parts "你好" then a last part "。" build "你好。", which is sent with the side
        // stored in inputOnRight.
        boolean isLast=speechUtils.printResult(recognizerResult).get(0).equals("true");
        if(isLast){
            recognizedText.append((speechUtils.printResult(recognizerResult)).get(1));
            requestTranslation(recognizedText.toString().trim(),inputOnRight);
        }else{
            recognizedText.append((speechUtils.printResult(recognizerResult)).get(1));
        }
    }

    @Override
    public void onError(SpeechError speechError) {
        Log.i("AAAAAAAAAAAA", "onError: ");
        int code=speechError.getErrorCode();
        // The no-speech toast shows only when recording was not canceled; other error codes are
        // only logged.
        if(code==XunFeiUtils.NO_SPEAK&&!speechCanceled) {
            recognizedText.delete(0, recognizedText.length());
            llVoiceLine.setVisibility(View.GONE);
            viewVoiceLine.setVisibility(View.GONE);
            ToastHelper.showToastShort(TranslateActivity.this, noSpeakMessage);
        }

    }

    @Override
    protected void onPause(){
        super.onPause();
        // Reading stops when the screen is paused, and the pending translation request is
        // unsubscribed so its callbacks no longer run.
        if( speechUtils.isReadingText()){
            speechUtils.doStopRead();
        }

        if(translateSubscription!=null&&!translateSubscription.isUnsubscribed()){
            translateSubscription.unsubscribe();
        }

        // Removes the last row still without a translation, such as the placeholder of the request
        // that was just unsubscribed.
        int index=-1;
        for(int i=0;i<items.size();i++){
            if(TextUtils.isEmpty(items.get(i).getParseData())){
                index=i;
            }
        }
        if(index!=-1){
            items.remove(index);
            adapter.notifyDataSetChanged();
        }
        // The table is rewritten from the current list on the io thread.
        saveItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DatabaseManager instance if it is still open.
        if(DatabaseManager.getInstance(this).isOpen())DatabaseManager.getInstance(this).close();
    }
}
