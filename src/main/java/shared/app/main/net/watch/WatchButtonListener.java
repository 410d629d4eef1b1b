/*
 * Chooses the payout for a click. Once the watch count reaches the target, it offers the bonus
 * amount with mode 2. Below the target, it offers the per-watch amount with mode 1 and starts the
 * game's countdown.
 */
package shared.app.main.net.watch;

import android.view.View;

import com.brinevik.devdoux.activity.games.WatchVideoActivity;

/** At the target shows the bonus dialog; below it the reward dialog, and the countdown starts. */
public class WatchButtonListener implements View.OnClickListener {
    public final WatchVideoActivity game;

    public WatchButtonListener(WatchVideoActivity game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // The >= test means a count past the target, or a target of 0, still leads to the bonus.
        if (game.watchCount >= game.target) {
            game.showRewardDialog(game.bonusCpc, 2);
        } else {
            game.showRewardDialog(game.cpc, 1);
            game.countDownTimer.start();
        }
    }
}
