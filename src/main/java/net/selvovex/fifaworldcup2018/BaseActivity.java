/*
 * Base screen for the app's activities: onCreate hides the title bar and sets full-screen window
 * flags, and logs any failure there instead of letting it propagate. Back presses call
 * vibrateClick before the default back handling.
 */
package net.selvovex.fifaworldcup2018;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import net.selvovex.fifaworldcup2018.utils.RLogger;
import net.selvovex.fifaworldcup2018.utils.RProperties;

public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call super.onCreate before setContentView, so this window feature request
		// comes before any content is set, which requestWindowFeature requires.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Throwable exception) {
			RLogger.printException(exception, "Exception in BaseActivity while requesting full screen");
		}
	}

	@Override
	public void onBackPressed() {
		vibrateClick();
		super.onBackPressed();
	}

	public void vibrateShort() {
		RProperties.isVibrationEnabled();
	}

	public void vibrateMedium() {
		RProperties.isVibrationEnabled();
	}

	public void vibrateLong() {
		RProperties.isVibrationEnabled();
	}

	public void vibrateSuccess() {
		RProperties.isVibrationEnabled();
	}

	public void vibrateFailed() {
		RProperties.isVibrationEnabled();
	}

	public void vibrateClick() {
		RProperties.isVibrationEnabled();
	}
}
