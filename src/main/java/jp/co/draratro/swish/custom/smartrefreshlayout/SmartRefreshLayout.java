/*
 * Gestures go through handleDrag from both onInterceptTouchEvent and onTouchEvent. It moves mState
 * from none to a pull state, then on release to refreshing or loading, or back to none. All
 * movement is one number, mSpinner, which applySpinner writes as translationY onto the content,
 * header and footer together; a drag sets it directly and animateSpinner eases it to a target. The
 * finish calls hop to the main thread through runOnMain before they reset the state and ease back
 * to 0. While attached, a view-tree scroll listener calls autoLoadMore, so scrolling to the end
 * also starts a load-more.
 */
package jp.co.draratro.swish.custom.smartrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshFooter;
import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshHeader;
import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshLayout;
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.DefaultRefreshInitializer;
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.OnLoadMoreListener;
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.OnRefreshListener;
import jp.co.draratro.swish.custom.smartrefreshlayout.wrapper.RefreshFooterWrapper;
import jp.co.draratro.swish.custom.smartrefreshlayout.wrapper.RefreshHeaderWrapper;

/**
 * Pull-to-refresh and load-more around one content view (the first child that is not a header or
 * footer).
 * <ul>
 * <li>Pulling down while the content is at its top, and releasing past the header's height,
 * starts a refresh: the header stays shown and the refresh listener is called once.</li>
 * <li>Pulling up while the content is at its end, or scrolling the content to its end, starts a
 * load-more: the footer shows and the load-more listener is called once.</li>
 * <li>Either lasts until finishRefresh / finishLoadMore; no new one starts meanwhile.</li>
 * <li>A direction with no listener, or turned off, never starts; load-more also stays off after
 * finishLoadMoreWithNoMoreData until resetNoMoreData.</li>
 * </ul>
 * Children that implement RefreshHeader / RefreshFooter are used as such; otherwise a spinner is
 * added for each.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * The two pull states last only while a finger drags; refreshing and loading last until the
     * matching finish call, and every start check requires STATE_NONE.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_REFRESH = 1;
    private static final int STATE_PULL_LOAD = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** A pull moves the content by this share of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length of every eased move of mSpinner, whether back to 0 or out to a trigger offset.
     */
    private static final long ANIMATION_MS = 250;

    /**
     * Static, so it is shared by every layout in the process; each constructor reads it once.
     */
    private static DefaultRefreshInitializer sDefaultInitializer;

    /** Whether pull-to-refresh may start; callers also write it directly. */
    public boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    /**
     * Set by finishLoadMoreWithNoMoreData and cleared only by resetNoMoreData; canLoadMore refuses
     * while it is set.
     */
    private boolean mNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;

    private int mState = STATE_NONE;
    /** How far the content is moved: above 0 when pulled down, below 0 when pulled up. */
    private int mSpinner;
    /**
     * The running ease, if any, which cancelAnimation clears before cancelling it.
     */
    private ValueAnimator mAnimator;

    /**
     * Vertical travel a finger must exceed before a drag is claimed.
     */
    private final int mTouchSlop;
    /**
     * Floor for both trigger distances, 48dp in pixels: at density 2.0 it is 96, so a 40 px
     * spinner still needs a 96 px offset to trigger.
     */
    private final int mMinTrigger;
    private float mDownX;
    private float mDownY;
    /**
     * Y at which the drag was claimed, so the slop travelled before it does not move the content.
     */
    private float mDragStartY;
    private boolean mDragging;

    /**
     * Lets finish calls made on another thread reach the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Fires on any scroll in the window's view tree, not only inside this layout.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = this::autoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinTrigger = Math.round(48 * context.getResources().getDisplayMetrics().density);
        // Runs after the fields above are set, so the initializer may call setters; no child has
        // been added yet.
        if (sDefaultInitializer != null) {
            sDefaultInitializer.initialize(context, this);
        }
    }

    /** Applies to the layouts created after this call. */
    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sDefaultInitializer = initializer;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        // A refresh already under way is not stopped; only the next start checks the flag.
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public void finishRefresh() {
        // The posted work checks the state when it runs, so a finish that arrives while no refresh
        // runs does nothing.
        runOnMain(() -> {
            if (mState == STATE_REFRESHING) {
                mState = STATE_NONE;
                animateSpinner(0);
            }
        });
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    @Override
    public void finishLoadMore(boolean success) {
        runOnMain(() -> {
            if (mState == STATE_LOADING) {
                mState = STATE_NONE;
                animateSpinner(0);
            }
        });
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        // Set first, so that once the load state clears, canLoadMore already refuses.
        mNoMoreData = true;
        finishLoadMore(true);
    }

    @Override
    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    /** Finds the header, footer and content among the children, adding spinners if missing. */
    private void setUpChildren() {
        // Children are taken in order: the first RefreshHeader and the first RefreshFooter, and
        // the first child not taken as either becomes the content. Measure and layout handle no
        // further children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        // A missing header or footer becomes a wrapped spinner, appended after the scan.
        if (mHeader == null) {
            mHeader = new RefreshHeaderWrapper(newSpinner());
            addView(mHeader.getView());
        }
        if (mFooter == null) {
            mFooter = new RefreshFooterWrapper(newSpinner());
            addView(mFooter.getView());
        }
        // With the offset at 0, this starts the new header and footer hidden.
        applySpinner();
    }

    private View newSpinner() {
        ProgressBar bar = new ProgressBar(getContext());
        // A sixth of the trigger floor, so 96 px gives 16 px of padding on each side.
        int padding = mMinTrigger / 6;
        bar.setPadding(padding, padding, padding, padding);
        bar.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Covers children added in code, where onFinishInflate never runs; a null mHeader marks
        // that set-up has not run yet.
        if (mHeader == null) {
            setUpChildren();
        }
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width += mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // Header and footer get unbounded height and so keep their natural height; only the
        // content adds to this layout's own size.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildWithMargins(mHeader.getView(), widthMeasureSpec, 0, unspecified, 0);
        measureChildWithMargins(mFooter.getView(), widthMeasureSpec, 0, unspecified, 0);
        setMeasuredDimension(
                resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Used to centre the header and footer: a width of 1080 and a 96 px header give a left of
        // 492.
        int width = r - l;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        // The header sits just above the top edge and the footer just below the bottom edge;
        // moving them with the content brings them in.
        View header = mHeader.getView();
        int headerLeft = (width - header.getMeasuredWidth()) / 2;
        header.layout(headerLeft, -header.getMeasuredHeight(), headerLeft + header.getMeasuredWidth(), 0);
        View footer = mFooter.getView();
        int footerLeft = (width - footer.getMeasuredWidth()) / 2;
        // b - t is this layout's height, so the footer's top sits on the bottom edge.
        footer.layout(footerLeft, b - t, footerLeft + footer.getMeasuredWidth(), b - t + footer.getMeasuredHeight());
        // Brings header and footer visibility and offset in line with the current mSpinner.
        applySpinner();
    }

    /**
     * The distance a pull must pass to refresh, and the offset held while refreshing: a 120 px
     * header against the 96 px floor gives 120.
     */
    private int refreshTrigger() {
        return Math.max(mMinTrigger, mHeader.getView().getMeasuredHeight());
    }

    private int loadTrigger() {
        return Math.max(mMinTrigger, mFooter.getView().getMeasuredHeight());
    }

    /**
     * Also false while any refresh or load runs, so the two never overlap.
     */
    private boolean canRefresh() {
        return mEnableRefresh && mRefreshListener != null && mState == STATE_NONE;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null && mState == STATE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag is claimed this returns true, taking the rest of the gesture from the child.
        return handleDrag(ev);
    }

    /**
     * Claiming ACTION_DOWN here makes the rest of the gesture come to this layout, so a drag can
     * start over content that takes no touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached only when no child took the touch, or after this layout took it over.
        return handleDrag(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** Follows one gesture; returns true while this layout owns it. */
    private boolean handleDrag(MotionEvent ev) {
        // mHeader stays null until set-up has run, so earlier touches are ignored.
        if (!isEnabled() || mHeader == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down only records the start and never claims, so the child still gets taps.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = ev.getX() - mDownX;
                    float dy = ev.getY() - mDownY;
                    // With a slop of 16, a move of dx 5, dy 20 is vertical enough to claim, while
                    // dx 30, dy 20 is left to the child as a horizontal swipe. A refused move is
                    // checked again on the next MOVE.
                    if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
                        return false;
                    }
                    // A pull down counts only when the content cannot scroll further up; a pull up
                    // only when it cannot scroll further down.
                    if (dy > 0 && canRefresh() && !canScroll(mContent, -1)) {
                        mState = STATE_PULL_REFRESH;
                    } else if (dy < 0 && canLoadMore() && !canScroll(mContent, 1)) {
                        mState = STATE_PULL_LOAD;
                    } else {
                        return false;
                    }
                    // Stops any ease so it cannot overwrite the offsets the drag sets.
                    cancelAnimation();
                    mDragging = true;
                    mDragStartY = ev.getY();
                }
                // A finger 300 px past mDragStartY gives an offset of 150.
                int offset = Math.round((ev.getY() - mDragStartY) * DRAG_RATE);
                if (mState == STATE_PULL_REFRESH) {
                    // Clamped to 0..3 times the trigger: with a trigger of 96, an offset of 400
                    // becomes 288, and dragging back above the start gives 0, which hides the
                    // header.
                    moveSpinner(Math.max(0, Math.min(offset, 3 * refreshTrigger())));
                } else {
                    moveSpinner(Math.min(0, Math.max(offset, -3 * loadTrigger())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // Only a lifted finger, not a cancel, past the trigger starts: with a trigger of
                // 96, a spinner of 100 refreshes and 90 eases back.
                if (mState == STATE_PULL_REFRESH && released && mSpinner >= refreshTrigger()) {
                    startRefresh();
                } else if (mState == STATE_PULL_LOAD && released && -mSpinner >= loadTrigger()) {
                    startLoadMore();
                } else {
                    mState = STATE_NONE;
                    animateSpinner(0);
                }
                return true;
            default:
                // While dragging, other actions, such as a second pointer, are still claimed.
                return mDragging;
        }
    }

    /**
     * The state changes before the listener runs, so a finishRefresh called at once on the main
     * thread finds STATE_REFRESHING and eases straight back.
     */
    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(refreshTrigger());
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        animateSpinner(-loadTrigger());
        mLoadMoreListener.onLoadMore(this);
    }

    /** Starts a load-more when the content has been scrolled to its end. */
    private void autoLoadMore() {
        // The content must be scrollable upward, so a list too short to scroll never starts one
        // here; skipping during a drag keeps this from racing a pull.
        if (canLoadMore() && !mDragging && isShown() && canScroll(mContent, -1) && !canScroll(mContent, 1)) {
            startLoadMore();
        }
    }

    /** Whether the view, or a view inside it, can still scroll in the direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        // Invisible or gone views count as unable to scroll.
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Recurses through every descendant, so a nested scrolling view anywhere in the content
        // counts.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    /**
     * Content, header and footer all shift by mSpinner, so the header, laid out just above the
     * top, slides in as the content moves down.
     */
    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner);
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.setTranslationY(mSpinner);
            // At 0 both header and footer are hidden.
            header.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.setTranslationY(mSpinner);
            footer.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void animateSpinner(int target) {
        cancelAnimation();
        // A target equal to the current offset starts no animator, so no update fires.
        if (mSpinner == target) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared only if still current, so a replaced ease ending late cannot drop the
                // newer one.
                if (mAnimator == animation) {
                    mAnimator = null;
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            // Cleared before cancel, since cancel runs onAnimationEnd at once.
            mAnimator = null;
            animator.cancel();
        }
    }

    private void runOnMain(Runnable action) {
        // Runs inline on the main thread, so a finish called there takes effect before it returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mMainHandler.post(action);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        // Stops the ease from writing offsets while detached.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Every child needs margins, since measure and layout cast its params to
        // MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the layout.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(@NonNull ViewGroup.LayoutParams p) {
        // Margins are kept when present; other params keep only their width and height.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
