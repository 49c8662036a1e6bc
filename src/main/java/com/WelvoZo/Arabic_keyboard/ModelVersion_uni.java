/*
 * Holds two integer codes, LOOKUP = 1 and LINEAR_BACKOFF_INTERPOLATION = 2.
 */
package com.WelvoZo.Arabic_keyboard;

public class ModelVersion_uni {
    static final int
            LOOKUP = 1,
            LINEAR_BACKOFF_INTERPOLATION = 2;
}
