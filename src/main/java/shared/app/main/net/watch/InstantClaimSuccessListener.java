/*
 * Parses the server's JSON reply and toasts its message. It calls the claimed() hook only when the
 * error flag is false. Subclasses override claimed() to change game state; this base version does
 * nothing.
 */
package shared.app.main.net.watch;

import android.widget.Toast;

import com.android.volley.Response;
import com.brinevik.devdoux.activity.games.WatchVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the server's message for a claim; claimed() runs when the server took it. */
public class InstantClaimSuccessListener implements Response.Listener<String> {
    public final WatchVideoActivity game;

    public InstantClaimSuccessListener(WatchVideoActivity game) {
        this.game = game;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getString and getBoolean throw on a missing key. A reply without message shows
            // nothing, and one without error is toasted but never reaches claimed().
            Toast.makeText(game, object.getString("message"), Toast.LENGTH_LONG).show();
            if (!object.getBoolean("error")) {
                claimed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void claimed() {
    }
}
