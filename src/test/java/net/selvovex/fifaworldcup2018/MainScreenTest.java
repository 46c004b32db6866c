/*
 * Checks the main screen's cards. With no active network, every card shows the network error
 * dialog, starts nothing and leaves the screen open. Each game card starts its own game, and a
 * second tap within 150 ms starts nothing. The results card opens a search page in
 * WebViewActivity, because no custom tabs browser is present.
 */
package net.selvovex.fifaworldcup2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.selvovex.fifaworldcup2018.games.BounceTheBallActivity;
import net.selvovex.fifaworldcup2018.games.Game1Activity;
import net.selvovex.fifaworldcup2018.games.QuizActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import saschpe.android.customtabs.WebViewActivity;

public class MainScreenTest extends AppTestBase {

    /**
     * The first three cards are the games, in the same order as the classes in the second test.
     */
    private static final int[] CARDS = {R.id.ballGame_cardView, R.id.quizz_cardView, R.id.trueFalse_cardView, R.id.results_cardView, R.id.chosenTeam_cardView};

    @Test
    public void offlineEveryCardShowsTheNetworkErrorAndOpensNothing() throws Exception {
        saveTeam("Brazil");
        Activity main = launch(MainActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, RNetwork.isNetworkAvailable returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int card : CARDS) {
            // Resetting makes the latest dialog the one opened by this tap.
            ShadowAlertDialog.reset();
            tap(main.findViewById(card));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(R.string.network_error_title), shadowOf(dialog).getTitle().toString());
            assertNull(nextStarted());
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void eachGameCardStartsItsGameAndASecondTapWithin150msIsDropped() throws Exception {
        saveTeam("Brazil");
        Activity main = launch(MainActivity.class);
        Class<?>[] games = {BounceTheBallActivity.class, QuizActivity.class, Game1Activity.class};
        for (int i = 0; i < games.length; i++) {
            tap(main.findViewById(CARDS[i]));
            // This click follows the tap with no wait, inside the 150 ms guard, so only one start
            // is recorded.
            main.findViewById(CARDS[i]).performClick();
            assertEquals(games[i].getName(), nextStarted().getComponent().getClassName());
            assertNull(nextStarted());
        }
    }

    @Test
    public void theResultsCardOpensTheResultsPageInAWebViewWithoutACustomTabsBrowser() throws Exception {
        saveTeam("Brazil");
        tap(launch(MainActivity.class).findViewById(R.id.results_cardView));
        Activity page = follow();
        assertEquals(WebViewActivity.class, page.getClass());
        // The WebView is the first child of the content view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.google.com/search?q=world+cup"));
    }
}
