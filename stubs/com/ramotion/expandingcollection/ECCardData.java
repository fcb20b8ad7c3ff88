// Stand-in for ExpandingCollection's ECCardData: one card of an ECPagerView; the pager shows its
// main background drawable as the card's artwork.
package com.ramotion.expandingcollection;

public interface ECCardData {
    int getMainBackgroundResource();
}
