/*
 * Plays a frame animation on an ImageView. create keeps a typed-array resource id and a frame
 * rate, and into reads the frame resource ids from that array once. The returned Playback then
 * posts itself on the view: each tick shows one frame and wraps back to the first after the last.
 * stop clears the running flag and removes the pending post, so no further frame is shown.
 */
package animation;

import android.content.res.TypedArray;
import android.widget.ImageView;

/**
 * 逐帧动画：把一个图片数组按给定帧率循环显示在 ImageView 上。
 */
public class FrameAnimator {

    private final int arrayRes;
    private final int fps;

    private FrameAnimator(int arrayRes, int fps) {
        this.arrayRes = arrayRes;
        this.fps = fps;
    }

    public static FrameAnimator create(int arrayRes, int fps) {
        return new FrameAnimator(arrayRes, fps);
    }

    public Playback into(ImageView view) {
        TypedArray array = view.getResources().obtainTypedArray(arrayRes);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            // An entry that is not a resource becomes 0.
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        // This is integer division, so 12 fps gives 83 ms per frame; fps must be above zero, or
        // the division throws.
        return new Playback(view, frames, 1000 / fps);
    }

    public static class Playback implements Runnable {
        private final ImageView view;
        private final int[] frames;
        private final long frameMillis;
        private int index;
        private boolean running;

        Playback(ImageView view, int[] frames, long frameMillis) {
            this.view = view;
            this.frames = frames;
            this.frameMillis = frameMillis;
        }

        public void start() {
            running = true;
            // Dropping any pending tick first means a second start does not run two loops at
            // double speed.
            view.removeCallbacks(this);
            run();
        }

        public void stop() {
            running = false;
            view.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (running) {
                view.setImageResource(frames[index]);
                // With 4 frames, index 3 wraps to 0. The index is kept on stop, so a later start
                // resumes from the frame where playback stopped.
                index = (index + 1) % frames.length;
                view.postDelayed(this, frameMillis);
            }
        }
    }
}
