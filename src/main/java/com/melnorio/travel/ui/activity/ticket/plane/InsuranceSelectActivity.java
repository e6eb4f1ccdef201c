/*
 * Lets the user pick at most one plan from each insurance category and returns the choice to the
 * caller. The category list arrives as a serialized ArrayList of InsProductsBean, and each
 * category is a row holding a nested three-column grid of its plans. The chosen plan is stored on
 * the category itself as selectedProductId, with 0 meaning none, so tapping in a grid changes the
 * shared list. The done button walks that list and returns it, together with the selected
 * categories and their joined names, as the activity result.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.PlaneOrderConfirmVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保险选择
 */
public class InsuranceSelectActivity extends BaseActivity {
    /**
     * Key for the category list, used both in the launching Intent and in the returned result.
     */
    public static final String insuranceListExtra = "insuranceList";
    @BindView(R.id.rv_insurance_type_list)
    RecyclerView rvInsuranceList;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;

    /**
     * Starts empty; readIntentExtras replaces it with the passed list, which is null when extras
     * exist but lack this key.
     */
    private ArrayList<PlaneOrderConfirmVO.InsProductsBean> insProducts = new ArrayList<>();
    private CommonAdapter adapter;


    @OnClick({R.id.tv_collecttitle, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A category counts as chosen when its selectedProductId is not 0. Names are joined
            // with 、; for example, chosen categories A and B give A、B、 and then A、B. With none
            // chosen, the name is an empty string and the list is empty, but RESULT_OK is still
            // set.
            case R.id.tv_collecttitle:
                if (null != insProducts) {
                    String insuranceNames ="";
                    List<PlaneOrderConfirmVO.InsProductsBean> selectInsuranceList = new ArrayList<>();
                    for(PlaneOrderConfirmVO.InsProductsBean insProductsBean:insProducts){
                        if(insProductsBean.getSelectedProductId() != 0){
                            insuranceNames +=insProductsBean.getName()+"、";
                            selectInsuranceList.add(insProductsBean);
                        }
                    }

                    // drop the trailing separator
                    if(!"".equals(insuranceNames)){
                        insuranceNames = insuranceNames.substring(0,insuranceNames.length() - 1);
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The full list is returned as well, so the caller gets every category's
                    // current selectedProductId, not only the chosen ones.
                    bundle.putSerializable(InsuranceSelectActivity.insuranceListExtra, insProducts);
                    bundle.putSerializable("selectInsuranceList",(Serializable) selectInsuranceList);
                    bundle.putString("insuranceName", insuranceNames);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
            // Back finishes without calling setResult, so the caller receives the default
            // RESULT_CANCELED and no data.
            case R.id.ll_back:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_select);
        ButterKnife.bind(this);
        readIntentExtras();
        initView();
    }


    /**
     * When the Intent has no extras at all, insProducts keeps its empty list, so the screen shows
     * no rows instead of taking the null branch in initView.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            insProducts = (ArrayList<PlaneOrderConfirmVO.InsProductsBean>) extras.getSerializable(InsuranceSelectActivity.insuranceListExtra);
        }
    }

    private void initView() {
        setStatusBar();
        tvCollecttitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择保险");
        tvCollecttitle.setText("完成");
        // A null list ends the screen after a long toast; finish only schedules the close, so
        // onCreate still returns normally.
        if (null == insProducts) {
            ToastHelper.showToastLong(this, "没有可选保险");
            finish();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvInsuranceList.setLayoutManager(linearLayoutManager);

            adapter = new CommonAdapter<PlaneOrderConfirmVO.InsProductsBean>(this, insProducts, R.layout.item_insurance_type) {
                @Override
                protected void convert(ViewHolder holder, PlaneOrderConfirmVO.InsProductsBean item, int position) {
                    bindInsuranceProducts(holder, item, position);
                }
            };
            rvInsuranceList.setAdapter(adapter);
        }
    }

    /**
     * Puts the category name in the row, then builds that row's plan grid.
     */
    protected void bindInsuranceProducts(ViewHolder holder, PlaneOrderConfirmVO.InsProductsBean item, int position) {
        holder.setText(R.id.tv_insurance_type, item.getName());
        setupInsTypeList(holder, item, position);
    }

    /**
     * Draws one plan cell. The cell gets the highlighted background and primary colour only when
     * its productId equals the category's selectedProductId, so after a tap the grid must be
     * redrawn for the highlight to move.
     */
    protected void bindInsTypeProduct(ViewHolder holder, PlaneOrderConfirmVO.InsProductsBean insProduct, final PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean item, int position) {
        holder.setText(R.id.tv_insurance_name, item.getName());
        holder.setText(R.id.tv_insurance_price, "¥" + item.getHighestPrice() + "/人×1");

        if(insProduct.getSelectedProductId() == item.getProductId()){
            holder.getView(R.id.rl_insurance).setBackgroundResource(R.mipmap.bg_jpbx_pre);
            holder.setTextColor(R.id.tv_insurance_name, getResources().getColor(R.color.colorPrimary));
            holder.setTextColor(R.id.tv_insurance_price, getResources().getColor(R.color.colorPrimary));
        } else {
            holder.getView(R.id.rl_insurance).setBackgroundResource(R.mipmap.bg_jpbx_nor);
            holder.setTextColor(R.id.tv_insurance_name, getResources().getColor(R.color.col1));
            holder.setTextColor(R.id.tv_insurance_price, getResources().getColor(R.color.col1));
        }

        holder.getView(R.id.tv_insurance_intro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a numbered four-line text from the plan's name, class, age limit and
                // special note; the class name becomes the intro screen's title.
                String insuranceIntro = "1. " + "保险名称：" + item.getName() + "\n2. " + "保险类型：" + item.getClassName() + "\n3. " + "年龄：" + item.getAgeLimit() + "\n4. " + "保额：" + item.getSpecialNote();
                Intent intent = new Intent();
                intent.setClass(InsuranceSelectActivity.this,InsuranceIntroActivity.class);
                intent.putExtra(InsuranceIntroActivity.insuranceNameExtra,item.getClassName());
                intent.putExtra(InsuranceIntroActivity.insuranceIntroExtra,insuranceIntro);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on every bind of a category row, so each bind makes a fresh copy of the category's
     * plans, a new three-column grid manager and a new adapter.
     */
    private void setupInsTypeList(final ViewHolder holder, final PlaneOrderConfirmVO.InsProductsBean item, final int position) {
        final RecyclerView rvInsTypeList = (RecyclerView) holder.getView(R.id.rv_insurance_type_list);
        final List<PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean> insTypeProducts = new ArrayList<>();
        insTypeProducts.clear();
        insTypeProducts.addAll(item.getInsTypeProducts());

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvInsTypeList.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid leaves scrolling to the outer list.
        rvInsTypeList.setNestedScrollingEnabled(false);
        final CommonAdapter<PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean> insTypeAdapter = new CommonAdapter<PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean>(this, insTypeProducts, R.layout.item_insurance) {
            @Override
            protected void convert(ViewHolder holder, PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean insTypeProduct, int position) {
                bindInsTypeProduct(holder, item, insTypeProduct, position);
            }
        };
        rvInsTypeList.setAdapter(insTypeAdapter);
        // tapping the selected product clears the selection, otherwise selects it
        insTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes item.getInsTypeProducts() in the same order as the copied list
                // the grid shows. For example, with 12 selected, tapping plan 12 sets 0, while
                // tapping plan 15 sets 15 and replaces 12, keeping one choice per category.
                if(item.getSelectedProductId() == item.getInsTypeProducts().get(position).getProductId()){
                    item.setSelectedProductId(0);
                } else {
                    item.setSelectedProductId(item.getInsTypeProducts().get(position).getProductId());
                }
                // Only this grid is redrawn; the outer row and the other categories keep their
                // state.
                insTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
