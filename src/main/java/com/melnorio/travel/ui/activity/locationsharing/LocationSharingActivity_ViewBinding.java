/*
 * Wires LocationSharingActivity's view fields to the views in a source layout and sends taps on
 * ten of them to the activity's one onViewClicked handler. The constructor looks up each required
 * view by id, casts it to the field's widget type and stores it on the target. For each clickable
 * view it also keeps a private reference and attaches a debouncing click listener. unbind reverses
 * this: it nulls every target field, detaches each listener and drops the kept views, then clears
 * target so a second call throws.
 */
package com.melnorio.travel.ui.activity.locationsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melnorio.travel.R;

/**
 * T can be LocationSharingActivity or any subclass of it. The binding holds target from
 * construction until unbind.
 */
public class LocationSharingActivity_ViewBinding<T extends LocationSharingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept copies of the clickable views. unbind needs them to remove listeners after the target's
     * own fields have been nulled.
     */
    private View llBackView;

    private View btnVoiceView;

    private View btnKeyboardView;

    private View btnSendView;

    private View tvFinishSharingView;

    private View tvQuitSharingView;

    private View ivChatSwitchView;

    private View btnCancelTranslateView;

    private View rlConvertSuccessView;

    private View llConvertFailView;

    /**
     * Runs on the UI thread. source is the root searched for every id, and a missing or wrongly
     * typed required view stops the constructor with an exception.
     */
    @UiThread
    public LocationSharingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for every clickable lookup. It holds the uncast View so the same object
        // can be cast for the field and also kept for listener removal.
        View view;
        // findRequiredViewAsType fails if the id is absent or the view is not the given class. The
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views take two steps, findRequiredView and then castView, so the uncast view
        // can be stored in llBackView.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler, and the activity tells the views apart by
                // v's id.
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onViewClicked'");
        target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", ImageButton.class);
        btnVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_keyboard, "field 'btnKeyboard' and method 'onViewClicked'");
        target.btnKeyboard = Utils.castView(view, R.id.btn_keyboard, "field 'btnKeyboard'", ImageButton.class);
        btnKeyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVoicePanel = Utils.findRequiredViewAsType(source, R.id.tv_voice_panel, "field 'tvVoicePanel'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTextPanel = Utils.findRequiredViewAsType(source, R.id.ll_text_panel, "field 'llTextPanel'", LinearLayout.class);
        target.llChatInput = Utils.findRequiredViewAsType(source, R.id.ll_chat_input, "field 'llChatInput'", LinearLayout.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        // vMap is a com.amap.api.maps MapView. The binding only assigns it, and any lifecycle
        // calls on it are left to the activity.
        target.vMap = Utils.findRequiredViewAsType(source, R.id.v_map, "field 'vMap'", MapView.class);
        target.tvRoomNo = Utils.findRequiredViewAsType(source, R.id.tv_room_no, "field 'tvRoomNo'", TextView.class);
        target.tvRoomMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_room_member_num, "field 'tvRoomMemberNum'", TextView.class);
        target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_finish_sharing, "field 'tvFinishSharing' and method 'onViewClicked'");
        target.tvFinishSharing = Utils.castView(view, R.id.tv_finish_sharing, "field 'tvFinishSharing'", TextView.class);
        tvFinishSharingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit_sharing, "field 'tvQuitSharing' and method 'onViewClicked'");
        target.tvQuitSharing = Utils.castView(view, R.id.tv_quit_sharing, "field 'tvQuitSharing'", TextView.class);
        tvQuitSharingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlRoomInfo = Utils.findRequiredViewAsType(source, R.id.rl_room_info, "field 'rlRoomInfo'", RelativeLayout.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_chat_switch, "field 'ivChatSwitch' and method 'onViewClicked'");
        target.ivChatSwitch = Utils.castView(view, R.id.iv_chat_switch, "field 'ivChatSwitch'", ImageView.class);
        ivChatSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llMessageList = Utils.findRequiredViewAsType(source, R.id.ll_message_list, "field 'llMessageList'", ListView.class);
        target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", RelativeLayout.class);
        target.ivVoiceRecord = Utils.findRequiredViewAsType(source, R.id.iv_voice_record, "field 'ivVoiceRecord'", ImageView.class);
        // The id is btn_cancel_convert but the field is btnCancelTranslate, and error messages use
        // the field name.
        view = Utils.findRequiredView(source, R.id.btn_cancel_convert, "field 'btnCancelTranslate' and method 'onViewClicked'");
        target.btnCancelTranslate = Utils.castView(view, R.id.btn_cancel_convert, "field 'btnCancelTranslate'", Button.class);
        btnCancelTranslateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlConverting = Utils.findRequiredViewAsType(source, R.id.rl_converting, "field 'rlConverting'", RelativeLayout.class);
        target.tvConvertSuccess = Utils.findRequiredViewAsType(source, R.id.tv_convert_success, "field 'tvConvertSuccess'", TextView.class);
        // rlConvertSuccess is a layout rather than a button, yet it is clickable and routed to
        // onViewClicked like the others.
        view = Utils.findRequiredView(source, R.id.rl_convert_success, "field 'rlConvertSuccess' and method 'onViewClicked'");
        target.rlConvertSuccess = Utils.castView(view, R.id.rl_convert_success, "field 'rlConvertSuccess'", RelativeLayout.class);
        rlConvertSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llConvertFail is a LinearLayout that is also routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_convert_fail, "field 'llConvertFail' and method 'onViewClicked'");
        target.llConvertFail = Utils.castView(view, R.id.ll_convert_fail, "field 'llConvertFail'", LinearLayout.class);
        llConvertFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root layout id activity_location_sharing is stored in the field activityRoomCreate.
        target.activityRoomCreate = Utils.findRequiredViewAsType(source, R.id.activity_location_sharing, "field 'activityRoomCreate'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the nulling below act on the same reference.
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling these fields drops the activity's references to its layout's views.
        target.tvTitle = null;
        target.llBack = null;
        target.rlTitle = null;
        target.title = null;
        target.btnVoice = null;
        target.btnKeyboard = null;
        target.tvVoicePanel = null;
        target.etInput = null;
        target.btnSend = null;
        target.llTextPanel = null;
        target.llChatInput = null;
        target.llInput = null;
        target.vMap = null;
        target.tvRoomNo = null;
        target.tvRoomMemberNum = null;
        target.llRoomInfo = null;
        target.tvFinishSharing = null;
        target.tvQuitSharing = null;
        target.rlRoomInfo = null;
        target.rlMap = null;
        target.ivChatSwitch = null;
        target.llMessageList = null;
        target.llChat = null;
        target.ivVoiceRecord = null;
        target.btnCancelTranslate = null;
        target.rlConverting = null;
        target.tvConvertSuccess = null;
        target.rlConvertSuccess = null;
        target.llConvertFail = null;
        target.activityRoomCreate = null;

        // Each listener captures target, so it is detached before the view reference is dropped;
        // otherwise a view could still reach the activity through its listener.
        llBackView.setOnClickListener(null);
        llBackView = null;
        btnVoiceView.setOnClickListener(null);
        btnVoiceView = null;
        btnKeyboardView.setOnClickListener(null);
        btnKeyboardView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        tvFinishSharingView.setOnClickListener(null);
        tvFinishSharingView = null;
        tvQuitSharingView.setOnClickListener(null);
        tvQuitSharingView = null;
        ivChatSwitchView.setOnClickListener(null);
        ivChatSwitchView = null;
        btnCancelTranslateView.setOnClickListener(null);
        btnCancelTranslateView = null;
        rlConvertSuccessView.setOnClickListener(null);
        rlConvertSuccessView = null;
        llConvertFailView.setOnClickListener(null);
        llConvertFailView = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
