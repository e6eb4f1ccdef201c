/*
 * Shows three share posters in a swipeable pager and shares the one on screen. onCreate binds
 * views, reads the share link, user and commission from the intent, then sets up the pager. Poster
 * generation runs straight away if external-storage write permission is held, or from
 * onRequestPermissionsResult once it is granted. Each generated poster reports a saved file path,
 * which is appended to posterPaths and turned into a page in posterViews, the list the pager
 * adapter draws from. Page selection and the share button both work through selectedPosterPath,
 * which holds one of those saved paths.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.common.viewpager.ViewPagerAdapter;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.library.widget.DepthPageTransformer;
import com.melnorio.library.widget.share.ShareUtil;
import com.melnorio.mall.R;
import com.melnorio.travel.mall.ui.share.poster.ItemSharePoster;

import java.io.File;
import java.util.ArrayList;

public class DistributionPostersActivity extends BaseActivity {
    private static final int PERMISSION_REQUEST_CODE = 100;

    public static final String EXTRA_SHARE_URL = "shareUrl";
    public static final String EXTRA_SHARE_USER = "shareUser";
    public static final String EXTRA_SHARE_COMMISSION = "shareCommission";

    private Bitmap posterBitmap;
    /**
     * Empty until the first poster is saved; the share button does nothing while it is empty.
     */
    private String selectedPosterPath;

    /**
     * One background per poster; generatePosters indexes this with 0 to 2, so it must hold at
     * least three entries.
     */
    private int[] posterResIds = {R.mipmap.hbzp_01, R.mipmap.hbzp_02, R.mipmap.hbzp_03};
    /**
     * posterPaths and posterViews grow together, one entry each per saved poster, in the order the
     * save callbacks arrive, and page index n is read as posterPaths.get(n).
     */
    private ArrayList<String> posterPaths = new ArrayList<>();

    private String shareUrl;
    private String shareUser;
    private float commission;
    private ViewPagerAdapter adapter;
    /**
     * Handed by reference to the adapter, so views added later appear after notifyDataSetChanged.
     */
    ArrayList<View> posterViews = new ArrayList<>();


    @BindView(com.melnorio.travel.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.melnorio.travel.R.id.vp_card)
    ViewPager vpCard;
    @BindView(com.melnorio.travel.R.id.iv_dot1)
    ImageView ivDot1;
    @BindView(com.melnorio.travel.R.id.iv_dot2)
    ImageView ivDot2;
    @BindView(com.melnorio.travel.R.id.iv_dot3)
    ImageView ivDot3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_posters);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        readIntentExtras();
        setupViews();
    }

    // 读取传递的参数
    private void readIntentExtras() {
        shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        shareUser = getIntent().getStringExtra(EXTRA_SHARE_USER);
        // A missing commission reads as 0f, which is still formatted into the posters and the
        // share text.
        commission = getIntent().getFloatExtra(EXTRA_SHARE_COMMISSION, 0f);
    }

    @OnClick({R.id.ll_back, R.id.tv_share})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_share && !TextUtils.isEmpty(selectedPosterPath)) {
            ShareUtil.showShareDialog(this, new File(selectedPosterPath),
                    "mall", String.format(getString(R.string.distribution_mall_commodity_detail_invite),
                            FloatUtil.floatToPriceString(commission), ""));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked because setupViews requests exactly one permission.
            // On denial no posters are generated, so the pager stays empty and sharing stays
            // disabled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                generatePosters();
            } else {
                ToastHelper.showToastShort(this, "AAAAA");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setupViews() {
        this.setStatusBar();
        tvTitle.setText(getString(R.string.distribution_share_page_title));

        // The first dot starts selected to match page 0, since onPageSelected is not called for
        // the initial page.
        ivDot1.setSelected(true);
        // A limit of 3 keeps every poster page built while swiping; pages are 20 pixels apart.
        vpCard.setOffscreenPageLimit(3);
        vpCard.setPageMargin(20);
        vpCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case lights exactly one dot and selects the poster at the same index; any
                // other position falls back to the first dot and poster.
                switch (position) {
                    case 0:
                        ivDot1.setSelected(true);
                        ivDot2.setSelected(false);
                        ivDot3.setSelected(false);

                        selectedPosterPath = posterPaths.get(0);
                        break;
                    case 1:
                        ivDot1.setSelected(false);
                        ivDot2.setSelected(true);
                        ivDot3.setSelected(false);

                        selectedPosterPath = posterPaths.get(1);
                        break;
                    case 2:
                        ivDot1.setSelected(false);
                        ivDot2.setSelected(false);
                        ivDot3.setSelected(true);

                        selectedPosterPath = posterPaths.get(2);
                        break;
                    default:
                        ivDot1.setSelected(true);
                        ivDot2.setSelected(false);
                        ivDot3.setSelected(false);

                        selectedPosterPath = posterPaths.get(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The adapter starts with an empty list; pages appear as the callbacks in generatePosters
        // add views.
        adapter = new ViewPagerAdapter(posterViews);
        vpCard.setAdapter(adapter);

        vpCard.setPageTransformer(false, new DepthPageTransformer());

        // Posters are saved as files, so generation waits for write permission; when a request is
        // made, the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            generatePosters();
        }
    }

    // 制作海报
    private void generatePosters() {
        // A mobile number is reduced to its characters at indices 7 to 10, so 13812345678 becomes
        // 用户_5678; any other value is used unchanged.
        if (StringUtils.isMobileNo(shareUser)) {
            shareUser = String.format("用户_%s", shareUser.substring(7, 11));
        }

        // One poster per background resource, each given the same user, price-formatted commission
        // and link, with an empty string as the third argument.
        for (int i=0; i<3; ++i) {
            new ItemSharePoster(this, posterResIds[i],"", shareUser,
                    FloatUtil.floatToPriceString(commission), shareUrl, new ItemSharePoster.ItemShareCallback() {
                @Override
                public void onSaved(String posterPath) {
                    posterPaths.add(posterPath);
                    View view = createPosterView(posterPath);
                    posterViews.add(view);
                    adapter.notifyDataSetChanged();

                    // Every save resets the selection to the first poster, even if the user has
                    // already swiped to another page.
                    selectedPosterPath = posterPaths.get(0);
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    private View createPosterView(String path) {
        // Each page is a fresh view holding one circular image, which Glide loads asynchronously
        // from the saved file path.
        View view = LayoutInflater.from(this).inflate(R.layout.item_poster, null);
        CircularImageView ivImg = (CircularImageView) view.findViewById(R.id.iv_img);

        Glide.with(this).load(path).into(ivImg);

        return view;
    }
}
