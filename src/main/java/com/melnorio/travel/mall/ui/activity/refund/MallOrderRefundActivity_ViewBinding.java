/*
 * Connects the refund screen's layout to MallOrderRefundActivity: the constructor fills the
 * activity's widget fields from the inflated view tree and routes clicks to its handlers, and
 * unbind undoes both. Each view is looked up by id and checked against the field's widget class.
 * Clickable views are also kept in a private field of this binding and given a
 * DebouncingOnClickListener that calls onImage, setLlTakePhoto or onLoadingFailed on the target.
 * unbind is meant to run once, after construction: it nulls the activity's fields, detaches every
 * listener, then clears target, so a second call throws.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.widget.CircularImageView;
import com.melnorio.mall.R;

/**
 * The bound type is generic so that a subclass of MallOrderRefundActivity can be passed as target.
 * target holds the activity from construction until unbind and is null only after unbind has run.
 */
public class MallOrderRefundActivity_ViewBinding<T extends MallOrderRefundActivity> implements Unbinder {
    protected T target;

    /**
     * Each private View field keeps a view that received a click listener. unbind uses these
     * references to detach the listeners, because it has already nulled the activity's own fields
     * by then.
     */
    private View viewIvPhoto1;
    private View viewIvPhotoClose1;
    private View viewIvPhoto2;
    private View viewIvPhotoClose2;
    private View viewIvPhoto3;
    private View viewIvPhotoClose3;
    private View viewBtnTakePhoto;
    private View viewBtnGetPicture;
    private View viewBtnCancel;
    private View viewLlTakePhoto;
    private View viewRlLoadingFailed;

    @UiThread
    public MallOrderRefundActivity_ViewBinding(final T target, View source) {
        // Stored first so that unbind can reach the activity's fields later. unbind reads a null
        // here as bindings already cleared.
        this.target = target;

        // Reused for every view that needs both a field and a listener. findRequiredView returns
        // the plain View, castView narrows it to the field's widget class, and the uncast
        // reference is kept for the listener.
        View view;
        // ButterKnife's Utils lookup fails with an error naming the quoted description when the id
        // is absent from source or the view is not of the given class. A layout change that drops
        // or retypes any of these ids therefore fails at bind time rather than later with a null
        // field.
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.llSales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
        target.tvRefundText = Utils.findRequiredViewAsType(source, R.id.tv_refund_text, "field 'tvRefundText'", TextView.class);
        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
        target.tvRefundDesText = Utils.findRequiredViewAsType(source, R.id.tv_refund_des_text, "field 'tvRefundDesText'", TextView.class);
        target.etRefundDes = Utils.findRequiredViewAsType(source, R.id.et_refund_des, "field 'etRefundDes'", EditText.class);
        target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
        // The first of three photo slots: each slot pairs a CircularImageView with a close
        // ImageView. All six views send their clicks to the same onImage, so the View argument v
        // is the only thing that tells the handler which photo or close button was tapped.
        view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'onImage'");
        target.ivPhoto1 = Utils.castView(view, R.id.iv_photo1, "field 'ivPhoto1'", CircularImageView.class);
        viewIvPhoto1 = view;
        // The debouncing listener drops further rapid clicks, so a quick double tap on a photo
        // reaches onImage once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo_close1, "field 'ivPhotoClose1' and method 'onImage'");
        target.ivPhotoClose1 = Utils.castView(view, R.id.iv_photo_close1, "field 'ivPhotoClose1'", ImageView.class);
        viewIvPhotoClose1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImage(v);
            }
        });
        // The slot's RelativeLayout container is bound as a field only and has no listener. Taps
        // on the container itself, outside the image and close views, do nothing here.
        target.tlPhoto1 = Utils.findRequiredViewAsType(source, R.id.tl_photo1, "field 'tlPhoto1'", RelativeLayout.class);
        // Second photo slot, wired exactly like the first: image and close view both call onImage
        // with the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'onImage'");
        target.ivPhoto2 = Utils.castView(view, R.id.iv_photo2, "field 'ivPhoto2'", CircularImageView.class);
        viewIvPhoto2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo_close2, "field 'ivPhotoClose2' and method 'onImage'");
        target.ivPhotoClose2 = Utils.castView(view, R.id.iv_photo_close2, "field 'ivPhotoClose2'", ImageView.class);
        viewIvPhotoClose2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImage(v);
            }
        });
        target.tlPhoto2 = Utils.findRequiredViewAsType(source, R.id.tl_photo2, "field 'tlPhoto2'", RelativeLayout.class);
        // Third and last photo slot, wired the same way as the first two.
        view = Utils.findRequiredView(source, R.id.iv_photo3, "field 'ivPhoto3' and method 'onImage'");
        target.ivPhoto3 = Utils.castView(view, R.id.iv_photo3, "field 'ivPhoto3'", CircularImageView.class);
        viewIvPhoto3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo_close3, "field 'ivPhotoClose3' and method 'onImage'");
        target.ivPhotoClose3 = Utils.castView(view, R.id.iv_photo_close3, "field 'ivPhotoClose3'", ImageView.class);
        viewIvPhotoClose3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImage(v);
            }
        });
        target.tlPhoto3 = Utils.findRequiredViewAsType(source, R.id.tl_photo3, "field 'tlPhoto3'", RelativeLayout.class);
        // btnSubmit and ll are fields only. Any click handling for the submit button has to be set
        // up by the activity itself.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // Four views are routed to setLlTakePhoto(v): the take-photo, get-picture and cancel
        // buttons, and the llTakePhoto container that holds them. A tap on the container's
        // background therefore reaches the same handler as the buttons, and v is what separates
        // the four cases.
        view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'setLlTakePhoto'");
        target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
        viewBtnTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLlTakePhoto(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_picture, "field 'btnGetPicture' and method 'setLlTakePhoto'");
        target.btnGetPicture = Utils.castView(view, R.id.btn_get_picture, "field 'btnGetPicture'", Button.class);
        viewBtnGetPicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLlTakePhoto(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'setLlTakePhoto'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLlTakePhoto(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_take_photo, "field 'llTakePhoto' and method 'setLlTakePhoto'");
        target.llTakePhoto = Utils.castView(view, R.id.ll_take_photo, "field 'llTakePhoto'", LinearLayout.class);
        viewLlTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLlTakePhoto(v);
            }
        });
        // The views from here down to loadingLayout, including llBack and btnClose, are bound as
        // fields only. This binding gives none of them a click listener.
        target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
        target.rvRefund = Utils.findRequiredViewAsType(source, R.id.rv_refund, "field 'rvRefund'", RecyclerView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.ivShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley'", ImageView.class);
        target.llShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.ll_shopping_trolley, "field 'llShoppingTrolley'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        // The only handler here that takes no View argument: a tap anywhere on rlLoadingFailed
        // calls onLoadingFailed().
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onLoadingFailed'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        viewRlLoadingFailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoadingFailed();
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, otherwise the
     * fields and listeners below would stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, or a call after target was cleared, ends here with an exception instead
        // of a NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the activity's references to the view tree. Code in the
        // activity that touches these fields after unbind will see null.
        target.tvNotice = null;
        target.llSales = null;
        target.tvRefundText = null;
        target.btnCheck = null;
        target.tvRefundDesText = null;
        target.etRefundDes = null;
        target.tvRefundPrice = null;
        target.ivPhoto1 = null;
        target.ivPhotoClose1 = null;
        target.tlPhoto1 = null;
        target.ivPhoto2 = null;
        target.ivPhotoClose2 = null;
        target.tlPhoto2 = null;
        target.ivPhoto3 = null;
        target.ivPhotoClose3 = null;
        target.tlPhoto3 = null;
        target.btnSubmit = null;
        target.ll = null;
        target.btnTakePhoto = null;
        target.btnGetPicture = null;
        target.btnCancel = null;
        target.llTakePhoto = null;
        target.tvRefundTitle = null;
        target.rvRefund = null;
        target.btnClose = null;
        target.tvTitle = null;
        target.llBack = null;
        target.tvRightTitle = null;
        target.ivMore = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.ivShoppingTrolley = null;
        target.llShoppingTrolley = null;
        target.rlTitle = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;

        // Listeners are removed through this binding's own references, because the target fields
        // are already null at this point. Each reference is then cleared, so the binding itself no
        // longer holds any view either.
        viewIvPhoto1.setOnClickListener(null);
        viewIvPhoto1 = null;
        viewIvPhotoClose1.setOnClickListener(null);
        viewIvPhotoClose1 = null;
        viewIvPhoto2.setOnClickListener(null);
        viewIvPhoto2 = null;
        viewIvPhotoClose2.setOnClickListener(null);
        viewIvPhotoClose2 = null;
        viewIvPhoto3.setOnClickListener(null);
        viewIvPhoto3 = null;
        viewIvPhotoClose3.setOnClickListener(null);
        viewIvPhotoClose3 = null;
        viewBtnTakePhoto.setOnClickListener(null);
        viewBtnTakePhoto = null;
        viewBtnGetPicture.setOnClickListener(null);
        viewBtnGetPicture = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewLlTakePhoto.setOnClickListener(null);
        viewLlTakePhoto = null;
        viewRlLoadingFailed.setOnClickListener(null);
        viewRlLoadingFailed = null;

        // Cleared last. From here on, unbind's null check rejects any further call.
        this.target = null;
    }
}
