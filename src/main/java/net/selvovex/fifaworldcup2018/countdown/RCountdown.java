/*
 * Shows a countdown as two-digit minute and second fields that switch from a start color to an end
 * color in the last six seconds and pulse near the five-second mark. Callers set the duration with
 * setInitialTime, then drive it with start, pause, resume, stop, reset or addTime. Each start
 * replaces the CountDownTimer, whose 250 ms ticks write mCurrentMillis and redraw through
 * updateUI. The shared mIsTimerRunning flag lets pause halt the timer at its next tick, and the
 * finish path notifies the RCountdownListener.
 */
package net.selvovex.fifaworldcup2018.countdown;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;

import net.selvovex.fifaworldcup2018.R;
import net.selvovex.fifaworldcup2018.utils.RProperties;

public class RCountdown extends RelativeLayout {

    /**
     * Pads each field to two digits, so 5 becomes "05".
     */
    private static final DecimalFormat mFormatter = new DecimalFormat("00");
    private final Calendar mTime;
    private CountDownTimer mTimer;
    /**
     * Duration given to setInitialTime and shifted by addTime; reset returns to it and
     * getRunningTime subtracts from it.
     */
    private long mBeginTime;
    /**
     * Remaining time in milliseconds, written by each tick and by the setters; each new timer
     * counts down from it.
     */
    private long mCurrentMillis;
    private RCountdownListener listener;
    /**
     * True while counting; pause clears it so the next tick cancels the timer, and the finish path
     * clears it too.
     */
    private boolean mIsTimerRunning;
    /**
     * Gate for the almost-done animation: start opens it, the animation closes it while playing
     * and reopens it when it ends.
     */
    private boolean canAnimate;
    private TextView mHours;
    private TextView mMinutes;
    private TextView mSeconds;
    private TextView mMilliseconds;
    private TextView mDots;

    /**
     * startColor and endColor come from XML attributes with green and red defaults;
     * currentTextColor holds the one picked by the last updateUI.
     */
    private int currentTextColor;
    private int startColor;
    private int endColor;

    public RCountdown(final Context context) {
        this(context, null);
    }

    public RCountdown(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the shared layout into this view, then reads the color attributes. For each of the
     * hours, minutes, seconds and milliseconds flags set true, it inflates that section's ViewStub
     * and keeps its digit TextView; sections left false keep a null field, which updateUI checks
     * before writing.
     */
    public RCountdown(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mIsTimerRunning = false;
        // Reused by updateUI to split the remaining millis into minute and second fields. It reads
        // UTC, as a local zone with a half-hour offset would shift the minutes.
        mTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach the stubs.
        LayoutInflater.from(context).inflate(R.layout.countdown_main, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        startColor = a.getColor(R.styleable.CountDownView_startColor, Color.GREEN);
        endColor = a.getColor(R.styleable.CountDownView_endColor, Color.RED);

//      Hours section
        if (a.getBoolean(R.styleable.CountDownView_hours, false)) {
            ViewStub hoursStub = findViewById(R.id.hours_stub);
            mHours = hoursStub.inflate().findViewById(R.id.digit);
            mHours.setTextColor(startColor);
            mHours.setTypeface(RProperties.comfortAaRegular);
        }

//      Minutes section
        if (a.getBoolean(R.styleable.CountDownView_minutes, false)) {
            ViewStub minutesStub = findViewById(R.id.minutes_stub);
            mMinutes = minutesStub.inflate().findViewById(R.id.digit);
            mMinutes.setTextColor(startColor);
            mMinutes.setTypeface(RProperties.comfortAaRegular);
        }

//      Seconds section
        if (a.getBoolean(R.styleable.CountDownView_seconds, false)) {
            ViewStub secondsStub = findViewById(R.id.seconds_stub);
            mSeconds = secondsStub.inflate().findViewById(R.id.digit);
            mSeconds.setTextColor(startColor);
            mSeconds.setTypeface(RProperties.comfortAaRegular);
        }

//      MilliSeconds section
        if (a.getBoolean(R.styleable.CountDownView_milliseconds, false)) {
            ViewStub millisecondsStub = findViewById(R.id.milliseconds_stub);
            mMilliseconds = millisecondsStub.inflate().findViewById(R.id.digit);
            mMilliseconds.setTextColor(startColor);
            mMilliseconds.setTypeface(RProperties.comfortAaRegular);
        }

        // The dots view is looked up directly rather than inflated from a stub, so it is styled
        // whichever flags are set.
        mDots = findViewById(R.id.dots_tetView);
        mDots.setTextColor(startColor);
        mDots.setTypeface(RProperties.comfortAaRegular);
    }

    public void setListener(final RCountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Sets both the duration and the remaining time and redraws, but does not start counting.
     */
    public void setInitialTime(final long milliseconds) {
        mBeginTime = milliseconds;
        setCurrentTime(mBeginTime);
    }

    public void setCurrentTime(final long milliseconds) {
        mCurrentMillis = milliseconds;
        updateUI(mCurrentMillis);
    }

    /**
     * Restarts the timer with the extra time added to both values, so getRunningTime is unchanged:
     * begin 60000 and current 40000 plus 10000 give 70000 and 50000, still 20000 run. It starts
     * counting even if the countdown was stopped.
     */
    public void addTime(final long milliseconds) {
        stop();
        mCurrentMillis += milliseconds;
        mBeginTime += milliseconds;
        start();
    }

    /**
     * Splits the value through the UTC calendar into the minute within the hour and the second,
     * e.g. 125000 ms gives "02" and "05". The color and animation checks read mCurrentMillis
     * rather than the parameter; every caller passes that field.
     */
    private void updateUI(final long milliseconds) {
        mTime.setTimeInMillis(milliseconds);

        // Integer division makes this true from 5000 through 5999 ms, a span that can hold up to
        // four 250 ms ticks; canAnimate keeps a second animation from starting while one plays.
        if (mCurrentMillis / 1000 == 5) {
            animateAlmostDoneIfNeeded();
        }

        // Below 6000 ms the end color applies: 5999 shows the end color, 6000 the start color.
        if (mCurrentMillis < 6000) {
            currentTextColor = endColor;
        } else {
            currentTextColor = startColor;
        }

        if (mMinutes != null) {
            mMinutes.setText(mFormatter.format(mTime.get(Calendar.MINUTE)));
        }

        if (mSeconds != null) {
            mSeconds.setText(mFormatter.format(mTime.get(Calendar.SECOND)));
        }

        if (mMinutes != null) {
            mMinutes.setTextColor(currentTextColor);
        }
        if (mSeconds != null) {
            mSeconds.setTextColor(currentTextColor);
        }
        mDots.setTextColor(currentTextColor);
    }

    /**
     * Cancels any earlier timer so two timers never update the same fields, then counts down from
     * mCurrentMillis with a tick every 250 ms.
     */
    public void start() {
        canAnimate = true;
        if (mTimer != null) {
            mTimer.cancel();
        }

        mIsTimerRunning = true;
        mTimer = new CountDownTimer(mCurrentMillis, 250) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A pause only clears the flag, so the timer is cancelled here at its next tick,
                // and mCurrentMillis keeps the previous tick's value for resume.
                if (!mIsTimerRunning) {
                    cancel();
                } else {
                    mCurrentMillis = millisUntilFinished;
                    updateUI(mCurrentMillis);
                }
            }

            @Override
            public void onFinish() {
                mCurrentMillis = 0;
                updateUI(mCurrentMillis);
                // Cleared before the callback, so a stop or start made from the listener skips
                // cancelling this finished timer.
                mTimer = null;
                onCountDownFinished();
            }
        }.start();
    }

    public void stop() {
        mIsTimerRunning = false;
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Stops and shows the duration from setInitialTime again, as shifted by any addTime, without
     * restarting.
     */
    public void reset() {
        stop();
        mCurrentMillis = mBeginTime;
        updateUI(mCurrentMillis);
    }

    /**
     * Keeps the timer object, which stops at its next tick; resume then starts a fresh timer from
     * the last ticked value.
     */
    public void pause() {
        mIsTimerRunning = false;
    }

    public void resume() {
        start();
    }


    public boolean isTimerRunning() {
        return mIsTimerRunning;
    }


    public long getCurrentMillis() {
        return mCurrentMillis;
    }

    /**
     * Time already counted, e.g. 60000 begin and 45000 left give 15000.
     */
    public long getRunningTime() {
        return mBeginTime - mCurrentMillis;
    }

    /**
     * Stores the remaining time and the running flag under fixed keys that
     * onRestoreSavedInstanceState reads back.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("currentMillis", mCurrentMillis);
        outState.putBoolean("isTimerRunning", mIsTimerRunning);
    }

    private void onCountDownFinished() {
        mIsTimerRunning = false;
        if (listener != null) {
            listener.timerElapsed();
        }
    }

    /**
     * Restores the remaining time only when the saved state was running, and only redraws;
     * counting resumes once start or resume is called.
     */
    public void onRestoreSavedInstanceState(Bundle savedInstanceState) {
        mIsTimerRunning = savedInstanceState.getBoolean("isTimerRunning");
        if (mIsTimerRunning) {
            mCurrentMillis = savedInstanceState.getLong("currentMillis");
            updateUI(mCurrentMillis);
        }
    }

    /**
     * Plays an 800 ms pulse on the whole view: scale dips to 0.78, swells to about 1.22 and
     * settles at 1, while rotation swings between -5 and 5 degrees. All three animators run
     * together with ease-in-out timing.
     */
    private void animateAlmostDoneIfNeeded() {
        if (!canAnimate) {
            return;
        }

        canAnimate = false;
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                canAnimate = true;
            }
        });
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1, 0.78f, 0.87f, 1.22f, 1.21f, 1.21f, 1.21f, 1.21f, 1.15f, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1, 0.78f, 0.87f, 1.22f, 1.21f, 1.21f, 1.21f, 1.21f, 1.15f, 1);
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(this, "rotation", 0, -5, -5, 5, -5, 5, -5, 5, -5, 0);
        animatorSet.playTogether(animatorX, animatorY, animatorRotation);
        animatorSet.start();
    }
}
