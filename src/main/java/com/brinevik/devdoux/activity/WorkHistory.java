/*
 * Screen that hosts a single WorkFragment, which is PaymentHistory.HistoryFragment with its url()
 * pointed at the work-history endpoint and the user's id query.
 */
package com.brinevik.devdoux.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.core.utils.PrefsManager;

/** The user's earnings, shown like the History tab of PaymentHistory. */
public class WorkHistory extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new WorkFragment()).commit();
        }
    }

    public static class WorkFragment extends PaymentHistory.HistoryFragment {
        @Override
        public String url() {
            // getAuthQuery appends "?id=" and the stored id, so the list is specific to the
            // logged-in user.
            return "https://api.example/service/v1/history/work-history.php" + PrefsManager.getInstance(getContext()).getAuthQuery();
        }
    }
}
