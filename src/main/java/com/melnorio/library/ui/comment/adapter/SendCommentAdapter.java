/*
 * Shows one row per rating category with its type name and five star buttons, with the first
 * getStarNum() stars drawn selected. Each star carries an integer tag that packs the row and star
 * number, and a tap decodes it and reports both through StarClickListener. The adapter does not
 * change the model on a tap. The stars show a new count only when getView runs again with an
 * updated getStarNum(), so the listener must be set before any tap.
 */
package com.melnorio.library.ui.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorio.library.R;
import com.melnorio.library.http.vo.SendCommentModel;

import java.util.LinkedList;

public class SendCommentAdapter extends BaseAdapter {

    private LinkedList<SendCommentModel> models;
    private Context context;
    private StarClickListener starListener;


    public SendCommentAdapter(LinkedList<SendCommentModel> models, Context context) {
        this.models = models;
        this.context = context;
    }


    @Override
    public int getCount() {
        // One row per model, read directly from the list passed to the constructor.
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        // No row model is returned, so callers index their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //这里是加载item布局，使其能在adapter类中显示出来
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_comment, parent, false);
        //产品描述或类型
        TextView type = (TextView) view.findViewById(R.id.send_comment_item_type);

        // 星级按钮，tag 为 position * 10 + 星数
        ImageView ratingBar1 = (ImageButton) view.findViewById(R.id.send_comment_item_star_01);
        ImageView ratingBar2 = (ImageButton) view.findViewById(R.id.send_comment_item_star_02);
        ImageView ratingBar3 = (ImageButton) view.findViewById(R.id.send_comment_item_star_03);
        ImageView ratingBar4 = (ImageButton) view.findViewById(R.id.send_comment_item_star_04);
        ImageView ratingBar5 = (ImageButton) view.findViewById(R.id.send_comment_item_star_05);
        // Example: row 3, star 4 gets tag 34, and the handler's / 10 and % 10 give back 3 and 4.
        // Star numbers stay in 1–5, so they never spill into the row part.
        ratingBar1.setTag(position * 10 + 1);
        ratingBar2.setTag(position * 10 + 2);
        ratingBar3.setTag(position * 10 + 3);
        ratingBar4.setTag(position * 10 + 4);
        ratingBar5.setTag(position * 10 + 5);

        type.setText(models.get(position).getTypeName());

        ImageView[] views = {ratingBar1, ratingBar2, ratingBar3, ratingBar4, ratingBar5};
        // getStarNum() stars are drawn selected and the rest unselected. A value of 2 selects
        // stars 1–2 and clears 3–5, and 0 clears all five.
        for (int i = 0; i < models.get(position).getStarNum(); i++) {
            views[i].setImageResource(R.mipmap.icon_largestar_pre);
        }
        for (int i = models.get(position).getStarNum(); i < 5; i++) {
            views[i].setImageResource(R.mipmap.icon_largestar_nor);
        }
        // All five handlers are identical and differ only through the tag on the tapped view.
        ratingBar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starListener.onStarClick((int) v.getTag() / 10, (int) v.getTag() % 10);
            }
        });

        ratingBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starListener.onStarClick((int) v.getTag() / 10, (int) v.getTag() % 10);
            }
        });

        ratingBar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starListener.onStarClick((int) v.getTag() / 10, (int) v.getTag() % 10);
            }
        });

        ratingBar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starListener.onStarClick((int) v.getTag() / 10, (int) v.getTag() % 10);
            }
        });

        ratingBar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starListener.onStarClick((int) v.getTag() / 10, (int) v.getTag() % 10);
            }
        });

        return view;
    }

    /**
     * This must be called before any star is tapped, because every handler calls the listener
     * directly.
     */
    public void setStarListener(StarClickListener listener) {
        starListener = listener;
    }


    public interface StarClickListener {
        void onStarClick(int position, int starNum);
    }


}
