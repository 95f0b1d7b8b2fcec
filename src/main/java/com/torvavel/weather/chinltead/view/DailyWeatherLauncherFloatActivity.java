/*
 * Screen whose whole root layout is a tap target that closes the activity. onCreate inflates
 * layout a, applies the inherited system-bar padding to the y0 root, then colours that same root
 * and wires its click.
 */
package com.torvavel.weather.chinltead.view;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvavel.weather.chinltead.R;

public class DailyWeatherLauncherFloatActivity extends DailyWeatherLauncherChromeActivity {
    ConstraintLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        // setupChrome looks up y0 itself, so it has to follow setContentView.
        setupChrome();

        rootLayout = findViewById(R.id.y0);
        setupRootLayout(rootLayout);
    }

    private void setupRootLayout(ConstraintLayout rootLayout) {
        rootLayout.setBackgroundColor(getColor(R.color.c));


        rootLayout.setOnClickListener(v -> onRootClicked(v));
    }

    private void onRootClicked(View v) {
        finish();
    }
}
