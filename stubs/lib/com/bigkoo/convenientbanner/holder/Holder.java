/*
 * Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder (ConvenientBanner is
 * served by no registry this build reaches).
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * One page of a banner: finds its views once, then shows each data item it is given.
 */
public abstract class Holder<T> {

    public final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
