package com.ralnetor.locals.adcost;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnetor.locals.R;

/**
 * The pictures of an ad task in AdDetailActivity's grid: one cell per stored picture name, loaded
 * from the same upload host the screen downloads them from. An empty name shows an empty cell.
 */
public class AdPicAdapter extends BaseAdapter {
    private final Context context;
    private final String[] pics;

    public AdPicAdapter(Context context, String[] pics) {
        this.context = context;
        this.pics = pics == null ? new String[0] : pics;
    }

    @Override
    public int getCount() {
        return pics.length;
    }

    @Override
    public Object getItem(int position) {
        return pics[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_pic, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.iv);
        String pic = pics[position] == null ? "" : pics[position].trim();
        if (TextUtils.isEmpty(pic)) {
            iv.setImageDrawable(null);
        } else {
            Glide.with(context).load("https://api.adhost.example/upload/" + pic).into(iv);
        }
        return convertView;
    }
}
