/*
 * Result screen shown after a game. showSuccessActivity packs the score and game type into the
 * intent, and onCreate reads them back, fills the texts and banner, and records the win through
 * RFirebaseManager. Only once that write succeeds does it fetch the per-country results for the
 * same game type. Both calls report failures to this activity's onError. Results arrive in
 * onSuccess, which lists them ranked and shows the player's stored country in red. Share, home and
 * retry use one throttled click handler, and retry restarts the same game type.
 */
package net.selvovex.fifaworldcup2018;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

import net.selvovex.fifaworldcup2018.firebase.CountryFirebaseItem;
import net.selvovex.fifaworldcup2018.firebase.RFirebaseManager;
import net.selvovex.fifaworldcup2018.games.BounceTheBallActivity;
import net.selvovex.fifaworldcup2018.games.Game1Activity;
import net.selvovex.fifaworldcup2018.games.QuizActivity;
import net.selvovex.fifaworldcup2018.utils.AdsManager;
import net.selvovex.fifaworldcup2018.utils.RClickUtils;
import net.selvovex.fifaworldcup2018.utils.RColor;
import net.selvovex.fifaworldcup2018.utils.RProperties;
import net.selvovex.fifaworldcup2018.utils.RSharedPrefs;
import net.selvovex.fifaworldcup2018.utils.RUtils;

public class SuccessActivity extends BaseActivity implements View.OnClickListener, RFirebaseManager.Callback<ArrayList<CountryFirebaseItem>> {

	/**
	 * Intent extra keys, written by showSuccessActivity and read in onCreate.
	 */
	public static final String CORRECT_ANSWERS = "CORRECT_ANSWERS";
	public static final String GAME_TYPE = "GAME_TYPE";

	private TextView loadingScores_textView;
	private int correctAnswers;
	private String gameType;
	/**
	 * Read when the activity object is constructed, before onCreate. It feeds the headline and the
	 * red highlight of the player's row.
	 */
	private final String countrySelected = RSharedPrefs.getInstance().getString("country_selected");
	private RecyclerView recyclerView;
	private TextView youHelped_textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		// A missing score extra defaults to 0. A missing game type stays null, which the title and
		// retry both treat as the ball game.
		correctAnswers = getIntent().getIntExtra(CORRECT_ANSWERS, 0);
		gameType = getIntent().getStringExtra(GAME_TYPE);
		youHelped_textView = findViewById(R.id.youHelped_textView);
		youHelped_textView.setTypeface(RProperties.comfortAaBold);
		youHelped_textView.setText(getString(R.string.you_helped, countrySelected, correctAnswers));

		TextView title_textView = findViewById(R.id.title_textView);
		title_textView.setTypeface(RProperties.comfortAaBold);
		title_textView.setText(getGameTypeFormatted());

		loadingScores_textView = findViewById(R.id.loadingScores_textView);
		loadingScores_textView.setTypeface(RProperties.comfortAaBold);
		// Stays visible until onSuccess hides it and shows the list, and onError leaves it shown.
		loadingScores_textView.setVisibility(View.VISIBLE);

		recyclerView = findViewById(R.id.recyclerView);

		findViewById(R.id.share_imageView).setOnClickListener(this);
		findViewById(R.id.home_fab).setOnClickListener(this);
		findViewById(R.id.retry_fab).setOnClickListener(this);

		AdView bannerView = findViewById(R.id.bannerView);
		AdRequest bannerRequest = new AdRequest.Builder()
						.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
						.addTestDevice("EB4BC40DBF5822BA181747D2F281C005")
						.addTestDevice("EE9E9F0AFBD9FCDBA59E40BED146E226")
						.build();
		bannerView.loadAd(bannerRequest);
		bannerView.setVisibility(View.VISIBLE);

		// The raw Callback wrapper forwards errors to this activity and starts the results fetch
		// only after the win write reports success.
		RFirebaseManager.onGameWin(correctAnswers, gameType, new RFirebaseManager.Callback() {
			@Override
			public void onError() {
				SuccessActivity.this.onError();
			}

			@Override
			public void onSuccess(Object data) {
				RFirebaseManager.fetchGameResults(gameType, SuccessActivity.this);
			}
		});

		// Called on each creation of this screen, after the Firebase write has been started.
		AdsManager.getInstance().showInterstitial();
	}

	@Override
	public void onClick(View v) {

		if (!RClickUtils.allowClick(150L)) {
			return;
		}

		switch (v.getId()) {
			case R.id.home_fab:
				finish();
				break;
			case R.id.retry_fab:
				// Any other game type, null included, restarts the ball game. finish() keeps this
				// result screen off the back stack behind the new game.
				if ("quizzgame".equals(gameType)) {
					QuizActivity.startQuiz(this);
				} else if ("truefalse".equals(gameType)) {
					startActivity(new Intent(this, Game1Activity.class));
				} else {
					startActivity(new Intent(this, BounceTheBallActivity.class));
				}
				finish();
				break;
			case R.id.share_imageView:
				// The text carries the score and a store link built from this app's package name.
				// Only share_layout is captured in the screenshot.
				String shareText = "I helped my team with " + correctAnswers + ". Download the app and help your team!\nhttp://play.google.com/store/apps/details?id=" + getPackageName();
				RUtils.shareBitmap(this, shareText, RUtils.makeScreenShot(findViewById(R.id.share_layout)));
				break;
		}
	}


	public static void showSuccessActivity(Context context, String gameType, int correctAnswers) {
		Intent successActivity = new Intent(context, SuccessActivity.class);
		successActivity.putExtra(CORRECT_ANSWERS, correctAnswers);
		successActivity.putExtra(GAME_TYPE, gameType);
		context.startActivity(successActivity);
	}

	@Override
	public void onError() {
		// Keeps the loading text shown instead of an empty list, and toasts a generic error.
		loadingScores_textView.setVisibility(View.VISIBLE);
		Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ArrayList<CountryFirebaseItem> data) {
		// The list passed in is sorted in place by CountriesAdapter, so the caller's list order
		// changes too.
		recyclerView.setVisibility(View.VISIBLE);
		loadingScores_textView.setVisibility(View.INVISIBLE);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new CountriesAdapter(data));
	}

	public String getGameTypeFormatted() {
		String gameFormatted;

		// Calling equals on the literal means a null gameType falls through to the ball game title
		// instead of throwing.
		if ("quizzgame".equals(gameType)) {
			gameFormatted = getString(R.string.quiz_game);
		} else if ("truefalse".equals(gameType)) {
			gameFormatted = getString(R.string.true_false_game);
		} else {
			gameFormatted = getString(R.string.ball_game);
		}
		return gameFormatted;
	}

	public class CountriesAdapter extends RecyclerView.Adapter<CountriesViewHolder> {

		private final ArrayList<CountryFirebaseItem> list;

		public CountriesAdapter(ArrayList<CountryFirebaseItem> list) {
			this.list = list;
			// Natural ordering of CountryFirebaseItem sets the rank shown for each row.
			Collections.sort(list);
		}

		@NonNull
		@Override
		public CountriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_firebase_item, parent, false);
			return new CountriesViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull CountriesViewHolder holder, int position) {
			holder.bind(list.get(position), position);
		}

		@Override
		public int getItemCount() {
			return list.size();
		}
	}

	public class CountriesViewHolder extends RecyclerView.ViewHolder {

		private final TextView textView;

		public CountriesViewHolder(View view) {
			super(view);
			textView = view.findViewById(R.id.textView);
		}

		public void bind(CountryFirebaseItem item, int position) {
			// Position is zero-based, so a row at position 2 for Brazil with 15 counts reads "3.
			// Brazil - 15 points".
			textView.setText((position + 1) + ". " + item.country + " - " + item.counts + " points");

			// Both branches set a colour because holders are recycled. Without the else branch, a
			// reused row would keep red for another country.
			if (countrySelected.equals(item.country)) {
				textView.setTextColor(RColor.RED);
			} else {
				textView.setTextColor(RColor.WHITE);
			}

		}
	}

}
