/*
 * Robolectric tests of the main screen: the disclaimer dialog on start and what agreeing or
 * quitting stores, how the two section fragments fare across recreation and a new start, the
 * drawer's items and header image, and back presses. Each test starts through Screens.startMain,
 * which brings up the local server and clears static singletons first. The test keeps the
 * controller in a field so tearDown can finish it. Drawer state is read from the DrawerLayout, and
 * a wait draws the screen repeatedly until the drawer comes to rest.
 */
package com.valravel.sanji.movieheaven.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.Screens;
import com.valravel.sanji.movieheaven.entity.Contants;
import com.valravel.sanji.movieheaven.ui.live.LiveAllFragment;
import com.valravel.sanji.movieheaven.ui.movie.MovieAllFragment;
import com.valravel.sanji.movieheaven.ui.movie.comic.ComicFragment;
import com.valravel.sanji.movieheaven.ui.movie.movie.MovieFragment;
import com.valravel.sanji.movieheaven.ui.movie.tv.TVFragment;
import com.valravel.sanji.movieheaven.ui.movie.variety.VarietyFragment;
import com.valravel.sanji.movieheaven.ui.other.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by start() or directly by a test; tearDown finishes only the controller held last, so a
     * test that replaces it finishes the old one itself first.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        Screens.finish(controller);
    }

    /**
     * Stores the controller before returning the activity so tearDown can finish it.
     */
    private MainActivity start() throws Exception {
        controller = Screens.startMain();
        return controller.get();
    }

    /**
     * Only the START-edge drawer is checked, the one the toolbar icon and open() act on.
     */
    private static boolean drawerOpen(MainActivity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    /** the drawer slides as the screen is drawn: draws it until it is open or closed */
    private static void settleDrawer(MainActivity activity, boolean open) throws Exception {
        // One bitmap is made and redrawn on every settle pass, and each draw moves the drawer's
        // slide on. The decor view must already be laid out, since a zero width or height makes
        // createBitmap throw.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Screens.settle(() -> {
            screen.draw(new Canvas(bitmap));
            return drawerOpen(activity) == open;
        });
    }

    /**
     * Fires the menu item as a tap in the NavigationView would, then draws until the drawer is
     * closed.
     */
    private static void choose(MainActivity activity, int item) throws Exception {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settleDrawer(activity, false);
    }

    /**
     * The dialog, the movie title and the first film row are all present right after start, so the
     * disclaimer sits over a list that has already loaded.
     */
    @Test
    public void startShowsDisclaimerOverTheMovieSection() throws Exception {
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("免责声明", shadowOf(dialog).getTitle().toString());
        assertEquals("电影", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // A row's text joins its TextViews with " | ", here the film name and then its date.
        assertEquals("2026年科幻《流浪星球》 | 2026-12-16", Screens.visibleRows(activity.getWindow().getDecorView()).get(0));
    }

    @Test
    public void agreeingIsRememberedAndTheNextStartShowsNoDisclaimer() throws Exception {
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is expected to write isReadMe as yes into the activity's own
        // preferences; the settle lets the click's work run before the read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(() -> true);
        assertEquals("yes", activity.getPreferences(Context.MODE_PRIVATE).getString("isReadMe", "no"));
        Screens.finish(controller);

        // Preferences survive the finish, so the second start shows no new dialog: the latest
        // dialog is still the first one, now dismissed.
        start();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quittingTheDisclaimerClosesTheAppAndStoresNothing() throws Exception {
        MainActivity activity = start();
        // The negative button finishes the activity without writing the key, so contains is false
        // instead of falling back to a default.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle(() -> true);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).contains("isReadMe"));
    }

    /**
     * Counts fragments of one type among those the support fragment manager holds, so a duplicate
     * section shows as 2.
     */
    private static long count(MainActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    @Test
    public void aRecreatedScreenKeepsOneOfEachSectionAndTheirTabs() throws Exception {
        start();
        // After recreation, exactly one fragment of each section must remain in the manager, and
        // every movie category must still show its 5 tabs.
        controller.recreate();
        MainActivity activity = controller.get();
        // The activity is read again from the controller, since recreate replaces the old
        // instance.
        Screens.settle(() -> !Screens.visibleRows(activity.getWindow().getDecorView()).isEmpty());
        assertEquals(1, count(activity, MovieAllFragment.class));
        assertEquals(1, count(activity, LiveAllFragment.class));
        MovieAllFragment movies = activity.findFragment(MovieAllFragment.class);
        for (Class<? extends Fragment> section : List.of(MovieFragment.class, TVFragment.class, VarietyFragment.class, ComicFragment.class)) {
            assertEquals(5, ((TabLayout) movies.findFragment(section).getView().findViewById(R.id.tablayout)).getTabCount());
        }
        assertEquals("2026年科幻《流浪星球》 | 2026-12-16", Screens.visibleRows(activity.getWindow().getDecorView()).get(0));
    }

    @Test
    public void aStartAfterQuittingGetsSectionsOfItsOwn() throws Exception {
        // The first activity quits through the disclaimer, and the next one is built without
        // startMain, so singletons are not cleared in between. assertNotSame then shows each
        // activity still gets section fragments of its own.
        MainActivity first = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.finish(controller);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screens.settle(() -> !Screens.visibleRows(activity.getWindow().getDecorView()).isEmpty());
        assertNotSame(first.findFragment(MovieAllFragment.class), activity.findFragment(MovieAllFragment.class));
        assertNotSame(first.findFragment(LiveAllFragment.class), activity.findFragment(LiveAllFragment.class));
        assertEquals("2026年科幻《流浪星球》 | 2026-12-16", Screens.visibleRows(activity.getWindow().getDecorView()).get(0));
    }

    @Test
    public void eachDrawerItemDoesItsPartAndClosesTheDrawer() throws Exception {
        MainActivity activity = start();
        // The toolbar icon inside the movie section's view opens the drawer, and settleDrawer
        // draws until the slide has ended.
        activity.findFragment(MovieAllFragment.class).getView().findViewById(R.id.toolbar_img).performClick();
        settleDrawer(activity, true);
        assertTrue(drawerOpen(activity));
        // nav_livePlayer shows the live section in place of the movie section.
        choose(activity, R.id.nav_livePlayer);
        assertTrue(activity.findFragment(LiveAllFragment.class).isVisible());
        assertFalse(activity.findFragment(MovieAllFragment.class).isVisible());
        assertFalse(drawerOpen(activity));

        activity.findFragment(LiveAllFragment.class).getView().findViewById(R.id.toolbar_img).performClick();
        settleDrawer(activity, true);
        assertTrue(drawerOpen(activity));
        // nav_download brings the movie section back and hides the live one.
        choose(activity, R.id.nav_download);
        assertTrue(activity.findFragment(MovieAllFragment.class).isVisible());
        assertFalse(activity.findFragment(LiveAllFragment.class).isVisible());
        assertFalse(drawerOpen(activity));

        // nav_color only shows a coming-soon toast and starts nothing; the drawer is already
        // closed here, so choose's wait ends after its first pass.
        choose(activity, R.id.nav_color);
        assertEquals("功能即将上线，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // nav_settings starts AboutActivity, which the shadow records as the next started
        // activity.
        choose(activity, R.id.nav_settings);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHeaderImageSwapsBetweenDayAndNight() throws Exception {
        MainActivity activity = start();
        // The header's first child is the image; the first tap sets the day picture and the second
        // the night one.
        ImageView header = (ImageView) ((android.view.ViewGroup) ((NavigationView) activity.findViewById(R.id.nav_view))
                .getHeaderView(0)).getChildAt(0);
        header.performClick();
        assertEquals(R.drawable.ic_navigation_header_daily, shadowOf(header.getDrawable()).getCreatedFromResId());
        header.performClick();
        assertEquals(R.drawable.ic_navigation_header_night, shadowOf(header.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backClosesTheDrawerThenAsksForASecondPress() throws Exception {
        MainActivity activity = start();
        // open() opens the drawer directly instead of going through the toolbar icon.
        activity.open();
        settleDrawer(activity, true);
        // With the drawer open, a back press only closes it and the activity keeps running.
        activity.onBackPressed();
        settleDrawer(activity, false);
        assertFalse(drawerOpen(activity));
        assertFalse(activity.isFinishing());

        // the last press was long ago; a second press within 2 s would end the process
        Contants.TOUCH_TIME = Long.MIN_VALUE / 2;
        // Half of Long.MIN_VALUE keeps the elapsed-time subtraction from overflowing: with now at
        // 1000, the gap is 1000 + 4611686018427387904, still below Long.MAX_VALUE. A large
        // positive gap takes the first-press branch, which toasts press_again_exit and stores a
        // positive time.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(Contants.TOUCH_TIME > 0);
    }
}
