/*
 * Lets the user pick a favorite team from a four-column grid of every team WorldCupTeamUtils
 * generates. A tap reaches onSelected through the adapter, which stores the team title under the
 * "country_selected" preference and replaces this screen with MainActivity.
 */
package net.selvovex.fifaworldcup2018.favoriteteam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import net.selvovex.fifaworldcup2018.BaseActivity;
import net.selvovex.fifaworldcup2018.MainActivity;
import net.selvovex.fifaworldcup2018.R;
import net.selvovex.fifaworldcup2018.utils.RMetrics;
import net.selvovex.fifaworldcup2018.utils.RProperties;
import net.selvovex.fifaworldcup2018.utils.RSharedPrefs;
import net.selvovex.fifaworldcup2018.utils.WorldCupTeamUtils;

public class FavoriteTeamActivity extends BaseActivity implements FavoriteTeamListener {

    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_team);

        recyclerView = findViewById(R.id.recyclerView);

        FavoriteTeamAdapter adapter = new FavoriteTeamAdapter(WorldCupTeamUtils.generateAll(), this);
        // The four in the spacing decoration matches the four grid columns set on the layout
        // manager below.
        recyclerView.addItemDecoration(new SpaceItemDecoration(4, RMetrics.dpToPx(12.0F), true));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        ((TextView) findViewById(R.id.title_textView)).setTypeface(RProperties.comfortAaBold);
    }

    @Override
    public void onSelected(TeamItem teamItem) {
        // The title, not the image id, is the stored value; onBackPressed reads the same key.
        RSharedPrefs.getInstance().putString("country_selected", teamItem.title);
        startActivity(new Intent(FavoriteTeamActivity.this, MainActivity.class));
        // finish removes this screen so going back from MainActivity does not return to the
        // picker.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        String favoriteTeam = RSharedPrefs.getInstance().getString("country_selected", null);
        if (favoriteTeam != null) {
            startActivity(new Intent(FavoriteTeamActivity.this, MainActivity.class));
        }
    }
}
