// Stand-in for ExpandingCollection's ECPagerView: a pager of cards usable in layouts. The paging is
// done by a support-library ViewPager filling this view; the card-selected listener hears every
// change of the selected page.
package com.ramotion.expandingcollection;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ECPagerView extends FrameLayout {

    public interface OnCardSelectedListener {
        void cardSelected(int pos, int oldPos, int floatOffset);
    }

    private final ViewPager pager;
    private OnCardSelectedListener onCardSelectedListener;
    private int selected;

    public ECPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int oldPos = selected;
                selected = position;
                if (onCardSelectedListener != null) {
                    onCardSelectedListener.cardSelected(position, oldPos, 0);
                }
            }
        });
    }

    public void setPagerViewAdapter(ECPagerViewAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public void setOnCardSelectedListener(OnCardSelectedListener listener) {
        onCardSelectedListener = listener;
    }

    public void onPageSelected(int position) {
        pager.setCurrentItem(position);
    }
}
