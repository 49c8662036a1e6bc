/*
 * Animation timing curve that overshoots and oscillates around the end value before settling
 * there.
 */
package com.WelvoZo.Arabic_keyboard;

import android.view.animation.Interpolator;

public class MyBounceInterpolator_uni implements Interpolator {
    private double mAmplitude, mFrequency;

    MyBounceInterpolator_uni(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 − e^(−t/amplitude)·cos(frequency·t). At t = 0 this is 0. With amplitude 0.2
        // and frequency 20, t = 1 gives about 1 − 0.0067·0.41 ≈ 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
