/*
 * Abstract activity that supplies chrome helpers: both setup methods look up the view with id y0
 * in the current content and pass it to a support helper, one to pad it by the system bars and one
 * to set up edge-to-edge drawing, while dpToPx delegates to the density helper. Subclasses must
 * call setContentView first so the y0 lookup can find the root.
 */
package com.torvavel.weather.chinltead.view;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torvavel.weather.chinltead.R;

import j6.ChromeHost;

import app.launcher.support.DensityUtils;
import app.launcher.support.EdgeToEdgeHelper;
import app.launcher.support.WindowInsetsHelper;

public abstract class DailyWeatherLauncherChromeActivity extends AppCompatActivity implements ChromeHost {

    private void applySystemBarPaddingToRoot(View root) {
        WindowInsetsHelper.applySystemBarPadding(root);
    }

    private void applyChromeInsets(View root) {
        EdgeToEdgeHelper.setupEdgeToEdge(this, root);
    }

    private View getChromeRoot() {
        return findViewById(R.id.y0);
    }

    @Override
    public void setupChrome() {
        applySystemBarPaddingToRoot(getChromeRoot());
    }

    @Override
    public void applyChromeInsetsToRoot() {
        applyChromeInsets(getChromeRoot());
    }

    @Override
    public int dpToPx(int dp) {
        return DensityUtils.dpToPixelsInt(this, dp);
    }
}
