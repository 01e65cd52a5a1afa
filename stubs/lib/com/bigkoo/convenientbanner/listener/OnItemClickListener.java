/*
 * Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.listener.OnItemClickListener
 * (ConvenientBanner is served by no registry this build reaches).
 */
package com.bigkoo.convenientbanner.listener;

/**
 * A tap on a banner page, with the index of its data item.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
