/*
 * Turns drag gestures into an accumulated offset rotated by the latest orientation angle, and
 * forwards single taps. onTouch feeds each event to a GestureDetector, which calls back onDown,
 * onScroll and onSingleTapUp on this object.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class OrbitTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationTracker.OrientationListener {

    private final PointF accumulated;
    private final TapListener listener;
    private final float sensitivity;
    /**
     * Volatile because onAngleChanged and onScroll may run on different threads. It starts at pi
     * until the first orientation update.
     */
    private volatile float angle;
    private final GestureDetector detector;
    private final PointF lastDown = new PointF();

    public OrbitTouchListener(Context context, TapListener listener, float sensitivity) {
        this.accumulated = new PointF();
        this.listener = listener;
        this.sensitivity = sensitivity;
        this.detector = new GestureDetector(context, this);
        this.angle = 3.1415927F;
    }

    @Override
    public void onAngleChanged(float[] rotation, float angle) {
        // Stored negated, so drags rotate opposite to the reported angle.
        this.angle = -angle;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        this.lastDown.set(e.getX(), e.getY());
        // Returning true lets the detector go on to report scrolls for this gesture.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The delta is measured from the previous event rather than the first down. Dividing by
        // sensitivity scales it: sensitivity 2 turns a 20-pixel move into 10.
        float dx = (e2.getX() - this.lastDown.x) / this.sensitivity;
        float dy = (e2.getY() - this.lastDown.y) / this.sensitivity;
        this.lastDown.set(e2.getX(), e2.getY());

        // Rotate the drag by the current angle; the vertical offset is limited to [-45, 45].
        float cos = (float) Math.cos((double) this.angle);
        float sin = (float) Math.sin((double) this.angle);
        PointF pointF = this.accumulated;
        // Example at angle pi: cos is -1 and sin is about 0, so dx 10 raises x by 10 and dy 10
        // lowers y by 10. x has no bound.
        pointF.x -= (cos * dx) - (sin * dy);
        pointF.y += (dx * sin) + (dy * cos);
        pointF.y = Math.max((float) -45, Math.min((float) 45, this.accumulated.y));
        // The same PointF instance is passed every time and is changed by later scrolls.
        this.listener.onOffsetChanged(this.accumulated);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return this.listener.onSingleTapUp(e);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }

    public interface TapListener {
        void onOffsetChanged(PointF pointF);

        boolean onSingleTapUp(MotionEvent motionEvent);
    }
}
