/*
 * Rental order list screen that only sets the title text and makes the back control finish the
 * activity. Its views come from bindView delegates, and initData does nothing.
 */
package com.melnorio.travel.ui.activity.rent.order

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melnorio.travel.R
import com.melnorio.travel.ui.activity.common.KotlinBaseActivity
import com.melnorio.travel.util.kotlin.bindView

/*
*  Description 租车订单列表
*/
class VehicleOrderListActivity: KotlinBaseActivity()
{
    val tvTitle: TextView by bindView(R.id.tv_title)
    val tvNow: TextView by bindView(R.id.tv_now)   // 当前订单
    val tvHistory: TextView  by bindView(R.id.tv_history) // 历史订单
    val llBack: LinearLayout  by bindView(R.id.ll_back)  // 返回
    val llLeft: LinearLayout by bindView(R.id.ll_left) //当前订单
    val llRight: LinearLayout by bindView(R.id.ll_right) // 历史订单
    val lineLeft: View by bindView(R.id.line_left)
    val lineRight: View by bindView(R.id.line_right)
    /**
     * This list is always empty, because nothing assigns it.
     */
    val items: List<String> = emptyList()


    override fun getLayoutId(): Int {
        return R.layout.activity_vehicle_order_list

    }

    override fun initViews() {
        // This runs after the base class's setContentView, so rl_title must exist in this layout;
        // otherwise the non-null assertion throws.
        adjustTitleHeight ()
        tvTitle.setText("租车订单")
        llBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

    }
    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
