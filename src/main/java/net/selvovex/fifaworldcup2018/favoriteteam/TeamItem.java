/*
 * Team entry pairing a display title with an image resource id.
 */
package net.selvovex.fifaworldcup2018.favoriteteam;

public class TeamItem {

    public String title;
    public int resId;

    public TeamItem(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }
}
