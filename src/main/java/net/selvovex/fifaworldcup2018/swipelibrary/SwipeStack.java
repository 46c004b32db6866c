/*
 * Shows an adapter's items as a pile of up to three cards, each one lower in the pile scaled 5%
 * smaller and raised 12 dp. fillStack rebuilds every card view from currentPosition, and only the
 * top card gets a DragListener. A drag, swipeTopViewToLeft and swipeTopViewToRight all go through
 * swipeTopView. It animates the card off screen and, when the animation ends, advances
 * currentPosition, tells the listener, rebuilds the pile and reports when it is empty. Changes in
 * the adapter's data also rebuild the pile through the observer. setAdapter must come before
 * anything that fills the pile, and canSwipe blocks both dragging and programmatic swipes.
 */
package net.selvovex.fifaworldcup2018.swipelibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import net.selvovex.fifaworldcup2018.utils.RMetrics;

/**
 * A stack of cards from an Adapter: the card at the current position lies on top, the next few
 * beneath it. A card dragged sideways past a third of the stack's width and let go is swiped that
 * way; short of that it springs back. A swiped card flies out, the listener hears its adapter
 * position, and the next card comes up; after the last one the listener hears onStackEmpty().
 */
public class SwipeStack extends FrameLayout {

    /**
     * Each callback gets the swiped card's adapter position; onStackEmpty comes after the callback
     * for the last card.
     */
    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    /**
     * At most three card views exist at once, however many items the adapter has.
     */
    private static final int STACK_SIZE = 3;
    /**
     * A drag must pass this fraction of the pile's width: on a 900 px wide pile, more than 300 px.
     */
    private static final float SWIPE_THRESHOLD = 1 / 3f;
    private static final long ANIMATION_DURATION = 300;

    private Adapter adapter;
    private SwipeStackListener listener;
    private boolean canSwipe = true;
    /**
     * The adapter position of the top card; only resetStack and the end of a swipe animation
     * change it.
     */
    private int currentPosition;
    private View topView;
    /**
     * Raw screen X at touch-down; raw coordinates keep the reference fixed while the card itself
     * moves.
     */
    private float downX;

    /**
     * Any data change rebuilds the pile at the current position, so the cards re-read their items
     * from the adapter.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillStack();
        }

        @Override
        public void onInvalidated() {
            fillStack();
        }
    };

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering the old adapter keeps its later changes from rebuilding this pile.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // A null adapter fails here, because the observer is registered on it.
        adapter.registerDataSetObserver(dataSetObserver);
        resetStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    public void resetStack() {
        currentPosition = 0;
        fillStack();
    }

    public void swipeTopViewToLeft() {
        swipeTopView(false);
    }

    public void swipeTopViewToRight() {
        swipeTopView(true);
    }

    private void fillStack() {
        removeAllViews();
        topView = null;
        // Zero or less once the position reaches the end: with 5 items at position 5 this is
        // min(3, 0) = 0, the loop adds nothing and topView stays null.
        int cards = Math.min(STACK_SIZE, adapter.getCount() - currentPosition);
        // The deepest card is added first, so the card at currentPosition is drawn on top.
        for (int depth = cards - 1; depth >= 0; depth--) {
            View card = adapter.getView(currentPosition + depth, null, this);
            // The depth-2 card is drawn at 0.9 of full size and 24 dp higher.
            card.setScaleX(1 - depth * 0.05f);
            card.setScaleY(1 - depth * 0.05f);
            card.setTranslationY(-RMetrics.convertDpToPx(depth * 12, getContext()));
            addView(card);
            // The last card added is the one at depth 0, so topView ends up as the card at
            // currentPosition.
            topView = card;
        }
        if (topView != null) {
            // Only the top card can be dragged; the cards beneath it get no touch listener.
            topView.setOnTouchListener(new DragListener());
        }
    }

    private void swipeTopView(final boolean toRight) {
        if (!canSwipe || topView == null) {
            return;
        }
        final View card = topView;
        // The position is captured now because the end callback runs later, when it sets
        // currentPosition from this value.
        final int position = currentPosition;
        // Until this card is gone there is no top card, so it cannot be swiped twice.
        topView = null;
        // Detaching the drag listener stops touches on the card from moving it while it flies out.
        card.setOnTouchListener(null);
        card.animate()
                .translationX((toRight ? 1 : -1) * (getWidth() + card.getWidth()))
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the listener stops this end handler from running again if the
                        // same view is animated later.
                        card.animate().setListener(null);
                        currentPosition = position + 1;
                        if (listener != null) {
                            if (toRight) {
                                listener.onViewSwipedToRight(position);
                            } else {
                                listener.onViewSwipedToLeft(position);
                            }
                        }
                        // The listener hears about the swipe before the pile is rebuilt, so a
                        // change it makes to the adapter is shown by this rebuild too.
                        fillStack();
                        // Fires after the last item: with 5 items, the swipe of position 4 sets
                        // the position to 5, which is past the end.
                        if (currentPosition >= adapter.getCount() && listener != null) {
                            listener.onStackEmpty();
                        }
                    }
                })
                .start();
    }

    private class DragListener implements OnTouchListener {

        @Override
        public boolean onTouch(View card, MotionEvent event) {
            // Returning false lets the touch go on to other views while swiping is off.
            if (!canSwipe) {
                return false;
            }
            // Computed before the switch, so on ACTION_DOWN it uses the previous downX and is not
            // used.
            float dragX = event.getRawX() - downX;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The card follows the finger sideways only; its vertical offset in the pile
                    // stays as it is.
                    card.setTranslationX(dragX);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting or a cancel decides the outcome, and the sign of the drag picks the
                    // direction.
                    if (Math.abs(dragX) > getWidth() * SWIPE_THRESHOLD) {
                        swipeTopView(dragX > 0);
                    } else {
                        // A short drag springs the card back to its place in the same time a swipe
                        // takes.
                        card.animate().translationX(0).setDuration(ANIMATION_DURATION).start();
                    }
                    return true;
            }
            // Other actions, such as a second finger, are not consumed.
            return false;
        }
    }
}
