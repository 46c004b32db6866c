/*
 * Receives the TeamItem whose grid cell the user tapped.
 */
package net.selvovex.fifaworldcup2018.favoriteteam;

public interface FavoriteTeamListener {
    void onSelected(TeamItem teamItem);
}
