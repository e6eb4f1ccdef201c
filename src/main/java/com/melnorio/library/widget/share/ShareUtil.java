/*
 * Shows a bottom-sheet share picker with three targets and a cancel button, in two overloads. One
 * shares a web page built from a URL, title, picture URL and detail text. The other shares an
 * image file. Each target's click builds a fresh UmengShareManager, picks its config type with
 * CommonUtil.isYingxiangMallApp, calls the matching share method and then dismisses the sheet.
 * Both overloads inflate the same layout, which must hold the ll_wx, ll_circle, ll_weibo and
 * btn_cancel views.
 */
package com.melnorio.library.widget.share;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorio.library.R;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.umeng.share.UmengShareManager;

import java.io.File;

/**
 * 分享弹出框
 */

public class ShareUtil {

    /**
     *  分享 商品  主页
     */
    public static void showShareDialog(Context context, String sharedUrl, String sharedTitle,
                                       String sharedPicUrl, String sharedDetail) {
        // The dialog is final so the click listeners below can dismiss it.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        // Inflated with no parent. The view is attached only when setContentView is called at the
        // end.
        View parentView = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
        LinearLayout llWeixin = (LinearLayout) parentView.findViewById(R.id.ll_wx);//微信好友
        LinearLayout llCircle = (LinearLayout) parentView.findViewById(R.id.ll_circle);//微信朋友圈
        LinearLayout llWeibo = (LinearLayout) parentView.findViewById(R.id.ll_weibo);//新浪微博
        Button btnCancel = (Button) parentView.findViewById(R.id.btn_cancel);//取消

        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengShareManager umengShareManager;
                // This flag picks the last constructor argument, CONFIG_TYPE_ALT or
                // CONFIG_TYPE_DEFAULT. A new manager is built on every click.
                if (CommonUtil.isYingxiangMallApp(context)){
                     // The click casts context to Activity, so this method must be given an
                     // Activity or the click throws ClassCastException.
                     umengShareManager = new UmengShareManager((Activity) context,sharedUrl, sharedTitle, sharedPicUrl, sharedDetail,UmengShareManager.CONFIG_TYPE_ALT);
                }else{
                     umengShareManager = new UmengShareManager((Activity) context,sharedUrl, sharedTitle, sharedPicUrl, sharedDetail,UmengShareManager.CONFIG_TYPE_DEFAULT);
                }
                // Sharing is started before the sheet is dismissed. All four listeners close the
                // same dialog instance.
                umengShareManager.shareWebToWeixin();
                dialog.dismiss();
            }
        });
        // Same pattern as the handler above, differing only in calling shareWebToWeixinCircle.
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengShareManager umengShareManager;
                if (CommonUtil.isYingxiangMallApp(context)){
                    umengShareManager = new UmengShareManager((Activity) context,sharedUrl, sharedTitle, sharedPicUrl, sharedDetail,UmengShareManager.CONFIG_TYPE_ALT);
                }else{
                    umengShareManager = new UmengShareManager((Activity) context,sharedUrl, sharedTitle, sharedPicUrl, sharedDetail,UmengShareManager.CONFIG_TYPE_DEFAULT);
                }
                umengShareManager.shareWebToWeixinCircle();
                dialog.dismiss();
            }
        });
        // Same pattern again, ending in shareWebToSina.
        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengShareManager umengShareManager;
                if (CommonUtil.isYingxiangMallApp(context)){
                    umengShareManager = new UmengShareManager((Activity) context,sharedUrl, sharedTitle, sharedPicUrl, sharedDetail,UmengShareManager.CONFIG_TYPE_ALT);
                }else{
                    umengShareManager = new UmengShareManager((Activity) context,sharedUrl, sharedTitle, sharedPicUrl, sharedDetail,UmengShareManager.CONFIG_TYPE_DEFAULT);
                }
                umengShareManager.shareWebToSina();
                dialog.dismiss();
            }
        });
        // Cancel only closes the sheet and creates no manager.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The content view is set before show so the sheet opens with the inflated layout.
        dialog.setContentView(parentView);
        dialog.show();
    }

    /**
     *  分享图片
     * @param file  需要分享的图片
     */
    public static void showShareDialog(Context context, final File file, String shareType, String mallName) {
        // A new sheet is built on each call, so calling twice opens two separate dialogs.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        View parentView = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
        LinearLayout llWeixin = (LinearLayout) parentView.findViewById(R.id.ll_wx);//微信好友
        LinearLayout llCircle = (LinearLayout) parentView.findViewById(R.id.ll_circle);//微信朋友圈
        LinearLayout llWeibo = (LinearLayout) parentView.findViewById(R.id.ll_weibo);//新浪微博
        Button btnCancel = (Button) parentView.findViewById(R.id.btn_cancel);//取消
        // The layout also carries two title views, which are set here. The web-share overload
        // leaves both as inflated.
        TextView tvTitle = (TextView) parentView.findViewById(R.id.tv_title);
        TextView tvTitle2 = (TextView) parentView.findViewById(R.id.tv_title_share);
        // Both branches hide tv_title and show tv_title_share. Only the "mall" type replaces its
        // text with mallName; otherwise it keeps the layout's text. The isEmpty check keeps a null
        // shareType out of equals.
        if (!TextUtils.isEmpty(shareType) && shareType.equals("mall")){
            tvTitle.setVisibility(View.GONE);
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle2.setText(mallName);
        }else {
            tvTitle.setVisibility(View.GONE);
            tvTitle2.setVisibility(View.VISIBLE);
        }

        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengShareManager umengShareManager;
                // Same config type choice as in the web-share handlers, but this constructor
                // takes the file.
                if (CommonUtil.isYingxiangMallApp(context)){
                    // This constructor takes the config type before the file, with no URL or text.
                    umengShareManager = new UmengShareManager((Activity) context,UmengShareManager.CONFIG_TYPE_ALT,file);
                }else {
                     umengShareManager= new UmengShareManager((Activity) context,UmengShareManager.CONFIG_TYPE_DEFAULT,file);
                }
                // Shares the image rather than a web page, then dismisses.
                umengShareManager.shareImageToWeixin();
                dialog.dismiss();
            }
        });
        // Same as the handler above, with shareImageToWeixinCircle.
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengShareManager umengShareManager;
                if (CommonUtil.isYingxiangMallApp(context)){
                    umengShareManager = new UmengShareManager((Activity) context,UmengShareManager.CONFIG_TYPE_ALT,file);
                }else {
                    umengShareManager= new UmengShareManager((Activity) context,UmengShareManager.CONFIG_TYPE_DEFAULT,file);
                }
                umengShareManager.shareImageToWeixinCircle();
                dialog.dismiss();
            }
        });
        // Same again, with shareImageToSina.
        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengShareManager umengShareManager;
                if (CommonUtil.isYingxiangMallApp(context)){
                    umengShareManager = new UmengShareManager((Activity) context,UmengShareManager.CONFIG_TYPE_ALT,file);
                }else {
                    umengShareManager= new UmengShareManager((Activity) context,UmengShareManager.CONFIG_TYPE_DEFAULT,file);
                }
                umengShareManager.shareImageToSina();
                dialog.dismiss();
            }
        });
        // Cancel only closes the sheet.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Set and shown in the same order as in the web-share overload.
        dialog.setContentView(parentView);
        dialog.show();
    }
}
