/*
 * Slides a view fully into or out of its own bounds along one axis. create() picks a horizontal or
 * vertical subclass from the direction. On each frame the subclass turns interpolated time into a
 * translation of progress times the view's width or height, then lets the ViewPropertyAnimation
 * base build the transformation.
 */
package com.talnolia.cryptnow.views.animation;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.animation.Transformation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MoveAnimation extends ViewPropertyAnimation {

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
     * UP and DOWN give a vertical slide. Any other value, including one outside the four
     * constants, falls through to the horizontal case.
     */
    @NonNull
    public static MoveAnimation create(@Direction int direction, boolean enter, long duration) {
        switch (direction) {
            case UP:
            case DOWN:
                return new VerticalMoveAnimation(direction, enter, duration);
            default:
                return new HorizontalMoveAnimation(direction, enter, duration);
        }
    }

    /**
     * The constructor is private, so only the nested subclasses can extend this class and create()
     * is the only way to get an instance.
     */
    private MoveAnimation(@Direction int direction, boolean enter, long duration) {
        mDirection = direction;
        mEnter = enter;
        setDuration(duration);
    }

    private static class HorizontalMoveAnimation extends MoveAnimation {

        private HorizontalMoveAnimation(@Direction int direction, boolean enter, long duration) {
            super(direction, enter, duration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Progress runs from -1 to 0 when entering and from 0 to 1 when leaving
            float progress = mEnter ? interpolatedTime - 1 : interpolatedTime;
            // Example: RIGHT entering at time 0 gives progress -1 and translation -width, so the
            // view starts off the left edge and moves to 0. LEFT entering starts at +width. Any
            // direction other than RIGHT behaves like LEFT.
            mTranslationX = -(mDirection == RIGHT ? -1 * progress : progress) * mWidth;
            super.applyTransformation(interpolatedTime, t);
            applyTransformation(t);
        }
    }

    private static class VerticalMoveAnimation extends MoveAnimation {

        private VerticalMoveAnimation(@Direction int direction, boolean enter, long duration) {
            super(direction, enter, duration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Progress runs from -1 to 0 when entering and from 0 to 1 when leaving
            float progress = mEnter ? interpolatedTime - 1 : interpolatedTime;
            // Example: DOWN entering at time 0 gives a translation of -height, so the view starts
            // above its place. UP entering starts at +height, below its place.
            mTranslationY = -(mDirection == DOWN ? -1 * progress : progress) * mHeight;
            super.applyTransformation(interpolatedTime, t);
            applyTransformation(t);
        }
    }
}
