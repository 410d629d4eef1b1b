/*
 * Builds a Volley string request whose form body carries the token and the number of points to
 * credit. The caller supplies the method, URL and the listeners that handle the server's reply.
 */
package shared.app.main.net.watch;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brinevik.devdoux.activity.games.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

/** Claims a watch's points for the game's token. */
public class InstantClaimRequest extends StringRequest {
    public final WatchVideoActivity game;
    public final int token, points;

    public InstantClaimRequest(WatchVideoActivity game, int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener, int token, int points) {
        super(method, url, listener, errorListener);
        this.game = game;
        this.token = token;
        this.points = points;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Both ints go as decimal strings. With token 123456 and points 10, the body holds
        // token=123456 and points=10, in whatever order the HashMap iterates.
        params.put("token", String.valueOf(token));
        params.put("points", String.valueOf(points));
        return params;
    }
}
