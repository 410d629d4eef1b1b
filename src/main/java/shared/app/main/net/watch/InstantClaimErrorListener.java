/*
 * Reports any Volley failure of a claim request as a long toast on the game activity. Nothing is
 * retried and no game state changes.
 */
package shared.app.main.net.watch;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinevik.devdoux.activity.games.WatchVideoActivity;

/** Toasts a failed claim. */
public class InstantClaimErrorListener implements Response.ErrorListener {
    public final WatchVideoActivity game;

    public InstantClaimErrorListener(WatchVideoActivity game) {
        this.game = game;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Concatenation appends the error's toString, so the toast shows the error class and its
        // message after the fixed text.
        Toast.makeText(game, "Something Went Wrong!" + error, Toast.LENGTH_LONG).show();
    }
}
