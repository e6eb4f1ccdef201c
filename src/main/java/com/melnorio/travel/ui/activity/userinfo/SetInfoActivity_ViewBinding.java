/*
 * Connects a SetInfoActivity to its layout through ButterKnife. The constructor fills the
 * activity's view fields and attaches click listeners to the back row, the loading-failed panel,
 * each profile row, the popup background and the photo menu entries. Every listener calls the same
 * onViewClicked(View), so the activity must tell them apart by the clicked view. The listened-to
 * views are also kept in this object so unbind, which may run only once, can detach them after
 * nulling the activity's fields.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.CircleImageView;

public class SetInfoActivity_ViewBinding<T extends SetInfoActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * One reference per clickable view, kept so unbind can detach every listener. The nickname row
     * and the three photo menu entries have no field on the activity at all. The others have their
     * activity field nulled before the listeners are removed, so these copies are the handles
     * unbind relies on.
     */
    private View backView;
    private View loadingFailedView;
    private View portraitView;
    private View userView;
    private View nameView;
    private View drivingView;
    private View bankView;
    private View phoneView;
    private View sexView;
    private View birthdayView;
    private View emailView;
    private View addressView;
    private View marriageView;
    private View professionView;
    private View educationView;
    private View popupGroundView;
    private View nicknameView;
    private View takePhotoView;
    private View getPictureView;
    private View cancelView;

    @UiThread
    public SetInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field when tv_title is missing from source or is
        // not a TextView, so a layout that differs from the activity fails here at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View, then
        // type-checked by castView; the description names both the field and the method so the
        // error message covers either use.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        backView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances, so after any
        // debounced tap a second tap on this or any other row is ignored until the main thread has
        // posted the re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so the single shared handler can tell rows
                // apart by its id; every listener in this constructor calls this same method.
                target.onViewClicked(v);
              }
        });
        // Plain lookups with no listener: the loading bar, the label, the loading panel, the image
        // and the empty-state panel are bound for the activity's own use and get no click handling
        // here.
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        // Unlike the plain panels above, the loading-failed panel also accepts taps, which reach
        // the same onViewClicked as the profile rows.
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        loadingFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        // Expects the project's CircleImageView; if the layout declares another view class under
        // this id, the type check throws here.
        target.ivSetinfoPortrait = Utils.findRequiredViewAsType(source, R.id.iv_setinfo_portrait, "field 'ivSetinfoPortrait'", CircleImageView.class);
        // The listener sits on the container row rather than on the portrait image itself.
        view = Utils.findRequiredView(source, R.id.rl_setinfo_portrait, "field 'rlSetinfoPortrait' and method 'onViewClicked'");
        target.rlSetinfoPortrait = Utils.castView(view, R.id.rl_setinfo_portrait, "field 'rlSetinfoPortrait'", RelativeLayout.class);
        portraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoUser = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_user, "field 'tvSetinfoUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_user, "field 'llSetinfoUser' and method 'onViewClicked'");
        target.llSetinfoUser = Utils.castView(view, R.id.ll_setinfo_user, "field 'llSetinfoUser'", LinearLayout.class);
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        // The user id row is bound but given no listener, so unlike the rows around it, it is not
        // tappable through this binding.
        target.tvSetinfoUserid = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_userid, "field 'tvSetinfoUserid'", TextView.class);
        target.llSetinfoUserid = Utils.findRequiredViewAsType(source, R.id.ll_setinfo_userid, "field 'llSetinfoUserid'", LinearLayout.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        // The name text and the image below are plain lookups; only the surrounding
        // ll_setinfo_name row receives clicks.
        target.tvSetinfoName = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_name, "field 'tvSetinfoName'", TextView.class);
        target.ivRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_name, "field 'llSetinfoName' and method 'onViewClicked'");
        target.llSetinfoName = Utils.castView(view, R.id.ll_setinfo_name, "field 'llSetinfoName'", LinearLayout.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        // From here through the profession row, each entry follows one pattern: the value TextView
        // is looked up first, then its row is bound as a LinearLayout and given a listener that
        // calls onViewClicked.
        target.tvDriving = Utils.findRequiredViewAsType(source, R.id.tv_driving, "field 'tvDriving'", TextView.class);
        // A missing id or a row that is not a LinearLayout throws IllegalStateException here,
        // which aborts the constructor before any later view is bound.
        view = Utils.findRequiredView(source, R.id.ll_driving, "field 'llDriving' and method 'onViewClicked'");
        target.llDriving = Utils.castView(view, R.id.ll_driving, "field 'llDriving'", LinearLayout.class);
        drivingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
        target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        bankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_phone, "field 'tvSetinfoPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_phone, "field 'llSetinfoPhone' and method 'onViewClicked'");
        target.llSetinfoPhone = Utils.castView(view, R.id.ll_setinfo_phone, "field 'llSetinfoPhone'", LinearLayout.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoSex = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_sex, "field 'tvSetinfoSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_sex, "field 'llSetinfoSex' and method 'onViewClicked'");
        target.llSetinfoSex = Utils.castView(view, R.id.ll_setinfo_sex, "field 'llSetinfoSex'", LinearLayout.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoBirthday = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_birthday, "field 'tvSetinfoBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_birthday, "field 'llSetinfoBirthday' and method 'onViewClicked'");
        target.llSetinfoBirthday = Utils.castView(view, R.id.ll_setinfo_birthday, "field 'llSetinfoBirthday'", LinearLayout.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_email, "field 'tvSetinfoEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_email, "field 'llSetinfoEmail' and method 'onViewClicked'");
        target.llSetinfoEmail = Utils.castView(view, R.id.ll_setinfo_email, "field 'llSetinfoEmail'", LinearLayout.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_address, "field 'tvSetinfoAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_address, "field 'llSetinfoAddress' and method 'onViewClicked'");
        target.llSetinfoAddress = Utils.castView(view, R.id.ll_setinfo_address, "field 'llSetinfoAddress'", LinearLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoMarriage = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_marriage, "field 'tvSetinfoMarriage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_marriage, "field 'llSetinfoMarriage' and method 'onViewClicked'");
        target.llSetinfoMarriage = Utils.castView(view, R.id.ll_setinfo_marriage, "field 'llSetinfoMarriage'", LinearLayout.class);
        marriageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoProfession = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_profession, "field 'tvSetinfoProfession'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_profession, "field 'llSetinfoProfession' and method 'onViewClicked'");
        target.llSetinfoProfession = Utils.castView(view, R.id.ll_setinfo_profession, "field 'llSetinfoProfession'", LinearLayout.class);
        professionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        target.tvSetinfoEducation = Utils.findRequiredViewAsType(source, R.id.tv_setinfo_education, "field 'tvSetinfoEducation'", TextView.class);
        // tvNickname is looked up in the middle of the education row's binding; the order is
        // irrelevant because each lookup searches source on its own.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setinfo_education, "field 'llSetinfoEducation' and method 'onViewClicked'");
        target.llSetinfoEducation = Utils.castView(view, R.id.ll_setinfo_education, "field 'llSetinfoEducation'", LinearLayout.class);
        educationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        // popup_ground is stored without a cast because the activity field is a plain View, so any
        // view class is accepted under this id.
        view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
        target.popupGround = view;
        popupGroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        // The photo menu container gets no listener; only the tv_take_photo, tv_get_picture and
        // tv_cancel views below do.
        target.llTakePhotoList = Utils.findRequiredViewAsType(source, R.id.ll_take_photo_list, "field 'llTakePhotoList'", LinearLayout.class);
        // ll_nickname is click-only: the activity has no field for it, so nicknameView is the only
        // reference that lets unbind detach this listener.
        view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        // tv_take_photo, tv_get_picture and tv_cancel are likewise click-only and share the same
        // handler, so onViewClicked must tell them apart by id along with the rows.
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onViewClicked'");
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_picture, "method 'onViewClicked'");
        getPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
              }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and all field writes use one reference while
        // this.target itself is cleared only at the end.
        T target = this.target;
        // A second call throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the activity's references into the view tree; any code
        // that touches these fields after unbind will throw NullPointerException.
        target.tvTitle = null;
        target.llBack = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.ivToProduct = null;
        target.rlNoData = null;
        target.rlLoadingFailed = null;
        target.ivSetinfoPortrait = null;
        target.rlSetinfoPortrait = null;
        target.tvSetinfoUser = null;
        target.llSetinfoUser = null;
        target.tvSetinfoUserid = null;
        target.llSetinfoUserid = null;
        target.textView4 = null;
        target.tvSetinfoName = null;
        target.ivRenzheng = null;
        target.llSetinfoName = null;
        target.tvDriving = null;
        target.llDriving = null;
        target.tvBank = null;
        target.llBank = null;
        target.tvSetinfoPhone = null;
        target.llSetinfoPhone = null;
        target.tvSetinfoSex = null;
        target.llSetinfoSex = null;
        target.tvSetinfoBirthday = null;
        target.llSetinfoBirthday = null;
        target.tvSetinfoEmail = null;
        target.llSetinfoEmail = null;
        target.tvSetinfoAddress = null;
        target.llSetinfoAddress = null;
        target.tvSetinfoMarriage = null;
        target.llSetinfoMarriage = null;
        target.tvSetinfoProfession = null;
        target.llSetinfoProfession = null;
        target.tvSetinfoEducation = null;
        target.tvNickname = null;
        target.llSetinfoEducation = null;
        // popupGround is cleared here, yet its listener is still removed below through
        // popupGroundView, which is why that copy exists.
        target.popupGround = null;
        target.llTakePhotoList = null;

        // Each anonymous listener captures target, so one left attached would keep the activity
        // reachable from its view. Removing them through the copies held here works even though
        // the matching activity fields were nulled above.
        backView.setOnClickListener(null);
        backView = null;
        loadingFailedView.setOnClickListener(null);
        loadingFailedView = null;
        portraitView.setOnClickListener(null);
        portraitView = null;
        userView.setOnClickListener(null);
        userView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        drivingView.setOnClickListener(null);
        drivingView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        marriageView.setOnClickListener(null);
        marriageView = null;
        professionView.setOnClickListener(null);
        professionView = null;
        educationView.setOnClickListener(null);
        educationView = null;
        popupGroundView.setOnClickListener(null);
        popupGroundView = null;
        // The click-only views from here on can be reached only through these copies, since the
        // activity never held them.
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        getPictureView.setOnClickListener(null);
        getPictureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Cleared last, so the check at the top rejects any further unbind.
        this.target = null;
    }
}
