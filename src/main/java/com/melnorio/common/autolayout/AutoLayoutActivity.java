/*
 * Activity that, during inflation, substitutes the auto-layout containers for plain FrameLayout,
 * LinearLayout and RelativeLayout tags, so their children's px sizes are scaled.
 */
package com.melnorio.common.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

/**
 * type: 自动布局 Activity:
 * what: 填充布局时把 LinearLayout、RelativeLayout、FrameLayout 换成对应的自动布局容器，
 * 使布局文件中以 px 写的尺寸按设计稿（AutoLayoutConfig）换算
 */
public class AutoLayoutActivity extends AppCompatActivity {

    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        // Only the bare tag names match. Fully qualified names and every other tag fall through to
        // the normal creation path.
        if (LAYOUT_FRAMELAYOUT.equals(name)) {
            view = new AutoFrameLayout(context, attrs);
        } else if (LAYOUT_LINEARLAYOUT.equals(name)) {
            view = new AutoLinearLayout(context, attrs);
        } else if (LAYOUT_RELATIVELAYOUT.equals(name)) {
            view = new AutoRelativeLayout(context, attrs);
        }
        if (view != null) {
            return view;
        }
        return super.onCreateView(name, context, attrs);
    }
}
