/*
 * Shows the intro pager on the first launch and records in private shared preferences that it has
 * been shown. Later launches forward straight to MainActivity and finish this activity.
 * exitOnBoarding leaves the intro the same way when the user asks.
 */
package com.talnolia.cryptnow.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talnolia.cryptnow.MainActivity;
import com.talnolia.cryptnow.R;

/**
 * splash screen activity provides info screens on the first launch of the app,
 * later launches go straight to the main activity
 *
 */
public class SplashScreen extends AppCompatActivity {

    private SharedPreferences sharedPreferences;
    private Boolean firstTime;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_layout);

        // save info about the first time for showing the screen
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Defaults to true when the key has never been written, which is what marks a first
        // launch.
        firstTime = sharedPreferences.getBoolean("firstTime", true);

        mViewPager = findViewById(R.id.viewpager);

        mViewPager.setAdapter(new IntroAdapter(getSupportFragmentManager()));

        if (firstTime) {
            System.out.println("firstTime");
            // The flag is stored as false as soon as the intro appears, so closing the app
            // mid-intro still skips it next time. apply writes asynchronously.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            firstTime = false;
            editor.putBoolean("firstTime", firstTime);
            editor.apply();
        } else {
            System.out.println("secondTime");
            // The pager adapter has already been set above. finish removes this activity so that
            // Back does not return to it.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Public, void and taking a View, which is the form a layout onClick handler needs. It
     * performs the same hand-off to MainActivity as the later-launch branch.
     */
    public void exitOnBoarding(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

    }

}
