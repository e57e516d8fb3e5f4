/*
 * Pages a fixed list of ready-made views in a ViewPager. instantiateItem attaches the view at the
 * given position and returns that same view as the page key, so isViewFromObject can match by
 * identity and destroyItem can detach it. No page state is saved or restored.
 */
package com.prisavex.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Elements must be View instances, because instantiateItem and destroyItem cast them to View.
     */
    ArrayList pages;
    
    public BannerPagerAdapter(ArrayList pages){
        this.pages = pages;
    }

    @Override
    public int getCount(){
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position){
        ((ViewPager) container).addView((View) pages.get(position));  
        return pages.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader){

    }

    @Override
    public Parcelable saveState(){
        return null;
    }

    @Override
    public void startUpdate(View container){

    }

    @Override
    public void finishUpdate(View container){

    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object){
        ((ViewPager) container).removeView((View) object);
    }
}
