/*
 * Robolectric tests start the main screen, type queries into the movie section's search box and
 * follow the intent it starts into SearchActivity, whose results come from the test server.
 * searchFromMovieSection starts the main screen once and returns the next started intent or null;
 * results builds SearchActivity from that intent and waits for rows or a toast. The tests cover
 * the minimum query length, GB2312 encoding of Chinese queries, English queries, paging with one
 * failed load, an empty result, a new query sent while an older page is still in flight, and the
 * live section's box.
 */
package com.valravel.sanji.movieheaven.ui.movie.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.Screens;
import com.valravel.sanji.movieheaven.ui.MainActivity;
import com.valravel.sanji.movieheaven.ui.live.LiveAllFragment;
import com.valravel.sanji.movieheaven.ui.movie.playInfo.InfoMovieActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Created by the first search or by the live-section test; tearDown finishes it without a null
     * check.
     */
    private ActivityController<MainActivity> main;
    /**
     * Stays null until results runs, which tearDown checks before finishing it.
     */
    private ActivityController<SearchActivity> search;

    @After
    public void tearDown() {
        if (search != null) {
            Screens.finish(search);
        }
        Screens.finish(main);
    }

    /** types the query into the movie section's search box and returns what it opened, if anything */
    private Intent searchFromMovieSection(String query) throws Exception {
        // Reusing main lets one test send several queries to the same screen; each call reads only
        // the next started intent.
        if (main == null) {
            main = Screens.startMain();
        }
        SearchView box = main.get().findViewById(R.id.searchView);
        // The box is expanded before the query is set, and the true flag submits it.
        box.setIconified(false);
        box.setQuery(query, true);
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private RecyclerView results(Intent intent) throws Exception {
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        RecyclerView list = search.get().findViewById(R.id.recyclerView);
        // The wait also ends on any toast, so the empty-result case, where no row arrives, ends it
        // as well.
        Screens.settle(() -> rowCount(list) > 0 || ShadowToast.shownToastCount() > 0);
        return list;
    }

    private static int rowCount(RecyclerView list) {
        // Counts the adapter's data list rather than getItemCount, which for BaseQuickAdapter can
        // include the load-more footer row.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void tooShortQueriesSayHowLongAndOpenNothing() throws Exception {
        // abc, three Latin letters, is refused with zuishao4 and 星, one Chinese character, with
        // zuishao2, while 星球, 2026 and zzzz are all accepted elsewhere.
        assertNull(searchFromMovieSection("abc"));
        assertEquals(main.get().getString(R.string.zuishao4), ShadowToast.getTextOfLatestToast());
        assertNull(searchFromMovieSection("星"));
        assertEquals(main.get().getString(R.string.zuishao2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChineseQueryArrivesEncodedInGb2312AndFindsItsFilms() throws Exception {
        Intent intent = searchFromMovieSection("星球");
        assertEquals("星球", intent.getStringExtra("searchOld"));
        // searchOld keeps the typed text; searchNew holds its GB2312 bytes percent-encoded, four
        // escapes for two characters.
        assertEquals("%D0%C7%C7%F2", intent.getStringExtra("searchNew"));
        RecyclerView list = results(intent);
        assertEquals(1, rowCount(list));
        // Each row reads as the film name, a vertical bar, then the publish time.
        assertEquals("2026年科幻《流浪星球》 | 2026-12-16", Screens.visibleRows(list).get(0));
    }

    @Test
    public void anEnglishQueryFindsItsFilmsAndARowOpensItsDetails() throws Exception {
        Intent intent = searchFromMovieSection("Star Chase");
        // A Latin query passes into searchNew unchanged, space included.
        assertEquals("Star Chase", intent.getStringExtra("searchNew"));
        RecyclerView list = results(intent);
        assertEquals(1, rowCount(list));
        assertEquals("2026年欧美科幻《异星追击/Star Chase》 | 2026-12-15", Screens.visibleRows(list).get(0));

        // A plain tap opens the details with the row's name alone, without the time.
        Screens.touchRow(list, 0, false);
        Intent details = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(InfoMovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2026年欧美科幻《异星追击/Star Chase》", details.getStringExtra("name"));
    }

    @Test
    public void resultsPageOnToTheLastPageAndStop() throws Exception {
        // The query 2026 matches 23 films served ten to a page, so pages hold 10, 10 and 3 rows
        // and getTotalPage(23, 10) gives 3.
        RecyclerView list = results(searchFromMovieSection("2026"));
        assertEquals(10, rowCount(list));
        // A failed load-more followed by a retry must still bring the list to exactly 20 rows.
        Screens.failLoadMoreThenRetry(list);
        Screens.settle(() -> rowCount(list) == 20);
        Screens.scrollToEnd(list);
        Screens.settle(() -> rowCount(list) == 23);
        assertEquals(23, rowCount(list));
        // A scroll past the last page leaves page at 3, and the footer row reads 没有更多了.
        Screens.scrollToEnd(list);
        assertEquals(3, search.get().page);
        List<String> rows = Screens.visibleRows(list);
        assertEquals("没有更多了", rows.get(rows.size() - 1));
    }

    @Test
    public void aQueryWithoutResultsSaysSo() throws Exception {
        results(searchFromMovieSection("zzzz"));
        assertEquals("没有搜到结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewQueryInTheResultsToolbarReplacesTheList() throws Exception {
        RecyclerView list = results(searchFromMovieSection("2026"));
        Toolbar toolbar = search.get().findViewById(R.id.include_toolbar);
        SearchView box = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The results toolbar's box shows the current query in its hint.
        assertEquals("搜索2026的结果", box.getQueryHint().toString());

        // The toolbar box refuses a one-character Chinese query just as the main screen does.
        box.setQuery("星", true);
        assertEquals(search.get().getString(R.string.zuishao2), ShadowToast.getTextOfLatestToast());
        // the next page of the old query is on its way when the new query goes out
        Screens.holdRequestsDuring(() -> {
            list.scrollToPosition(rowCount(list));
            Screens.settle(() -> true);
            box.setQuery("星球", true);
        });
        // The count of 1 shows the late page of the old query was not appended to the new list.
        Screens.settle(() -> Screens.visibleRows(list).get(0).contains("流浪星球"));
        assertEquals(1, rowCount(list));
        assertEquals("2026年科幻《流浪星球》 | 2026-12-16", Screens.visibleRows(list).get(0));
    }

    @Test
    public void theLiveSectionSearchBoxIsNotThereYet() throws Exception {
        main = Screens.startMain();
        // The live section has its own searchView, reached through its fragment's view rather than
        // the activity.
        SearchView box = main.get().findFragment(LiveAllFragment.class).getView().findViewById(R.id.searchView);
        box.setIconified(false);
        box.setQuery("星球大战", true);
        // Any query there only shows a toast and starts nothing.
        assertEquals("等待添加功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
