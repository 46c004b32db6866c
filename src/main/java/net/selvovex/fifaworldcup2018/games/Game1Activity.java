/*
 * Runs a swipe quiz over a deck of flag cards, where each card holds a drawable, a name and the
 * direction it must be swiped. Every team from WorldCupTeamUtils.generateAll() must go right, and
 * a fixed list of other countries must go left. onCreate builds the deck and shows a rules dialog,
 * and its start button calls startGame, which shuffles the deck, resets the score and reloads the
 * SwipeStack through the inner adapter. Each swipe callback either adds to correctAnswers or ends
 * the game, and both a wrong swipe and an empty stack pass the score to SuccessActivity. The
 * shared gameOver flag keeps that end path from running twice.
 */
package net.selvovex.fifaworldcup2018.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.selvovex.fifaworldcup2018.BaseActivity;
import net.selvovex.fifaworldcup2018.R;
import net.selvovex.fifaworldcup2018.SuccessActivity;
import net.selvovex.fifaworldcup2018.countdown.RCountdownListener;
import net.selvovex.fifaworldcup2018.favoriteteam.TeamItem;
import net.selvovex.fifaworldcup2018.swipelibrary.SwipeStack;
import net.selvovex.fifaworldcup2018.utils.RLogger;
import net.selvovex.fifaworldcup2018.utils.RProperties;
import net.selvovex.fifaworldcup2018.utils.WorldCupTeamUtils;

/**
 * Screen for the swipe game; it listens to card swipes, to the countdown's timerElapsed and to
 * clicks on the two arrow buttons.
 */
public class Game1Activity extends BaseActivity implements SwipeStack.SwipeStackListener, RCountdownListener, View.OnClickListener {

    public static final String GAME_1 = "GAME_1";
    public static final String TOP_TIME = "TOP_TIME";
    private SwipeStack mSwipeStack;
    private SwipeStackAdapter mAdapter;

    // vars
    private int correctAnswers;
    private long mStartTimestamp;
    /**
     * The deck; the adapter is given this same list, so shuffling it in place also reorders what
     * the stack shows, and swipe positions index into it.
     */
    private List<Game10Item> mCurrentList;
    /**
     * Set once the game has ended, so a second end event (such as onStackEmpty after the last
     * card) does nothing.
     */
    private boolean gameOver;
    /**
     * Card most recently swiped in either direction.
     */
    private Game10Item lastItem;
    private int winningCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game1);
        // The deck, stack and adapter must exist before the rules dialog can call startGame.
        initList();
        showFirstDialog();
    }

    private void initList() {
        mCurrentList = new ArrayList<>();

        // Direction 1 means the card must be swiped right.
        for(TeamItem teamItem : WorldCupTeamUtils.generateAll()){
            mCurrentList.add(new Game10Item(teamItem.resId, teamItem.title, 1));
        }

        // Direction 0 means the card must be swiped left.
        mCurrentList.add(new Game10Item(R.drawable.austria, "Austria", 0));
        mCurrentList.add(new Game10Item(R.drawable.belarus, "Belarus", 0));
        mCurrentList.add(new Game10Item(R.drawable.bulgaria, "Bulgaria", 0));
        mCurrentList.add(new Game10Item(R.drawable.chile, "Chile", 0));
        mCurrentList.add(new Game10Item(R.drawable.czech_republic, "Czech Republic", 0));
        mCurrentList.add(new Game10Item(R.drawable.greece, "Greece", 0));
        mCurrentList.add(new Game10Item(R.drawable.hungary, "Hungary", 0));
        mCurrentList.add(new Game10Item(R.drawable.iraq, "Iraq", 0));
        mCurrentList.add(new Game10Item(R.drawable.italy, "Italy", 0));
        mCurrentList.add(new Game10Item(R.drawable.malasya, "Malasya", 0));
        mCurrentList.add(new Game10Item(R.drawable.mauritius, "Mauritius", 0));
        mCurrentList.add(new Game10Item(R.drawable.romania, "Romania", 0));
        mCurrentList.add(new Game10Item(R.drawable.slovakia, "Slovakia", 0));
        mCurrentList.add(new Game10Item(R.drawable.somalia, "Somalia", 0));
        mCurrentList.add(new Game10Item(R.drawable.thailand, "Thailand", 0));
        mCurrentList.add(new Game10Item(R.drawable.ukraine, "Ukraine", 0));

        mCurrentList.add(new Game10Item(R.drawable.grenada, "Grenada", 0));
        mCurrentList.add(new Game10Item(R.drawable.india, "India", 0));
        mCurrentList.add(new Game10Item(R.drawable.singapore, "Singapore", 0));

        mSwipeStack = findViewById(R.id.swipeStack);
        // Kept hidden until startGame, so no card shows behind the rules dialog.
        mSwipeStack.setVisibility(View.INVISIBLE);
        mAdapter = new SwipeStackAdapter(mCurrentList);
        mSwipeStack.setAdapter(mAdapter);

        mSwipeStack.setListener(this);
        findViewById(R.id.left_arrow).setOnClickListener(this);
        findViewById(R.id.right_arrow).setOnClickListener(this);
    }

    public void showFirstDialog() {
        // The start button begins a round; the close button leaves the screen.
        showDialog(this, getString(R.string.game1_rule_title), getString(R.string.game1_rule_content), getString(R.string.game1_rule_start_game), getString(R.string.game1_rule_close), new Runnable() {
            @Override
            public void run() {
                startGame();
            }
        }, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    private void startGame() {
        try {
            // Cleared so that a replayed round can end again.
            gameOver = false;
            // Shuffles in place; the adapter shares this list, so the new order reaches the stack
            // through setData below.
            Collections.shuffle(mCurrentList);

            mSwipeStack.setVisibility(View.VISIBLE);
            mSwipeStack.setCanSwipe(true);

            correctAnswers = 0;
            mStartTimestamp = System.currentTimeMillis();

            // Reset the stack once the view has been laid out
            mSwipeStack.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after layout through post, so the stack rebuilds its cards once it has
                    // a size and reads the freshly shuffled order.
                    mSwipeStack.resetStack();
                    mAdapter.setData(mCurrentList);
                    mAdapter.notifyDataSetInvalidated();
                    mAdapter.notifyDataSetChanged();
                    mSwipeStack.invalidate();
                    mSwipeStack.requestLayout();
                    mSwipeStack.requestFocus();
                    mAdapter.notifyDataSetChanged();
                }
            });
        } catch (Throwable tr) {
        }
    }

    @Override
    public void onViewSwipedToLeft(final int position) {
        try {
            lastItem = mCurrentList.get(position);
            // For example, a generateAll team has correctDirection 1, so swiping it left gives 1
            // != 0 and ends the game, while swiping it right adds one to correctAnswers.
            if (position >= 0 && mCurrentList.size() > position && mCurrentList.get(position).correctDirection != 0) {
                animateSwipedWrongDirection();
            } else {
                correctAnswers++;

            }
        } catch (Throwable tr) {
            RLogger.printException(tr, "onViewSwipedToLeft() ", true);
        }
    }

    @Override
    public void onViewSwipedToRight(final int position) {
        try {
            lastItem = mCurrentList.get(position);
            // Mirror of the left case: only cards with correctDirection 1 score here.
            if (position >= 0 && mCurrentList.size() > position && mCurrentList.get(position).correctDirection != 1) {
                animateSwipedWrongDirection();
            } else {
                correctAnswers++;

            }
        } catch (Throwable tr) {
            RLogger.printException(tr, "onViewSwipedToRight() ", true);
        }
    }

    private void animateSwipedWrongDirection() {
        try {
            showSwipedWrong();
        } catch (Throwable tr) {
            RLogger.printException(tr, "animateSwipedWrongDirection() ", true);
        }
    }

    public void showSwipedWrong() {
        // Guards against ending twice when more than one swipe arrives after the first mistake.
        if (gameOver) {
            return;
        }
        gameOver = true;
        // Blocks further swipes before leaving the screen.
        mSwipeStack.setCanSwipe(false);
        showSuccess();
    }

    @Override
    public void onStackEmpty() {
        try {
            // After a wrong swipe the result has already been shown, so an emptied stack must not
            // show it again.
            if (gameOver) {
                return;
            }

            showSuccess();
        } catch (Throwable tr) {
            RLogger.printException(tr, "onStackEmpty() ", true);
        }

    }

    private void showSuccess() {
        try {
            // Passes the game tag and the count of correct swipes so far, then closes this screen.
            SuccessActivity.showSuccessActivity(this, "truefalse", correctAnswers);
            finish();
        } catch (Throwable tr) {
            RLogger.printException(tr, "showSuccess");
        }
    }

    @Override
    public void timerElapsed() {
        // Asks the player to replay or quit, showing the current score.
        showTimeIsUp();
    }

    public void showTimeIsUp() {
        // The replay button calls startGame, which reshuffles the deck and resets the score to
        // zero.
        showDialog(this, "Timpul a expirat!", "Ai avut "+correctAnswers+" raspunsuri corecte!", "Joaca din nou", "Inchide", new Runnable() {
            @Override
            public void run() {
                startGame();
            }
        }, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The arrows swipe the top card in code, so they go through the same swipe callbacks as a
        // finger swipe.
        if(v.getId() == R.id.left_arrow) {
            mSwipeStack.swipeTopViewToLeft();
        } else if(v.getId() == R.id.right_arrow) {
            mSwipeStack.swipeTopViewToRight();
        }

    }

    /**
     * Builds a modal dialog from dialog_game with a title, body text and two labelled buttons,
     * each running its Runnable and then dismissing the dialog.
     */
    public static void showDialog(Activity activity, String title, String content, String text1, String text2, final Runnable action1, final Runnable action2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_game, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        // A transparent window lets the inflated layout's own background give the dialog its look.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        ((TextView) dialogView.findViewById(R.id.title_textView)).setText(title);
        ((TextView) dialogView.findViewById(R.id.content_textView)).setText(content);
        ((TextView) dialogView.findViewById(R.id.text1_textView)).setText(text1);
        ((TextView) dialogView.findViewById(R.id.text2_textView)).setText(text2);

        ((TextView) dialogView.findViewById(R.id.title_textView)).setTypeface(RProperties.comfortAaBold);
        ((TextView) dialogView.findViewById(R.id.content_textView)).setTypeface(RProperties.comfortAaRegular);
        ((TextView) dialogView.findViewById(R.id.text1_textView)).setTypeface(RProperties.comfortAaBold);
        ((TextView) dialogView.findViewById(R.id.text2_textView)).setTypeface(RProperties.comfortAaBold);

        dialogView.findViewById(R.id.button1_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs before dismiss, so an action that calls finish still leaves the
                // dialog closed.
                action1.run();
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.button2_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action2.run();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Feeds Game10Item cards to the SwipeStack, inflating team_item views with the flag image and
     * name.
     */
    public class SwipeStackAdapter extends BaseAdapter {

        private List<Game10Item> mData;

        public SwipeStackAdapter(List<Game10Item> data) {
            this.mData = data;
        }

        /**
         * Replaces the list reference only; callers must notify the adapter themselves for the
         * view to refresh.
         */
        public void setData(List<Game10Item> data) {
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Game10Item getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the list is reshuffled.
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            // Reuses a view the stack hands back, and inflates only when none is given.
            if (contentView == null) {
                contentView = getLayoutInflater().inflate(R.layout.team_item, parent, false);
            }

            // A negative position returns the view unbound instead of indexing into the list.
            if (position < 0) return contentView;

            AppCompatImageView imageViewLeft = contentView.findViewById(R.id.imageView);
            imageViewLeft.setImageResource(mData.get(position).drawableResId);
            TextView textView = contentView.findViewById(R.id.textView);
            textView.setTypeface(RProperties.comfortAaBold);
            textView.setText(mData.get(position).name);

            return contentView;
        }

    }

    /**
     * One card; correctDirection is 0 when the card must be swiped left and 1 when it must be
     * swiped right, as the swipe callbacks check.
     */
    public static class Game10Item {
        public int drawableResId;
        public String name;
        public int correctDirection;

        public Game10Item(int drawableResId, String name, int correctDirection) {
            this.drawableResId = drawableResId;
            this.name = name;
            this.correctDirection = correctDirection;
        }
    }

    private String getEchipa(boolean leftSide){
        return leftSide ? "FAIMOSILOR" : "RAZBOINICILOR";
    }
}
