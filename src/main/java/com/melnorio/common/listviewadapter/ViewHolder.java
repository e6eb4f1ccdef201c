/*
 * Inflates a row layout once, stores itself in the root view's tag, and caches child views by id
 * in a SparseArray so repeated lookups skip findViewById. get chooses between reusing the holder
 * on a recycled view and inflating a new one; setText builds on getView.
 */
package com.melnorio.common.listviewadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView/GridView 的 ViewHolder：挂在 convertView 的 tag 上，按 id 缓存子 View
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    /**
     * Set on each get, so it is the position most recently bound.
     */
    int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot false applies the parent's layout params without adding the view; the list
        // adds it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 上已有的 ViewHolder；convertView 为空或不许复用时新建
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                                 int position, boolean reuse) {
        ViewHolder holder;
        // Needs reuse allowed, a recycled view, and a tag that really is a ViewHolder; anything
        // else inflates fresh.
        if (reuse && convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(context, parent, layoutId);
        }
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id not found stores null, so it is looked up again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The id must belong to a TextView, or the cast fails.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
