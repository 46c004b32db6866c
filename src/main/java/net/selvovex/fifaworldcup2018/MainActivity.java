/*
 * Home screen that first checks the stored "country_selected" preference. If it is null or empty,
 * the screen hands over to FavoriteTeamActivity and finishes. Otherwise it shows the game cards,
 * the chosen team's flag and name, and a banner ad. Taps on all five cards go through one onClick.
 * That handler throttles taps, blocks navigation with a dialog when no network is reported, then
 * dispatches by view id to a game, a results web page or team selection.
 */
package net.selvovex.fifaworldcup2018;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import net.selvovex.fifaworldcup2018.favoriteteam.FavoriteTeamActivity;
import net.selvovex.fifaworldcup2018.favoriteteam.TeamItem;
import net.selvovex.fifaworldcup2018.games.BounceTheBallActivity;
import net.selvovex.fifaworldcup2018.games.Game1Activity;
import net.selvovex.fifaworldcup2018.games.QuizActivity;
import net.selvovex.fifaworldcup2018.utils.RClickUtils;
import net.selvovex.fifaworldcup2018.utils.RNetwork;
import net.selvovex.fifaworldcup2018.utils.RSharedPrefs;
import net.selvovex.fifaworldcup2018.utils.WorldCupTeamUtils;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String country = RSharedPrefs.getInstance().getString("country_selected");
		// setContentView is skipped on this path, so finish() is what keeps the user from coming
		// back to a screen with no layout.
		if (country == null || country.isEmpty()) {
			startActivity(new Intent(this, FavoriteTeamActivity.class));
			finish();
		} else {
			setContentView(R.layout.activity_main);

			findViewById(R.id.ballGame_cardView).setOnClickListener(this);
			findViewById(R.id.quizz_cardView).setOnClickListener(this);
			findViewById(R.id.results_cardView).setOnClickListener(this);
			findViewById(R.id.chosenTeam_cardView).setOnClickListener(this);
			findViewById(R.id.trueFalse_cardView).setOnClickListener(this);

			TextView chosenTeam_textView = findViewById(R.id.chosenTeam_textView);
			ImageView chosenTeam_imageView = findViewById(R.id.chosenTeam_imageView);

			// resId and title fill the chosen-team card, and tapping that card reopens the picker.
			TeamItem currentTeam = WorldCupTeamUtils.getCurrentTeamItem();
			chosenTeam_imageView.setImageResource(currentTeam.resId);
			chosenTeam_textView.setText(currentTeam.title);

			AdView bannerView = findViewById(R.id.bannerView);
			// Devices listed with addTestDevice get test ads instead of live ones.
			AdRequest bannerRequest = new AdRequest.Builder()
							.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
							.addTestDevice("EB4BC40DBF5822BA181747D2F281C005")
							.addTestDevice("EE9E9F0AFBD9FCDBA59E40BED146E226")
							.build();
			bannerView.loadAd(bannerRequest);
			bannerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		// This check runs before the network check, so a refused tap shows no dialog either.
		if (!RClickUtils.allowClick(150L)) {
			return;
		}

		// Every card, team selection included, is blocked while RNetwork reports no connection.
		// The OK button has no listener, so it only dismisses the dialog.
		if (!RNetwork.isNetworkAvailable()) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(getString(R.string.network_error_title));
			alertDialog.setMessage(getString(R.string.network_error_content));
			alertDialog.setPositiveButton(getString(android.R.string.ok), null);
			alertDialog.show();
			return;
		}

		if (v.getId() == R.id.ballGame_cardView) {
			startActivity(new Intent(this, BounceTheBallActivity.class));
		} else if (v.getId() == R.id.quizz_cardView) {
			QuizActivity.startQuiz(this);
		} else if (v.getId() == R.id.trueFalse_cardView) {
			startActivity(new Intent(this, Game1Activity.class));
		} else if (v.getId() == R.id.results_cardView) {
			// Results open in a Custom Tab with the app's dark grey toolbar and a share item.
			// WebViewFallback shows the page in a WebView when no browser can open a Custom Tab.
			CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
							.addDefaultShareMenuItem()
							.setToolbarColor(getResources().getColor(R.color.grey_dark_bg))
							.setShowTitle(true)
							.build();
			CustomTabsHelper.addKeepAliveExtra(this, customTabsIntent.intent);
			CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse("https://www.google.com/search?q=world+cup&rlz=1C5CHFA_enRO775RO775&oq=world+cup&aqs=chrome.0.69i59j69i60l3j69i57j69i60.1657j0j7&sourceid=chrome&ie=UTF-8#sie=lg;/m/06qjc4;2;/m/030q7;mt;fp;1"), new WebViewFallback());
		} else if (v.getId() == R.id.chosenTeam_cardView) {
			// Finishing here means that returning from the picker cannot land on this instance,
			// which would still show the previous team.
			startActivity(new Intent(this, FavoriteTeamActivity.class));
			finish();
		}
	}
}
