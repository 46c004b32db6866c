/*
 * Checks app rules outside any one screen flow. It covers how SuccessActivity ranks scores read
 * from the shared in-memory database and how it reacts to a score it can't read, and how it titles
 * each game type. It also covers team lookup in WorldCupTeamUtils, click spacing in RClickUtils
 * and the defaults set by RProperties.init. Score tests first write to the database, then open the
 * result screen, then check its views.
 */
package net.selvovex.fifaworldcup2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import net.selvovex.fifaworldcup2018.favoriteteam.TeamItem;
import net.selvovex.fifaworldcup2018.firebase.RFirebaseManager;
import net.selvovex.fifaworldcup2018.utils.RClickUtils;
import net.selvovex.fifaworldcup2018.utils.RColor;
import net.selvovex.fifaworldcup2018.utils.RProperties;
import net.selvovex.fifaworldcup2018.utils.RSharedPrefs;
import net.selvovex.fifaworldcup2018.utils.WorldCupTeamUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppTestBase {

    /**
     * Saves team as the current one before the win, since the win is credited to it. idle(0) lets
     * the database stub's posted transaction run before the next call.
     */
    private static void win(String team, int points) {
        saveTeam(team);
        RFirebaseManager.onGameWin(points, RFirebaseManager.BALL_GAME, new RFirebaseManager.Callback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError() {
            }
        });
        idle(0);
    }

    /**
     * setup().visible() takes the activity through create, start and resume and attaches its
     * window, so the list lays out rows; idle(100) lets the posted database callbacks arrive
     * before the caller reads views.
     */
    private static Activity result(String gameType, int correctAnswers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class);
        intent.putExtra(SuccessActivity.GAME_TYPE, gameType);
        intent.putExtra(SuccessActivity.CORRECT_ANSWERS, correctAnswers);
        Activity result = Robolectric.buildActivity(SuccessActivity.class, intent).setup().visible().get();
        idle(100);
        return result;
    }

    @Test
    public void theResultListAddsTheWinToTheTeamsTotalAndSortsHighestFirstTiesReverseAlphabetical() {
        // Brazil has 3 and the result adds 2 correct answers, giving 5, which ties Spain. The tie
        // puts Spain above Brazil, reverse alphabetical, and only the saved team's row is red.
        win("Spain", 5);
        win("Brazil", 3);
        win("Argentina", 9);
        win("Japan", 2);
        saveTeam("Brazil");
        RecyclerView list = result(RFirebaseManager.BALL_GAME, 2).findViewById(R.id.recyclerView);
        String[] rows = {"1. Argentina - 9 points", "2. Spain - 5 points", "3. Brazil - 5 points", "4. Japan - 2 points"};
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            TextView row = (TextView) list.getChildAt(i);
            assertEquals(rows[i], row.getText().toString());
            assertEquals(rows[i].contains("Brazil") ? RColor.RED : RColor.WHITE, row.getCurrentTextColor());
        }
    }

    @Test
    public void aScoreThatDoesNotMapLeavesTheLoadingTextAndToastsAnError() {
        // Stores a string where a team's count belongs; the stub keeps a String as it is, so
        // reading this node back as a number fails.
        FirebaseDatabase.getInstance().getReference(RFirebaseManager.BALL_GAME).child("Chile").runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData data) {
                data.setValue("not a count");
                return Transaction.success(data);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
            }
        });
        saveTeam("Brazil");
        Activity result = result(RFirebaseManager.BALL_GAME, 1);
        assertEquals(View.VISIBLE, result.findViewById(R.id.loadingScores_textView).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(result.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theResultTitleFollowsTheGameAndFallsBackToTheBallGame() {
        saveTeam("Brazil");
        // An unknown type such as chess gets the ball game's title.
        String[][] titles = {{"quizzgame", "Flag quiz"}, {"truefalse", "True or false"}, {"ballgame", "Bounce the ball"}, {"chess", "Bounce the ball"}};
        for (String[] title : titles) {
            assertEquals(title[1], text(result(title[0], 0), R.id.title_textView));
        }
        // Every game names its type; one without a type is only possible before onCreate reads it.
        assertEquals("Bounce the ball", Robolectric.buildActivity(SuccessActivity.class).get().getGameTypeFormatted());
    }

    @Test
    public void everyTeamIsFoundByItsTitleAndAnythingElseGivesRussiaOrNothing() {
        for (TeamItem team : WorldCupTeamUtils.generateAll()) {
            // assertSame: a lookup must return the very object generateAll hands out.
            assertSame(team, WorldCupTeamUtils.getTeamFromString(team.title));
        }
        // A title matching no team gives Russia, not null.
        assertEquals("Russia", WorldCupTeamUtils.getTeamFromString("Atlantis").title);
        assertNull(WorldCupTeamUtils.getCurrentTeamItem());
        saveTeam("");
        assertNull(WorldCupTeamUtils.getCurrentTeamItem());
    }

    @Test
    public void aRefusedClickDoesNotMoveTheWindowAndBothChecksShareOneTimestamp() throws Exception {
        // The sleep makes any earlier click at least 800 ms old. Then: allowed at 0 ms, refused at
        // 400, allowed at 800. So the refusal did not restart the window, which is longer than 400
        // ms.
        Thread.sleep(800);
        assertTrue(RClickUtils.allowClick());
        Thread.sleep(400);
        assertFalse(RClickUtils.allowClick());
        Thread.sleep(400);
        assertTrue("700 ms after the last allowed click", RClickUtils.allowClick());
        // Refused right after the default check, so both overloads measure from the same last
        // allowed click; 200 ms later the 150 ms window has passed.
        assertFalse(RClickUtils.allowClick(150L));
        Thread.sleep(200);
        assertTrue(RClickUtils.allowClick(150L));
    }

    @Test
    public void initGivesAFreshInstallItsDefaultsAndKeepsTheFirstRunTime() {
        assertTrue(RProperties.isVibrationEnabled());
        assertFalse(RProperties.isPremiumUser());
        assertFalse("the first run was just now", RProperties.shouldShowSkillzCrossPromo());

        // Backdates the first run by two days (2 × 86,400,000 ms). The second init must keep this
        // stored time rather than stamp a new one, or the promotion would stay hidden.
        RSharedPrefs.getInstance().putLong("FIRST_RUN_MILLISECONDS", System.currentTimeMillis() - 2 * 86400000L);
        RProperties.init(RuntimeEnvironment.getApplication());
        assertTrue("a first run two days ago is kept", RProperties.shouldShowSkillzCrossPromo());
    }
}
