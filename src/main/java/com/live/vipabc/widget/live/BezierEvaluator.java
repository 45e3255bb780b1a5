/*
 * Animator evaluator that places each frame's point on a cubic Bezier curve. The curve runs
 * between the animation's start and end points and bends through two fixed control points given to
 * the constructor.
 */
package com.live.vipabc.widget.live;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
  private PointF pointF1;
  private PointF pointF2;

  public BezierEvaluator(PointF pointF1, PointF pointF2) {
    this.pointF1 = pointF1;
    this.pointF2 = pointF2;
  }

  @Override public PointF evaluate(float t, PointF point0, PointF point3) {
    float tc = (1 - t);
    PointF p = new PointF();

    // cubic Bezier curve with the two stored control points
    p.x = tc * tc * tc * point0.x
        + 3 * tc * tc * t * pointF1.x
        + 3 * tc * t * t * pointF2.x
        + t * t * t * point3.x;

    // The y weights are the same as the x weights. At t = 0.5 they are 0.125, 0.375, 0.375 and
    // 0.125.
    p.y = tc * tc * tc * point0.y
        + 3 * tc * tc * t * pointF1.y
        + 3 * tc * t * t * pointF2.y
        + t * t * t * point3.y;

    return p;
  }
}
