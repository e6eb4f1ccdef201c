/*
 * Shows a confirmation screen after a review is submitted: it inflates its layout, binds four
 * views, sets the title to the success text and wires three taps. The back row and the complete
 * row both just close this screen. The look button opens MyCommentListActivity on top of it
 * without finishing, so backing out of that list returns here.
 */
package com.melnorio.travel.ui.activity.userinfo.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;

public class CommentSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.comment_complete)
    LinearLayout llcomplete;

    @BindView(R.id.comment_look)
    Button lllook;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_success);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout just inflated; the four fields stay null until this call.
        ButterKnife.bind(this);

        setStatusBar();
        tvTitle.setText("评价成功");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentSuccessActivity.this.finish();
            }
        });

        llcomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentSuccessActivity.this.finish();
            }
        });

        lllook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(BaseActivity.getContext(), MyCommentListActivity.class);
                CommentSuccessActivity.this.startActivity(intent);
            }
        });

    }
}
