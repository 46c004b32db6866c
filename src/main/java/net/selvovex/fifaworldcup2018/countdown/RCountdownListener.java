/*
 * Callback that RCountdown invokes once its countdown reaches zero.
 */
package net.selvovex.fifaworldcup2018.countdown;

public interface RCountdownListener {
    void timerElapsed();
}
