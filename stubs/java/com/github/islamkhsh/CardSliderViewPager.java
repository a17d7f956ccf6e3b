/*
 * Stand-in for com.github.islamkhsh:cardslider's CardSliderViewPager (no registry here serves the
 * library): a ViewPager that pages through its adapter's cards. The layout names its indicator
 * with the attribute app:cardSlider_indicator (declared in res/values/attrs.xml); once on screen,
 * the pager hands itself to that CardSliderIndicator.
 */
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardSliderViewPager extends ViewPager {
    private int indicatorId;

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("cardSlider_indicator".equals(attrs.getAttributeName(i))) {
                indicatorId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View indicator = indicatorId == 0 ? null : getRootView().findViewById(indicatorId);
        if (indicator instanceof CardSliderIndicator) {
            ((CardSliderIndicator) indicator).setViewPager(this);
        }
    }
}
