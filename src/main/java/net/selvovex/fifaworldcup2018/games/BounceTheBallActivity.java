/*
 * Runs a keep-the-ball-up game. Each tap on the ball counts a hit and knocks the ball away from
 * the touch point, after which it falls to the bottom of the bound area. A tap cancels the running
 * animation and starts a new chain, so only a fall that finishes without interruption ends the
 * game. The touch handler sets the target x and y that bounceBack also reads; a target pinned to a
 * side wall bounces off that wall before triggerFall runs. At the end, the hit count goes to
 * SuccessActivity under the ball game key, and durations shrink when triggerFall runs at a
 * multiple of 15 hits.
 */
package net.selvovex.fifaworldcup2018.games;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import net.selvovex.fifaworldcup2018.BaseActivity;
import net.selvovex.fifaworldcup2018.R;
import net.selvovex.fifaworldcup2018.SuccessActivity;
import net.selvovex.fifaworldcup2018.firebase.RFirebaseManager;
import net.selvovex.fifaworldcup2018.utils.RAnimations;

public class BounceTheBallActivity extends BaseActivity {

    private static final String TAG = "BounceTheBall";

    private final Random random = new Random();

    private ImageView ball;
    private FrameLayout bound;
    private TextView textView;

    /**
     * Size of the bound area, refreshed on each layout pass and used to centre the ball, clamp it
     * and land it.
     */
    private int boundHeight;
    private int boundWidth;

    /**
     * Target position of the current knock; the touch handler sets it and bounceBack reads it to
     * tell which wall the ball hit.
     */
    private double x,y;
    private double remainingDistanceX, remainingDistanceY;

    /**
     * Travel time in ms for a knock. triggerFall divides both durations by 1.15, so after the
     * first speed-up 200 becomes 173 and 500 becomes 434.
     */
    private long durationNormal = 200;
    private long durationFallDown = 500;
    private long remainingDuration;

    /**
     * Number of hits, shown in textView and reported as the score.
     */
    private int count = 0;

    /**
     * Set once a fall completes; after that, taps are ignored and bounceBack does nothing.
     */
    private boolean isFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RAnimations.overrideAnimationDurationScale2();
        RAnimations.overrideAnimationDurationScale();
        setContentView(R.layout.activity_bounce_the_ball);

        final Runnable bounceBackTask = new Runnable() {
            @Override
            public void run() {
                bounceBack();
            }
        };

        bound = findViewById(R.id.bound);
        ball = findViewById(R.id.ball_bounce);
        textView = findViewById(R.id.textView);


        // Keeps boundHeight and boundWidth current; both stay 0 until the first layout pass.
        bound.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boundHeight = bound.getHeight();
                boundWidth = bound.getWidth();
            }
        });

        // Places the ball centred horizontally on the bottom edge of the bound area.
        ball.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ball.setX((boundWidth - ball.getWidth())/2);
                ball.setY(boundHeight - ball.getHeight());

            }
        });

        ball.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the initial press counts as a hit; other touch actions return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (isFinished) {
                        return true;
                    }

                    count++;

                    textView.setText(String.valueOf(count));

                    // Clearing the listener before cancel keeps the interrupted animation's end
                    // callback from calling triggerFall or bounceBack, which would end the game or
                    // chain a second fall.
                    ball.animate().setListener(null).cancel();

                    double rawX = event.getRawX();
                    double rawY = event.getRawY();

                    // The reference point is the ball centre shifted 50 px up and left. It is
                    // compared with the raw screen coordinates of the touch.
                    double x1 = ball.getX() + ball.getWidth()/2 - 50;
                    double y1 = ball.getY() + ball.getHeight()/2 -50;

                    double dx = rawX - x1;
                    double dy = rawY - y1;

                    // Distance from the reference point to the touch; dividing dx and dy by it
                    // gives a unit direction.
                    double vector = Math.sqrt(dx*dx + dy*dy);

                    // The knock moves the ball one ball width directly away from the touch, plus
                    // an upward push of up to 30% of the width. Example: a touch straight below
                    // the centre with width 100 gives x1_ = 0 and y1_ between -129 and -100.
                    double x1_ = -ball.getWidth()*dx/vector;
                    double y1_ = -ball.getWidth()*dy/vector - random.nextInt((int) (ball.getWidth()*0.3f));


                    x = ball.getX() + x1_;
                    y = ball.getY() + y1_;

                    // Clamps the target inside the bound: at the left and top edges, at the right
                    // edge minus the ball width, and at the resting floor, boundHeight minus the
                    // ball height.
                    if (y < bound.getTop()) {
                        y = bound.getTop();
                    }
                    if (x < bound.getLeft()) {
                        x = bound.getLeft();
                    }


                    if (x > bound.getRight() - ball.getWidth()) {
                        x = bound.getRight() - ball.getWidth();
                    }

                    if (y > boundHeight - ball.getHeight()) {
                        y = boundHeight - ball.getHeight();
                    }


                    Log.v("Android", "x: " + x + ", y: " + y + ", remainingX: " + remainingDistanceX + " maxX: " + (bound.getRight() - ball.getWidth())
                            + ", x1: " + x1_);




                    // Exact equality holds only when a clamp above pinned x to a side wall, which
                    // sends the ball down the wall-bounce path.
                    if (x == bound.getLeft() || x == bound.getRight() - ball.getWidth()) {


                        try {
                            // Rebound distance off the wall: with width 100 it is 0 to 29 px. If
                            // nextInt throws, the previous value stays, which is initially 0.
                            remainingDistanceX = random.nextInt((int) (ball.getWidth()*0.3f));
                        } catch (Throwable t) {
                            // nextInt rejects a non-positive bound, e.g. before the ball has a width
                        }

                        // Half duration to reach the wall, then bounceBackTask bounces the ball back
                        // off it and lets it fall.
                        ball.animate()
                                .translationY((float) y)
                                .translationX((float) x)
                                .setDuration(durationNormal/2)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        bounceBackTask.run();
                                    }
                                })
                                .start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 600);

                    } else {
                        // Adds a non-negative jitter. With width 100, the inner draw r is 0..29
                        // and the outer draw is 0..29-r, so the ball only drifts right or down, by
                        // at most 29 px.
                        x = x + random.nextInt((int) (ball.getWidth()*0.3f) - random.nextInt((int) (ball.getWidth()*0.3f)));
                        y = y + random.nextInt((int) (ball.getWidth()*0.3f) - random.nextInt((int) (ball.getWidth()*0.3f)));

                        // Re-clamps after the jitter; the top edge needs no check because the
                        // jitter never moves the ball up.
                        if (x < bound.getLeft()) {
                            x = bound.getLeft();
                        }

                        if (x > bound.getRight() - ball.getWidth()) {
                            x = bound.getRight() - ball.getWidth();
                        }

                        if (y > boundHeight - ball.getHeight()) {
                            y = boundHeight - ball.getHeight();
                        }

                        // Full-duration knock, after which the ball falls.
                        ball.animate()
                                .translationY((float) y)
                                .translationX((float) x)
                                .setDuration(durationNormal)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                        triggerFall();
                                    }
                                })
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 600);
                    }

                    return true;
                }

                return false;
            }
        });


    }

    /**
     * Moves the ball back off the wall it was pinned to by remainingDistanceX, to the right from
     * the left wall and to the left otherwise. It takes half the normal duration, then starts the
     * fall.
     */
    private void bounceBack() {

        if (isFinished) {
            return;
        }

        if (x == bound.getLeft()) {
            ball.animate()
                    .translationX((float) (x + remainingDistanceX))
                    .translationY((float) y)
                    .setDuration(durationNormal/2)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            triggerFall();
                        }
                    })
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        } else {
            ball.animate()
                    .translationX((float) (x - remainingDistanceX))
                    .translationY((float) y)
                    .setDuration(durationNormal/2)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            triggerFall();

                        }
                    })
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }



    }

    /**
     * Drops the ball to its resting row; if no tap cancels the fall first, its end callback
     * finishes the game.
     */
    private void triggerFall() {
        ball.animate()
                .translationY((boundHeight - ball.getHeight()))
                .setDuration(durationFallDown)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The guard makes the ending run only once, so SuccessActivity opens a
                        // single time.
                        if (isFinished) {
                            return;
                        }
                        isFinished = true;
                        SuccessActivity.showSuccessActivity(BounceTheBallActivity.this, RFirebaseManager.BALL_GAME, count);
                        ball.clearAnimation();

                        ball.animate().setListener(null).cancel();
                        finish();
                    }
                })
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

        // The speed-up runs whenever a fall starts at a multiple of 15 hits, such as the 15th and
        // the 30th; a knock cancelled before triggerFall skips it.
        if (count % 15 == 0) {
            durationNormal = (long) (durationNormal/1.15);
            durationFallDown = (long) (durationFallDown/1.15);
        }
    }
}
