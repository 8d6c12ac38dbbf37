/*
 * Robolectric tests of the live section: the topic grid reached from the drawer, paging and
 * pull-to-refresh there and in a single topic's list, and the player screen fed a movie id. The
 * grid's data mixes topic titles (item type 0) with their items (type 1), and titles counts the
 * former to follow paging. Each activity a test opens is kept in opened and finished in tearDown.
 * Tests that skip the main screen start the server themselves.
 */
package com.valravel.sanji.movieheaven.ui.live;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.Screens;
import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;
import com.valravel.sanji.movieheaven.ui.MainActivity;
import com.valravel.sanji.movieheaven.ui.live.fragment.LiveIndexFragment;
import com.valravel.sanji.movieheaven.ui.live.fragment.LiveIndexMoreActivity;
import com.valravel.sanji.movieheaven.ui.live.fragment.LiveMovieFragment;
import com.valravel.sanji.movieheaven.ui.live.player.LivePlayerInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveSectionTest {

    /**
     * Controllers are kept in opening order so tearDown can finish each one; liveAll relies on the
     * main activity being at index 0.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            Screens.finish(controller);
        }
    }

    /** the live section as the drawer's nav_livePlayer shows it, once its first page is in */
    private RecyclerView liveSection() throws Exception {
        // startMain waits for the movie list's rows. The drawer item then switches to the live
        // section, whose own first page is awaited below.
        ActivityController<MainActivity> main = Screens.startMain();
        opened.add(main);
        NavigationView drawer = main.get().findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_livePlayer, 0);
        RecyclerView grid = LiveIndexFragment.getIntance().getView().findViewById(R.id.recyclerView);
        // The grid's first page arrives on the main looper, so settle runs until the adapter holds
        // data.
        Screens.settle(() -> items(grid).size() > 0);
        return grid;
    }

    private LiveAllFragment liveAll() {
        return ((MainActivity) opened.get(0).get()).findFragment(LiveAllFragment.class);
    }

    @SuppressWarnings("unchecked")
    private static List<LiveIndexEntity> items(RecyclerView grid) {
        // The unchecked cast assumes the grid's adapter is a BaseQuickAdapter of LiveIndexEntity.
        // getData is read on every call, so callers see pages as they are added or replaced.
        return ((BaseQuickAdapter<LiveIndexEntity, ?>) grid.getAdapter()).getData();
    }

    /**
     * Item type 0 marks a topic title: page 1 gives 10 titles and the second page takes the count
     * to 12.
     */
    private static int titles(RecyclerView grid) {
        int titles = 0;
        for (LiveIndexEntity item : items(grid)) {
            titles += item.getItemType() == 0 ? 1 : 0;
        }
        return titles;
    }

    /**
     * Builds, sets up and records the activity, so tearDown finishes it even when an assertion
     * fails.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Opens the player for an entity that carries only a movie id.
     */
    private LivePlayerInfoActivity player(int movieId) throws Exception {
        LiveIndexEntity item = new LiveIndexEntity();
        item.setMovieId(movieId);
        LivePlayerInfoActivity player = open(LivePlayerInfoActivity.class,
                new Intent().putExtra("data", item));
        // Either outcome ends the wait: an unknown id finishes the activity, while a known one
        // sets the video view's url.
        Screens.settle(() -> player.isFinishing() || ((JCVideoPlayerStandard) player.findViewById(R.id.videoplayer)).url != null);
        return player;
    }

    @Test
    public void theLiveSectionShowsTopicsWithTheirItemsUnderThem() throws Exception {
        RecyclerView grid = liveSection();
        // Before any tab change, the toolbar shows the title of the first bottom tab.
        assertEquals("首页", ((TextView) liveAll().getView().findViewById(R.id.toolbar_title)).getText().toString());
        List<LiveIndexEntity> items = items(grid);
        // Row 0 is the first topic's title, rows 1 to 6 are its six items tagged with its topic
        // id, and row 7 is the next topic's title.
        assertEquals("本周口碑榜", items.get(0).getTitleName());
        assertEquals(0, items.get(0).getItemType());
        for (int i = 1; i <= 6; i++) {
            assertEquals(1, items.get(i).getItemType());
            assertEquals("t01", items.get(i).getTopicId());
        }
        assertEquals("高分科幻", items.get(7).getTitleName());
        assertEquals(10, titles(grid));
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // A title takes span 3 and an item span 1, so each title is as wide as three items.
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));
        // Visible row 1 is the first item's name and score joined with " | ".
        assertEquals("流浪星球 | 8.6", Screens.visibleRows(grid).get(1));

        BottomNavigationBar bar = liveAll().getView().findViewById(R.id.bottom_navigation_bar);
        // Bottom tab 1 retitles the toolbar and shows the live movie fragment, whose whole view is
        // a single TextView.
        bar.selectTab(1);
        Screens.settle(() -> true);
        assertEquals("电影", ((TextView) liveAll().getView().findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(LiveMovieFragment.getIntance().isVisible());
        assertEquals("功能即将上线，敬请期待", ((TextView) LiveMovieFragment.getIntance().getView()).getText().toString());
    }

    @Test
    public void topicsPageOnUntilAnEmptyPageAndAPullBringsBackPageOne() throws Exception {
        RecyclerView grid = liveSection();
        // The second page fails once and is asked for again through the failed load-more row,
        // which takes the titles from 10 to 12.
        Screens.failLoadMoreThenRetry(grid);
        Screens.settle(() -> titles(grid) == 12);
        // Two more scrolls to the end reach page 3, which adds nothing: the count stays 12, page
        // reads 3 and the last row reports there is no more.
        Screens.scrollToEnd(grid);
        Screens.scrollToEnd(grid);
        assertEquals(12, titles(grid));
        assertEquals(3, LiveIndexFragment.getIntance().page);
        List<String> rows = Screens.visibleRows(grid);
        assertEquals("没有更多了", rows.get(rows.size() - 1));

        // Scrolling back first puts the list where a real pull would begin.
        grid.scrollToPosition(0);
        assertPullBringsBackPageOne(grid, () -> titles(grid), () -> LiveIndexFragment.getIntance().page);
    }

    /** a pull on a list that has paged to its end brings back the 10 rows of page 1 alone */
    private static void assertPullBringsBackPageOne(RecyclerView list, IntSupplier rows, IntSupplier page) throws Exception {
        // The SwipeRefreshLayout is taken as the list's direct parent, so this relies on that
        // nesting in both layouts.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        Screens.pull(swipe);
        // The wait ends once the count falls back to 10; the page reset to 1 and the stopped
        // spinner are checked after it.
        Screens.settle(() -> rows.getAsInt() == 10);
        assertEquals(10, rows.getAsInt());
        assertEquals(1, page.getAsInt());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aTopicTitleOpensThatTopicsItemsWhichPageOnAndRefresh() throws Exception {
        RecyclerView grid = liveSection();
        // Row 0 is a topic title. Touching it records a start of LiveIndexMoreActivity, which the
        // test then opens by hand from the captured intent, because Robolectric does not launch
        // it.
        Screens.touchRow(grid, 0, false);
        Intent intent = shadowOf(Screens.activity(grid)).getNextStartedActivity();
        assertEquals(LiveIndexMoreActivity.class.getName(), intent.getComponent().getClassName());

        LiveIndexMoreActivity more = open(LiveIndexMoreActivity.class, intent);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        Screens.settle(() -> items(list).size() > 0);
        // The topic's screen titles its toolbar with the topic name and fills page 1 with 10 items
        // from that topic alone.
        assertEquals("本周口碑榜", ((Toolbar) more.findViewById(R.id.include_toolbar)).getTitle().toString());
        assertEquals(10, items(list).size());
        for (LiveIndexEntity item : items(list)) {
            assertEquals("t01", item.getTopicId());
        }

        // Row 1 is an item; tapping it starts the player with that item as the serializable data
        // extra.
        Screens.touchRow(list, 1, false);
        Intent play = shadowOf(more).getNextStartedActivity();
        assertEquals(LivePlayerInfoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(items(list).get(1).getMovieId(), ((LiveIndexEntity) play.getSerializableExtra("data")).getMovieId());

        // A failed and then retried second page gives 12 items, and one more scroll to the end
        // moves page to 3.
        Screens.failLoadMoreThenRetry(list);
        Screens.settle(() -> items(list).size() == 12);
        assertEquals(12, items(list).size());
        Screens.scrollToEnd(list);
        assertEquals(3, more.page);
        list.scrollToPosition(0);
        assertPullBringsBackPageOne(list, () -> items(list).size(), () -> more.page);
    }

    @Test
    public void aTopicWithoutItemsStopsLoadingAndAPullStopsToo() throws Exception {
        // The activity is opened straight from an intent without the main screen, so the server is
        // started by hand; topic t12 answers with no items.
        Screens.startServer();
        LiveIndexEntity topic = new LiveIndexEntity();
        topic.setTitleId("t12");
        LiveIndexMoreActivity more = open(LiveIndexMoreActivity.class, new Intent().putExtra("data", topic));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The pull is made only after the swipe layout is enabled, and it must end with the
        // spinner off and the list still empty.
        Screens.settle(swipe::isEnabled);
        Screens.pull(swipe);
        Screens.settle(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertEquals(0, items(list).size());
    }

    @Test
    public void aPlayerClosedBeforeItsVideoArrivesIsLeftAlone() throws Exception {
        Screens.startServer();
        LiveIndexEntity item = new LiveIndexEntity();
        item.setMovieId(501);
        // buildActivity does not create the activity yet. Setup and finish both run inside
        // holdRequestsDuring, so the video request is answered only after the player is destroyed.
        ActivityController<LivePlayerInfoActivity> player = Robolectric.buildActivity(LivePlayerInfoActivity.class,
                new Intent().putExtra("data", item));
        Screens.holdRequestsDuring(() -> Screens.finish(player.setup()));
        // An empty url shows that the late answer was not applied to the destroyed player's video
        // view.
        assertEquals("", ((JCVideoPlayerStandard) player.get().findViewById(R.id.videoplayer)).url);
    }

    @Test
    public void anItemReachesThePlayerSetUpWithItsVideo() throws Exception {
        RecyclerView grid = liveSection();
        // Row 1 is the first topic's first item, movie 501 by the url checked below.
        Screens.touchRow(grid, 1, false);
        Intent intent = shadowOf(Screens.activity(grid)).getNextStartedActivity();
        assertEquals(LivePlayerInfoActivity.class.getName(), intent.getComponent().getClassName());

        LivePlayerInfoActivity player = open(LivePlayerInfoActivity.class, intent);
        JCVideoPlayerStandard video = player.findViewById(R.id.videoplayer);
        Screens.settle(() -> video.url != null);
        // The url itself is the assertion message, so a failure shows what arrived instead.
        assertTrue(video.url, video.url.endsWith("/video/501.mp4"));
        assertEquals("流浪星球", video.titleTextView.getText().toString());
    }

    @Test
    public void anUnknownVideoClosesThePlayer() throws Exception {
        Screens.startServer();
        // The server does not know id 9999, so the player finishes and toasts the HTTP error text.
        LivePlayerInfoActivity player = player(9999);
        assertTrue(player.isFinishing());
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void test02HandsTheVideoToAnotherPlayer() throws Exception {
        Screens.startServer();
        LivePlayerInfoActivity player = player(502);
        player.test02(null);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertTrue(intent.getData().toString().endsWith("/video/502.mp4"));
    }
}
