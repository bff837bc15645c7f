package com.talnolia.cryptnow.views.animation;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation over a view's translation, rotation and alpha. Subclasses set the fields for each
 * frame and call applyTransformation(Transformation), which turns them into the transformation's
 * matrix and alpha. Rotations and the z translation are done in 3D about the pivot and projected
 * onto the screen.
 */
public class ViewPropertyAnimation extends Animation {

    /**
     * Distance of the eye in front of the view: 8 inches at 72 dpi, where android.graphics.Camera
     * puts it.
     */
    private static final float CAMERA_DISTANCE = 576;

    protected int mWidth;
    protected int mHeight;
    protected float mAlpha = 1;
    protected float mPivotX;
    protected float mPivotY;
    protected float mTranslationX;
    protected float mTranslationY;
    protected float mTranslationZ;
    protected float mRotationX;
    protected float mRotationY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mWidth = width;
        mHeight = height;
    }

    protected void applyTransformation(Transformation t) {
        float sinX = (float) Math.sin(Math.toRadians(mRotationX));
        float cosX = (float) Math.cos(Math.toRadians(mRotationX));
        float sinY = (float) Math.sin(Math.toRadians(mRotationY));
        float cosY = (float) Math.cos(Math.toRadians(mRotationY));
        Matrix matrix = t.getMatrix();
        // turns about y, then about x, pushes back by the z translation and projects
        matrix.setValues(new float[]{
                cosY, 0, 0,
                sinY * sinX, cosX, 0,
                -sinY * cosX / CAMERA_DISTANCE, sinX / CAMERA_DISTANCE, 1 + mTranslationZ / CAMERA_DISTANCE});
        // the turn is about the origin: move the pivot there and back
        matrix.preTranslate(-mPivotX, -mPivotY);
        matrix.postTranslate(mPivotX + mTranslationX, mPivotY + mTranslationY);
        t.setAlpha(mAlpha);
    }
}
