/*
 * Covers redeeming points and reading history: the RedeemReward form checks, the server accepting
 * or refusing, network failure, PaymentHistory's two tabs, WorkHistory's list and ReferActivity
 * sharing its code. Helpers call the test server directly over HTTP to set up state that the
 * screens then read. List rows are read by binding a view holder from each tab's adapter.
 */
package com.brinevik.devdoux;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.brinevik.devdoux.activity.*;
import com.flyco.tablayout.SlidingTabLayout;
import java.net.URL;
import java.time.LocalDate;
import java.util.Scanner;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RedeemTest extends AppTest {
    String get(String path) throws Exception {
        // Reads the whole body of a GET to the test server; the \A delimiter makes next() return
        // everything at once.
        return new Scanner(new URL(System.getProperty("api.base") + path).openStream()).useDelimiter("\\A").next();
    }

    void earn(int id) throws Exception {
        // Fetches the user's token from user_data, then passes it as hashs to daily_checkup, which
        // earns the 50-point checkup.
        String t = new JSONObject(get("/service/v1/user_data.php?id=" + id)).getJSONArray("datas").getJSONObject(0).getString("token");
        get("/rewards/v1/daily_checkup.php?id=" + id + "&hashs=" + t);
    }

    void submit(RedeemReward a, String n, String m, String p) {
        a.numberInput.setText(n); a.methodInput.setText(m); a.pointInput.setText(p);
        a.findViewById(R.id.redeemButton).performClick();
    }

    View page(FragmentActivity a, int i, int id) {
        // Index i follows the order of the fragment manager's list; the view is then found by id
        // inside that fragment.
        return a.getSupportFragmentManager().getFragments().get(i).getView().findViewById(id);
    }

    RecyclerView rv(FragmentActivity a, int p) {
        return (RecyclerView) page(a, p, R.id.historyRecycler);
    }

    String row(FragmentActivity f, int p, int i) {
        RecyclerView.Adapter a = rv(f, p).getAdapter();
        // Binds item i into a new holder of view type 0 and joins the text of the first five
        // children with spaces. It then appends the adapter's item count, giving number, points,
        // method, status and date, then 2 for two rows.
        RecyclerView.ViewHolder h = a.createViewHolder(rv(f, p), 0);
        a.bindViewHolder(h, i);
        String s = "";
        for (int k = 0; k < 5; k++) s += ((TextView) ((ViewGroup) h.itemView).getChildAt(k)).getText() + " ";
        return s + a.getItemCount();
    }

    @Test // each empty field in turn gets its error and stops the redeem
    public void redeemChecksFieldsInTurn() {
        RedeemReward a = start(RedeemReward.class);
        submit(a, "", "", "");
        // Concatenation turns a null error into "null", so a missing error fails the comparison.
        assertEquals("Number is Empty!", "" + a.numberInput.getError());
        submit(a, "0171", "", "");
        assertNull(a.numberInput.getError());
        assertEquals("Method is Empty!", "" + a.methodInput.getError());
        // A single space counts as empty points.
        submit(a, "0171", "bKash", " ");
        assertEquals("Points is Empty!", "" + a.pointInput.getError());
        // No dialog means no redeem request was sent.
        assertNull(dialog());
    }

    @Test // the server takes the points, or refuses more than the balance
    public void redeemShowsServerReply() throws Exception {
        int id = login();
        // The checkup gives 50 points. Redeeming 30 leaves 20, so a further 21 is more than the
        // balance.
        earn(id);
        RedeemReward a = start(RedeemReward.class);
        submit(a, "0171", "bKash", "30");
        // The leading number is the alert's SweetAlert type: success here, and error for the
        // refusal below.
        assertEquals("2:Redeem request submitted", alert());
        assertEquals(20, server.points(id));
        dialog().dismiss();
        submit(a, "0171", "bKash", "21");
        assertEquals("1:Not enough points", alert());
    }

    @Test
    public void redeemNetworkFailureShowsErrorDialog() throws Exception {
        login();
        server.stop();
        submit(start(RedeemReward.class), "0171", "bKash", "5");
        assertTrue(alert().startsWith("1:Something Went Wrong!"));
    }

    @Test // History lists every redeem, Paid only the paid one
    public void paymentHistoryTabsListRedeems() throws Exception {
        int id = login();
        earn(id);
        get("/service/v1/redeem.php?id=" + id + "&number=0171&method=bKash&point=10");
        get("/service/v1/redeem.php?id=" + id + "&number=0182&method=Nagad&point=20");
        // After this call, the 0182 request reads Paid in both tabs.
        server.markPaid(id, 1);
        PaymentHistory a = start(PaymentHistory.class);
        SlidingTabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("History", tabs.getTitleView(0).getText().toString());
        assertEquals("Paid", tabs.getTitleView(1).getText().toString());
        // Both tabs load their lists asynchronously.
        await(() -> rv(a, 0).getAdapter() != null && rv(a, 1).getAdapter() != null);
        // Rows show today's date, so the expected text is built from LocalDate.now().
        String d = " " + LocalDate.now() + " ";
        // History lists both redeems in order, with a count of 2; Paid lists only the paid one,
        // with a count of 1.
        assertEquals("0171 10 bKash Pending" + d + 2, row(a, 0, 0));
        assertEquals("0182 20 Nagad Paid" + d + 2, row(a, 0, 1));
        assertEquals("0182 20 Nagad Paid" + d + 1, row(a, 1, 0));
    }

    @Test // no redeems: the empty label; no server: the error dialog
    public void historyTabShowsEmptyLabelOrErrorDialog() throws Exception {
        login();
        PaymentHistory a = start(PaymentHistory.class);
        // With no redeems, the first tab's empty label becomes visible.
        await(() -> page(a, 0, R.id.emptyLabel).getVisibility() == View.VISIBLE);
        server.stop();
        // With the server stopped, the load shows the error alert, type 1.
        start(PaymentHistory.class);
        assertTrue(alert().startsWith("1:Something Went Wrong!"));
    }

    @Test // earnings come from work-history.php; none gives the empty label
    public void workHistoryListsEarnings() throws Exception {
        int id = login();
        WorkHistory a = start(WorkHistory.class);
        await(() -> page(a, 0, R.id.emptyLabel).getVisibility() == View.VISIBLE);
        earn(id);
        WorkHistory b = start(WorkHistory.class);
        await(() -> rv(b, 0).getAdapter() != null);
        // The first column is blank, followed by points, source, status and date, then a count of
        // one row.
        assertEquals(" 50 Daily Checkup Paid " + LocalDate.now() + " 1", row(b, 0, 0));
    }

    @Test
    public void referShowsAndSharesItsCode() {
        // Started with REFER 1042, the screen shows that code.
        ReferActivity a = Robolectric.buildActivity(ReferActivity.class,
                new Intent(app, ReferActivity.class).putExtra("REFER", 1042)).setup().get();
        assertEquals("1042", ((TextView) a.findViewById(R.id.referCode)).getText().toString());
        a.findViewById(R.id.shareButton).performClick();
        // The share click starts a chooser whose EXTRA_INTENT is the SEND intent, and that
        // intent's text must include the code.
        Intent send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("1042"));
    }
}
