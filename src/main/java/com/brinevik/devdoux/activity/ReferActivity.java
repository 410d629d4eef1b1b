/*
 * Screen that shows the refer code it received in its intent and shares it through a text chooser.
 * onCreate stores the code in a field so that the share click sends the same value that is
 * displayed.
 */
package com.brinevik.devdoux.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.core.helpers.TitleBar;
import com.brinevik.devdoux.R;

/** Shows the REFER code it was given; the share button sends it as text. */
public class ReferActivity extends AppCompatActivity implements View.OnClickListener {
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        new TitleBar(this, "Refer");
        // getIntExtra returns 0 when "REFER" is missing or not stored as an int, so the screen
        // then shows "0".
        code = String.valueOf(getIntent().getIntExtra("REFER", 0));
        ((TextView) findViewById(R.id.referCode)).setText(code);
        findViewById(R.id.shareButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The shared text is the fixed sentence followed by the code, for example "...My refer
        // code: 1234".
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Join me and earn points. My refer code: " + code);
        // createChooser lets the user pick a sharing app each time, even if one is set as the
        // default.
        startActivity(Intent.createChooser(send, "Share"));
    }
}
