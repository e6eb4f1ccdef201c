/*
 * Shows the confirmation screen after a comment is submitted, with the title text set to "评价成功" in
 * code. Both the back button and the complete button close the screen, and the look button opens
 * MyCommentListActivity with the "from" extra set to "mall".
 */
package com.melnorio.library.ui.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.R;

public class CommentSuccessActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * This id is taken from the library's R class, while the other three come from the travel
     * module's R class.
     */
    @BindView(com.melnorio.library.R.id.comment_complete)
    LinearLayout llcomplete;
    @BindView(R.id.comment_look)
    Button lllook;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.library.R.layout.activity_comment_success);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding has to run after setContentView, so the views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setStatusBar();
        tvTitle.setText("评价成功");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llcomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lllook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MyCommentListActivity.class);
                // "mall" is non-empty and not "travel", so MyCommentListActivity.loadComments uses
                // getMyComments rather than getComments.
                intent.putExtra("from","mall");
                startActivity(intent);
            }
        });
    }
}
