package com.talnolia.cryptnow.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnolia.cryptnow.R;

/**
 * One intro page: its text on the given background. The page's exit button calls
 * SplashScreen.exitOnBoarding.
 */
public class IntroFragment extends Fragment {

    private static final String BACKGROUND_COLOR = "backgroundColor";
    private static final String PAGE = "page";

    public static IntroFragment newInstance(int backgroundColor, int page) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(BACKGROUND_COLOR, backgroundColor);
        args.putInt(PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_fragment, container, false);
        view.setBackgroundColor(getArguments().getInt(BACKGROUND_COLOR));
        TextView introText = view.findViewById(R.id.introText);
        introText.setText(getResources().getStringArray(R.array.intro_pages)[getArguments().getInt(PAGE)]);
        return view;
    }
}
