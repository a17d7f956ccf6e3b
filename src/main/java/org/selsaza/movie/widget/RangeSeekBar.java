package org.selsaza.movie.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.slider.RangeSlider;

import listeners.OnRangeSeekbarChangeListener;

/**
 * The search filters' two-thumb range bar: material's RangeSlider in whole steps, its thumbs at
 * the ends of the range set by setMinValue/setMaxValue.
 */
public class RangeSeekBar extends RangeSlider {

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Whole steps only, so the rounded values handed to the listener match the thumbs.
        setStepSize(1);
    }

    public void setMinValue(float minValue) {
        setValueFrom(minValue);
        // Both thumbs go to the ends, so no thumb is left outside the new range.
        setValues(minValue, getValueTo());
    }

    public void setMaxValue(float maxValue) {
        setValueTo(maxValue);
        setValues(getValueFrom(), maxValue);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        addOnChangeListener((slider, value, fromUser) -> tell(listener));
        // Called once right away, so the listener learns the current range before any drag.
        tell(listener);
    }

    private void tell(OnRangeSeekbarChangeListener listener) {
        listener.onRangeChanged(Math.round(getValues().get(0)), Math.round(getValues().get(1)));
    }
}
