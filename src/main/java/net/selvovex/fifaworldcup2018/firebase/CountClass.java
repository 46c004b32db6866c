package net.selvovex.fifaworldcup2018.firebase;

/**
 * Country node as read by fetchGameResults; a missing count stays 0.
 */
public class CountClass {
    public long count;
}
