/*
 * Defines 32 fixed TeamItem instances and offers them as a fresh list, as a lookup by title, or as
 * the team whose title is saved under "country_selected". Every list and lookup hands out these
 * same shared instances. An unknown title resolves to the Russia item, while a missing or empty
 * saved title gives null. Adding a team means touching the field list, generateAll and the map in
 * getTeamFromString.
 */
package net.selvovex.fifaworldcup2018.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selvovex.fifaworldcup2018.R;
import net.selvovex.fifaworldcup2018.favoriteteam.TeamItem;

public class WorldCupTeamUtils {

    /**
     * The title strings are the keys matched against the saved selection, so renaming one (such as
     * "IR Iran") makes an existing saved choice resolve to the Russia fallback.
     */
    private final static TeamItem argentina = new TeamItem("Argentina", R.drawable.argentina);
    private final static TeamItem australia = new TeamItem("Australia", R.drawable.australia);
    private final static TeamItem belgium = new TeamItem("Belgium", R.drawable.belgium);
    private final static TeamItem brazil = new TeamItem("Brazil", R.drawable.brazil);
    private final static TeamItem colombia = new TeamItem("Colombia", R.drawable.colombia);
    private final static TeamItem costaRica = new TeamItem("Costa Rica", R.drawable.costa_rica);
    private final static TeamItem croatia = new TeamItem("Croatia", R.drawable.croatia);
    private final static TeamItem denmark = new TeamItem("Denmark", R.drawable.denmark);
    private final static TeamItem egypt = new TeamItem("Egypt", R.drawable.egypt);
    private final static TeamItem england = new TeamItem("England", R.drawable.england);
    private final static TeamItem france = new TeamItem("France", R.drawable.france);
    private final static TeamItem germany = new TeamItem("Germany", R.drawable.germany);
    private final static TeamItem iran = new TeamItem("IR Iran", R.drawable.iran);
    private final static TeamItem iceland = new TeamItem("Iceland", R.drawable.iceland);
    private final static TeamItem japan = new TeamItem("Japan", R.drawable.japan);
    private final static TeamItem korea = new TeamItem("Korea Republic", R.drawable.south_korea);
    private final static TeamItem mexico = new TeamItem("Mexico", R.drawable.mexico);
    private final static TeamItem morocco = new TeamItem("Morocco", R.drawable.morocco);
    private final static TeamItem nigeria = new TeamItem("Nigeria", R.drawable.nigeria);
    private final static TeamItem panama = new TeamItem("Panama", R.drawable.panama);
    private final static TeamItem peru = new TeamItem("Peru", R.drawable.peru);
    private final static TeamItem poland = new TeamItem("Poland", R.drawable.poland);
    private final static TeamItem portugal = new TeamItem("Portugal", R.drawable.portugal);
    private final static TeamItem russia = new TeamItem("Russia", R.drawable.russia);
    private final static TeamItem saudiArabia = new TeamItem("Saudi Arabia", R.drawable.saudi_arabia);
    private final static TeamItem senegal = new TeamItem("Senegal", R.drawable.senegal);
    private final static TeamItem serbia = new TeamItem("Serbia", R.drawable.serbia);
    private final static TeamItem spain = new TeamItem("Spain", R.drawable.spain);
    private final static TeamItem sweden = new TeamItem("Sweden", R.drawable.sweden);
    private final static TeamItem switzerland = new TeamItem("Switzerland", R.drawable.switzerland);
    private final static TeamItem tunisia = new TeamItem("Tunisia", R.drawable.tunisia);
    private final static TeamItem uruguay = new TeamItem("Uruguay", R.drawable.uruguay);


    /**
     * Returns a new ArrayList on each call, so callers may reorder or remove entries without
     * affecting one another, but the elements are the shared static TeamItem objects.
     */
    public static List<TeamItem> generateAll() {
        List<TeamItem> allTeams = new ArrayList<>();

        allTeams.add(argentina);
        allTeams.add(australia);
        allTeams.add(belgium);
        allTeams.add(brazil);
        allTeams.add(colombia);
        allTeams.add(costaRica);
        allTeams.add(croatia);
        allTeams.add(denmark);
        allTeams.add(egypt);
        allTeams.add(england);
        allTeams.add(france);
        allTeams.add(germany);
        allTeams.add(iran);
        allTeams.add(iceland);
        allTeams.add(japan);
        allTeams.add(korea);
        allTeams.add(mexico);
        allTeams.add(morocco);
        allTeams.add(nigeria);
        allTeams.add(panama);
        allTeams.add(peru);
        allTeams.add(poland);
        allTeams.add(portugal);
        allTeams.add(russia);
        allTeams.add(saudiArabia);
        allTeams.add(senegal);
        allTeams.add(serbia);
        allTeams.add(spain);
        allTeams.add(sweden);
        allTeams.add(switzerland);
        allTeams.add(tunisia);
        allTeams.add(uruguay);

        return allTeams;
    }

    public static TeamItem getCurrentTeamItem() {
        // The one-argument getString returns null when the key was never saved.
        String currentTeamSelectedTitle = RSharedPrefs.getInstance().getString("country_selected");
        TeamItem currentTeamItem = null;
        // Null or empty means no team was chosen, and the result stays null; any other text goes
        // through getTeamFromString and never yields null.
        if (currentTeamSelectedTitle != null && !currentTeamSelectedTitle.isEmpty()) {
            currentTeamItem = getTeamFromString(currentTeamSelectedTitle);
        }

        return currentTeamItem;
    }

    public static TeamItem getTeamFromString(String country) {
        // The map is rebuilt on each call, and matching is exact and case-sensitive on title.
        HashMap<String, TeamItem> teamMap = new HashMap<>();
        teamMap.put(argentina.title, argentina);
        teamMap.put(australia.title, australia);
        teamMap.put(belgium.title, belgium);
        teamMap.put(brazil.title, brazil);
        teamMap.put(colombia.title, colombia);
        teamMap.put(costaRica.title, costaRica);
        teamMap.put(croatia.title, croatia);
        teamMap.put(denmark.title, denmark);
        teamMap.put(egypt.title, egypt);
        teamMap.put(england.title, england);
        teamMap.put(france.title, france);
        teamMap.put(germany.title, germany);
        teamMap.put(iran.title, iran);
        teamMap.put(iceland.title, iceland);
        teamMap.put(japan.title, japan);
        teamMap.put(korea.title, korea);
        teamMap.put(mexico.title, mexico);
        teamMap.put(morocco.title, morocco);
        teamMap.put(nigeria.title, nigeria);
        teamMap.put(panama.title, panama);
        teamMap.put(peru.title, peru);
        teamMap.put(poland.title, poland);
        teamMap.put(portugal.title, portugal);
        teamMap.put(russia.title, russia);
        teamMap.put(saudiArabia.title, saudiArabia);
        teamMap.put(senegal.title, senegal);
        teamMap.put(serbia.title, serbia);
        teamMap.put(spain.title, spain);
        teamMap.put(sweden.title, sweden);
        teamMap.put(switzerland.title, switzerland);
        teamMap.put(tunisia.title, tunisia);
        teamMap.put(uruguay.title, uruguay);

        // Unknown input falls back to Russia: "russia" in lower case is not a key, so the Russia
        // item is returned. A null argument is also not a key in this HashMap, so it gets Russia
        // as well.
        return teamMap.containsKey(country) ? teamMap.get(country) : russia;
    }
}
