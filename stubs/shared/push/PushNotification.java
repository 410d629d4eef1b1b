// Stand-in for the push SDK (not the real SDK).
package shared.push;

public class PushNotification {
    private static int next;
    public final String title, body;
    public final int id = ++next;

    public PushNotification(String title, String body) { this.title = title; this.body = body; }
}
