/*
 * Reuses InstantClaimErrorListener for the bonus claim and adds no behaviour of its own.
 */
package shared.app.main.net.watch;

import com.brinevik.devdoux.activity.games.WatchVideoActivity;

/** Toasts a failed bonus claim. */
public class BonusClaimErrorListener extends InstantClaimErrorListener {
    public BonusClaimErrorListener(WatchVideoActivity game) {
        super(game);
    }
}
