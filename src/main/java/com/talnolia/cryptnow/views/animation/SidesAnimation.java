/*
 * Rotates a view about one of its edges like a face of a turning cube, while fading it and pushing
 * it back along Z. create() picks a Y-axis (horizontal) or X-axis (vertical) variant. initialize()
 * fixes the pivot edge once the sizes are known, and each frame sets rotation, alpha and Z
 * translation before the ViewPropertyAnimation base builds the transformation. Unlike
 * MoveAnimation, it eases with an accelerate-decelerate interpolator.
 */
package com.talnolia.cryptnow.views.animation;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Transformation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SidesAnimation extends ViewPropertyAnimation {

    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UP, DOWN, LEFT, RIGHT})
    @interface Direction {
    }

    protected final int mDirection;
    protected final boolean mEnter;

    /**
     * UP and DOWN rotate about the X axis, and every other value rotates about Y.
     */
    @NonNull
    public static SidesAnimation create(@Direction int direction, boolean enter, long duration) {
        switch (direction) {
            case UP:
            case DOWN:
                return new VerticalCubeAnimation(direction, enter, duration);
            default:
                return new HorizontalCubeAnimation(direction, enter, duration);
        }
    }

    private SidesAnimation(@Direction int direction, boolean enter, long duration) {
        mDirection = direction;
        mEnter = enter;
        setDuration(duration);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private static class HorizontalCubeAnimation extends SidesAnimation {

        private HorizontalCubeAnimation(@Direction int direction, boolean enter, long duration) {
            super(direction, enter, duration);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot is the hinge edge. Entering RIGHT or leaving LEFT hinges on the left edge
            // (0), and entering LEFT or leaving RIGHT hinges on the right edge (width).
            mPivotX = mEnter == (mDirection == RIGHT) ? 0 : width;
            mPivotY = height * 0.5f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Progress runs from -1 to 0 when entering and from 0 to 1 when leaving
            float progress = mEnter ? interpolatedTime - 1 : interpolatedTime;
            // Example: entering LEFT at time 0 gives progress -1 and a rotation of -90 degrees,
            // which turns to 0. Entering RIGHT starts at +90 degrees.
            mRotationY = -(mDirection == LEFT ? -1 * progress : progress) * 90;
            mAlpha = mEnter ? interpolatedTime : 1 - interpolatedTime;
            // Depth grows as the view fades: at alpha 0.25 the view is pushed back by 0.75 times
            // its height. This variant scales by height, while the vertical one scales by width.
            mTranslationZ = (1 - mAlpha) * mHeight;
            super.applyTransformation(interpolatedTime, t);
            applyTransformation(t);
        }
    }

    private static class VerticalCubeAnimation extends SidesAnimation {

        private VerticalCubeAnimation(@Direction int direction, boolean enter, long duration) {
            super(direction, enter, duration);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mPivotX = width * 0.5f;
            // Entering DOWN or leaving UP hinges on the top edge (0), and entering UP or leaving
            // DOWN hinges on the bottom edge (height).
            mPivotY = mEnter == (mDirection == DOWN) ? 0 : height;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Progress runs from -1 to 0 when entering and from 0 to 1 when leaving
            float progress = mEnter ? interpolatedTime - 1 : interpolatedTime;
            // Example: entering UP at time 0 gives +90 degrees about X, and entering DOWN gives
            // -90 degrees; each turns to 0.
            mRotationX = (mDirection == UP ? -1 * progress : progress) * 90;
            mAlpha = mEnter ? interpolatedTime : 1 - interpolatedTime;
            mTranslationZ = (1 - mAlpha) * mWidth;
            super.applyTransformation(interpolatedTime, t);
            applyTransformation(t);
        }
    }
}
