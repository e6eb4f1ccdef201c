/*
 * Shows one hotel room's details from data passed in the launching intent: a paged picture gallery
 * with an "n/total" counter, the name and lowest price, a three-column grid of service names and a
 * vertical list of facility groups. onCreate sets the layout, binds the views, runs initData to
 * read the room and service list and fill the picture and facility lists, then runs initViews to
 * fill text and attach adapters. The lists are handed to the adapters by reference, so whatever
 * initData puts in them is what gets shown. The book button opens the hotel detail screen and the
 * back button closes this one.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.vo.HotelDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomDetailInfoActivity extends BaseActivity {

    /**
     * Intent keys: the room is read as a Parcelable RoomInfoListBean, and the hotel-wide service
     * names as a String ArrayList.
     */
    public static final String EXTRA_ROOM_INFO = "hotelRoomDetailInfo";
    public static final String EXTRA_HOTEL_FACILITIES = "hotelFacilities";
    private HotelDetailVO.RoomInfoListBean roomInfo;
    /**
     * Replaced in initData by the list from the intent, which may be null, so the default empty
     * list is not the one the service adapter receives.
     */
    private ArrayList<String> serviceList = new ArrayList<>();
    /**
     * Filled in place by initData, and the same instance is passed to the facilities adapter.
     */
    private ArrayList<HotelDetailVO.RoomInfoListBean.FacilitiesBean> facilities = new ArrayList<>();

    private CommonAdapter<String> serviceAdapter;
    private CommonAdapter<HotelDetailVO.RoomInfoListBean.FacilitiesBean> facilitiesAdapter;
    /**
     * Filled in place by initData and shared by reference with RoomImagePagerAdapter, whose page
     * count is this list's size.
     */
    private ArrayList<ImagesBean> images = new ArrayList<>();
    /**
     * currentPage is zero-based, and the counter shows it plus one; pageCount stays 1 unless the
     * room has pictures.
     */
    private int currentPage = 0; //选中的POSTITION
    private int pageCount = 1; //总页数
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bed)
    TextView tvBed;
    @BindView(R.id.tv_add_bed)
    TextView tvAddBed;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_smoking)
    TextView tvSmoking;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.rv_facilities)
    RecyclerView rvFacilities;
    @BindView(R.id.vp_img)
    ViewPager vpImg;

    /**
     * Order matters: the layout must be set before ButterKnife binds, binding must come before
     * initData because initData changes the visibility of rvService and rlImg, and initData must
     * come before initViews, which reads roomInfo and the filled lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_detail_info);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * tv_book starts HotelDetailActivity with an intent that carries no extras; ll_back simply
     * finishes this activity.
     */
    @OnClick({R.id.tv_book, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_book:
                Intent intent = new Intent();
                intent.setClass(this, HotelDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Reads roomInfo without a null check, so it relies on initData having received a room extra.
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText(roomInfo.getRoomNameCn());
        tvTotalMoney.setText("¥" + roomInfo.getRoomLowestPrice());
        // Starting counter, for example "1/4" when the room has four pictures.
        tvPage.setText(1 + "/" + images.size());
        vpImg.setAdapter(new RoomImagePagerAdapter(this, images));
        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                tvPage.setText(currentPage + 1 + "/" + pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // currentPage is still 0 here, so the gallery opens on the first picture.
        vpImg.setCurrentItem(currentPage);

        // Three service names per row; nested scrolling is turned off so the grid scrolls with its
        // parent instead of on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvService.setLayoutManager(layoutManager);
        rvService.setNestedScrollingEnabled(false);
        serviceAdapter = new CommonAdapter<String>(this, serviceList, R.layout.item_hotel_service) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                convertService(holder, s, position);
            }

            protected void convertService(ViewHolder holder, String service, int position) {
                holder.setText(R.id.tv_service, service);
            }
        };
        rvService.setAdapter(serviceAdapter);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFacilities.setLayoutManager(manager);
        facilitiesAdapter = new CommonAdapter<HotelDetailVO.RoomInfoListBean.FacilitiesBean>(this, facilities, R.layout.item_hotel_policy) {

            @Override
            protected void convert(ViewHolder holder, HotelDetailVO.RoomInfoListBean.FacilitiesBean facilitiesBean, int position) {
                convertFacility(holder, facilitiesBean, position);
            }

            // Joins the group's sub-facility names with commas, for example "Hair dryer",
            // "Slippers" and "Towels" become "Hair dryer,Slippers,Towels"; the empty-buffer check
            // keeps a leading comma off the first name.
            protected void convertFacility(ViewHolder holder, HotelDetailVO.RoomInfoListBean.FacilitiesBean facilitiesBean, int position) {
                holder.setText(R.id.tv_name, facilitiesBean.getName());
                StringBuffer sb = new StringBuffer();
                for (HotelDetailVO.RoomInfoListBean.FacilitiesBean.TmpSubFacilitiesBean subFacility : facilitiesBean.getTmpSubFacilities()) {
                    if (TextUtils.isEmpty(sb)) {
                        sb.append(subFacility.getSubName());
                    } else {
                        sb.append(",");
                        sb.append(subFacility.getSubName());
                    }
                }
                holder.setText(R.id.tv_content, sb.toString());
            }
        };
        rvFacilities.setAdapter(facilitiesAdapter);
    }

    /**
     * Runs after binding; it sets visibility on bound views and fills the lists that initViews
     * passes to the adapters.
     */
    private void initData() {
        roomInfo = getIntent().getParcelableExtra(EXTRA_ROOM_INFO);
        serviceList = getIntent().getStringArrayListExtra(EXTRA_HOTEL_FACILITIES);
        // Without the service extra the grid is hidden entirely.
        if (serviceList == null) {
            rvService.setVisibility(View.GONE);
        } else {
            rvService.setVisibility(View.VISIBLE);
        }
        if (roomInfo != null) {
            // Each link in the chain is null-checked before the size test; with pictures,
            // pageCount becomes their count and each picture path is wrapped in an ImagesBean as
            // its basic URL for the pager.
            if (roomInfo.getPictures() != null && roomInfo.getPictures().getPics() != null && roomInfo.getPictures().getPics().size() > 0) {
                rlImg.setVisibility(View.VISIBLE);
                pageCount = roomInfo.getPictures().getPics().size();
                for (HotelDetailVO.RoomInfoListBean.PicturesBeanX.PicsBean item : roomInfo.getPictures().getPics()) {
                    ImagesBean bean = new ImagesBean();
                    bean.setBasic(item.getPath());
                    images.add(bean);
                }
            } else {
                rlImg.setVisibility(View.GONE);
            }

            // The facilities list is replaced only when the room has at least one facility group;
            // otherwise it stays empty.
            if (roomInfo.getFacilities() != null && roomInfo.getFacilities().size() > 0) {
                facilities.clear();
                facilities.addAll(roomInfo.getFacilities());
            }
        }
    }

    /**
     * Static nested class, so it holds no reference to the activity beyond the Context passed in;
     * each page is an inflated image view loaded by Glide from one ImagesBean.
     */
    private static class RoomImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private List<ImagesBean> images;
        private Context context;

        RoomImagePagerAdapter(Context context, List<ImagesBean> images) {
            inflater = LayoutInflater.from(context);
            this.images = images;
            this.context = context;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated with attachToRoot false so the layout params come from the container, then
            // added by hand at index 0 below.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            Glide.with(context)
                    .load(images.get(position).getBasic())
                    .placeholder(R.mipmap.img_place_holder)
                    .into(imageView);
            view.addView(imageLayout, 0);
            // The page view itself is the key object, which is why isViewFromObject compares the
            // view with it and destroyItem removes it directly.
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Nothing is saved or restored, so the pager rebuilds its pages from the list after
         * recreation.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
