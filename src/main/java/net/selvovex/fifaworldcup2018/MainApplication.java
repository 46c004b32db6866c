package net.selvovex.fifaworldcup2018;

import android.app.Application;

import net.selvovex.fifaworldcup2018.utils.AdsManager;
import net.selvovex.fifaworldcup2018.utils.RProperties;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// This runs before AdsManager is created, so code reading
		// RProperties.contextOfApplication finds a context and the settings are loaded.
		RProperties.init(this);
		AdsManager.getInstance();
	}
}
