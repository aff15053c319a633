// Stand-in for the cachapa ExpandableLayout view (net.cachapa.expandablelayout.ExpandableLayout), which is not
// served. Written from MySonyInfoFragment and MySonyInfoClickListener: a FrameLayout that starts collapsed and
// shows (expanded) or hides (collapsed) its content; with animate, the height grows or shrinks over 300 ms.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Reads none of its XML attributes, so it always starts collapsed and animates over a fixed 300
 * ms, whereas the cachapa view honours el_expanded, el_duration, el_parallax and
 * android:orientation.
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION_MS = 300;

    private boolean expanded;
    private ValueAnimator animator;
    /** The layout height to put back once an animation ends or is cut short. */
    private Integer heightBeforeAnimation;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        restoreHeight();
        expanded = expand;
        if (!animate || !isLaidOut() || getParent() == null || getLayoutParams() == null) {
            setVisibility(expand ? View.VISIBLE : View.GONE);
            return;
        }
        int full = measuredContentHeight();
        int from = getVisibility() == View.VISIBLE ? getHeight() : 0;
        int to = expand ? full : 0;
        heightBeforeAnimation = getLayoutParams().height;
        setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = (Integer) a.getAnimatedValue();
            setLayoutParams(lp);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    restoreHeight();
                    setVisibility(expanded ? View.VISIBLE : View.GONE);
                    animator = null;
                }
            }
        });
        animator.start();
    }

    private int measuredContentHeight() {
        int width = getWidth() > 0 ? getWidth() : ((View) getParent()).getWidth();
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void restoreHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (heightBeforeAnimation != null && lp != null) {
            lp.height = heightBeforeAnimation;
            setLayoutParams(lp);
        }
        heightBeforeAnimation = null;
    }
}
