/*
 * Checks QuizActivity through its views alone. answer finds the flag's team by matching the flag's
 * drawable resource id against the team list. It checks that the four answers are different and
 * include that team, then returns a right or a wrong button. clock reads the countdown's digits
 * and their colour. One test answers right twice and then wrong, and expects a score of 2 and no
 * second result when the clock would have run out. The other follows the clock to its end and
 * expects a single result with a score of 1.
 */
package net.selvovex.fifaworldcup2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import net.selvovex.fifaworldcup2018.favoriteteam.TeamItem;
import net.selvovex.fifaworldcup2018.games.QuizActivity;
import net.selvovex.fifaworldcup2018.utils.WorldCupTeamUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class QuizTest extends AppTestBase {

    /**
     * Same order as the activity's buttons.
     */
    private static final int[] ANSWERS = {R.id.answer1_button, R.id.answer2_button, R.id.answer3_button, R.id.answer4_button};

    /** The countdown as a person reads it, and the colour of its digits. */
    private static String clock(Activity quiz) {
        // The countdown's first child holds the digit views among other views; only its TextViews
        // are read.
        ViewGroup digits = (ViewGroup) ((ViewGroup) quiz.findViewById(R.id.countdown)).getChildAt(0);
        StringBuilder clock = new StringBuilder();
        for (int i = 0; i < digits.getChildCount(); i++) {
            if (digits.getChildAt(i) instanceof TextView) {
                clock.append(((TextView) digits.getChildAt(i)).getText());
            }
        }
        // The colour is taken from the child at index 1, which must be one of the digit TextViews.
        int color = ((TextView) digits.getChildAt(1)).getCurrentTextColor();
        // Any colour other than the two resource colours is reported as "other colour".
        return clock + (color == quiz.getColor(R.color.red_bg) ? " end colour" : color == quiz.getColor(R.color.white) ? " start colour" : " other colour");
    }

    /** The answer button naming the flag's team, or one that does not. */
    private static View answer(Activity quiz, boolean right) {
        // Robolectric records the resource id each drawable was created from, which is how the
        // flag is matched to a team.
        int flag = shadowOf(((ImageView) quiz.findViewById(R.id.flag_imageView)).getDrawable()).getCreatedFromResId();
        String team = null;
        for (TeamItem item : WorldCupTeamUtils.generateAll()) {
            if (item.resId == flag) {
                team = item.title;
            }
        }
        Set<String> names = new HashSet<>();
        View found = null;
        for (int id : ANSWERS) {
            // Dropping three characters removes the letter, dot and space before the team name.
            String name = text(quiz, id).substring(3);
            names.add(name);
            // With right false, the last button that does not name the flag's team is returned.
            if (name.equals(team) == right) {
                found = quiz.findViewById(id);
            }
        }
        assertEquals("four different teams", 4, names.size());
        assertTrue("the flag's team is among the answers", names.contains(team));
        return found;
    }

    @Test
    public void theQuizCardOpensATimedQuizThatAWrongAnswerEnds() throws Exception {
        saveTeam("Brazil");
        tap(launch(MainActivity.class).findViewById(R.id.quizz_cardView));
        Activity quiz = follow();
        assertEquals(QuizActivity.class, quiz.getClass());
        tap(answer(quiz, true));
        tap(answer(quiz, true));
        // Two right answers and then a wrong one end the round with a score of 2.
        tap(answer(quiz, false));
        assertTrue(quiz.isFinishing());
        assertResultStarted("quizzgame", 2);
        // Thirty-one seconds covers the rest of the thirty-second round, so a running clock would
        // start a second result here.
        idle(31000);
        assertNull("the stopped clock opens no second result", nextStarted());
    }

    @Test
    public void theClockTakesTheEndColourForItsLastSecondsAndEndsTheRoundOnce() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A half-hour offset must not shift the minutes shown.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            saveTeam("Brazil");
            // The screen is only created, not yet started, so the clock still shows its initial
            // 00:30.
            ActivityController<QuizActivity> opening = Robolectric.buildActivity(QuizActivity.class).create();
            assertEquals("00:30 start colour", clock(opening.get()));
            // The first frame takes 15 ms of the clock before the first tick.
            Activity quiz = opening.start().resume().visible().get();
            // A right answer changes the question but not the clock.
            tap(answer(quiz, true));
            // After 15 ms and 20 s, 9985 ms are left, which shows as 00:09.
            idle(20000);
            assertEquals("00:09 start colour", clock(quiz));
            idle(5000);
            // After 25 s, 4985 ms are left, which shows as 00:04 in the end colour.
            assertEquals("00:04 end colour", clock(quiz));
            assertNull(nextStarted());
            idle(5000);
            // The full thirty seconds have passed: the clock reads 00:00 and ends the round with
            // the one right answer.
            assertEquals("00:00 end colour", clock(quiz));
            assertTrue(quiz.isFinishing());
            assertResultStarted("quizzgame", 1);
        } finally {
            // The default time zone is restored so that other tests are not affected.
            TimeZone.setDefault(zone);
        }
    }
}
