/*
 * Fills ListView rows from a list of comments. Each getView call inflates a new item_comment row
 * and fills it with the nickname (or a masked mobile number), avatar, date, content text, like
 * count and a three-column grid of image thumbnails. Text that isLongText judges too long is
 * clamped to five lines, with a button that toggles it. Taps leave through two listeners: like and
 * unlike go to CommentActionListener with the row index, and image taps go to ImageClickListener
 * with row and image packed into one int. Both listeners must be set before the user taps, because
 * the click handlers call them directly.
 */
package com.melnorio.library.ui.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.DisplayUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.library.R;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.travel.util.NoScrollGLM;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    /**
     * The list passed to the constructor is stored as is and read again on every getCount and
     * getView call.
     */
    private List<MyCommentListModel.ContentBean> comments;
    private Context context;
    private ImageClickListener imageClickListener;
    private CommentActionListener actionListener;


    public CommentListAdapter(List<MyCommentListModel.ContentBean> models, Context context) {
        this.comments = models;
        this.context = context;
    }


    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        // The adapter gives no row model back, so callers index the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id names the same comment only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row's tags,
        // ids and listeners start from the layout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        TextView nick = (TextView) view.findViewById(R.id.q_comment_user_nick);
        // An empty nickname falls back to the mobile number passed through
        // StringUtils.hideMobileNoCenter.
        if (comments.get(position).getNickname().equals("")) {
            nick.setText(StringUtils.hideMobileNoCenter(comments.get(position).getMobile()));
        } else {
            nick.setText(comments.get(position).getNickname());
        }
        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.q_comment_user_img);
        Glide.with(context).load(comments.get(position).getUserAvatar()).placeholder(R.mipmap.img_place_holder).centerCrop().into(avatar);
        TextView date = (TextView) view.findViewById(R.id.q_comment_list_date);
        date.setText(comments.get(position).getCreateDate());

        final TextView contentText = (TextView) view.findViewById(R.id.q_comment_list_content);
        contentText.setText(comments.get(position).getContent());

        final Button isOpenButton = (Button) view.findViewById(R.id.q_comment_list_content_isopen);
        // For long text the content is clamped to five lines and the toggle is shown. The button
        // tag "1" records the collapsed state and "2" the expanded one, and the click handler
        // flips between them.
        if (isLongText(contentText, comments.get(position).getContent())) {
            contentText.setMaxLines(5);
            isOpenButton.setTag("1");
            isOpenButton.setText("展开");
            isOpenButton.setVisibility(View.VISIBLE);
            isOpenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOpenButton.getTag().equals("1")) {
                        // The expanded state allows up to 100 lines.
                        contentText.setMaxLines(100);
                        isOpenButton.setTag("2");
                        isOpenButton.setText("收起");
                    } else {
                        contentText.setMaxLines(5);
                        isOpenButton.setTag("1");
                        isOpenButton.setText("展开");
                    }
                }
            });
        } else {
            // Short text still gets the collapsed tag and label, so the hidden button is left in
            // the same state a long row starts in.
            contentText.setMaxLines(5);
            isOpenButton.setTag("1");
            isOpenButton.setText("展开");
            isOpenButton.setVisibility(View.GONE);
        }


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_image);
        final TextView zanText = (TextView) view.findViewById(R.id.q_comment_list_zan);
        zanText.setText(String.valueOf(comments.get(position).getLikes()));
        final LinearLayout zan = (LinearLayout) view.findViewById(R.id.q_zanzanzan);
        // The row index replaces the like area's layout id, so the click handler can read it back
        // with v.getId() to report which comment was tapped.
        zan.setId(position);


        zanText.setText(String.valueOf(comments.get(position).getLikes()));
        // Tag "991" marks a liked comment. The click handler below reads it to choose between
        // onLike and onUnlike.
        if (comments.get(position).getIsliked()) {
            zanText.setTag("991");
            zan.setBackgroundResource(R.mipmap.btn_dz_pre);
            zanText.setTextColor(Color.parseColor("#00bbbb"));
        } else {
            zan.setBackgroundResource(R.mipmap.btn_dz_nor);
            zanText.setTextColor(Color.parseColor("#666666"));
        }

        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments not yet liked call onLike, and liked ones call onUnlike. Both receive
                // the comment position.
                if (!"991".equals(zanText.getTag())) {
                    actionListener.onLike(v.getId());
                } else {
                    actionListener.onUnlike(v.getId());
                }
            }
        });

        // With no images the grid is hidden. Otherwise a CommonAdapter loads each image's
        // thumbnail URL with Glide into three columns.
        final List<MyCommentListModel.ContentBean.ImageListBean> images = comments.get(position).getImgUrl();
        if (images.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new NoScrollGLM(context, 3));
            CommonAdapter commentImgAdapter = new CommonAdapter<MyCommentListModel.ContentBean.ImageListBean>(context, images, R.layout.item_comment_image) {
                @Override
                protected void convert(ViewHolder holder, MyCommentListModel.ContentBean.ImageListBean o, int position) {
                    convertImage(holder, o, position);
                }

                protected void convertImage(ViewHolder holder, MyCommentListModel.ContentBean.ImageListBean image, int position) {
                    Glide.with(mContext).load(image.getThumb()).placeholder(R.mipmap.img_place_holder).into(holder.getImageView(R.id.iv_img));
                }
            };
            recyclerView.setAdapter(commentImgAdapter);
            commentImgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int innerPosition) {
                    // Row and image index are packed as position * 100 + innerPosition, so row 2,
                    // image 4 gives 204. The receiver recovers them with / 100 and % 100, which
                    // works while a comment has fewer than 100 images.
                    imageClickListener.onImageClick(position * 100 + innerPosition);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int innerPosition) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        }

        return view;
    }

    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface CommentActionListener {
        void onLike(int position);

        void onUnlike(int position);
    }

    /**
     * This estimates whether text needs more than five lines. It takes 12sp in pixels as the width
     * of one character and the screen width minus 114 pixels as the line width. The result is true
     * exactly when the text length exceeds 5 * charsPerLine. Example: if 12sp is 36px on a 1080px
     * screen, charsPerLine = 966 / 36 = 26. Then 130 characters give 5 with remainder 0 (false),
     * and 131 give 5 with remainder 1 (true).
     */
    private boolean isLongText(TextView textView, String text) {
        int size = DisplayUtil.sp2px(context, 12);
        int charsPerLine = (DeviceUtils.getScreenWidth(context) - 114) / size;
        int textLength = text.length();
        if ((textLength / charsPerLine) > 5) {
            return true;
        } else if ((textLength / charsPerLine) == 5) {
            if (textLength % charsPerLine > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
