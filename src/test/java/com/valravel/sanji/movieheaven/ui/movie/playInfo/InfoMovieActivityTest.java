/*
 * Robolectric tests drive InfoMovieActivity through an Intent that carries a page url and a
 * display name, against pages served by Screens.startServer. Each test opens the screen through
 * open, which also resets shared singletons and stores the controller in a field so tearDown can
 * finish any screen still alive. The tests cover the fields shown in the two tabs, choosing a
 * download link with and without the download app installed, copying a link by long press, the
 * full-size cover, a name missing its closing mark, a click before the page arrives, and a page
 * that does not exist.
 */
package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.Screens;
import com.valravel.sanji.movieheaven.utils.ThunderHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoMovieActivityTest {

    /**
     * Path of the served detail page used by most tests; the missing-page test passes another
     * number under the same folder instead.
     */
    private static final String URL = "/html/gndy/dyzz/20261216/1001.html";
    /**
     * First download link the served page lists, with its bracketed prefix and extension kept; the
     * link-list, thunder and clipboard tests all compare against it exactly.
     */
    private static final String LINK = "ftp://127.0.0.1/[电影天堂]Wandering Planet.1080p.mkv";

    /**
     * Every test must assign this before tearDown runs, since tearDown calls get on it without a
     * null check.
     */
    private ActivityController<InfoMovieActivity> controller;

    @After
    public void tearDown() {
        // Only a screen not yet destroyed is finished here, so a test that already took its screen
        // down leaves nothing to do.
        if (!controller.get().isDestroyed()) {
            Screens.finish(controller);
        }
    }

    /** opens the detail screen as a tapped row does and waits for its two tabs */
    private InfoMovieActivity open(String url) throws Exception {
        // The default name holds year, genre and the title inside 《》; the toolbar test expects
        // only the text between those marks, 流浪星球.
        return open(url, "2026年科幻《流浪星球》");
    }

    private InfoMovieActivity open(String url, String name) throws Exception {
        // The server and the singletons are ready before setup because the hold-requests test
        // shows the page request already goes out during setup.
        Screens.startServer();
        Screens.resetSingletons();
        // setup takes the activity through create, start and resume with the extras under the keys
        // url and name.
        controller = Robolectric.buildActivity(InfoMovieActivity.class, new Intent().putExtra("url", url).putExtra("name", name)).setup();
        InfoMovieActivity activity = controller.get();
        // The wait accepts either outcome, the screen finishing or the tab layout appearing, so
        // the missing-page test can use the same helper.
        Screens.settle(() -> activity.isFinishing() || activity.findViewById(R.id.tablayout) != null);
        return activity;
    }

    private static String text(InfoMovieActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Matches any view in the tree whose text contains the given text, used for the message shown
     * inside the coordinator layout rather than as a toast.
     */
    private static boolean texts(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private void chooseFirstDownload(InfoMovieActivity activity) throws Exception {
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the latest dialog is the link chooser; item 0 is the first
        // link, LINK, as the thunder test's decoding confirms.
        assertEquals("选择下载连接", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(0);
        Screens.settle(() -> true);
    }

    @Test
    public void theDetailPageShowsItsFieldsInTwoTabs() throws Exception {
        InfoMovieActivity activity = open(URL);
        assertEquals("流浪星球", ((Toolbar) activity.findViewById(R.id.toolbar_play)).getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals("简介", tabs.getTabAt(0).getText().toString());
        assertEquals("下载地址", tabs.getTabAt(1).getText().toString());
        // As in the parser test, where Wandering Planet comes back without its space.
        assertEquals("WanderingPlanet", text(activity, R.id.tv_yiming));
        assertEquals("2026", text(activity, R.id.tv_niandai));
        assertEquals("中国", text(activity, R.id.tv_guojia));
        assertEquals("科幻/冒险", text(activity, R.id.tv_leibie));
        assertEquals("国语", text(activity, R.id.tv_yuyan));
        assertEquals("125分钟", text(activity, R.id.tv_pianchang));
        assertEquals("太阳即将毁灭，人类带着地球开始新的流浪。", text(activity, R.id.tv_jieshao));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The switch to the links tab is let settle before its RecyclerView is read.
        Screens.settle(() -> true);
        RecyclerView links = activity.findViewById(R.id.recyclerViewUrl);
        // Only the first visible row is compared, while the adapter count shows the page offers
        // two links.
        assertEquals(LINK, Screens.visibleRows(links).get(0));
        assertEquals(2, links.getAdapter().getItemCount());
    }

    @Test
    public void aChosenLinkGoesToTheDownloadAppAsAThunderLink() throws Exception {
        InfoMovieActivity activity = open(URL);
        // Installing a package under the download app's package name makes the package manager
        // report the app as present.
        PackageInfo xunlei = new PackageInfo();
        xunlei.packageName = ThunderHelper.XUNLEI_PACKAGENAME;
        xunlei.applicationInfo = new ApplicationInfo();
        xunlei.applicationInfo.packageName = ThunderHelper.XUNLEI_PACKAGENAME;
        shadowOf(activity.getPackageManager()).installPackage(xunlei);

        chooseFirstDownload(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String thunder = intent.getData().toString();
        assertTrue(thunder, thunder.startsWith("thunder://"));
        assertEquals("AA" + LINK + "ZZ", new String(Base64.decode(thunder.substring("thunder://".length()), Base64.DEFAULT)));
    }

    @Test
    public void withoutTheDownloadAppAChosenLinkSaysItIsNeeded() throws Exception {
        InfoMovieActivity activity = open(URL);
        chooseFirstDownload(activity);
        // No package is installed here, so nothing starts and the message appears inside the
        // coordinator layout instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(texts(activity.findViewById(R.id.coordinatorLayout), "该影片是迅雷资源，需要迅雷工具才能进行下载！"));
    }

    @Test
    public void longPressOnADownloadLinkCopiesIt() throws Exception {
        InfoMovieActivity activity = open(URL);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        Screens.settle(() -> true);
        // The true flag asks for a long press on row 0, the LINK row, against the plain tap the
        // search test passes as false.
        Screens.touchRow(activity.findViewById(R.id.recyclerViewUrl), 0, true);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCoverOpensFullSizeAndATapClosesIt() throws Exception {
        InfoMovieActivity activity = open(URL);
        activity.findViewById(R.id.iv_info_img).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeBigImageActivity.class.getName(), intent.getComponent().getClassName());
        // Only the path end is checked, so the test does not depend on the host part of the cover
        // url.
        assertTrue(intent.getStringExtra("image").endsWith("/img/cover/1001.png"));

        // The started intent is reused to build the full-size screen, so it receives the same
        // image extra.
        ActivityController<SeeBigImageActivity> big = Robolectric.buildActivity(SeeBigImageActivity.class, intent).setup();
        big.get().findViewById(R.id.mBigImage).performClick();
        assertTrue(big.get().isFinishing());
        // tearDown only handles the detail controller, so the full-size screen is finished here.
        Screens.finish(big);
    }

    @Test
    public void aNameWithoutItsClosingMarkStillOpensThePage() throws Exception {
        // The name lacks the closing 》, yet the page still opens and its fields fill as usual.
        InfoMovieActivity activity = open(URL, "2026年科幻《流浪星球");
        assertEquals("WanderingPlanet", text(activity, R.id.tv_yiming));
    }

    @Test
    public void beforeItsPageArrivesTheCoverDoesNothingAndTheScreenCanClose() throws Exception {
        Screens.startServer();
        // Requests are held while setup runs, so the page has not arrived when the cover is
        // clicked and when the screen is finished.
        Screens.holdRequestsDuring(() -> {
            controller = Robolectric.buildActivity(InfoMovieActivity.class,
                    new Intent().putExtra("url", URL).putExtra("name", "2026年科幻《流浪星球》")).setup();
            controller.get().findViewById(R.id.iv_info_img).performClick();
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            Screens.finish(controller);
        });
        // Once the held requests are released, the already finished screen never adds its tabs.
        assertNull(controller.get().findViewById(R.id.tablayout));
    }

    @Test
    public void aMissingPageClosesTheScreen() throws Exception {
        // 9999 names a page the server does not serve; open's wait ends on isFinishing.
        InfoMovieActivity activity = open("/html/gndy/dyzz/20261216/9999.html");
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.tablayout));
    }
}
