/*
 * Runs a thirty-second flag quiz in which each question shows one random team's flag and four
 * different team names in shuffled order. Each answer button carries its TeamItem as a tag, so
 * onClick can tell the right answer by identity. A right answer adds to rightAnswers and draws a
 * new question. A wrong answer or timerElapsed goes through endRound, which the gameOver flag lets
 * run once: it stops the countdown, opens the result screen with the score and finishes. The first
 * question is laid out before the countdown is started, and onDestroy stops the countdown.
 */
package net.selvovex.fifaworldcup2018.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.selvovex.fifaworldcup2018.BaseActivity;
import net.selvovex.fifaworldcup2018.R;
import net.selvovex.fifaworldcup2018.SuccessActivity;
import net.selvovex.fifaworldcup2018.countdown.RCountdown;
import net.selvovex.fifaworldcup2018.countdown.RCountdownListener;
import net.selvovex.fifaworldcup2018.favoriteteam.TeamItem;
import net.selvovex.fifaworldcup2018.firebase.RFirebaseManager;
import net.selvovex.fifaworldcup2018.utils.RProperties;
import net.selvovex.fifaworldcup2018.utils.RRandom;
import net.selvovex.fifaworldcup2018.utils.RStringUtils;
import net.selvovex.fifaworldcup2018.utils.WorldCupTeamUtils;

/**
 * Timed flag quiz: each question shows a team's flag and four team names. A right answer brings
 * the next question; a wrong answer or the end of the countdown ends the round with the right
 * answers so far.
 */
public class QuizActivity extends BaseActivity implements RCountdownListener, View.OnClickListener {

    /**
     * Thirty seconds a round, which the countdown shows as 00:30 at start.
     */
    private static final long ROUND_MILLIS = 30000L;
    /**
     * The order of these ids sets each button's letter: button i gets the letter for i + 1.
     */
    private static final int[] ANSWER_IDS = {R.id.answer1_button, R.id.answer2_button, R.id.answer3_button, R.id.answer4_button};

    /**
     * The team list is built once per screen, and the asked team and the wrong answers are all
     * drawn from it.
     */
    private final List<TeamItem> allTeams = WorldCupTeamUtils.generateAll();

    private RCountdown countdown;
    private ImageView flag_imageView;
    private TeamItem currentTeam;
    private int rightAnswers;
    private boolean gameOver;

    public static void startQuiz(Context context) {
        context.startActivity(new Intent(context, QuizActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        ((TextView) findViewById(R.id.title_textView)).setTypeface(RProperties.comfortAaBold);
        flag_imageView = findViewById(R.id.flag_imageView);
        for (int answerId : ANSWER_IDS) {
            TextView answer = findViewById(answerId);
            answer.setTypeface(RProperties.comfortAaBold);
            answer.setOnClickListener(this);
        }

        showNextQuestion();

        countdown = findViewById(R.id.countdown);
        countdown.setListener(this);
        countdown.setInitialTime(ROUND_MILLIS);
        countdown.start();
    }

    private void showNextQuestion() {
        // Each draw is independent, so the same team can be asked twice in a row.
        currentTeam = allTeams.get(RRandom.randInt(allTeams.size()));
        flag_imageView.setImageResource(currentTeam.resId);

        List<TeamItem> answers = new ArrayList<>();
        answers.add(currentTeam);
        // Draws until there are four different teams, so allTeams must hold at least four of them
        // for this loop to end.
        while (answers.size() < ANSWER_IDS.length) {
            TeamItem other = allTeams.get(RRandom.randInt(allTeams.size()));
            if (!answers.contains(other)) {
                answers.add(other);
            }
        }
        // Without the shuffle the right answer would always sit on the first button.
        Collections.shuffle(answers);

        for (int i = 0; i < ANSWER_IDS.length; i++) {
            TextView answer = findViewById(ANSWER_IDS[i]);
            // The label is the letter from RStringUtils, a dot and a space, then the team name.
            answer.setText(RStringUtils.getLetterForNumber(i + 1) + ". " + answers.get(i).title);
            // The tag is the same TeamItem object as the one in the list, which is what the ==
            // check in onClick relies on.
            answer.setTag(answers.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive after the round has ended but before the screen closes are ignored.
        if (gameOver) {
            return;
        }
        if (v.getTag() == currentTeam) {
            rightAnswers++;
            showNextQuestion();
        } else {
            endRound();
        }
    }

    @Override
    public void timerElapsed() {
        endRound();
    }

    private void endRound() {
        // Ends once, whether by a wrong answer or by the clock.
        if (gameOver) {
            return;
        }
        gameOver = true;
        // The clock is stopped before the result screen opens, so it cannot fire timerElapsed for
        // this round again.
        countdown.stop();
        // The score counts only the answers before the wrong one: two right answers and then a
        // wrong one give 2.
        SuccessActivity.showSuccessActivity(this, RFirebaseManager.QUIZZ_GAME, rightAnswers);
        finish();
    }

    @Override
    protected void onDestroy() {
        // No late timerElapsed may open a result screen for a screen that is gone.
        countdown.stop();
        super.onDestroy();
    }
}
