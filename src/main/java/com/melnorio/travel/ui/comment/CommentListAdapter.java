/*
 * Binds each comment in a list to a freshly inflated row that shows the author, date, text, like
 * count and a grid of thumbnails. getView does all the work. It picks the nickname or a masked
 * mobile number, sizes the text with needsExpand and wires an expand/collapse button. It then
 * colours the like button from the liked flag and builds a nested three-column image adapter. Taps
 * don't change the data here; they go out as row positions through the two listener fields, which
 * the caller sets with setImageClickListener and setActionListener.
 */
package com.melnorio.travel.ui.comment;

import android.content.Context;
import android.graphics.Color;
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
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.DisplayUtil;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.common.util.StringUtils;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Held by reference as passed to the constructor, so if a caller changes this list it must
     * call notifyDataSetChanged for the rows to follow.
     */
    private List<MyCommentListModel.ContentBean> comments;
    private Context context;
    /**
     * Receives image taps as one int that packs row and image index; see the grid click handler in
     * getView.
     */
    private ImageClickListener imageClickListener;
    /**
     * Receives like/unlike taps by row position; the click handler calls it directly, so it must
     * be set before the user can tap.
     */
    private CommentActionListener actionListener;

    /**
     * Both methods only report the tapped row; the adapter itself never changes the like count or
     * liked flag, so the implementer updates the model and refreshes the list.
     */
    public interface CommentActionListener {
        void onLike(int position);

        void onUnlike(int position);
    }

    public CommentListAdapter(List<MyCommentListModel.ContentBean> comments, Context context) {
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

        // A new row is inflated on every call and convertView is never reused, so tags, max lines
        // and listeners from another row can't carry over; it also means an expanded text returns
        // to the collapsed state whenever its row is rebuilt.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_list, parent, false);

        //昵称,头像
        TextView tvUserNick = (TextView) view.findViewById(R.id.q_comment_user_nick);
        //昵称为空显示手机号
        if (comments.get(position).getNickname().equals("")) {
            // An empty nickname falls back to the mobile number, passed through
            // StringUtils.hideMobileNoCenter before display.
            String nickname = StringUtils.hideMobileNoCenter(comments.get(position).getMobile());
            tvUserNick.setText(nickname);
        } else {
            tvUserNick.setText(comments.get(position).getNickname());
        }

        CircleImageView imgUserImage = (CircleImageView) view.findViewById(R.id.q_comment_user_img);
        Glide.with(context).load(comments.get(position).getUserAvatar()).placeholder(R.mipmap.img_place_holder).centerCrop().into
                (imgUserImage);

        //时间
        TextView tvCommentDate = (TextView) view.findViewById(R.id.q_comment_list_date);
        tvCommentDate.setText(comments.get(position).getCreateDate());

        //评论内容

        final TextView tvCommentContent = (TextView) view.findViewById(R.id.q_comment_list_content);
        tvCommentContent.setText(comments.get(position).getContent());
        final Button lessButton = (Button) view.findViewById(R.id.q_comment_list_content_isopen);
        //判断是否展开
        if (needsExpand(tvCommentContent, comments.get(position).getContent())) {
            tvCommentContent.setMaxLines(5);
            // The tag holds the button state, "1" for collapsed to 5 lines and "2" for expanded;
            // the click handler reads only this tag to decide which way to flip.
            lessButton.setTag("1");
            lessButton.setText("展开");
            lessButton.setVisibility(View.VISIBLE);
            lessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lessButton.getTag().equals("1")) {
                        // The expanded state allows up to 100 lines.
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
            // Short text still gets the collapsed settings so the row matches an unexpanded long
            // one, but the button is hidden because there is nothing to expand.
            tvCommentContent.setMaxLines(5);
            lessButton.setTag("1");
            lessButton.setText("展开");
            lessButton.setVisibility(View.GONE);
        }

        //图片动态
        final RecyclerView recyclerViewImage = (RecyclerView) view.findViewById(R.id.rv_image);
        //点赞
        final TextView tvLike = (TextView) view.findViewById(R.id.q_comment_list_zan);
        tvLike.setText(comments.get(position).getLikes() + "");

        LinearLayout llLike = (LinearLayout) view.findViewById(R.id.q_zanzanzan);
        // The row position is stored as the layout's view id, so the click handler can report the
        // tapped row through view.getId().
        llLike.setId(position);
        tvLike.setText(comments.get(position).getLikes() + "");
        if (comments.get(position).getIsliked()) {
            // Tag "991" marks the liked state; the click handler reads it to choose onUnlike over
            // onLike.
            tvLike.setTag("991");
            llLike.setBackgroundResource(R.mipmap.btn_dz_pre);
            tvLike.setTextColor(Color.parseColor("#00bbbb"));
        } else {
            llLike.setBackgroundResource(R.mipmap.btn_dz_nor);
            tvLike.setTextColor(Color.parseColor("#666666"));
        }
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tvLike.getTag().equals("991")) {
                    actionListener.onLike(view.getId());
                } else {
                    actionListener.onUnlike(view.getId());
                }
            }
        });

        List<MyCommentListModel.ContentBean.ImageListBean> imageLists = comments.get
                (position).getImgUrl();
        // A comment with no images hides the grid; otherwise each row gets a non-scrolling
        // 3-column grid with its own adapter over that comment's image list.
        if (imageLists.size() == 0) {
            recyclerViewImage.setVisibility(View.GONE);
        } else {
            recyclerViewImage.setVisibility(View.VISIBLE);
            recyclerViewImage.setLayoutManager(new NoScrollGLM(context, 3));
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
                    // Cells load the thumb URL, and the placeholder shows until Glide finishes.
                    Glide.with(mContext).load(imageListBean.getThumb()).placeholder(R.mipmap.img_place_holder)
                            .into(imageView);
                }
            };
            recyclerViewImage.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int innerPosition) {
                    // Row and image index are packed into one int as position * 100 +
                    // innerPosition, so row 2, image 4 gives 204. The listener recovers them with
                    // /100 and %100, which holds while a row has fewer than 100 images.
                    imageClickListener.onImageClick(position * 100 + innerPosition);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                        position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        }
        return view;
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Estimates whether the text runs past 5 lines. Each character is treated as one 12sp-wide
     * cell across the screen width minus 114px. With 36px per character on a 1080px screen, charsPerLine is
     * 966 / 36 = 26. Then 140 characters are 5 full lines plus 10, giving true, and 130 characters
     * are exactly 5 lines, giving false.
     */
    private boolean needsExpand(TextView tv, String text) {
        int lineCount;
        float sp = 12.0F; // 12sp
        int pxPerChar = DisplayUtil.sp2px(context, sp);
        // The 114 is in raw pixels and is not scaled by density, unlike the 12sp character width.
        final int wPixels = DeviceUtils.getScreenWidth(context) - 114;
        int charsPerLine = wPixels / pxPerChar;
        int textLength = text.length();

        lineCount = textLength / charsPerLine;
        if (lineCount > 5 || (lineCount == 5 && textLength % charsPerLine > 0)) {
            return true;
        } else {
            return false;
        }
    }
}
