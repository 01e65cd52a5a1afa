/*
 * Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.CBViewHolderCreator
 * (ConvenientBanner is served by no registry this build reaches).
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the banner's pages: the page layout and its holder.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
