/*
 * Binds each of the user's own comments to a freshly inflated row. The row shows the author, date,
 * up to three rated categories as five-star rows, text with an expand button, an image grid, the
 * reviewed product and a like count. getView reads everything from the comment at the given
 * position and only reports taps. Image and product taps both go out through the single
 * MyCommentActionListener set with setCommentListener. needsExpand differs from
 * CommentListAdapter's estimate by also counting line breaks in the text.
 */
package com.melnorio.travel.ui.comment;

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
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.DisplayUtil;
import com.melnorio.travel.util.NoScrollGLM;

import java.util.LinkedList;

public class MyCommentListAdapter extends BaseAdapter {

    /**
     * LinkedList.get walks the list, so each of the many comments.get(position) lookups in getView
     * costs time linear in the position.
     */
    private LinkedList<MyCommentListModel.ContentBean> comments;
    private Context context;
    /**
     * Receives both image and product taps; the click handlers call it directly, so it must be set
     * before rows can be tapped.
     */
    private MyCommentActionListener commentListener;

    public interface MyCommentActionListener {

        void onImageClick(int position);

        void onProductClick(int position);
    }

    public MyCommentListAdapter(LinkedList<MyCommentListModel.ContentBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return comments.size();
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

        // Inflated fresh on every call with convertView ignored, so star icons, button tags and
        // listeners never carry over from another row, and expanded text collapses again when its
        // row is rebuilt.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycomment_list, parent, false);

        //昵称,头像
        TextView tvUserNick = (TextView) view.findViewById(R.id.comment_user_nick);
        //昵称为空显示手机号
        if (comments.get(position).getNickname().equals("")) {
            String nickname = StringUtils.hideMobileNoCenter(comments.get(position).getMobile());
            tvUserNick.setText(nickname);
        } else {
            tvUserNick.setText(comments.get(position).getNickname());
        }

        CircleImageView imgUserImage = (CircleImageView) view.findViewById(R.id.comment_user_img);
        Glide.with(context).load(comments.get(position).getUserAvatar()).placeholder(R.mipmap.img_place_holder).centerCrop().into(imgUserImage);

        //时间
        TextView tvCommentDate = (TextView) view.findViewById(R.id.comment_list_date);
        tvCommentDate.setText(comments.get(position).getCreateDate());

        //评论级别
        ImageView imgLevel01 = (ImageView) view.findViewById(R.id.comment_list_star_01);
        ImageView imgLevel02 = (ImageView) view.findViewById(R.id.comment_list_star_02);
        ImageView imgLevel03 = (ImageView) view.findViewById(R.id.comment_list_star_03);
        ImageView imgLevel04 = (ImageView) view.findViewById(R.id.comment_list_star_04);
        ImageView imgLevel05 = (ImageView) view.findViewById(R.id.comment_list_star_05);
        ImageView imgLevel11 = (ImageView) view.findViewById(R.id.comment_list_star_11);
        ImageView imgLevel12 = (ImageView) view.findViewById(R.id.comment_list_star_12);
        ImageView imgLevel13 = (ImageView) view.findViewById(R.id.comment_list_star_13);
        ImageView imgLevel14 = (ImageView) view.findViewById(R.id.comment_list_star_14);
        ImageView imgLevel15 = (ImageView) view.findViewById(R.id.comment_list_star_15);

        // Three rows of five stars are looked up: ids 0x, 1x and 2x hold the first, second and
        // third rating categories.
        ImageView imgLevel21 = (ImageView) view.findViewById(R.id.comment_list_star_21);
        ImageView imgLevel22 = (ImageView) view.findViewById(R.id.comment_list_star_22);
        ImageView imgLevel23 = (ImageView) view.findViewById(R.id.comment_list_star_23);
        ImageView imgLevel24 = (ImageView) view.findViewById(R.id.comment_list_star_24);
        ImageView imgLevel25 = (ImageView) view.findViewById(R.id.comment_list_star_25);
        // Up to three ratings are drawn, nested so that a later category is only touched when the
        // earlier ones exist. A comment with an empty level list leaves all star rows as the
        // layout defines them.
        if (comments.get(position).getLevel().size() > 0) {

            ImageView[] imgLevels0 = new ImageView[]{imgLevel01, imgLevel02, imgLevel03, imgLevel04, imgLevel05};
            // Grade is the loop bound into a five-element array, so it must lie in 0..5. With
            // grade 3, stars 0-2 get the highlighted icon and the next loop turns 3-4 grey, so
            // between them the two loops set all five icons.
            for (int i = 0; i < comments.get(position).getLevel().get(0).getGrade(); i++) {
                imgLevels0[i].setImageResource(R.mipmap.icon_comment_star);
            }

            for (int i = comments.get(position).getLevel().get(0).getGrade(); i < 5; i++) {
                imgLevels0[i].setImageResource(R.mipmap.icon_star_hui_comment);
            }

            TextView tvFirstType = (TextView) view.findViewById(R.id.comment_list_first_type);
            // The category name is shown with a trailing colon, so a name "Service" is displayed
            // as "Service:".
            tvFirstType.setText(comments.get(position).getLevel().get(0).getName() + ":");

            if (comments.get(position).getLevel().size() > 1) {

                ImageView[] imgLevels1 = new ImageView[]{imgLevel11, imgLevel12, imgLevel13, imgLevel14, imgLevel15};
                // Same fill-then-grey scheme as the first row, applied to the second category's
                // grade.
                for (int i = 0; i < comments.get(position).getLevel().get(1).getGrade(); i++) {
                    imgLevels1[i].setImageResource(R.mipmap.icon_comment_star);
                }

                for (int i = comments.get(position).getLevel().get(1).getGrade(); i < 5; i++) {
                    imgLevels1[i].setImageResource(R.mipmap.icon_star_hui_comment);
                }

                TextView tvSecondType = (TextView) view.findViewById(R.id.comment_list_second_type);
                tvSecondType.setText(comments.get(position).getLevel().get(1).getName() + ":");

                if (comments.get(position).getLevel().size() > 2) {

                    ImageView[] imgLevels2 = new ImageView[]{imgLevel21, imgLevel22, imgLevel23, imgLevel24, imgLevel25};
                    // The third category only gets its stars drawn here.
                    for (int i = 0; i < comments.get(position).getLevel().get(2).getGrade(); i++) {
                        imgLevels2[i].setImageResource(R.mipmap.icon_comment_star);
                    }

                    for (int i = comments.get(position).getLevel().get(2).getGrade(); i < 5; i++) {
                        imgLevels2[i].setImageResource(R.mipmap.icon_star_hui_comment);
                    }
                }
            }
        }

        //评论内容

        final TextView tvCommentContent = (TextView) view.findViewById(R.id.comment_list_content);
        tvCommentContent.setText(comments.get(position).getContent());
        final Button lessButton = (Button) view.findViewById(R.id.comment_list_content_isopen);
        //判断是否展开
        if (needsExpand(tvCommentContent, comments.get(position).getContent())) {
            tvCommentContent.setMaxLines(5);
            lessButton.setTag("1");
            lessButton.setText("展开");
            lessButton.setVisibility(View.VISIBLE);
            lessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lessButton.getTag().equals("1")) {
                        tvCommentContent.setMaxLines(100);
                        lessButton.setTag("2");
                        lessButton.setText("收起");
                    } else {
                        tvCommentContent.setMaxLines(5);
                        lessButton.setTag("1");
                        lessButton.setText("展开");
                    }
                }
            });
        } else {
            tvCommentContent.setMaxLines(5);
            lessButton.setTag("1");
            lessButton.setText("展开");
            lessButton.setVisibility(View.GONE);
        }

        //图片动态
        final RecyclerView recyclerViewImage = (RecyclerView) view.findViewById(R.id.rv_image);

        // A comment with no images hides the grid; otherwise a non-scrolling 3-column grid with
        // its own adapter shows the thumbnails.
        if (comments.get(position).getImgUrl().size() == 0) {
            recyclerViewImage.setVisibility(View.GONE);
        } else {
            recyclerViewImage.setVisibility(View.VISIBLE);
            recyclerViewImage.setLayoutManager(new NoScrollGLM(context, 3));
            LinkedList<MyCommentListModel.ContentBean.ImageListBean> imageLists = comments.get
                    (position).getImgUrl();
            CommonAdapter<MyCommentListModel.ContentBean.ImageListBean> imageAdapter = new
                    CommonAdapter<MyCommentListModel.ContentBean.ImageListBean>(context,
                    imageLists,
                    R.layout.item_image_one) {


                @Override
                protected void convert(ViewHolder holder, MyCommentListModel
                        .ContentBean.ImageListBean listBean, final int layoutPosition) {
                    bindImage(holder, listBean, layoutPosition);
                }

                protected void bindImage(ViewHolder holder,
                                         MyCommentListModel.ContentBean.ImageListBean imageListBean, int position) {
                    ImageView imageView = holder.getImageView(R.id.iv_img);
                    Glide.with(mContext).load(imageListBean.getThumb()).placeholder(R.mipmap.img_place_holder)
                            .into(imageView);
                }
            };
            recyclerViewImage.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int imgPosition) {
                    // Row and image index are packed as position * 100 + imgPosition, so row 1,
                    // image 2 gives 102. Decoding with /100 and %100 works while a row has fewer
                    // than 100 images.
                    commentListener.onImageClick(position * 100 + imgPosition);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                        position) {
                    return false;
                }
            });
        }


        //商品图片
        ImageView imgProductImg = (ImageView) view.findViewById(R.id.comment_list_product_img);
        // The product image is cropped to fill its view, with the placeholder shown until loading
        // finishes.
        Glide.with(context).load(comments.get(position).getProduct().getImg())
                .placeholder(R.mipmap.img_place_holder)
                .centerCrop()
                .into(imgProductImg);

        //商品标题
        TextView tvProductTitle = (TextView) view.findViewById(R.id.comment_list_product_des);
        tvProductTitle.setText(comments.get(position).getProduct().getName());

        //点赞
        TextView tvLikes = (TextView) view.findViewById(R.id.comment_list_zan);
        // The like count is placed inside a fixed phrase, so 7 likes reads 点赞7次.
        tvLikes.setText("点赞" + String.valueOf(comments.get(position).getLikes()) + "次");

        LinearLayout llProduct = (LinearLayout) view.findViewById(R.id.comment_list_product);
        // The row position is stored as the product layout's view id and read back in the click
        // handler, so the listener learns which row's product was tapped.
        llProduct.setId(position);
        llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentListener.onProductClick(view.getId());
            }
        });
        return view;
    }

    public void setCommentListener(MyCommentActionListener listener) {
        this.commentListener = listener;
    }

    /**
     * Estimates whether text needs more than 5 lines. It adds the explicit line breaks to the
     * character count divided by how many 12sp characters fit in the screen width minus 114px, and
     * exactly 5 lines with no remainder counts as fitting.
     */
    private boolean needsExpand(TextView tv, String text) {
        int lineCount;
        int lines = 0;
        if (text.contains("\n")) {
            // Text with n separators between non-empty parts splits into n+1 pieces, so "a\nb\nc"
            // counts 2 extra lines.
            lines = text.split("\n").length - 1;
            // String.split drops trailing empty strings, so "abc\n" splits into one piece and
            // would count 0 breaks. Appending a space gives "abc\n ", which splits into two pieces
            // and counts 1; the space also adds 1 to textLength.
            if (lines == 0) {
                text = text + " ";
                lines = text.split("\n").length - 1;
            }
        }
        float sp = 12.0F; // 12sp
        int pxPerChar = DisplayUtil.sp2px(context, sp);
        final int wPixels = DeviceUtils.getScreenWidth(context) - 114;
        int charsPerLine = wPixels / pxPerChar;
        int textLength = text.length();

        // Each break adds a whole line on top of the length estimate. With 26 characters per line,
        // 60 characters and 2 breaks give 2 + 60/26 = 4 lines, so no button is shown.
        lineCount = lines + textLength / charsPerLine;
        if (lineCount > 5 || (lineCount == 5 && textLength % charsPerLine > 0)) {
            return true;
        } else {
            return false;
        }
    }
}
