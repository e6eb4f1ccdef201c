/*
 * Builds one row per rating category, each with a label and five tappable stars filled to the
 * category's current star count. A tap does not change the stars itself. Each star's tag packs its
 * row and its 1-based star number, and the click handler decodes the tag and passes both values to
 * the StarClickListener set with setListener. Because getView reads getStarNum on every call, the
 * stars only change once the listener's side updates the star count and the list is redrawn.
 */
package com.melnorio.travel.ui.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.SendCommentModel;

import java.util.LinkedList;

public class SendCommentAdapter extends BaseAdapter {

    private LinkedList<SendCommentModel> items;
    private Context context;
    private StarClickListener listener;

    public SendCommentAdapter(LinkedList<SendCommentModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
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

        View view = LayoutInflater.from(context).inflate(R.layout.item_send_comment, parent, false);

        final TextView tvFirstType = (TextView) view.findViewById(R.id.send_comment_item_type);
        // The stars are cast to ImageButton and held as ImageView, so the layout must declare them
        // as ImageButton for the cast to succeed.
        final ImageView mStar01 = (ImageButton) view.findViewById(R.id.send_comment_item_star_01);
        final ImageView mStar02 = (ImageButton) view.findViewById(R.id.send_comment_item_star_02);
        final ImageView mStar03 = (ImageButton) view.findViewById(R.id.send_comment_item_star_03);
        final ImageView mStar04 = (ImageButton) view.findViewById(R.id.send_comment_item_star_04);
        final ImageView mStar05 = (ImageButton) view.findViewById(R.id.send_comment_item_star_05);
        // tag encodes row * 10 + star index
        mStar01.setTag(position * 10 + 1);
        mStar02.setTag(position * 10 + 2);
        mStar03.setTag(position * 10 + 3);
        mStar04.setTag(position * 10 + 4);
        // Star numbers stay within 1..5, so the last digit never runs into the row part; the fifth
        // star of row 3 gets tag 35.
        mStar05.setTag(position * 10 + 5);

        tvFirstType.setText(items.get(position).getTypeName());

        ImageView[] mStars = new ImageView[]{mStar01, mStar02, mStar03, mStar04, mStar05};
        // getStarNum is a loop bound into the five-star array, so it must be 0..5. A value of 2
        // highlights stars 1-2, and the next loop greys stars 3-5.
        for (int i = 0; i < items.get(position).getStarNum(); i++) {
            mStars[i].setImageResource(R.mipmap.icon_largestar_pre);
        }
        for (int i = items.get(position).getStarNum(); i < 5; i++) {
            mStars[i].setImageResource(R.mipmap.icon_largestar_nor);
        }

        mStar01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decoding reverses the tag: tag 34 gives row 34/10 = 3 and score 34%10 = 4, so
                // the score passed on is the tapped star's number. listener must be set before any
                // tap.
                listener.onStarClick(((int) view.getTag()) / 10, ((int) view.getTag()) % 10);
            }
        });
        mStar02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStarClick(((int) view.getTag()) / 10, ((int) view.getTag()) % 10);
            }
        });
        mStar03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStarClick(((int) view.getTag()) / 10, ((int) view.getTag()) % 10);
            }
        });
        mStar04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStarClick(((int) view.getTag()) / 10, ((int) view.getTag()) % 10);
            }
        });
        mStar05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStarClick(((int) view.getTag()) / 10, ((int) view.getTag()) % 10);
            }
        });

        return view;
    }

    public void setListener(StarClickListener listener) {
        this.listener = listener;
    }

    public interface StarClickListener {
        /**
         * position is the row index and score is the tapped star number, from 1 to 5.
         */
        void onStarClick(int position, int score);
    }
}
