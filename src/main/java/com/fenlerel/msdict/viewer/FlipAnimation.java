/*
 * Rotates a view about the Y axis through its centre. The angle moves linearly from the first
 * value to the second as time runs from 0 to 1, and initialize records the centre before any frame
 * is drawn.
 */
package com.fenlerel.msdict.viewer;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical centre line from one angle to another, in degrees.
 */
class FlipAnimation extends Animation
{
    final float from;
    final float to;
    final Camera camera = new Camera();
    float centerX;
    float centerY;

    FlipAnimation(float from, float to)
    {
	this.from = from;
	this.to = to;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
	super.initialize(width, height, parentWidth, parentHeight);
	centerX = width / 2.0F;
	centerY = height / 2.0F;
    }

    @Override
    protected void applyTransformation(float time, Transformation t)
    {
	Matrix matrix = t.getMatrix();
	// Restoring the camera keeps each frame's rotation from adding to the last one.
	camera.save();
	camera.rotateY(from + (to - from) * time);
	camera.getMatrix(matrix);
	camera.restore();
	// The camera turns about the origin, so the centre is moved to the origin first and then back
	// again; without this the view would swing about its top-left corner.
	matrix.preTranslate(-centerX, -centerY);
	matrix.postTranslate(centerX, centerY);
    }
}
