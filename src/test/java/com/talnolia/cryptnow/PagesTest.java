/*
 * Opens the menu pages of the main screen: master password, its info page, about and terms. Each
 * must replace the tabs in pageContainer, and back must return to the tabs. open() clicks a menu
 * item, runs idle() and asserts the tabs are hidden before it returns the shown fragment. The
 * master-password test saves a password, reads it back through the settings manager, then encrypts
 * with an empty password through EncryptTest and opens the PDF with the saved one. The other tests
 * check the raw HTML URLs of the web pages, the info tooltip, and the slide animation and a page
 * surviving recreation.
 */
package com.talnolia.cryptnow;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.talnolia.cryptnow.dagger.DaggerModule;
import com.talnolia.cryptnow.views.FragmentAbout;
import com.talnolia.cryptnow.views.FragmentMasterPass;
import com.talnolia.cryptnow.views.FragmentMasterPassAbout;
import com.talnolia.cryptnow.views.FragmentTerms;
import com.talnolia.cryptnow.views.animation.MoveAnimation;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends AppTest {

    /**
     * Null here means no page is open, which is how assertTabsShown tells that the tabs are back.
     */
    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.pageContainer);
    }

    private static Fragment open(MainActivity main, int menuItem) {
        shadowOf(main).clickMenuItem(menuItem);
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        return page(main);
    }

    private static void assertTabsShown(MainActivity main) {
        assertNull(page(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPager).getVisibility());
    }

    private static String storedMasterPass() {
        // Reads the password through a new settings manager from DaggerModule. The tests expect it
        // to see what the page saved, and an empty string before anything was saved.
        return new DaggerModule().provideSettingsManager().getMasterPass();
    }

    private static void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Fills both password fields, then applies, so every call goes through the page's own check.
     */
    private static void enter(Fragment page, String first, String second) {
        ((EditText) page.getView().findViewById(R.id.passwordField)).setText(first);
        ((EditText) page.getView().findViewById(R.id.passwordField2)).setText(second);
        click(page, R.id.btnApply);
    }

    @Test
    public void masterPasswordIsCheckedStoredPrefilledAndOpensThePdf() throws Exception {
        MainActivity main = startMain(true).get();
        Fragment page = open(main, R.id.menuMasterPass);
        assertTrue(page instanceof FragmentMasterPass);

        // Two different passwords put an error on the second field, store nothing and keep the
        // page open.
        enter(page, "master1", "master2");
        assertNotNull(((EditText) page.getView().findViewById(R.id.passwordField2)).getError());
        assertEquals("", storedMasterPass());
        assertTrue(page(main) instanceof FragmentMasterPass);

        // Matching passwords are stored and close the page, so the tabs are visible again.
        enter(page, "master1", "master1");
        assertEquals("master1", storedMasterPass());
        assertTabsShown(main);

        // A reopened page fills both fields with the stored password.
        page = open(main, R.id.menuMasterPass);
        assertEquals("master1", ((EditText) page.getView().findViewById(R.id.passwordField)).getText().toString());
        assertEquals("master1", ((EditText) page.getView().findViewById(R.id.passwordField2)).getText().toString());
        main.onBackPressed();
        idle();

        // with the master password an empty field is accepted and the master password opens the PDF
        main.findViewById(R.id.btnAddFiles).performClick();
        // With a master password stored, picking a file shows the textMasterPass notice on the
        // start page.
        PickedFiles.pick(main, PickedFiles.contentUri(PickedFiles.create("a.txt", "a")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textMasterPass).getVisibility());
        // An empty password is accepted here. The PDF then opens with "master1" with owner
        // permission, so the master password is the PDF's owner password.
        EncryptTest.encrypt(main, "");
        PDDocument document = PDDocument.load(EncryptTest.pdfs()[0], "master1");
        assertTrue(document.getCurrentAccessPermission().isOwnerPermission());
        document.close();
    }

    @Test
    public void questionOpensInfoAndBackReturnsToTabs() throws Exception {
        MainActivity main = startMain(true).get();
        Fragment masterPass = open(main, R.id.menuMasterPass);
        // The info link opens FragmentMasterPassAbout. A single back then goes straight to the
        // tabs and not to the master-password page.
        click(masterPass, R.id.textInfoMasterPass);
        assertTrue(page(main) instanceof FragmentMasterPassAbout);
        main.onBackPressed();
        idle();
        assertTabsShown(main);
    }

    @Test
    public void aboutAndTermsLoadTheirPagesFromRaw() throws Exception {
        MainActivity main = startMain(true).get();
        Fragment about = open(main, R.id.menuAbout);
        assertTrue(about instanceof FragmentAbout);
        // The WebView loads the page from res/raw. Its shadow only records the URL, so the raw
        // file is read as well to check that it exists and has content.
        assertEquals("file:///android_res/raw/about.html",
                shadowOf((WebView) about.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(EncryptTest.read(main.getResources().openRawResource(R.raw.about)).length > 0);

        // The terms page is opened from the menu while the about page is shown, and it takes the
        // about page's place in the container.
        Fragment terms = open(main, R.id.menuTerms);
        assertTrue(terms instanceof FragmentTerms);
        assertEquals("file:///android_res/raw/crypt_now_legal.html",
                shadowOf((WebView) terms.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(EncryptTest.read(main.getResources().openRawResource(R.raw.crypt_now_legal)).length > 0);
    }

    @Test
    public void tooltipTogglesOnInfoAndClosesOnTyping() throws Exception {
        MainActivity main = startMain(true).get();
        Fragment page = open(main, R.id.menuMasterPass);
        // Tooltips are searched for under the decor view by the description text, because they are
        // added to the window and not to the page.
        View decor = main.getWindow().getDecorView();
        String text = main.getString(R.string.master_pass_desc);

        // The info icon opens the tooltip, and a click on another part of the page closes it.
        click(page, R.id.pwInfo);
        assertTrue(findShownText(decor, text) instanceof ViewTooltip.TooltipView);
        click(page, R.id.strengthViewBorder);
        assertNull(findShownText(decor, text));

        // Reopened, the tooltip must also close as soon as text is typed into the first field.
        click(page, R.id.pwInfo);
        ((EditText) page.getView().findViewById(R.id.passwordField)).setText("x");
        assertNull(findShownText(decor, text));
    }

    @Test
    public void pagesSlideAndSurviveRecreation() throws Exception {
        ActivityController<MainActivity> controller = startMain(true);
        Fragment about = open(controller.get(), R.id.menuAbout);
        // a page comes in from the right (LEFT) and leaves to the right (RIGHT)
        assertEquals(100, translationX(about.onCreateAnimation(0, true, 0), 0), 0.01);
        controller.get().onBackPressed();
        idle();
        assertEquals(100, translationX(about.onCreateAnimation(0, false, 0), 1), 0.01);

        open(controller.get(), R.id.menuTerms);
        // After recreation the terms page is restored and the tabs stay hidden.
        controller.recreate();
        idle();
        assertTrue(page(controller.get()) instanceof FragmentTerms);
        assertEquals(View.GONE, controller.get().findViewById(R.id.tabLayout).getVisibility());
    }

    /** The x translation of a 100 x 50 view at the given point of the animation. */
    static float translationX(Animation animation, float at) {
        assertTrue(animation instanceof MoveAnimation);
        return RulesTest.transform(animation, at, 0, 0)[1];
    }
}
