/*
 * Rates a password and paints five bar views to show it: check scores the text from 1 to 5, shifts
 * the score down by one and lights that many bars plus one in the color for the level, or paints
 * every bar in the empty color when the text is null or empty. Lit colors are resolved once at
 * construction from one of two palettes, while showPasswordStrength looks the unlit color up again
 * on each call.
 */
package com.talnolia.cryptnow.utils;

import android.view.View;

import com.talnolia.cryptnow.R;

public class PasswordStrengthChecker {


    // ================================================================================================================================ \\
    // Variables
    // ================================================================================================================================ \\
    private View bar1, bar2, bar3, bar4, bar5;

    /**
     * Lit colors for one through five bars, in that order, filled by init.
     */
    private int colorWeak;

    private int colorFair;

    private int colorGood;

    private int colorStrong;

    private int colorVeryStrong;

    /**
     * Used by check for empty input; showPasswordStrength reads the same resource itself instead
     * of this field.
     */
    private int emptyColor;
    // ================================================================================================================================ \\
    // Constructor / Init
    // ================================================================================================================================ \\
    public PasswordStrengthChecker(View bar1, View bar2, View bar3, View bar4, View bar5) {
        this.init(bar1, bar2, bar3, bar4, bar5, false);
    }

    /**
     * With the flag set, the weak level keeps the default color and the four higher levels take
     * the MC variants.
     */
    public PasswordStrengthChecker(View bar1, View bar2, View bar3, View bar4, View bar5, boolean useMycryptColorpalette) {
        this.init(bar1, bar2, bar3, bar4, bar5, useMycryptColorpalette);
    }

    private void init(View bar1, View bar2, View bar3, View bar4, View bar5, boolean useMycryptColorpalette) {
        this.bar1 = bar1;
        this.bar2 = bar2;
        this.bar3 = bar3;
        this.bar4 = bar4;
        this.bar5 = bar5;
        emptyColor = ContextUtils.getResourceColor(R.color.password_strength_empty);
        if ( !useMycryptColorpalette){
            colorWeak = ContextUtils.getResourceColor(R.color.password_strength_weak);
            colorFair = ContextUtils.getResourceColor(R.color.password_strength_fair);
            colorGood = ContextUtils.getResourceColor(R.color.password_strength_good);
            colorStrong = ContextUtils.getResourceColor(R.color.password_strength_strong);
            colorVeryStrong = ContextUtils.getResourceColor( R.color.password_strength_very_strong);
        }else{

            colorWeak = ContextUtils.getResourceColor(R.color.password_strength_weak);
            colorFair = ContextUtils.getResourceColor(R.color.password_strength_MC_fair);
            colorGood = ContextUtils.getResourceColor(R.color.password_strength_MC_good);
            colorStrong = ContextUtils.getResourceColor(R.color.password_strength_MC_strong);
            colorVeryStrong = ContextUtils.getResourceColor(R.color.password_strength_MC_very_strong);

        }

    }
    // ================================================================================================================================ \\
    // Functions
    // ================================================================================================================================ \\

    public void check(CharSequence pwd){
        if (pwd != null && pwd.length() > 0){
            // Any non-empty text scores 1 to 5, so the rating passed on is 0 to 4 and at least
            // bar1 lights.
            int pwdStrengthScore = this.measurePasswordStrengthBullshit(pwd.toString());

            this.showPasswordStrength(pwdStrengthScore-1);
        }else{
            bar1.setBackgroundColor(emptyColor);
            bar2.setBackgroundColor(emptyColor);
            bar3.setBackgroundColor(emptyColor);
            bar4.setBackgroundColor(emptyColor);
            bar5.setBackgroundColor(emptyColor);
        }
    }
    /**
     * Text of 1 to 3 characters returns 1 before any other test. From 4 characters on it gets one
     * point for length, one more at 11 or more, and one each for a digit, for both a lower and an
     * upper ASCII letter, and for one of the listed symbols. Example: Abcdefgh12! has 11
     * characters, a digit, both cases and ! so it scores 5, while abcd scores 1 and Abcd scores 2.
     */
    private int measurePasswordStrengthBullshit(String password) {
        int score = 0;
        // password length
        if (password.length() < 1)
        {
            return score;
        }
        if (password.length() < 4)
        {
            return 1;
        }
        score += 1;
        if (password.length() >= 11)
        {
            score += 1;
        }
        // has digit
        if (password.matches("(?=.*[0-9]).*"))
        {
            score += 1;
        }

        // has lower and upper case letters
        if (password.matches("^(?=.*[a-z])(?=.*[A-Z]).+$"))
        {
            score += 1;
        }

        // has special symbol
        if (password.matches("(?=.*[~!@#$%^&*()_-]).*"))
        {
            score += 1;
        }


        return score;
    }


    private void showPasswordStrength(int rating) {
        int colorInActive = ContextUtils.getResourceColor(R.color.password_strength_empty);
        int colorActive = colorInActive;


        // Only 0 to 4 reach a case in the switch below; check never passes a rating above 4.
        if(rating <0){
            rating  =0;
        }
        if(rating == 0){
            colorActive = colorWeak;
        }
        if (rating == 1) {

            colorActive = colorFair;
        }
        if (rating == 2) {

            colorActive = colorGood;
        }
        if (rating == 3) {

            colorActive = colorStrong;
        }
        if (rating >=4) {

            colorActive = colorVeryStrong ;
        }


        // All five bars are reset first so bars lit by an earlier, higher rating return to the
        // unlit color.
        bar1.setBackgroundColor(colorInActive);
        bar2.setBackgroundColor(colorInActive);
        bar3.setBackgroundColor(colorInActive);
        bar4.setBackgroundColor(colorInActive);
        bar5.setBackgroundColor(colorInActive);

        // Rating r lights r + 1 bars from bar1 on; for example 2 lights bar1 to bar3 in colorGood.
        switch (rating) {
            case 0:
                bar1.setBackgroundColor(colorActive);
                break;
            case 1:
                bar1.setBackgroundColor(colorActive);
                bar2.setBackgroundColor(colorActive);
                break;
            case 2:
                bar1.setBackgroundColor(colorActive);
                bar2.setBackgroundColor(colorActive);
                bar3.setBackgroundColor(colorActive);
                break;
            case 3:
                bar1.setBackgroundColor(colorActive);
                bar2.setBackgroundColor(colorActive);
                bar3.setBackgroundColor(colorActive);
                bar4.setBackgroundColor(colorActive);
                break;
            case 4:
                bar1.setBackgroundColor(colorActive);
                bar2.setBackgroundColor(colorActive);
                bar3.setBackgroundColor(colorActive);
                bar4.setBackgroundColor(colorActive);
                bar5.setBackgroundColor(colorActive);
                break;

        }
    }
}
