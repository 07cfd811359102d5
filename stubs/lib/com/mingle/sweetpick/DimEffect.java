/*
 * Stand-in for the SweetSheet library, written from the app's calls: darkens what lies behind the
 * open sheet. The value is a dim level from 0 (none) to 10 (the darkest this stand-in draws).
 */
package com.mingle.sweetpick;

public class DimEffect {

    private final float value;

    public DimEffect(float value) {
        this.value = value;
    }

    /** Colour of the layer laid over the background. */
    int color() {
        float level = Math.max(0f, Math.min(value, 10f)) / 10f;
        return ((int) (level * 0.7f * 255) << 24);
    }
}
