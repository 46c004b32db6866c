package net.selvovex.fifaworldcup2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.time.Duration;

import net.selvovex.fifaworldcup2018.utils.AdsManager;
import net.selvovex.fifaworldcup2018.utils.RSharedPrefs;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric keeps static fields from one test to the next, while a device starts every run in a
 * new process: the process-wide singletons are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void newProcess() throws Exception {
        for (Class<?> singleton : new Class<?>[] {RSharedPrefs.class, AdsManager.class, FirebaseDatabase.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    protected static void saveTeam(String team) {
        RSharedPrefs.getInstance().putString("country_selected", team);
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that was started last, as the system would. */
    protected static Activity follow() throws ClassNotFoundException {
        Intent next = nextStarted();
        assertNotNull("no screen was started", next);
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /** A tap that RClickUtils' 150 ms check lets through, as a person's would. */
    protected static void tap(View view) throws InterruptedException {
        Thread.sleep(160);
        view.performClick();
        idle(0);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The result screen was started once, for that game and score. */
    protected static void assertResultStarted(String gameType, int correctAnswers) {
        Intent result = nextStarted();
        assertEquals(SuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(gameType, result.getStringExtra(SuccessActivity.GAME_TYPE));
        assertEquals(correctAnswers, result.getIntExtra(SuccessActivity.CORRECT_ANSWERS, -1));
        assertNull(nextStarted());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
