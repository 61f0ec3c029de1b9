/*
 * Abstract touch dispatcher. onTouch sends each event to onDown while mTouchActionStart is false
 * and to onMove once it is true, and it always reports the event as consumed.
 */
package elrevan.view;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseTouchHandler {
    protected Context mContext;
    protected boolean mTouchActionStart = false;
    protected MotionEvent mTouchDown;
    protected MotionEvent mTouchMove;

    public BaseTouchHandler(Context context) {
        mContext = context;
    }

    protected abstract void onDown(MotionEvent event);

    protected abstract void onMove(MotionEvent event);

    public boolean onTouch(MotionEvent event) {
        if (!mTouchActionStart) {
            onDown(event);
        } else {
            onMove(event);
        }
        return true;
    }

    /**
     * Recycles any saved down and move events and nulls the fields, so a second reset cannot
     * recycle the same event twice. It also returns dispatch to onDown.
     */
    protected void reset() {
        if (mTouchDown != null) {
            mTouchDown.recycle();
            mTouchDown = null;
        }
        if (mTouchMove != null) {
            mTouchMove.recycle();
            mTouchMove = null;
        }
        mTouchActionStart = false;
    }
}
