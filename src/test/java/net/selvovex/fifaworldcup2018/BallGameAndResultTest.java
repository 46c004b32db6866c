/*
 * Checks the ball game and the result screen it opens. playBallGame touches the ball a given
 * number of times, checks the counter after each touch, and idles so the ball lands. It then opens
 * the one screen the game started and returns it. The tests use it to check the points line, the
 * ranking rows and their colours, the shared picture, and the home and retry buttons. Scores from
 * earlier plays stay within a test: the second game in the first test ranks Japan above Brazil.
 * AppTestBase drops the singletons only after each test.
 */
package net.selvovex.fifaworldcup2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;

import net.selvovex.fifaworldcup2018.games.BounceTheBallActivity;
import net.selvovex.fifaworldcup2018.games.Game1Activity;
import net.selvovex.fifaworldcup2018.games.QuizActivity;
import net.selvovex.fifaworldcup2018.utils.RColor;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode lets the shared card be drawn into a real bitmap, which the share test
 * decodes and measures.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BallGameAndResultTest extends AppTestBase {

    /**
     * Plays a ball game of that many taps, lets the ball land and opens the result screen. Under
     * Robolectric an animation runs to its end on the next idle, so the taps come before it.
     */
    static Activity playBallGame(int taps) throws Exception {
        Activity game = launch(BounceTheBallActivity.class);
        View ball = game.findViewById(R.id.ball_bounce);
        for (int i = 1; i <= taps; i++) {
            // The touch point comes from the ball's position and size: centred horizontally, on
            // its bottom edge.
            float x = ball.getX() + ball.getWidth() / 2f;
            float y = ball.getY() + ball.getHeight();
            ball.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
            // The counter updates on each touch, so after touch i it reads i.
            assertEquals(String.valueOf(i), text(game, R.id.textView));
        }
        // Three seconds is enough for the ball to fall and for the game to end and start the
        // result screen.
        idle(3000);
        assertTrue(game.isFinishing());
        Activity result = follow();
        // The game started exactly one screen.
        assertNull(nextStarted());
        // A further 100 ms lets the result screen fill and lay out its score list before it is
        // read.
        idle(100);
        return result;
    }

    static String row(Activity result, int index) {
        // Rows are read by child index, so index 0 is the first row shown.
        return ((TextView) ((RecyclerView) result.findViewById(R.id.recyclerView)).getChildAt(index)).getText().toString();
    }

    static int rowColor(Activity result, int index) {
        return ((TextView) ((RecyclerView) result.findViewById(R.id.recyclerView)).getChildAt(index)).getCurrentTextColor();
    }

    @Test
    public void aBallGameCountsTapsAndItsResultGoesToTheTeamsTotal() throws Exception {
        saveTeam("Brazil");
        // Three touches give Brazil 3 points.
        Activity result = playBallGame(3);
        assertEquals(result.getString(R.string.ball_game), text(result, R.id.title_textView));
        assertEquals("You helped Brazil with 3 points!", text(result, R.id.youHelped_textView));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.loadingScores_textView).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.bannerView).getVisibility());
        assertEquals("1. Brazil - 3 points", row(result, 0));
        // The player's own team's row is red and others are white, as the Brazil row shows when it
        // moves to index 1 after Japan plays.
        assertEquals(RColor.RED, rowColor(result, 0));

        // Changing the saved team makes the next game count for Japan, while Brazil's 3 points
        // stay in this test's totals.
        saveTeam("Japan");
        result = playBallGame(5);
        assertEquals("1. Japan - 5 points", row(result, 0));
        assertEquals(RColor.RED, rowColor(result, 0));
        assertEquals("2. Brazil - 3 points", row(result, 1));
        assertEquals(RColor.WHITE, rowColor(result, 1));
    }

    @Test
    public void theShareIconSharesAPictureOfTheCardAndTheText() throws Exception {
        saveTeam("Brazil");
        Activity result = playBallGame(3);
        // The helper waits 160 ms first, so the click guard lets this tap through.
        tap(result.findViewById(R.id.share_imageView));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("I helped my team with 3"));
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // Opening the Uri through the content resolver shows that it resolves to the PNG written
        // to the cache.
        try (InputStream in = result.getContentResolver().openInputStream(picture)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            assertNotNull(bitmap);
            // Equal widths show that the picture is the share layout drawn at its own size.
            assertEquals(result.findViewById(R.id.share_layout).getWidth(), bitmap.getWidth());
        }
    }

    @Test
    public void homeClosesTheResultScreenAndRetryStartsTheGameThatWasPlayed() throws Exception {
        saveTeam("Brazil");
        Activity result = playBallGame(1);
        tap(result.findViewById(R.id.home_fab));
        // Home only closes the result screen.
        assertTrue(result.isFinishing());

        result = playBallGame(1);
        tap(result.findViewById(R.id.retry_fab));
        assertTrue(result.isFinishing());
        // Retry opens the same game that produced the result.
        assertEquals(BounceTheBallActivity.class, follow().getClass());

        // The quiz and the true/false game hand their type to the result screen the same way.
        String[][] games = {{"quizzgame", QuizActivity.class.getName()}, {"truefalse", Game1Activity.class.getName()}};
        for (String[] game : games) {
            // Opens the result screen directly with each game type and a score of 1, using the
            // previous result screen as the context.
            SuccessActivity.showSuccessActivity(result, game[0], 1);
            tap(follow().findViewById(R.id.retry_fab));
            // Each game type's retry starts its own game class.
            assertEquals(game[1], nextStarted().getComponent().getClassName());
        }
    }
}
