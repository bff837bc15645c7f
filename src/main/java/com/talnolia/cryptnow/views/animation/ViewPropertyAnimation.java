package com.talnolia.cryptnow.views.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation over a view's translation, rotation and alpha. Subclasses set the fields for each
 * frame and call applyTransformation(Transformation), which turns them into the transformation's
 * matrix and alpha. Rotations and the z translation are done in 3D about the pivot.
 */
public class ViewPropertyAnimation extends Animation {

    private final Camera mCamera = new Camera();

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
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.translate(0, 0, mTranslationZ);
        mCamera.rotateX(mRotationX);
        mCamera.rotateY(mRotationY);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // the camera turns about the origin: move the pivot there and back
        matrix.preTranslate(-mPivotX, -mPivotY);
        matrix.postTranslate(mPivotX + mTranslationX, mPivotY + mTranslationY);
        t.setAlpha(mAlpha);
    }
}
