/*
 * Robolectric tests of the movie section's four categories, each a ViewPager of five tab lists.
 * They cover first pages, load-more with a failing second page, pull to refresh, a failed first
 * load, per-tab categories, long press and tap on a row, and switching categories from the bottom
 * bar. tab selects a pager page and takes its fragment from the adapter, and rowCount reads the
 * adapter's data rather than the views on screen. tearDown marks the server up again before
 * finishing, so a test that takes it down does not affect the next one.
 */
package com.valravel.sanji.movieheaven.ui.movie;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.Screens;
import com.valravel.sanji.movieheaven.adapter.movie.FragmentTabLayoutAdapter;
import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;
import com.valravel.sanji.movieheaven.ui.MainActivity;
import com.valravel.sanji.movieheaven.ui.movie.comic.ComicFragment;
import com.valravel.sanji.movieheaven.ui.movie.movie.MovieFragment;
import com.valravel.sanji.movieheaven.ui.movie.playInfo.InfoMovieActivity;
import com.valravel.sanji.movieheaven.ui.movie.tv.TVFragment;
import com.valravel.sanji.movieheaven.ui.movie.variety.VarietyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MovieSectionTest {

    /**
     * Held for tearDown; each test assigns it once, through startMain or by building the activity
     * itself.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        Screens.serverDown(false);
        Screens.finish(controller);
    }

    /** selects the category tab and returns its list fragment */
    private static BaseDataBind tab(Fragment section, int position) {
        // The pager page is selected first, then the adapter's getItem supplies the list fragment,
        // which is cast to BaseDataBind to reach its page counter.
        ViewPager pager = section.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        return (BaseDataBind) ((FragmentTabLayoutAdapter) pager.getAdapter()).getItem(position);
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static int rowCount(RecyclerView list) {
        // Counts the adapter's data, so rows not laid out on screen still count.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void aListShowsPageOneOfItsCategory() throws Exception {
        controller = Screens.startMain();
        RecyclerView list = list(tab(MovieFragment.getIntance(), 0));
        // Page 1 holds 10 films, and the first two rows each join the name and the date with " |
        // ".
        assertEquals(10, rowCount(list));
        List<String> rows = Screens.visibleRows(list);
        assertEquals("2026年科幻《流浪星球》 | 2026-12-16", rows.get(0));
        assertEquals("2026年欧美科幻《异星追击/Star Chase》 | 2026-12-15", rows.get(1));
    }

    /** the newest films' tab once the end of its first page has loaded the second, at the second try */
    private BaseDataBind newestWithTwoPages() throws Exception {
        controller = Screens.startMain();
        BaseDataBind newest = tab(MovieFragment.getIntance(), 0);
        RecyclerView list = list(newest);
        // The second page fails once and succeeds on retry, which takes the list from 10 rows to
        // 12.
        Screens.failLoadMoreThenRetry(list);
        Screens.settle(() -> rowCount(list) == 12);
        return newest;
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLastPage() throws Exception {
        BaseDataBind newest = newestWithTwoPages();
        RecyclerView list = list(newest);
        assertEquals(12, rowCount(list));
        // Row 11 is the last film of the two-row second page.
        assertEquals("2026年灾难《烈火救援》", ((BaseQuickAdapter<BaseInfoEntity, ?>) list.getAdapter()).getItem(11).getName());

        // Another scroll to the end finds no third page: page stays 2, rows stay 12 and the footer
        // reports there is no more.
        Screens.scrollToEnd(list);
        assertEquals(2, newest.page);
        assertEquals(12, rowCount(list));
        List<String> rows = Screens.visibleRows(list);
        assertEquals("没有更多了", rows.get(rows.size() - 1));
    }

    @Test
    public void pullRefreshReplacesTheListWithPageOne() throws Exception {
        BaseDataBind newest = newestWithTwoPages();
        RecyclerView list = list(newest);

        // a pull starts at the top of the list
        list.scrollToPosition(0);
        // The pull replaces both pages with page 1 and resets the page counter to 1.
        Screens.pull((SwipeRefreshLayout) newest.getView().findViewById(R.id.swipe));
        Screens.settle(() -> rowCount(list) == 10);
        assertEquals(1, newest.page);
        assertEquals(10, rowCount(list));
        assertFalse(((SwipeRefreshLayout) newest.getView().findViewById(R.id.swipe)).isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndAPullTriesAgain() throws Exception {
        // The server is marked down before the start, so the first request fails. These steps
        // repeat startMain without its wait for rows, which would never come.
        Screens.serverDown(true);
        Screens.startServer();
        Screens.resetSingletons();
        controller = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        BaseDataBind newest = tab(MovieFragment.getIntance(), 0);
        RecyclerView list = list(newest);
        // The whole list is just the failure row, and a network-error toast is shown.
        Screens.settle(() -> Screens.visibleRows(list).contains("加载失败，下拉重试"));
        assertEquals(List.of("加载失败，下拉重试"), Screens.visibleRows(list));
        assertEquals(controller.get().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        // With the server back up, a pull loads the full first page into the same list.
        Screens.serverDown(false);
        Screens.pull((SwipeRefreshLayout) newest.getView().findViewById(R.id.swipe));
        Screens.settle(() -> rowCount(list) == 10);
        assertEquals("2026年科幻《流浪星球》 | 2026-12-16", Screens.visibleRows(list).get(0));
    }

    @Test
    public void eachTabAsksForItsOwnCategory() throws Exception {
        controller = Screens.startMain();
        // Row s of firstFilms holds the expected first film of each of category s's five tabs, in
        // tab order.
        Fragment[] sections = {MovieFragment.getIntance(), TVFragment.getIntance(), VarietyFragment.getIntance(), ComicFragment.getIntance()};
        String[][] firstFilms = {
                {"流浪星球", "异星追击/Star Chase", "海街日记2", "山河故人2", "疾风追击"},
                {"长安小吏", "星光便利店", "边境/The Border", "海上丝路", "廉政追踪"},
                {"极限挑战第十季", "歌手之夜", "综艺大热门", "料理东西军", "快乐大本营"},
                {"星辰少年", "魔法学院日常", "千年血战篇", "最终章", "博人传"}};
        BottomNavigationBar bar = controller.get().findViewById(R.id.bottom_navigation_bar);
        for (int s = 0; s < sections.length; s++) {
            // Bottom tab s shows category s; each pager tab is then selected and awaited until it
            // has rows.
            bar.selectTab(s);
            Screens.settle(() -> true);
            for (int t = 0; t < 5; t++) {
                RecyclerView list = list(tab(sections[s], t));
                Screens.settle(() -> rowCount(list) > 0);
                String first = Screens.visibleRows(list).get(0);
                // The message names the category, the tab and the row text so a failing pair is
                // easy to find, and the check needs only the name inside the title marks.
                assertTrue(s + "/" + t + ": " + first, first.contains("《" + firstFilms[s][t] + "》"));
            }
        }
    }

    @Test
    public void longPressCopiesTheRowLinkAndTapOpensItsDetails() throws Exception {
        controller = Screens.startMain();
        RecyclerView list = list(tab(MovieFragment.getIntance(), 0));
        String url = ((BaseInfoEntity) ((BaseQuickAdapter) list.getAdapter()).getItem(1)).getUrl();

        // A long press copies the site prefix plus the row's relative url to the clipboard, shows
        // the copy_url toast and starts nothing.
        Screens.touchRow(list, 1, true);
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.ygdy8.com" + url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(controller.get().getString(R.string.copy_url), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());

        // A tap starts InfoMovieActivity with the relative url and the full row name as extras.
        Screens.touchRow(list, 1, false);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(InfoMovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals("2026年欧美科幻《异星追击/Star Chase》", intent.getStringExtra("name"));
    }

    @Test
    public void choosingASectionShowsItAndItsTitle() throws Exception {
        controller = Screens.startMain();
        MainActivity activity = controller.get();
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation_bar);
        TextView title = activity.findViewById(R.id.toolbar_title);
        Fragment[] sections = {MovieFragment.getIntance(), TVFragment.getIntance(), VarietyFragment.getIntance(), ComicFragment.getIntance()};
        String[] titles = {"电影", "电视剧", "综艺", "动漫"};
        // Categories are visited in the order 2, 1, 3 and then 0, so each check follows a change
        // from another category; each time only the chosen section is visible and the title
        // matches it.
        for (int s : new int[]{2, 1, 3, 0}) {
            bar.selectTab(s);
            Screens.settle(() -> true);
            assertEquals(titles[s], title.getText().toString());
            for (int other = 0; other < sections.length; other++) {
                assertEquals(other == s, sections[other].isVisible());
            }
        }
    }
}
