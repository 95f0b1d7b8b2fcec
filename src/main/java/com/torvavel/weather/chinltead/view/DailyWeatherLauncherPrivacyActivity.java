package com.torvavel.weather.chinltead.view;

import android.os.Bundle;

import binding.WebSearchBinding;

import app.weather.CityCatalog;

/**
 * The privacy policy: the app's site, shown in a WebView under a titled bar with a back button.
 */
public class DailyWeatherLauncherPrivacyActivity extends DailyWeatherLauncherBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSearchBinding binding = WebSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(v -> finish());
        binding.webView.loadUrl(CityCatalog.WEBSITE_URL);
    }
}
