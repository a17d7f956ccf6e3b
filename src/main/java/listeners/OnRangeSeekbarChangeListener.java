package listeners;

/**
 * Told the two ends a RangeSeekBar is set to, whole numbers: when it is attached and on every
 * change.
 */
public interface OnRangeSeekbarChangeListener {
    /**
     * Both ends arrive as Number. Read them with intValue() or longValue().
     */
    void onRangeChanged(Number minValue, Number maxValue);
}
