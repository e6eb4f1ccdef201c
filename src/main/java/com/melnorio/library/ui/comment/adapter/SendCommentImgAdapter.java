/*
 * Supplies a grid of image cells in one of two modes, chosen by which constructor was used. In the
 * view-only mode it loads each comment image's getBasic() URL. In the editing mode it shows
 * SendCommentImgModel items: an empty image name marks an add-photo slot, and a filled one shows
 * its bitmap with a delete marker. Each cell is as tall as a quarter of the screen width. Taps on
 * the image and on the delete marker report the cell index through ImageActionListener, which must
 * be set before any tap.
 */
package com.melnorio.library.ui.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.library.R;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.library.http.vo.SendCommentImgModel;

import java.util.LinkedList;

public class SendCommentImgAdapter extends BaseAdapter {

    private LinkedList<SendCommentImgModel> models;
    private LinkedList<MyCommentListModel.ContentBean.ImageListBean> images;
    private Context context;
    private ImageActionListener imageListener;


    public SendCommentImgAdapter(LinkedList<MyCommentListModel.ContentBean.ImageListBean> images, Context context) {
        this.images = images;
        this.context = context;
    }

    public SendCommentImgAdapter(LinkedList<SendCommentImgModel> models, Context context, String str) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null images list means the editing constructor was used, so the count comes from
        // models.
        return (null == images) ? models.size() : images.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //这里是加载item布局，使其能在adapter类中显示出来
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_comment_img, parent, false);

        // The row height is a quarter of the screen width, so a 1080px screen gives 270px cells.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getScreenWidth(context) / 4);
        view.setLayoutParams(param);

        TextView text = (TextView) view.findViewById(R.id.send_comment_grid_text);
        ImageView img = (ImageView) view.findViewById(R.id.send_comment_grid_img);
        final ImageView cha = (ImageView) view.findViewById(R.id.send_comment_grid_cha);
        // Both views take the cell index as their id, which the click handlers read back with
        // v.getId().
        cha.setId(position);
        img.setId(position);
        // In view-only mode the delete marker and counter text are hidden and the image loads from
        // its URL.
        if (null == models) {
            cha.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            Glide.with(context).load(images.get(position).getBasic()).placeholder(R.mipmap.img_place_holder).centerCrop().into(img);
        } else {
            // An empty name marks the add-photo slot. The text shows the slot index over 9
            // (position 3 shows "3/9") with the photo icon and no delete marker.
            if (models.get(position).getImgName().equals("")) {
                cha.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(String.valueOf(position) + "/9");
                img.setImageResource(R.mipmap.ic_tab_photo_normal);
            } else {
                cha.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                img.setImageBitmap(models.get(position).getImgNameIcon());
            }
        }

        // The handlers are attached in both modes, so image taps reach the listener even in
        // view-only mode.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageListener.onImageClick(v.getId());
            }
        });
        cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageListener.onDelete(v.getId());
            }
        });
        return view;
    }

    public void setImageListener(ImageActionListener listener) {
        imageListener = listener;
    }

    public interface ImageActionListener {
        void onImageClick(int position);

        void onDelete(int position);
    }

}
