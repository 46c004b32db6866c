/*
 * Pairs a country name with its count, and sorts items by count from highest to lowest, with ties
 * in reverse alphabetical order of country.
 */
package net.selvovex.fifaworldcup2018.firebase;

import android.support.annotation.NonNull;

public class CountryFirebaseItem implements Comparable<CountryFirebaseItem>{

    public String country;
    public long counts;

    public CountryFirebaseItem() {}

    public CountryFirebaseItem(String country, long counts) {
        this.country = country;
        this.counts = counts;
    }

    @Override
    public int compareTo(@NonNull CountryFirebaseItem o) {

        // Example: counts 5 and 3 put the 5 first; with equal counts "Spain" comes before
        // "Brazil".
        if (o.counts == counts) {
            return o.country.compareTo(country);
        }
        return Long.compare(o.counts, counts);

    }
}
