/*
 * Displays one local drawable per page of a ConvenientBanner. initView finds the ImageView in the
 * page layout, and updateUI sets the page's resource id on it with FIT_XY, stretching the image to
 * fill the view.
 */
package com.ralnetor.locals.main.home;

import android.view.View;
import android.widget.ImageView;

import com.ralnetor.locals.R;
import com.bigkoo.convenientbanner.holder.Holder;

public class LocalImageHolderView extends Holder<Integer> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
