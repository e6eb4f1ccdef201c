/*
 * Wraps each view from a TagAdapter in a checkable TagView container and adds the containers to
 * the flow layout, rebuilding them all each time changeAdapter runs. Selection is kept as a set of
 * positions. A click flips the container's checked state, updates the set, then calls
 * OnTagClickListener with the inner tag view. Because the tag view duplicates its parent's state,
 * a state_checked selector on it follows the container.
 */
package com.melnorio.common.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 标签流式布局：由 TagAdapter 生成标签并按行排列。点击标签切换它的选中状态
 * （标签布局可用 state_checked 显示选中效果），并回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Holds indexes, not items, so a selection survives a rebuild as long as its index is still in
     * range.
     */
    private final Set<Integer> mSelectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Attaching first lets notifyDataChanged on this adapter reach this layout. The selection
        // is cleared because the old positions belonged to other data.
        adapter.attachTo(this);
        mSelectedPositions.clear();
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /** 按适配器当前数据重建全部标签，保留仍在范围内的选中项 */
    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            // The tag view's own margins are copied. With no params, wrap_content defaults are
            // used.
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            MarginLayoutParams params = lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(lp != null ? lp : generateDefaultLayoutParams());
            // Lets the inner view show the container's pressed and checked states.
            tagView.setDuplicateParentStateEnabled(true);
            // The inner view keeps only its width and height.
            container.addView(tagView, new FrameLayout.LayoutParams(params.width, params.height));
            // 外边距留在外层容器上
            MarginLayoutParams containerParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            containerParams.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            // Restores the checked state kept from before the rebuild.
            container.setChecked(mSelectedPositions.contains(i));
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state flips before the listener runs, so the listener sees the new
                    // state. Its boolean result is ignored.
                    container.setChecked(!container.isChecked());
                    if (container.isChecked()) {
                        mSelectedPositions.add(position);
                    } else {
                        mSelectedPositions.remove(position);
                    }
                    if (mOnTagClickListener != null) {
                        // Passes the inner tag view, not the container.
                        mOnTagClickListener.onTagClick(container.getChildAt(0), position, TagFlowLayout.this);
                    }
                }
            });
            addView(container, containerParams);
        }
        // Drops positions past the new count; for example, {1, 4} with 3 tags left becomes {1}.
        for (Iterator<Integer> it = mSelectedPositions.iterator(); it.hasNext(); ) {
            if (it.next() >= mTagAdapter.getCount()) {
                it.remove();
            }
        }
    }

    public interface OnTagClickListener {
        /** @return true 表示已处理 */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** 包住每个标签的可选中容器 */
    private static class TagView extends FrameLayout implements Checkable {
        /**
         * The extra drawable state added while checked.
         */
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            // Redraws only on a real change.
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Asks for one more slot, so merging state_checked has room.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
