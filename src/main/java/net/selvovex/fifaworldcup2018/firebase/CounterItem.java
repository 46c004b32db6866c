/*
 * Holds the per-country counter that onGameWin reads and writes in a transaction.
 */
package net.selvovex.fifaworldcup2018.firebase;

public class CounterItem {

    public long count;
}
