/*
 * Shows a hotel's facilities, address, introduction, nearby points of interest and policies, all
 * read from the launching intent. onCreate inflates the layout and binds the annotated views. It
 * then copies the intent extras into fields and only afterwards builds the views, because each
 * adapter keeps the list object it is given at construction. Facilities fill a three-column grid,
 * while points of interest and policies share one item layout in vertical lists. The back button
 * closes the screen and the copy control puts the stored address on the clipboard.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.HotelDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;

public class HotelDetailInfoActivity extends BaseActivity {

    /**
     * Intent keys a caller must use when starting this screen. Facilities are read as a string
     * list and points of interest and policies as parcelable lists, so each extra must be put with
     * the matching type and exact key value.
     */
    public static final String EXTRA_HOTEL_FACILITIES = "hotelFacilities";
    public static final String EXTRA_HOTEL_ADDRESS = "hotelAddress";
    public static final String EXTRA_HOTEL_INTRO = "hotelIntrp";
    public static final String EXTRA_HOTEL_POI = "hotelPoi";
    public static final String EXTRA_HOTEL_POLICY = "hotelPolicy";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_hotel_facilities)
    RecyclerView rvHotelFacilities;
    @BindView(R.id.tv_hotel_address)
    TextView tvHotelAddress;
    @BindView(R.id.tv_hotel_intro)
    TextView tvHotelIntro;
    @BindView(R.id.rv_hotel_perimeter_service)
    RecyclerView rvHotelPerimeterService;
    @BindView(R.id.rv_hotel_policy)
    RecyclerView rvHotelPolicy;
    /**
     * These initial empty lists are replaced in loadIntentData, before any adapter is built around
     * them.
     */
    private ArrayList<String> facilities = new ArrayList<>();
    private String hotelAddress;
    private String hotelIntro;
    private ArrayList<HotelDetailVO.PoisBean> pois = new ArrayList<>();
    private ArrayList<HotelDetailVO.PolicyBean> policies = new ArrayList<>();
    private CommonAdapter<String> facilitiesAdapter;
    private CommonAdapter<HotelDetailVO.PoisBean> poiAdapter;
    private CommonAdapter<HotelDetailVO.PolicyBean> policyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail_info);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView so the views exist, and precede initViews, which
        // writes to the bound fields.
        ButterKnife.bind(this);
        loadIntentData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.ticket_hotel_detail_info));

        // Address and introduction are written only when non-empty, leaving the layout's own text
        // in place otherwise.
        if (!TextUtils.isEmpty(hotelAddress)) {
            tvHotelAddress.setText(hotelAddress);
        }
        if (!TextUtils.isEmpty(hotelIntro)) {
            tvHotelIntro.setText(hotelIntro);
        }


        // Facilities are laid out three per row, so seven entries fill rows of three, three and
        // one.
        GridLayoutManager facilitiesLayoutManager = new GridLayoutManager(this, 3);
        rvHotelFacilities.setLayoutManager(facilitiesLayoutManager);
        rvHotelFacilities.setNestedScrollingEnabled(false);

        facilitiesAdapter = new CommonAdapter<String>(this, facilities, R.layout.item_hotel_service) {

            @Override
            protected void convert(ViewHolder holder, final String item, int position) {
                bindFacility(holder, item, position);
            }

            protected void bindFacility(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_service, item);
            }
        };

        rvHotelFacilities.setAdapter(facilitiesAdapter);

        LinearLayoutManager poiLayoutManager = new LinearLayoutManager(this);
        poiLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHotelPerimeterService.setLayoutManager(poiLayoutManager);

        poiAdapter = new CommonAdapter<HotelDetailVO.PoisBean>(this, pois, R.layout.item_hotel_poi) {

            @Override
            protected void convert(ViewHolder holder, final HotelDetailVO.PoisBean item, int position) {
                bindPoi(holder, item, position);
            }

            protected void bindPoi(ViewHolder holder, HotelDetailVO.PoisBean item, int position) {
                // Builds one text block: the point's name, then one line per sub-point with its
                // distance rounded to two decimals. For example, 1.2345 becomes 123.45, rounds to
                // 123 and divides back to 1.23. A null sub-point list leaves just the name.
                String content = item.getName() + "\n";
                if (item.getSubPois() != null) {
                    for (HotelDetailVO.PoisBean.SubPoisBean subPois : item.getSubPois()) {
                        content += subPois.getSubName() + "距离该酒店约" +
                                (Math.round(subPois.getDistance() * 100)) / 100f +
                                "公里" + "\n";
                    }
                }

                // Trimming drops the newline left after the last line.
                holder.setText(R.id.tv_content, content.trim());
            }
        };

        rvHotelPerimeterService.setAdapter(poiAdapter);


        LinearLayoutManager policyLayoutManager = new LinearLayoutManager(this);
        policyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHotelPolicy.setLayoutManager(policyLayoutManager);
        policyAdapter = new CommonAdapter<HotelDetailVO.PolicyBean>(this, policies, R.layout.item_hotel_poi) {

            @Override
            protected void convert(ViewHolder holder, final HotelDetailVO.PolicyBean item, int position) {
                bindPolicy(holder, item, position);
            }

            protected void bindPolicy(ViewHolder holder, HotelDetailVO.PolicyBean item, int position) {
                // Policies reuse the point-of-interest item layout, so its name view is hidden and
                // the policy name and description are joined with a colon in the content view.
                holder.getView(R.id.tv_name).setVisibility(View.GONE);
                holder.setText(R.id.tv_content, item.getPolicyName() + ":" + item.getPolicyDesription());
            }
        };

        rvHotelPolicy.setAdapter(policyAdapter);


    }

    private void loadIntentData() {
        // Each field takes the extra's value, and a missing extra yields null rather than keeping
        // the earlier empty list.
        facilities = getIntent().getStringArrayListExtra(EXTRA_HOTEL_FACILITIES);
        hotelAddress = getIntent().getStringExtra(EXTRA_HOTEL_ADDRESS);
        hotelIntro = getIntent().getStringExtra(EXTRA_HOTEL_INTRO);
        pois = getIntent().getParcelableArrayListExtra(EXTRA_HOTEL_POI);
        policies = getIntent().getParcelableArrayListExtra(EXTRA_HOTEL_POLICY);
    }

    @OnClick({R.id.ll_back, R.id.tv_copy_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_copy_address:
                // Copies the address held from the intent, not the text view's contents, then
                // confirms with a short toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", hotelAddress);
                clipboard.setPrimaryClip(clip);
                ToastHelper.showToastShort(this, "复制成功");
                break;
        }
    }
}
