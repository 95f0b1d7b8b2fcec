/*
 * A view that draws a bitmap at its origin and is placed by translation, so that its registration
 * point sits under the touch. DragController moves it on each location event and releases it when
 * the drag ends or the view is replaced. animateTo slides it from its current translation to a
 * target over 200 ms and then runs a callback. After release the view has left its parent and its
 * bitmap is recycled, so it must not be shown or drawn again.
 */
package launcher.drag;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class DragView extends View {
    private final Bitmap bitmap;
    /**
     * The point inside the view that follows the touch. Touch (300,500) with registration (20,30)
     * gives translation (280,470).
     */
    private final int registrationX;
    private final int registrationY;
    private final Rect dragRegion = new Rect();
    private final PointF dragVisualizeOffset = new PointF();
    private ValueAnimator animator;

    public DragView(Context context, Bitmap bitmap, int registrationX, int registrationY) {
        super(context);
        this.bitmap = Bitmap.createBitmap(bitmap);
        this.registrationX = registrationX;
        this.registrationY = registrationY;
        resetPivotToOrigin();
    }

    /**
     * Captures the start translation and drives a fraction from 0 to 1 over 200 ms.
     */
    private ValueAnimator createAnimator(float startX, float startY, int endX, int endY, @Nullable Runnable runnable) {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(200);
        anim.addUpdateListener(a -> updateAnimation(startX, endX, startY, endY, a));
        if (runnable != null) {
            anim.addListener(new RunOnEndListener(runnable));
        }
        return anim;
    }

    /**
     * The fraction comes after the animator's interpolator. From 0 to 100 at fraction 0.25, the
     * translation is 25.
     */
    private void updateAnimation(float startX, int endX, float startY, int endY, ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        float x = startX + f * (endX - startX);
        float y = startY + f * (endY - startY);
        setTranslationX(x);
        setTranslationY(y);
    }

    /**
     * Keeps the animator so that cancelAnimation can stop it.
     */
    private void startAnimation(int endX, int endY, @Nullable Runnable runnable) {
        ValueAnimator anim = createAnimator(getTranslationX(), getTranslationY(), endX, endY, runnable);
        animator = anim;
        anim.start();
    }

    private void resetPivotToOrigin() {
        setPivotX(0);
        setPivotY(0);
    }

    /**
     * The x and y values are translation targets, not touch points; no registration offset is
     * subtracted. Any running animation is cancelled first, so two animators never drive the
     * translation at once.
     */
    public void animateTo(int x, int y, Runnable runnable) {
        cancelAnimation();
        startAnimation(x, y, runnable);
    }

    /**
     * Cancelling a ValueAnimator also fires onAnimationEnd, so the runnable from animateTo still
     * runs.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Callers must stop using the view afterwards, because its bitmap is recycled.
     */
    public void release() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
        bitmap.recycle();
    }

    public float[] getVisualCenter() {
        // getX includes translation. Example: getX 50, region left 10, region width 40 gives 80.
        float x = getX() + dragRegion.left + dragRegion.width() / 2f;
        float y = getY() + dragRegion.top + dragRegion.height() / 2f;
        return new float[]{x, y};
    }

    /**
     * Places the view like moveToTouch and also makes it fully opaque.
     */
    public void showAtTouch(int x, int y) {
        setTranslationX(x - registrationX);
        setTranslationY(y - registrationY);
        setAlpha(1);
    }

    public void moveToTouch(int x, int y) {
        setTranslationX(x - registrationX);
        setTranslationY(y - registrationY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * The region is copied into this view's own rect, which getVisualCenter measures from.
     */
    public void setDragRegion(Rect rect) {
        dragRegion.set(rect);
    }

    public void setDragVisualizeOffset(PointF point) {
        // A null offset resets it to (0,0).
        if (point == null) {
            dragVisualizeOffset.set(0, 0);
        } else {
            dragVisualizeOffset.set(point.x, point.y);
        }
    }

    /**
     * Runs the callback at animation end, which includes ends caused by cancel.
     */
    private static class RunOnEndListener implements Animator.AnimatorListener {
        private final Runnable onEnd;

        RunOnEndListener(Runnable onEnd) {
            this.onEnd = onEnd;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            onEnd.run();
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationStart(Animator animator) {

        }
    }
}
