/*
 * Plays the true-or-false card game in Game1Activity. Each card shows a name; moving it right
 * answers that the team plays at the World Cup and left that it doesn't, by drag or by arrow. The
 * round starts only after the rules dialog's first button. Each right answer removes the top card.
 * The first wrong answer or an empty stack finishes the game and starts the result with type
 * truefalse and the count of right answers, and later input changes nothing.
 */
package net.selvovex.fifaworldcup2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.selvovex.fifaworldcup2018.favoriteteam.TeamItem;
import net.selvovex.fifaworldcup2018.games.Game1Activity;
import net.selvovex.fifaworldcup2018.utils.WorldCupTeamUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TrueFalseTest extends AppTestBase {

    /**
     * The last child of the stack is the card on top.
     */
    private static View topCard(Activity game) {
        ViewGroup stack = game.findViewById(R.id.swipeStack);
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    /**
     * The right answer for the top card: true when its name is one of the World Cup team titles.
     */
    private static boolean topCardPlaysAtTheWorldCup(Activity game) {
        String name = ((TextView) topCard(game).findViewById(R.id.textView)).getText().toString();
        for (TeamItem team : WorldCupTeamUtils.generateAll()) {
            if (team.title.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Drags the card sideways by dx pixels and lets it go. */
    private static void drag(View card, float dx) {
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
        // Gives the card time to fly off or spring back before the stack is read again.
        idle(1000);
    }

    private static void arrow(Activity game, boolean right) {
        game.findViewById(right ? R.id.right_arrow : R.id.left_arrow).performClick();
        idle(1000);
    }

    private static Activity startRound() throws Exception {
        saveTeam("Brazil");
        Activity game = launch(Game1Activity.class);
        // button1 starts the round, while button2 closes the game.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1_textView));
        return game;
    }


    @Test
    public void theRulesDialogsCloseButtonFinishesTheGame() throws Exception {
        saveTeam("Brazil");
        Activity game = launch(Game1Activity.class);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals(game.getString(R.string.game1_rule_title), ((TextView) rules.findViewById(R.id.title_textView)).getText().toString());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.swipeStack).getVisibility());
        tap(rules.findViewById(R.id.button2_textView));
        assertTrue(game.isFinishing());
    }

    @Test
    public void rightSwipesCountAndTheFirstWrongOneEndsTheRound() throws Exception {
        Activity game = startRound();
        assertEquals(View.VISIBLE, game.findViewById(R.id.swipeStack).getVisibility());
        int rightAnswers = 0;
        boolean sawRight = false;
        boolean sawLeft = false;
        // Right answers alternate between a drag and the arrows until both directions were right.
        while (!(sawRight && sawLeft)) {
            View card = topCard(game);
            boolean playing = topCardPlaysAtTheWorldCup(game);
            if (rightAnswers % 2 == 0) {
                drag(card, playing ? 200 : -200);
            } else {
                arrow(game, playing);
            }
            rightAnswers++;
            sawRight |= playing;
            sawLeft |= !playing;
            assertNotSame(card, topCard(game));
            assertNull(nextStarted());
        }
        arrow(game, !topCardPlaysAtTheWorldCup(game));
        assertTrue(game.isFinishing());
        assertResultStarted("truefalse", rightAnswers);

        View card = topCard(game);
        arrow(game, true);
        drag(card, 200);
        assertSame(card, topCard(game));
        assertNull(nextStarted());
    }

    @Test
    public void aShortDragSpringsBackAndAnEmptiedStackEndsTheRound() throws Exception {
        Activity game = startRound();
        View card = topCard(game);
        // A 60 px drag stays under the distance that throws a card, which 200 px passes, so the
        // card returns to translation 0.
        drag(card, 60);
        assertSame(card, topCard(game));
        assertEquals(0f, card.getTranslationX(), 0f);
        assertNull(nextStarted());

        // Answers correctly until the game finishes: the stack holds 51 cards, the one that sprang
        // back included.
        int cards = 0;
        while (!game.isFinishing()) {
            arrow(game, topCardPlaysAtTheWorldCup(game));
            cards++;
        }
        assertEquals(51, cards);
        assertResultStarted("truefalse", 51);
    }
}
