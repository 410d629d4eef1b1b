/*
 * Shows the user's redeem history in two swipeable tabs, "History" and "Paid", each backed by a
 * fragment that fetches a JSON list from its own endpoint. onCreate fills the parallel fragment
 * and title lists of HistoryPagerAdapter, attaches the adapter to the ViewPager, and binds the
 * SlidingTabLayout to that pager so tab labels come from getPageTitle. Each fragment builds its
 * list in onCreateView. It queues a JsonObjectRequest, turns every entry of the "items" array into
 * a PaymentItem, and then hands the list to a PaymentHistoryAdapter. The two fragments differ in
 * where their URL comes from and in how they show an empty or failed load.
 */
package com.brinevik.devdoux.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import app.dialogs.ErrorDialog;
import com.app.core.helpers.TitleBar;
import com.app.core.history.PaymentHistoryAdapter;
import com.app.core.history.PaymentItem;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;
import com.brinevik.devdoux.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHistory extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_history);

        ViewPager viewPager = findViewById(R.id.viewPager);

        HistoryPagerAdapter adapter = new HistoryPagerAdapter(getSupportFragmentManager());

        HistoryFragment fragment = new HistoryFragment();
        // Fragments and titles are added in pairs, so index i in one list matches index i in the
        // other; getPageTitle relies on this.
        adapter.fragments.add(fragment);
        adapter.titles.add("History");
        PaidHistoryFragment paidFragment = new PaidHistoryFragment();
        adapter.fragments.add(paidFragment);
        adapter.titles.add("Paid");

        // Both lists are filled before the adapter is set, since getCount reads fragments.size()
        // whenever the pager asks.
        viewPager.setAdapter(adapter);

        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        // Called after setAdapter, so the pager already has its pages and titles when the tabs are
        // bound.
        tabLayout.setViewPager(viewPager);

        // Created for the work its constructor does, using the screen title.
        TitleBar titleBar = new TitleBar(this, "Redeem History");
    }

    /**
     * Serves pages straight from its two lists; getItem returns the same instances that were added
     * rather than building new ones.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled by onCreate before the pager first uses the adapter.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // An index past the list throws IndexOutOfBoundsException; the pager keeps within
            // getCount.
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }

    /**
     * Static, so the framework can recreate it through its no-argument constructor.
     */
    public static class HistoryFragment extends Fragment{

        /**
         * Filled by the response listener and read afterwards to choose between the list and the
         * empty label.
         */
        public ArrayList<PaymentItem> historyItems;
        public RecyclerView recyclerView;
        public PaymentHistoryAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_history, container, false);

            recyclerView = view.findViewById(R.id.historyRecycler);
            final TextView emptyLabel = view.findViewById(R.id.emptyLabel);
            final AVLoadingIndicatorView loadingIndicatorView = view.findViewById(R.id.loadingIndicatorView);

            // Tells RecyclerView that changes to the content do not change its own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // A fresh list on each onCreateView, so a recreated view starts empty and fetches
            // again.
            historyItems = new ArrayList<>();

            // url() appends the auth query to the history endpoint.
            String url = url();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // Each item needs the strings "number", "point", "date" and
                                // "method" and the int "status". A missing key throws and stops
                                // the loop, so no adapter is set.
                                JSONArray array = response.getJSONArray("items");

                                for (int i = 0; i < array.length(); i++){
                                    JSONObject object = array.getJSONObject(i);
                                    String phoneNumber = object.getString("number");
                                    String point = object.getString("point");
                                    String date = object.getString("date");
                                    String method = object.getString("method");
                                    int status = object.getInt("status");
                                    PaymentItem item = new PaymentItem(phoneNumber, point, method, status, date);
                                    historyItems.add(item);
                                }

                                // One adapter is built after the loop with the whole list.
                                adapter = new PaymentHistoryAdapter(getActivity(), historyItems);
                                recyclerView.setAdapter(adapter);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Runs after the try block, so a parse failure with nothing parsed
                            // still shows the empty label.
                            if (historyItems.size() == 0){
                                emptyLabel.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                emptyLabel.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                            // The indicator is hidden on every response path.
                            loadingIndicatorView.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    recyclerView.setVisibility(View.GONE);
                    loadingIndicatorView.setVisibility(View.GONE);
                    // getActivity() returns null once the fragment is detached, so the dialog is
                    // skipped if the user left before the error arrived.
                    if (getActivity() == null) return;
                    // The error's string form is appended to the message text.
                    new ErrorDialog(getActivity(), false, true,
                            "Something Went Wrong!" + error);
                }
            });

            // getContext is non-null here because onCreateView runs while the fragment is
            // attached.
            RequestManager.getInstance(getContext()).addToRequestQueue(request);

            return view;
        }

        public String url() {
            // The auth query is appended directly after ".php", as in the other requests.
            return "https://api.example/service/v1/history/user-history.php" + PrefsManager.getInstance(getContext()).getAuthQuery();
        }
    }

    /**
     * "Paid" tab. It uses the same item format as HistoryFragment, but does not show the empty
     * label. On a network error it hides the indicator and shows an error dialog.
     */
    public static class PaidHistoryFragment extends Fragment{

        public ArrayList<PaymentItem> historyItems;
        public RecyclerView recyclerView;
        public PaymentHistoryAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_history, container, false);

            recyclerView = view.findViewById(R.id.historyRecycler);
            final AVLoadingIndicatorView loadingIndicatorView = view.findViewById(R.id.loadingIndicatorView);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            historyItems = new ArrayList<>();

            // Built inline with the same auth query suffix as the History tab.
            String url = "https://api.example/service/v1/history/history-paid.php" + PrefsManager.getInstance(getContext()).getAuthQuery();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // If a parse failure hits the first item, no adapter is set and
                                // the list stays blank.
                                JSONArray array = response.getJSONArray("items");

                                for (int i = 0; i < array.length(); i++){
                                    JSONObject object = array.getJSONObject(i);
                                    String phoneNumber = object.getString("number");
                                    String point = object.getString("point");
                                    String date = object.getString("date");
                                    String method = object.getString("method");
                                    int status = object.getInt("status");
                                    PaymentItem item = new PaymentItem(phoneNumber, point, method, status, date);
                                    historyItems.add(item);
                                }

                                adapter = new PaymentHistoryAdapter(getActivity(), historyItems);
                                recyclerView.setAdapter(adapter);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The indicator hides whether parsing succeeded or threw.
                            loadingIndicatorView.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Unlike the History tab, the list view keeps its visibility on error.
                    loadingIndicatorView.setVisibility(View.GONE);
                    // Same detached-fragment guard as the History tab.
                    if (getActivity() == null) return;
                    new ErrorDialog(getActivity(), false, true,
                            "Something Went Wrong!" + error);
                }
            });

            RequestManager.getInstance(getContext()).addToRequestQueue(request);

            return view;
        }
    }
}
