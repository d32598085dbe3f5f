/*
 * Runs a list of view animators as one group. start() gives each animator the shared duration,
 * interpolator and proxy listener, then starts it. cancel() stops them all. The running flag
 * blocks a second start, and makes cancel do nothing while the group is idle. When a listener is
 * set, the proxy forwards one start callback, and one end callback after as many end callbacks as
 * there are animators. It then resets its counters and clears running.
 */
package ui.animation;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import app.utils.CommonUtils;

import java.util.ArrayList;

public final class AnimatorGroup
{
    public final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();

    /**
     * -1 means no duration is applied; any value of 0 or more is passed to every animator.
     */
    public long duration = -1;
    public Interpolator interpolator;
    public ViewPropertyAnimatorListener listener;
    public boolean running;
    // Reports the start once and the end only after every animator has finished.
    public final CommonUtils proxyListener = new CommonUtils(0) {
        private boolean startNotified;
        private int finishedCount;

        {
            this.startNotified = false;
            this.finishedCount = 0;
        }

        @Override
        public void c() {
            if (!this.startNotified) {
                this.startNotified = true;
                ViewPropertyAnimatorListener listener;
                if (AnimatorGroup.this.listener != null) {
                    listener = AnimatorGroup.this.listener;
                }
                else {
                    // The flag is already set at this point, so further start callbacks in the
                    // same run do nothing even without a listener.
                    return;
                }
                listener.c();
            }
        }

        @Override
        public void d() {
            // Example: with three animators, the listener's end callback fires on the third
            // finish, and the counts then reset so the group can run again.
            ++this.finishedCount;
            if (this.finishedCount == AnimatorGroup.this.animators.size()) {
                ViewPropertyAnimatorListener listener;
                if (AnimatorGroup.this.listener != null) {
                    listener = AnimatorGroup.this.listener;
                }
                else {
                    listener = null;
                }
                if (listener != null) {
                    listener.d();
                }
                // This reset and the clearing of running happen whether or not a listener is set.
                this.finishedCount = 0;
                this.startNotified = false;
                AnimatorGroup.this.running = false;
            }
        }
    };

    public final void cancel() {
        if (running) {
            ArrayList<ViewPropertyAnimatorCompat> viewPropertyAnimatorCompats;
            Object next;
            viewPropertyAnimatorCompats = this.animators;
            int size = viewPropertyAnimatorCompats.size();

            for (int i = 0; i < size; i++) {
                next = viewPropertyAnimatorCompats.get(i);

                ((ViewPropertyAnimatorCompat) next).b();
            }

            running = false;
        }
    }

    public final void start() {
        if (!running) {
            ArrayList<ViewPropertyAnimatorCompat> animatorList = this.animators;
            int size = animatorList.size();

            for (int i = 0; i < size; i++) {
                ViewPropertyAnimatorCompat next = animatorList.get(i);
                if (duration >= 0L) {
                    next.c(duration);
                }

                if (interpolator != null) {
                    // The interpolator goes on the view's own ViewPropertyAnimator; the step is
                    // skipped when next.a yields no view.
                    View target = next.a.get();
                    if (target != null) {
                        target.animate().setInterpolator(interpolator);
                    }
                }

                // The proxy is attached only when a listener is set. Without one, finishing does
                // not clear running, and only cancel() does.
                if (listener != null) {
                    next.d(proxyListener);
                }

                View view = next.a.get();
                if (view != null) {
                    // Each animator is started inside the loop, right after its settings are
                    // applied.
                    view.animate().start();
                }
            }

            running = true;
        }

    }
}
