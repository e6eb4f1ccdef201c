/*
 * Fills ListView rows from a LinkedList of comments. Each row shows the nickname or a masked
 * mobile number, avatar, date, up to three star-rated grade categories, the content text with an
 * expand toggle, an image grid, the product the comment belongs to and a like count. Unlike
 * CommentListAdapter, the like count is only displayed here. Image taps and product taps both
 * leave through one CommentActionListener: image taps pack row and image into one int, and product
 * taps carry the row index stored as the product view's id. setActionListener must be called
 * before any tap. isLongText here also counts newlines toward the five-line limit.
 */
package com.melnorio.library.ui.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.DisplayUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.library.R;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.widget.CircleImageView;

import java.util.LinkedList;

public class MyCommentAdapter extends BaseAdapter {

    /**
     * This list is stored as passed and read on every getCount and getView call, so edits to it
     * show once the list is redrawn.
     */
    private LinkedList<MyCommentListModel.ContentBean> comments;
    private Context context;
    private CommentActionListener actionListener;


    public MyCommentAdapter(LinkedList<MyCommentListModel.ContentBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The row count follows the list size directly.
        return comments.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        //这里是加载item布局，使其能在adapter类中显示出来
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false);


        // An empty nickname falls back to the mobile number passed through
        // StringUtils.hideMobileNoCenter.
        TextView nick = (TextView) view.findViewById(R.id.comment_user_nick);
        if (comments.get(position).getNickname().equals("")) {
            nick.setText(StringUtils.hideMobileNoCenter(comments.get(position).getMobile()));
        } else {
            nick.setText(comments.get(position).getNickname());
        }

        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.comment_user_img);
        Glide.with(context).load(comments.get(position).getUserAvatar()).placeholder(R.mipmap.img_place_holder).centerCrop().into(avatar);
        TextView date = (TextView) view.findViewById(R.id.comment_list_date);
        date.setText(comments.get(position).getCreateDate());
        // There are three rows of five star views, one row per grade entry in getLevel(): star1–5
        // for the first entry, star_0_x for the second and star_1_x for the third.
        ImageView star1 = (ImageView) view.findViewById(R.id.comment_list_star_01);
        ImageView star2 = (ImageView) view.findViewById(R.id.comment_list_star_02);
        ImageView star3 = (ImageView) view.findViewById(R.id.comment_list_star_03);
        ImageView star4 = (ImageView) view.findViewById(R.id.comment_list_star_04);
        ImageView star5 = (ImageView) view.findViewById(R.id.comment_list_star_05);


        ImageView star_0_1 = (ImageView) view.findViewById(R.id.comment_list_star_11);
        ImageView star_0_2 = (ImageView) view.findViewById(R.id.comment_list_star_12);
        ImageView star_0_3 = (ImageView) view.findViewById(R.id.comment_list_star_13);
        ImageView star_0_4 = (ImageView) view.findViewById(R.id.comment_list_star_14);
        ImageView star_0_5 = (ImageView) view.findViewById(R.id.comment_list_star_15);


        ImageView star_1_1 = (ImageView) view.findViewById(R.id.comment_list_star_21);
        ImageView star_1_2 = (ImageView) view.findViewById(R.id.comment_list_star_22);
        ImageView star_1_3 = (ImageView) view.findViewById(R.id.comment_list_star_23);
        ImageView star_1_4 = (ImageView) view.findViewById(R.id.comment_list_star_24);
        ImageView star_1_5 = (ImageView) view.findViewById(R.id.comment_list_star_25);
        // Each present level paints its first getGrade() stars filled and the rest grey, so grade
        // 3 fills stars 1–3 and greys 4–5. Because the ifs are nested, a level is drawn only when
        // all earlier ones exist. Star rows with no matching level keep the layout's own images.
        if (comments.get(position).getLevel().size() > 0) {
            ImageView[] views = {star1, star2, star3, star4, star5};
            for (int i = 0; i < comments.get(position).getLevel().get(0).getGrade(); i++) {
                views[i].setImageResource(R.mipmap.icon_comment_star);
            }
            for (int i = comments.get(position).getLevel().get(0).getGrade(); i < 5; i++) {
                views[i].setImageResource(R.mipmap.icon_star_hui_comment);
            }
            // The category name gets a trailing colon. The same variable is reused below for the
            // second category's label.
            TextView typeFirst = (TextView) view.findViewById(R.id.comment_list_first_type);
            typeFirst.setText(comments.get(position).getLevel().get(0).getName() + ":");
            if (comments.get(position).getLevel().size() > 1) {
                ImageView[] views1 = {star_0_1, star_0_2, star_0_3, star_0_4, star_0_5};
                for (int i = 0; i < comments.get(position).getLevel().get(1).getGrade(); i++) {
                    views1[i].setImageResource(R.mipmap.icon_comment_star);
                }
                for (int i = comments.get(position).getLevel().get(1).getGrade(); i < 5; i++) {
                    views1[i].setImageResource(R.mipmap.icon_star_hui_comment);
                }
                typeFirst = (TextView) view.findViewById(R.id.comment_list_second_type);
                typeFirst.setText(comments.get(position).getLevel().get(1).getName() + ":");
                if (comments.get(position).getLevel().size() > 2) {
                    ImageView[] views2 = {star_1_1, star_1_2, star_1_3, star_1_4, star_1_5};
                    for (int i = 0; i < comments.get(position).getLevel().get(2).getGrade(); i++) {
                        views2[i].setImageResource(R.mipmap.icon_comment_star);
                    }
                    for (int i = comments.get(position).getLevel().get(2).getGrade(); i < 5; i++) {
                        views2[i].setImageResource(R.mipmap.icon_star_hui_comment);
                    }
                }
            }
        }
        final TextView contentText = (TextView) view.findViewById(R.id.comment_list_content);
        contentText.setText(comments.get(position).getContent());

        final Button isOpenButton = (Button) view.findViewById(R.id.comment_list_content_isopen);
        // For long text the content is clamped to five lines and the toggle is shown. The tag "1"
        // marks the collapsed state and "2" the expanded one, and each tap flips between them and
        // resets the label.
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
            // Short text keeps the collapsed tag and label with the button hidden.
            contentText.setMaxLines(5);
            isOpenButton.setTag("1");
            isOpenButton.setText("展开");
            isOpenButton.setVisibility(View.GONE);
        }


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_image);
        // With no images the grid is hidden. Otherwise a three-column grid loads each image's
        // thumbnail URL with Glide.
        if (comments.get(position).getImgUrl().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new NoScrollGLM(context, 3));
            LinkedList<MyCommentListModel.ContentBean.ImageListBean> images = comments.get(position).getImgUrl();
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
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int imgPosition) {
                    // An image tap goes to onImageClick with position * 100 + imgPosition, e.g. comment
                    // 4, image 1 → 401. The listener must split it with / 100 and % 100.
                    actionListener.onImageClick(position * 100 + imgPosition);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        ImageView imgProductImg = (ImageView) view.findViewById(R.id.comment_list_product_img);
        // The product image and name come from the comment's getProduct().
        Glide.with(context).load(comments.get(position).getProduct().getImg()).placeholder(R.mipmap.img_place_holder).centerCrop().into(imgProductImg);
        TextView tvProductTitle = (TextView) view.findViewById(R.id.comment_list_product_des);
        tvProductTitle.setText(comments.get(position).getProduct().getName());
        TextView likeNo = (TextView) view.findViewById(R.id.comment_list_zan);
        // The like count sits inside fixed label text and has no click handler in this adapter.
        likeNo.setText("点赞" + String.valueOf(comments.get(position).getLikes()) + "次");


        final LinearLayout product = (LinearLayout) view.findViewById(R.id.comment_list_product);
        // The row index becomes the product view's id, and the product tap is reported through
        // onProductClick with it.
        product.setId(position);
        product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onProductClick(v.getId());
            }
        });


        return view;
    }

    /**
     * The listener must be set before any image or product tap, because both handlers call it
     * directly.
     */
    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface CommentActionListener {
        void onImageClick(int position);

        void onProductClick(int position);
    }

    /**
     * This estimates whether the content exceeds five lines, counting explicit newlines as extra
     * lines on top of a character-width estimate.
     */
    private boolean isLongText(TextView textView, String text) {
        int lineNumber = 0;
        // lineNumber is the number of pieces after splitting on newlines, minus one, so "a\nb"
        // counts 1. String.split drops trailing empty pieces, so "abc\n" gives one piece and 0.
        // Appending a space makes it "abc\n " with two pieces and lineNumber 1, and that extra
        // character also counts in textLength below.
        if (text.contains("\n")) {
            lineNumber = text.split("\n").length - 1;
            if (lineNumber == 0) {
                text = text + " ";
                lineNumber = text.split("\n").length - 1;
            }
        }

        // As in CommentListAdapter, 12sp in pixels is taken as one character's width and the
        // screen width minus 114 pixels as the line width.
        int size = DisplayUtil.sp2px(context, 12);
        int charsPerLine = (DeviceUtils.getScreenWidth(context) - 114) / size;
        int textLength = text.length();
        boolean status = false;
        // lineNumber plus full lines of characters is compared with 5, and at exactly 5 any
        // remainder tips it over. Example with charsPerLine 26 and one newline: 104 characters
        // give 1 + 4 = 5 with remainder 0, so false. 105 characters leave remainder 1, so true.
        if ((lineNumber + textLength / charsPerLine) > 5) {
            status = true;
        } else if ((lineNumber + textLength / charsPerLine) == 5) {
            if (textLength % charsPerLine > 0) {
                status = true;
            } else {
                status = false;
            }
        } else {
            status = false;
        }
        return status;
    }
}
