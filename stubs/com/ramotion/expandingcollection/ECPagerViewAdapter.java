// Stand-in for ExpandingCollection's ECPagerViewAdapter: a support-library PagerAdapter with one page
// per card. Each page shows the card's artwork (its main background resource) behind a FrameLayout
// container (top half) and a ListView (bottom half), both filled by the app's instantiateCard.
package com.ramotion.expandingcollection;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

public abstract class ECPagerViewAdapter extends PagerAdapter {

    private final Context context;
    private final List<ECCardData> data;

    public ECPagerViewAdapter(Context context, List<ECCardData> data) {
        this.context = context;
        this.data = data;
    }

    public abstract void instantiateCard(LayoutInflater inflater, ViewGroup container, ListView listView,
                                         ECCardData data);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each page is a fixed view: the artwork is overlaid by a container in the top half and a list
     * in the bottom half. This stub has none of the library's expanding and collapsing of a card.
     */
    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        ECCardData card = data.get(position);
        FrameLayout page = new FrameLayout(context);
        ImageView artwork = new ImageView(context);
        artwork.setScaleType(ImageView.ScaleType.CENTER_CROP);
        artwork.setImageResource(card.getMainBackgroundResource());
        page.addView(artwork, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(context);
        column.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ListView listView = new ListView(context);
        column.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        instantiateCard(LayoutInflater.from(context), container, listView, card);
        pager.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object object) {
        pager.removeView((View) object);
    }
}
