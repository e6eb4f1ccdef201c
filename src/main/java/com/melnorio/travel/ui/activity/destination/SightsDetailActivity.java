/*
 * Shows one sight's details (banner, intro, title) fetched by id, a horizontal strip of sibling
 * sights, and spoken narration of the intro through the shared XunFeiVoice singleton, with a play
 * checkbox, a seek bar and popups for speed and voice. The intent extras give the sight id and
 * name, and each loadDetail request ends in bindDetail, which fills the fields and may start
 * reading. Tapping a sibling sets the new id, resets playback and reloads. The prefs key
 * "SightsDetailID" records which sight the singleton is narrating, so callbacks and onResume
 * ignore narration that belongs to another sight. readOffset and readingText map the seek bar's
 * percent onto a suffix of the intro, and speed or voice choices stay pending until confirmed,
 * then are applied and stored.
 */
package com.melnorio.travel.ui.activity.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechError;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.XunfeiAnnouncerEnum;
import com.melnorio.travel.bean.XunfeiSpeedEnum;
import com.melnorio.travel.event.TripInfo;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.SightsDetailVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.voice.XunFeiVoice;
import com.melnorio.travel.widget.MyCardView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.melnorio.travel.bean.XunfeiAnnouncerEnum.XIAO_FENG;
import static com.melnorio.travel.bean.XunfeiAnnouncerEnum.XIAO_KUN;
import static com.melnorio.travel.bean.XunfeiAnnouncerEnum.XIAO_QI;
import static com.melnorio.travel.bean.XunfeiAnnouncerEnum.XIAO_XIN;
import static com.melnorio.travel.bean.XunfeiAnnouncerEnum.XIAO_YAN;
import static com.melnorio.travel.bean.XunfeiAnnouncerEnum.XIAO_YAN2;
import static com.melnorio.travel.bean.XunfeiAnnouncerEnum.XIAO_YU;
import static com.melnorio.travel.bean.XunfeiSpeedEnum.SPEED06;
import static com.melnorio.travel.bean.XunfeiSpeedEnum.SPEED08;
import static com.melnorio.travel.bean.XunfeiSpeedEnum.SPEED10;
import static com.melnorio.travel.bean.XunfeiSpeedEnum.SPEED12;
import static com.melnorio.travel.bean.XunfeiSpeedEnum.SPEED14;

/**
 * Receives narration callbacks as the XunFeiVoice listener; onResume sets this instance as the
 * listener each time the screen returns.
 */
public class SightsDetailActivity extends MVPBaseActivity implements XunFeiVoice.ISynthesizerListener {
    @BindView(R.id.rl_sight) RelativeLayout rlSight;
    @BindView(R.id.iv_banner) ImageView ivBanner;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_intro) TextView tvIntro;
    @BindView(R.id.activity_sights_detail_activity) RelativeLayout activitySightsDetailActivity;
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.ll_map) LinearLayout llMap;
    @BindView(R.id.iv_speed) Button ivSpeed;
    @BindView(R.id.iv_announcer) Button ivAnnouncer;
    @BindView(R.id.rl_speed06) RelativeLayout rlSpeed06;
    @BindView(R.id.rl_speed08) RelativeLayout rlSpeed08;
    @BindView(R.id.rl_speed10) RelativeLayout rlSpeed10;
    @BindView(R.id.rl_speed12) RelativeLayout rlSpeed12;
    @BindView(R.id.rl_speed14) RelativeLayout rlSpeed14;
    @BindView(R.id.iv_speed06) ImageView ivSpeed06;
    @BindView(R.id.v_6x) View v6x;
    @BindView(R.id.iv_speed08) ImageView ivSpeed08;
    @BindView(R.id.v_08x) View v08x;
    @BindView(R.id.iv_speed10) ImageView ivSpeed10;
    @BindView(R.id.v_10x) View v10x;
    @BindView(R.id.iv_speed12) ImageView ivSpeed12;
    @BindView(R.id.v_12x) View v12x;
    @BindView(R.id.iv_speed14) ImageView ivSpeed14;
    @BindView(R.id.v_14x) View v14x;
    @BindView(R.id.tv_speed_confirm) TextView tvSpeedConfirm;
    @BindView(R.id.iv_xiaoyan1) ImageView ivXiaoyan1;
    @BindView(R.id.ll_xiaoyan1) LinearLayout llXiaoyan1;
    @BindView(R.id.iv_xiaoyan2) ImageView ivXiaoyan2;
    @BindView(R.id.ll_xiaoyan2) LinearLayout llXiaoyan2;
    @BindView(R.id.iv_xiaoqi) ImageView ivXiaoqi;
    @BindView(R.id.ll_xiaoqi) LinearLayout llXiaoqi;
    @BindView(R.id.iv_xiaoyu) ImageView ivXiaoyu;
    @BindView(R.id.ll_xiaoyu) LinearLayout llXiaoyu;
    @BindView(R.id.iv_xiaofeng) ImageView ivXiaofeng;
    @BindView(R.id.ll_xiaofeng) LinearLayout llXiaofeng;
    @BindView(R.id.iv_xiaoxin) ImageView ivXiaoxin;
    @BindView(R.id.ll_xiaoxin) LinearLayout llXiaoxin;
    @BindView(R.id.iv_xiaokun) ImageView ivXiaokun;
    @BindView(R.id.ll_xiaokun) LinearLayout llXiaokun;
    @BindView(R.id.tv_xiaoyan1) TextView tvXiaoyan1;
    @BindView(R.id.tv_xiaoyan2) TextView tvXiaoyan2;
    @BindView(R.id.v_line) View vLine;
    @BindView(R.id.tv_xiaoqi) TextView tvXiaoqi;
    @BindView(R.id.tv_xiaoyu) TextView tvXiaoyu;
    @BindView(R.id.tv_xiaofeng) TextView tvXiaofeng;
    @BindView(R.id.textView2) TextView textView2;
    @BindView(R.id.tv_xiaoxin) TextView tvXiaoxin;
    @BindView(R.id.tv_xiaokun) TextView tvXiaokun;
    @BindView(R.id.tv_announcer_confirm) TextView tvAnnouncerConfirm;
    @BindView(R.id.popup_ground) View popupGround;
    @BindView(R.id.tv_shopselect_map) TextView tvShopselectMap;
    @BindView(R.id.ll_speed) LinearLayout llSpeed;
    @BindView(R.id.ll_announcer) LinearLayout llAnnouncer;
    @BindView(R.id.rl_play_bar) RelativeLayout rlPlayBar;
    @BindView(R.id.cb_play) CheckBox cbPlay;
    @BindView(R.id.sb_play) SeekBar sbPlay;
    @BindView(R.id.tv_sight)
    TextView tvSight;
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    @BindView(R.id.btn_menu) ImageView btnMenu;
    @BindView(R.id.loadingLayout) RelativeLayout loadingLayout;
    @BindView(R.id.loadingBar) ProgressBar loadingBar;
    @BindView(R.id.rl_loading_failed) RelativeLayout rlLoadingFailed;
    @BindView(R.id.my_card) MyCardView myCard;
    /**
     * Kept as a field because scrollToChecked asks it for the first visible position.
     */
    private LinearLayoutManager layoutManager;

    private CommonAdapter<SightsDetailVO.MoreBean> moreAdapter;
    /**
     * Backing list handed to the adapter; bindDetail replaces its contents in place so the adapter
     * keeps the same reference.
     */
    private List<SightsDetailVO.MoreBean> moreList = new ArrayList<>();

    /**
     * Id of the sight currently shown and requested; compared with the stored "SightsDetailID" to
     * tell whether the running narration is this sight's.
     */
    private String index;
    private String name;
    private String areaId;
    private String areaName;
    private String sourceFrom;

    /**
     * When true, the next request shows the full loading overlay; it is cleared on that request's
     * start, so later reloads skip the overlay.
     */
    private boolean firstLoad;

    /**
     * Position of the checked item at the previous scroll, -1 before any; scrollToChecked compares
     * against it to choose a direction.
     */
    private int lastCheckedIndex = -1;

    private XunfeiAnnouncerEnum announcer = XIAO_YAN2;
    /**
     * Voice picked inside the popup; it becomes announcer only when the confirm button is tapped.
     */
    private XunfeiAnnouncerEnum pendingAnnouncer = announcer;

    private XunfeiSpeedEnum speed = SPEED10;
    /**
     * Speed picked inside the popup; it becomes speed only on its confirm button.
     */
    private XunfeiSpeedEnum pendingSpeed = speed;
    //景点id
    private String checkedId;
    //商户id
    private String merchantId;
    /**
     * True means the next play must start a fresh doReadText instead of resuming a paused one.
     */
    private boolean notStarted = true;
    /**
     * Character offset in intro at which readingText begins, e.g. seek at 40 on a 250-character
     * intro gives 100.
     */
    private int readOffset = 0;
    private String intro;
    private String bannerImage;
    private String coordinate;
    /**
     * The part of intro handed to the speech engine, from readOffset to the end.
     */
    private String readingText;
    private String placeName;
    /**
     * Set when a sibling is tapped so that bindDetail starts narration as soon as the new intro
     * arrives.
     */
    private boolean pendingPlay;
    /**
     * Most recent detail request, unsubscribed in onDestroy so its callbacks do not touch views
     * afterwards.
     */
    private Subscription detailSubscription;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sights_detail_activity;
    }

    @Override
    protected void initParams() {
        // The "id" extra becomes the id sent with the detail request.
        index=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        areaId=getIntent().getStringExtra("areaId");
        areaName=getIntent().getStringExtra("areaName");
        sourceFrom=getIntent().getStringExtra("from");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it sets backgrounds and icons on bound views.
        restoreSettings();
        // Set before loadDetail so the first request shows the loading overlay.
        firstLoad = true;
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //每次回到界面设置监听
        XunFeiVoice.getInstance().setListener(this);
        // Reapplied on every resume along with the listener, since the voice engine is a shared
        // singleton.
        XunFeiVoice.getInstance().setLanguage("zh_cn", "mandarin");
        // The checkbox shows playing only if the engine is reading and the stored id is this
        // sight; another sight may be playing from elsewhere.
        if (XunFeiVoice.getInstance().isReadingText() && PrefsUtil.getString(SightsDetailActivity.this, "SightsDetailID", "").equals(index)) {
            cbPlay.setChecked(true);
        } else {
            cbPlay.setChecked(false);
            // A paused narration keeps its seek position; otherwise the bar goes back to zero.
            if (!XunFeiVoice.getInstance().isPauseReading())
                sbPlay.setProgress(0);
        }
    }

    @Override
    protected void initView() {
        setStatusBar();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        moreAdapter = new CommonAdapter<SightsDetailVO.MoreBean>(this, moreList, R.layout.item_destination_sights_list) {
            @Override
            protected void convert(ViewHolder viewHolder, SightsDetailVO.MoreBean item, int position) {
                bindItem(viewHolder, item, position);
            }

            // A checked item shows the mcv view and primary text color; any other shows iv_img and
            // col1 text.
            protected void bindItem(ViewHolder vh, SightsDetailVO.MoreBean vo, int position) {
                vh.setText(R.id.tv, vo.getName());
                Glide.with(SightsDetailActivity.this).load(vo.getImage())
                        .placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) vh.getView(R.id.iv));
                if (vo.isChecked()) {
                    vh.setVisible(R.id.mcv, true);
                    vh.setVisible(R.id.iv_img, false);
                    vh.setTextColor(R.id.tv, getResources().getColor(R.color.colorPrimary));
                } else {
                    vh.setVisible(R.id.iv_img, true);
                    vh.setInVisible(R.id.mcv, false);
                    vh.setTextColor(R.id.tv, getResources().getColor(R.color.col1));
                }

            }
        };
        moreAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the sight already shown does nothing; ids are compared as strings.
                if (!index.equals(String.valueOf(moreList.get(position).getId()))) {
                    // Set before loading so bindDetail starts narration once the new detail is
                    // bound.
                    pendingPlay = true;
                    checkedId = String.valueOf(moreList.get(position).getId());
                    index = checkedId;
                    name = moreList.get(position).getName();
                    // Clears the checkbox, seek bar, offset and notStarted before the reload;
                    // readingText is overwritten again by bindDetail.
                    resetPlayback();
                    loadDetail();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv.setAdapter(moreAdapter);
        sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the percent to a character offset with integer division: progress 40 on a
                // 250-character intro gives 100, so reading resumes at character 100; intro must
                // already be loaded.
                readOffset = (seekBar.getProgress() * intro.length()) / 100;
                readingText = intro.substring((seekBar.getProgress() * intro.length()) / 100, intro.length());
                // Forces a fresh read of the new suffix rather than resuming the old position.
                restartReading();
            }
        });
        // A max of 100 makes progress a percent, which the offset formulas here and in
        // applySettings and onSpeakProgress rely on.
        sbPlay.setMax(100);
        cbPlay.setOnClickListener(v -> {
            togglePlay();
        });
        // Initial checkbox state mirrors whether the shared engine is reading, regardless of which
        // sight.
        if (XunFeiVoice.getInstance().isReadingText()) {
            cbPlay.setChecked(true);
        } else {
            cbPlay.setChecked(false);
        }
    }

    private void loadDetail() {
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // may touch views.
        detailSubscription = HttpHelper.getInstance().getTourApi().getSightsDetail(index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // Only the first request shows the overlay; every request hides the
                        // failure panel and the content until data arrives.
                        if (firstLoad) {
                            firstLoad = false;
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        rlLoadingFailed.setVisibility(View.GONE);
                        rlSight.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object object) {
                        // The response is cast directly, so it must be a SightsDetailVO.
                        showDetail((SightsDetailVO) object);
                    }

                    @Override
                    public void onError(String info) {
                        // On error the message is toasted and the failure panel shown, while the
                        // content stays hidden from onStart.
                        ToastHelper.showToastLong(SightsDetailActivity.this, info);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    private void showDetail(SightsDetailVO o) {
                        // A null response leaves the content hidden.
                        if (o != null) {
                            rlSight.setVisibility(View.VISIBLE);
                            bindDetail(o);
                        }
                    }
                }));
    }

    private void bindDetail(SightsDetailVO o) {
            bannerImage = o.getImage();
            intro = o.getIntro();
            merchantId = String.valueOf(o.getSightMerchantId());
            // This prefs value is replaced by the sight id further down, so the server value is
            // what the map receives.
            areaId = PrefsUtil.getString(SightsDetailActivity.this, "areaId", "");
            // Stored as "lng,lat" and passed to the map screen.
            coordinate = o.getMapLng() + "," + o.getMapLat();
            List<SightsDetailVO.MoreBean> list = new ArrayList<>();
            // The item whose name equals the current name is marked checked and its id recorded;
            // matching is by name, and getMore must not be null.
            for (int i = 0; i < o.getMore().size(); i++) {
                SightsDetailVO.MoreBean m = o.getMore().get(i);
                if (m.getName().equals(name)) {
                    m.setChecked(true);
                    checkedId = String.valueOf(m.getId());
                }
                list.add(m);
            }
            // Fresh items from the response replace the list, so flags from the previous load do
            // not carry over.
            moreList.clear();
            moreList.addAll(list);
            Glide.with(this).load(o.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into(ivBanner);
            tvIntro.setText(o.getIntro());
            // Title reads "sightName - name"; the sight name also becomes areaName for the map and
            // the narration title.
            tvTitle.setText(o.getSightName() + " - " + o.getName());
            areaName = o.getSightName();
            areaId = String.valueOf(o.getSightId());
            readingText = o.getIntro();
        placeName=o.getName();
            tvSight.setText(o.getName());
        // Coming from "SightsMapAct" only mirrors the engine state, while coming from
        // "SightsListAct" starts reading at once; any other source leaves playback alone.
        if (!TextUtils.isEmpty(sourceFrom) && sourceFrom.equals("SightsMapAct")) {
            if (XunFeiVoice.getInstance().isReadingText()) {
                cbPlay.setChecked(true);
            } else {
                cbPlay.setChecked(false);
            }
        } else if (!TextUtils.isEmpty(sourceFrom) && sourceFrom.equals("SightsListAct")) {
            cbPlay.setChecked(true);
            startReading();
        }
        // Auto-play after a sibling tap; the flag is cleared first so a later reload does not
        // replay.
        if (pendingPlay) {
            pendingPlay = false;
            cbPlay.setChecked(true);
            startReading();
        }
        // Scrolling uses the checked flags just set; notifyDataSetChanged then redraws the strip
        // with the new list.
        scrollToChecked();
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * Stores this sight's id, merchant, names and text in prefs so onResume and onSpeakProgress
     * can match the narration to a sight, posts a TripInfo on the RxBus, and starts reading
     * readingText; notStarted is cleared so the next toggle resumes instead.
     */
    private void startReading() {
        PrefsUtil.putString(SightsDetailActivity.this, "SightsDetailID", String.valueOf(index));
        PrefsUtil.putString(SightsDetailActivity.this, "SightID", merchantId);
        PrefsUtil.putString(SightsDetailActivity.this, "SightsDetailAreaName", areaName);
        PrefsUtil.putString(SightsDetailActivity.this, "SightsDetailSightName", placeName);
        PrefsUtil.putString(SightsDetailActivity.this, "SightsDetailInfo", readingText);
        RxBus.getDefault().post(new TripInfo(String.format(getString(R.string.scenicspot_d_play),areaName,placeName),readingText,index));
        XunFeiVoice.getInstance().doReadText(readingText);
        notStarted = false;
    }

    /**
     * Scrolls one item past the checked one in the direction of travel so a neighbour stays
     * visible: going from 2 to 5 in ten items scrolls to 6, from 5 to 3 scrolls to 2, and checking
     * the last item when coming from the left scrolls to that item itself.
     */
    private void scrollToChecked() {
        for (int i = 0; i < moreList.size(); i++) {
            if (moreList.get(i).isChecked()) {
                if (lastCheckedIndex < i && i + 1 < moreList.size()) {
                    rv.smoothScrollToPosition(i + 1);
                } else if (lastCheckedIndex > i && i - 1 >= 0) {
                    rv.smoothScrollToPosition(i - 1);
                } else if (lastCheckedIndex == i) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (i - firstVisibleItemPosition > 1) {
                        rv.smoothScrollToPosition(i + 1);
                    } else if (i - firstVisibleItemPosition <= 1) {
                        rv.smoothScrollToPosition(i - 1);
                    }
                } else {
                    rv.smoothScrollToPosition(i);
                }
                // Updated for every checked item found, so with several checked the last one wins.
                lastCheckedIndex = i;
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so initParams reads the new extras rather than those from the
        // first launch.
        setIntent(intent);
        // Reads the new extras and reloads; firstLoad is already false, so no overlay appears this
        // time.
        initParams();
        loadDetail();
    }

    @OnClick(R.id.ll_back)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.ll_map)
    public void toMap() {
        // Passes the fields filled by bindDetail, so tapping map before a load finishes sends
        // nulls; "from" tells the map screen where it was opened from.
        Intent intent = new Intent(this, SightsMapActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("sightsId", merchantId);
        intent.putExtra("areaId", areaId);
        intent.putExtra("title", areaName);
        intent.putExtra("intro", intro);
        intent.putExtra("image", bannerImage);
        intent.putExtra("coordinate", coordinate);
        intent.putExtra("sightName", placeName);
        intent.putExtra("from", "SightsDetailActivity");
        intent.putExtra("sightDetailId", checkedId);
        startActivity(intent);
    }


    @OnClick({R.id.tv_speed_confirm, R.id.ll_xiaoyan1, R.id.ll_xiaoyan2, R.id.ll_xiaoqi, R.id.ll_xiaoyu, R.id.ll_xiaofeng, R.id.ll_xiaoxin, R.id.ll_xiaokun, R.id.tv_announcer_confirm, R.id.iv_speed, R.id.iv_announcer, R.id.popup_ground, R.id.rl_speed06, R.id.rl_speed08, R.id.rl_speed10, R.id.rl_speed12, R.id.rl_speed14})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_speed:
                // Reopening the popup resets the pending speed to the committed one, discarding an
                // unconfirmed choice; the same button closes the popup if it is open.
                pendingSpeed = speed;
                if (llSpeed.getVisibility() == View.VISIBLE) {
                    popupGround.setVisibility(View.GONE);
                    llSpeed.setVisibility(View.GONE);
                    llAnnouncer.setVisibility(View.GONE);
                } else {
                    popupGround.setVisibility(View.VISIBLE);
                    llAnnouncer.setVisibility(View.GONE);
                    llSpeed.setVisibility(View.VISIBLE);
                    refreshSpeedViews();
                }
                break;
            case R.id.iv_announcer:
                // Same toggle as the speed popup, showing only the voice list.
                pendingAnnouncer = announcer;
                if (llAnnouncer.getVisibility() == View.VISIBLE) {
                    popupGround.setVisibility(View.GONE);
                    llSpeed.setVisibility(View.GONE);
                    llAnnouncer.setVisibility(View.GONE);
                } else {
                    popupGround.setVisibility(View.VISIBLE);
                    llSpeed.setVisibility(View.GONE);
                    llAnnouncer.setVisibility(View.VISIBLE);
                    refreshAnnouncerViews();
                }
                break;
            // Tapping the dimmed background closes both popups without committing anything.
            case R.id.popup_ground:
                popupGround.setVisibility(View.GONE);
                llSpeed.setVisibility(View.GONE);
                llAnnouncer.setVisibility(View.GONE);
                break;
            case R.id.rl_speed06:
                // Choosing a speed only moves the check mark; nothing reaches the engine until
                // confirm.
                pendingSpeed = SPEED06;
                refreshSpeedViews();
                break;
            case R.id.rl_speed08:
                pendingSpeed = SPEED08;
                refreshSpeedViews();
                break;
            case R.id.rl_speed10:
                pendingSpeed = SPEED10;
                refreshSpeedViews();
                break;
            case R.id.rl_speed12:
                pendingSpeed = SPEED12;
                refreshSpeedViews();
                break;
            case R.id.rl_speed14:
                pendingSpeed = SPEED14;
                refreshSpeedViews();
                break;
            case R.id.ll_xiaoyan1:
                // Choosing a voice only updates the highlight until the voice confirm is tapped.
                pendingAnnouncer = XIAO_YAN;
                refreshAnnouncerViews();
                break;
            case R.id.ll_xiaoyan2:
                pendingAnnouncer = XIAO_YAN2;
                refreshAnnouncerViews();
                break;
            case R.id.ll_xiaoqi:
                pendingAnnouncer = XIAO_QI;
                refreshAnnouncerViews();
                break;
            case R.id.ll_xiaoyu:
                pendingAnnouncer = XIAO_YU;
                refreshAnnouncerViews();
                break;
            case R.id.ll_xiaofeng:
                pendingAnnouncer = XIAO_FENG;
                refreshAnnouncerViews();
                break;
            case R.id.ll_xiaoxin:
                pendingAnnouncer = XIAO_XIN;
                refreshAnnouncerViews();
                break;
            case R.id.ll_xiaokun:
                pendingAnnouncer = XIAO_KUN;
                refreshAnnouncerViews();
                break;
            // Each confirm commits only its own pending value, then applies both committed
            // settings to the engine.
            case R.id.tv_speed_confirm:
                speed = pendingSpeed;
                applySettings();
                break;
            case R.id.tv_announcer_confirm:
                announcer = pendingAnnouncer;
                applySettings();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        // Converts the engine's percent within readingText back to a percent of the whole intro:
        // offset 100, 150 characters left of a 250-character intro, engine at 50 gives (75 + 100)
        // * 100 / 250 = 70.
        if (XunFeiVoice.getInstance().isSpeakingText() && PrefsUtil.getString(SightsDetailActivity.this, "SightsDetailID", "").equals(index)) {
            int progress = ((readingText.length() * percent) / 100 + readOffset) * 100 / intro.length();
            sbPlay.setProgress(progress);
        } else {
            // Progress from another sight's narration, or a paused engine, leaves this bar at
            // zero.
            sbPlay.setProgress(0);
        }
    }

    @Override
    public void onCompleted(SpeechError error) {
        resetPlayback();
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    /**
     * Defaults are XIAO_YAN2 and SPEED10 when nothing is stored; pending values start equal to the
     * committed ones so the popups open on the current choice.
     */
    private void restoreSettings() {
        announcer = XunfeiAnnouncerEnum.getAnnouncerByName(PrefsUtil.getString(SightsDetailActivity.this,
                "announcer", XIAO_YAN2.getName()));
        speed = XunfeiSpeedEnum.getSpeedEnumBySpeed(PrefsUtil.getString(SightsDetailActivity.this, "speed", SPEED10.getSpeed()));
        pendingAnnouncer = announcer;
        pendingSpeed = speed;
        ivAnnouncer.setBackground(getResources().getDrawable(announcer.getSelectIcon()));
        ivSpeed.setBackground(getResources().getDrawable(speed.getIcon()));
        refreshAnnouncerViews();
        refreshSpeedViews();
    }

    /**
     * Runs after the click has already toggled the checkbox, so isChecked is the state being asked
     * for; a TripInfo is posted on every tap, pause included.
     */
    private void togglePlay() {
        RxBus.getDefault().post(new TripInfo(String.format(getString(R.string.scenicspot_d_play),areaName,placeName),readingText,index));
        if (cbPlay.isChecked()) {
            // Read before the prefs below overwrite the id, so it tells whether the engine last
            // read this sight.
            boolean sameSight = PrefsUtil.getString(SightsDetailActivity.this, "SightsDetailID", "").equals(index);
            PrefsUtil.putString(SightsDetailActivity.this, "SightsDetailID", String.valueOf(index));
            PrefsUtil.putString(SightsDetailActivity.this, "SightID", merchantId);
            PrefsUtil.putString(SightsDetailActivity.this, "SightsDetailAreaName", areaName);
            PrefsUtil.putString(SightsDetailActivity.this, "SightsDetailSightName", placeName);
            PrefsUtil.putString(SightsDetailActivity.this, "SightsDetailInfo", readingText);
            // Starts a fresh read when nothing has started or a different sight was playing;
            // otherwise resumes the paused one.
            if (notStarted || !sameSight) {
                XunFeiVoice.getInstance().doReadText(readingText);
                notStarted = false;
            } else {
                XunFeiVoice.getInstance().doResume();
            }
        } else {
            cbPlay.setChecked(false);
            XunFeiVoice.getInstance().doPause();
        }
    }

    /**
     * Compares by name; only the pending voice gets its selected icon and primary text color,
     * every other one gets its unselected icon and col1.
     */
    private void refreshAnnouncerViews() {
        if (pendingAnnouncer.getName().equals(XIAO_YAN.getName())) {
            ivXiaoyan1.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_YAN.getSelectIcon()));
            tvXiaoyan1.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ivXiaoyan1.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_YAN.getUnselectIcon()));
            tvXiaoyan1.setTextColor(getResources().getColor(R.color.col1));
        }
        if (pendingAnnouncer.getName().equals(XIAO_YAN2.getName())) {
            ivXiaoyan2.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_YAN2.getSelectIcon()));
            tvXiaoyan2.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ivXiaoyan2.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_YAN2.getUnselectIcon()));
            tvXiaoyan2.setTextColor(getResources().getColor(R.color.col1));

        }
        if (pendingAnnouncer.getName().equals(XIAO_QI.getName())) {
            ivXiaoqi.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_QI.getSelectIcon()));
            tvXiaoqi.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ivXiaoqi.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_QI.getUnselectIcon()));
            tvXiaoqi.setTextColor(getResources().getColor(R.color.col1));
        }
        if (pendingAnnouncer.getName().equals(XIAO_YU.getName())) {
            ivXiaoyu.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_YU.getSelectIcon()));
            tvXiaoyu.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ivXiaoyu.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_YU.getUnselectIcon()));
            tvXiaoyu.setTextColor(getResources().getColor(R.color.col1));
        }
        if (pendingAnnouncer.getName().equals(XIAO_FENG.getName())) {
            ivXiaofeng.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_FENG.getSelectIcon()));
            tvXiaofeng.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ivXiaofeng.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_FENG.getUnselectIcon()));
            tvXiaofeng.setTextColor(getResources().getColor(R.color.col1));
        }
        if (pendingAnnouncer.getName().equals(XIAO_XIN.getName())) {
            ivXiaoxin.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_XIN.getSelectIcon()));
            tvXiaoxin.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ivXiaoxin.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_XIN.getUnselectIcon()));
            tvXiaoxin.setTextColor(getResources().getColor(R.color.col1));
        }
        if (pendingAnnouncer.getName().equals(XIAO_KUN.getName())) {
            ivXiaokun.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_KUN.getSelectIcon()));
            tvXiaokun.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ivXiaokun.setImageDrawable(getResources().getDrawable(XunfeiAnnouncerEnum.XIAO_KUN.getUnselectIcon()));
            tvXiaokun.setTextColor(getResources().getColor(R.color.col1));
        }
    }

    /**
     * Compares by speed multiple; only the pending speed's check mark is visible.
     */
    private void refreshSpeedViews() {
        if (SPEED06.getSpeedTimes() == pendingSpeed.getSpeedTimes()) {
            ivSpeed06.setVisibility(View.VISIBLE);
        } else {
            ivSpeed06.setVisibility(View.GONE);
        }
        if (SPEED08.getSpeedTimes() == pendingSpeed.getSpeedTimes()) {
            ivSpeed08.setVisibility(View.VISIBLE);
        } else {
            ivSpeed08.setVisibility(View.GONE);
        }
        if (SPEED10.getSpeedTimes() == pendingSpeed.getSpeedTimes()) {
            ivSpeed10.setVisibility(View.VISIBLE);
        } else {
            ivSpeed10.setVisibility(View.GONE);
        }
        if (SPEED12.getSpeedTimes() == pendingSpeed.getSpeedTimes()) {
            ivSpeed12.setVisibility(View.VISIBLE);
        } else {
            ivSpeed12.setVisibility(View.GONE);
        }
        if (SPEED14.getSpeedTimes() == pendingSpeed.getSpeedTimes()) {
            ivSpeed14.setVisibility(View.VISIBLE);
        } else {
            ivSpeed14.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the committed voice and speed to the engine, recomputes the offset from the seek bar
     * so narration restarts at the same point, hides the popups and stores both values for
     * restoreSettings.
     */
    private void applySettings() {
        XunFeiVoice.getInstance().updateParam(announcer.getName(), speed.getSpeed());
        readOffset = (sbPlay.getProgress() * intro.length()) / 100;
        readingText = intro.substring((sbPlay.getProgress() * intro.length()) / 100, intro.length());
        restartReading();
        ivSpeed.setBackground(getResources().getDrawable(speed.getIcon()));
        ivAnnouncer.setBackground(getResources().getDrawable(announcer.getSelectIcon()));
        llSpeed.setVisibility(View.GONE);
        llAnnouncer.setVisibility(View.GONE);
        popupGround.setVisibility(View.GONE);
        PrefsUtil.putString(this, "speed", speed.getSpeed());
        PrefsUtil.putString(this, "announcer", announcer.getName());
    }

    /**
     * Puts the whole intro back as the text to read from the start; notStarted makes the next play
     * a fresh read.
     */
    private void resetPlayback() {
        cbPlay.setChecked(false);
        sbPlay.setProgress(0);
        readingText = intro;
        readOffset = 0;
        notStarted = true;
    }

    /**
     * Order matters: the box is unchecked first so performClick checks it and runs togglePlay,
     * which with notStarted true reads readingText from the start.
     */
    private void restartReading() {
        notStarted = true;
        cbPlay.setChecked(false);
        cbPlay.performClick();
    }
}
