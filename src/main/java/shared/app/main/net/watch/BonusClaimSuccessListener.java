/*
 * Reuses the parent's reply parsing and toast. On an accepted bonus it resets the watch count in
 * memory and in stored prefs, then redraws the game.
 */
package shared.app.main.net.watch;

import com.app.core.utils.PrefsManager;
import com.brinevik.devdoux.activity.games.WatchVideoActivity;

/** Shows the server's message; a bonus claimed starts the watch count again at 0. */
public class BonusClaimSuccessListener extends InstantClaimSuccessListener {
    public BonusClaimSuccessListener(WatchVideoActivity game) {
        super(game);
    }

    @Override
    public void claimed() {
        game.watchCount = 0;
        // Stored as well as set, so a game activity built later reads the same 0 that is now on
        // screen.
        PrefsManager.getInstance(game).saveWatchCount(0);
        game.refreshViews();
    }
}
