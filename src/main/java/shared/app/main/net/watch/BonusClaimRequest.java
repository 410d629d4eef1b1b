/*
 * Builds a Volley string request whose form body carries a single field, the token. The caller
 * supplies the HTTP method, URL and listeners, so all handling of success and failure lives in the
 * listener objects passed in.
 */
package shared.app.main.net.watch;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brinevik.devdoux.activity.games.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

/** Claims the game's bonus for its token. */
public class BonusClaimRequest extends StringRequest {
    public final WatchVideoActivity game;
    public final int token;

    public BonusClaimRequest(WatchVideoActivity game, int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener, int token) {
        super(method, url, listener, errorListener);
        this.game = game;
        this.token = token;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley reads these parameters only for methods that carry a body, such as POST. The int
        // is sent as a decimal string, so token 123456 goes as "123456".
        params.put("token", String.valueOf(token));
        return params;
    }
}
