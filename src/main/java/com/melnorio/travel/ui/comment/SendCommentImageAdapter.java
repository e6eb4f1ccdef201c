/*
 * Shows a grid of comment images in one of two modes, fixed by which constructor is used. When
 * built from image beans it is read-only: each cell loads the bean's basic URL with Glide and
 * hides the delete mark and the counter. When built from SendCommentImgModel items it drives photo
 * picking. An item with an empty name is drawn as an add-photo cell with a counter, and any other
 * item shows its bitmap with a delete mark. Both modes report taps by cell position through the
 * ImageGridListener set with setListener.
 */
package com.melnorio.travel.ui.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.travel.http.vo.SendCommentImgModel;
import com.melnorio.common.util.DeviceUtils;

import java.util.LinkedList;

public class SendCommentImageAdapter extends BaseAdapter {

    /**
     * Each constructor sets only one of the two lists, and getCount and getView test for null to
     * tell which mode is active.
     */
    private LinkedList<MyCommentListModel.ContentBean.ImageListBean> imageItems;
    private LinkedList<SendCommentImgModel> sendImages;
    private Context context;
    private ImageGridListener listener;

    public interface ImageGridListener {

        void onImageClick(int position);

        void onDelete(int position);
    }

    public SendCommentImageAdapter(LinkedList<MyCommentListModel.ContentBean.ImageListBean> imageItems, Context context) {
        this.imageItems = imageItems;
        this.context = context;
    }

    /**
     * The String argument is ignored; it only gives this constructor a different signature,
     * because both list parameters erase to the same LinkedList type.
     */
    public SendCommentImageAdapter(LinkedList<SendCommentImgModel> sendImages, Context context, String str) {
        this.sendImages = sendImages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageItems == null? sendImages.size() : imageItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_send_comment_grid, parent, false);
        // Cells are a quarter of the screen width tall, so 270px on a 1080px-wide screen, while
        // the width fills the grid column.
        AbsListView.LayoutParams layoutParams= new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DeviceUtils
                .getScreenWidth(context)/4);//宽，高
        view.setLayoutParams(layoutParams);

        final TextView mGridText = (TextView) view.findViewById(R.id.send_comment_grid_text);
        final ImageView mGridImage = (ImageView) view.findViewById(R.id.send_comment_grid_img);
        final ImageView mGridCha = (ImageView) view.findViewById(R.id.send_comment_grid_cha);
        // The cell position is stored as the view id of both the image and the delete mark, so
        // their click handlers can report which cell was tapped.
        mGridCha.setId(position);
        mGridImage.setId(position);
        if (sendImages == null) {
            mGridCha.setVisibility(View.GONE);
            mGridText.setVisibility(View.GONE);
            Glide.with(context).load(imageItems.get(position).getBasic()).placeholder(R.mipmap.img_place_holder).centerCrop().into(mGridImage);
        } else {
            // An empty name marks the add-photo cell. Its counter shows the cell's position over
            // 9, so at position 3 it reads 3/9.
            if (sendImages.get(position).getImgName().equals("")) {
                mGridCha.setVisibility(View.GONE);
                mGridText.setVisibility(View.VISIBLE);
                mGridText.setText(String.valueOf(position) + "/9");
                mGridImage.setImageResource(R.mipmap.ic_tab_photo_normal);
            } else {
                mGridCha.setVisibility(View.VISIBLE);
                mGridText.setVisibility(View.GONE);
                // Picked photos are drawn from the bitmap the model already holds, not loaded by
                // URL.
                mGridImage.setImageBitmap(sendImages.get(position).getImgNameIcon());
            }
        }


        mGridImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In read-only mode the image tap still reports its position; listener must be set
                // before any cell can be tapped.
                listener.onImageClick(view.getId());
            }
        });

        mGridCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete mark is hidden in read-only mode and on the add-photo cell, so
                // onDelete only fires for picked photos.
                listener.onDelete(view.getId());
            }
        });
        return view;
    }

    public void setListener(ImageGridListener listener) {
        this.listener = listener;
    }
}
