/*
 * Shares a link card, an image file or SMS text to WeChat, WeChat Moments, Sina Weibo, QQ, QZone
 * or SMS through Umeng ShareAction. Each constructor registers platform keys in PlatformConfig and
 * stores the content. The first constructor picks the default or alternate key set by configType
 * and keeps only an image file. The other two build a UMWeb link card with a thumbnail, plus an
 * SMS text. Each share method builds a new ShareAction from the stored state and routes outcomes
 * to shareListener, which shows a toast. openShareBoard lets the user pick a platform, and
 * boardListener then shares the link card there.
 */
package com.melnorio.umeng.share;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;

/**
 * 友盟分享管理类
 */
public class UmengShareManager {

    // 配置项目类型
    public static final int CONFIG_TYPE_DEFAULT = 1;
    /**
     * With the alternate set, only WeChat and Sina keys are registered. QQ and QZone keep whatever
     * keys were set earlier, if any.
     */
    public static final int CONFIG_TYPE_ALT = 2;

    // 默认配置
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    public static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";

    // 备用配置
    public static final String WEIXIN_ALT_APP_ID = "YOUR_WEIXIN_ALT_APP_ID";
    public static final String WEIXIN_ALT_APP_SECRET = "YOUR_WEIXIN_ALT_APP_SECRET";
    public static final String SINA_ALT_APP_KEY = "YOUR_SINA_ALT_APP_KEY";
    public static final String SINA_ALT_APP_SECRET = "YOUR_SINA_ALT_APP_SECRET";

    // 新浪微博回调页面
    public static final String SINA_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * Which fields get filled depends on the constructor. The file-based one sets only activity
     * and imageFile. The link-based ones leave imageFile null and set the rest.
     */
    private Activity activity;
    private File imageFile;
    private UMWeb web;
    private UMImage image;
    /**
     * These fields are public, but web and smsText are built from them in the constructor.
     * Changing title, description or url later therefore alters only the text passed to withText,
     * not the link card or the SMS text.
     */
    public String title;
    public String description;
    public String url;
    public String smsText;

    /**
     * 构造方法
     */
    public UmengShareManager(Activity activity, int configType, File imageFile) {

        // Config.DEBUG is a static flag, and every constructor sets it to true.
        Config.DEBUG = true;

        this.activity = activity;
        // With this constructor, web, image, title and smsText stay null. It feeds the
        // shareImageTo methods, which build their image from imageFile.
        this.imageFile = imageFile;

        // 1 表示默认配置, 2 表示备用配置
        if (configType == CONFIG_TYPE_DEFAULT) {
            PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
            PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET, SINA_REDIRECT_URL);
            PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        } else if (configType == CONFIG_TYPE_ALT) {
            // Any configType other than 1 or 2 registers no keys at all and leaves PlatformConfig
            // as it was.
            PlatformConfig.setWeixin(WEIXIN_ALT_APP_ID, WEIXIN_ALT_APP_SECRET);
            PlatformConfig.setSinaWeibo(SINA_ALT_APP_KEY, SINA_ALT_APP_SECRET, SINA_REDIRECT_URL);
        }
    }

    /**
     * 构造方法
     */
    public UmengShareManager(Activity activity, String url, String title,
                             String imageUrl, String description) {

        Config.DEBUG = true;

        this.activity = activity;
        this.title = title;
        this.description = description;
        this.url = url;
        // Description and url are joined with no separator. For example, "abc" and "xyz" give
        // "abcxyz", and a null description with url "u" gives "nullu".
        this.smsText = String.format("%s%s", description, url);

        // 初始化友盟分享
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET,
                SINA_REDIRECT_URL);
        // This constructor always uses the default key set, including the QQ keys; it offers no
        // configType choice.
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);

        // 要分享的链接图片
        image = new UMImage(this.activity, imageUrl);
        web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 描述
        web.setDescription(description);
    }

    /**
     * 构造方法
     */
    public UmengShareManager(Activity activity, String url, String title,
                             String imageUrl, String description, int configType) {

        Config.DEBUG = true;

        this.activity = activity;
        this.title = title;
        this.description = description;
        this.url = url;
        this.smsText = String.format("%s%s", description, url);

        // 1 表示默认配置, 2 表示备用配置
        if (configType == CONFIG_TYPE_DEFAULT) {
            PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
            PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET, SINA_REDIRECT_URL);
            PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        } else if (configType == CONFIG_TYPE_ALT) {
            PlatformConfig.setWeixin(WEIXIN_ALT_APP_ID, WEIXIN_ALT_APP_SECRET);
            PlatformConfig.setSinaWeibo(SINA_ALT_APP_KEY, SINA_ALT_APP_SECRET, SINA_REDIRECT_URL);
        }

        // The link card is built the same way whichever key set was chosen above.
        image = new UMImage(this.activity, imageUrl);
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Failures are told apart only by the message text. A message containing 错误码：2008 gets
            // a per-platform not-installed toast; anything else gets a generic failure toast. With
            // that text, SINA and SMS show nothing, since the switch has no case for them.
            if (throwable.getMessage().contains("错误码：2008")) {
                switch (share_media) {
                    case WEIXIN:
                        Toast.makeText(activity, "尚未安装微信", Toast.LENGTH_SHORT).show();
                        break;
                    case WEIXIN_CIRCLE:
                        Toast.makeText(activity, "尚未安装微信", Toast.LENGTH_SHORT).show();
                        break;
                    case QQ:
                        Toast.makeText(activity, "尚未安装QQ", Toast.LENGTH_SHORT).show();
                        break;
                    case QZONE:
                        Toast.makeText(activity, "尚未安装QQ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(activity, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 自定义分享面板回调
     */
    public ShareBoardlistener boardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Runs when the user taps an entry on the board. The tapped platform decides where the
            // stored link card goes, and results are reported to shareListener.
            new ShareAction(activity).setPlatform(share_media)
                    .setCallback(shareListener).withText(title).withText(description).withMedia(web).share();
        }
    };

    /**
     * 显示自定义分享面板
     */
    public void openShareBoard() {

        // The board lists only WeChat, Moments and Sina. QQ, QZone and SMS are reachable only
        // through their direct methods.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).setShareboardclickCallback(boardListener).open();
    }

    /**
     * 新浪链接分享
     */
    public void shareWebToSina() {

        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .withText(title)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 新浪图片分享
     */
    public void shareImageToSina() {

        // A fresh UMImage is built from imageFile on each call. This local shadows the image
        // field, which holds the link card's thumbnail.
        UMImage image = new UMImage(activity, imageFile);

        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .withText("")
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 微信链接分享
     */
    public void shareWebToWeixin() {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withText(title).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * 微信图片分享
     */
    public void shareImageToWeixin() {

        UMImage image = new UMImage(activity, imageFile);

        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText("")
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 微信朋友圈链接分享
     */
    public void shareWebToWeixinCircle() {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText(title).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * 微信朋友圈图片分享
     */
    public void shareImageToWeixinCircle() {

        UMImage image = new UMImage(activity, imageFile);

        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText("")
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }


    /**
     * QQ
     */
    public void shareWebToQQ() {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withText(title).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * QQ空间
     */
    public void shareWebToQZone() {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withText(title).withMedia(web).setCallback(shareListener).share();
    }


    /**
     * 系统级短信
     */
    public void shareSms() {
        // SMS sends only smsText, with no media attached.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SMS).withText(smsText).setCallback(shareListener).share();
    }
}
