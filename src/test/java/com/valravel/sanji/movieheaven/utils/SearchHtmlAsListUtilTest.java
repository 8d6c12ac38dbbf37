/*
 * Robolectric tests build list pages from row strings, encode them as GB2312 and pass the bytes to
 * SearchHtmlAsListUtil.indexAsListBean, checking the BaseInfoEntity list it returns. row builds
 * one entry from a category tag link, the film link and a font element holding the time in
 * brackets. The tests cover leaving tags out, cutting aliases, pairing times with names, reading
 * totals from the last-page link, and how Utils.getTotalPage rounds.
 */
package com.valravel.sanji.movieheaven.utils;

import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The list-page rules every movie list and the search rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHtmlAsListUtilTest {

    private static List<BaseInfoEntity> parse(String rows) throws Exception {
        String html = "<html><body><div class=\"co_content8\"><ul>" + rows + "</ul></div></body></html>";
        return SearchHtmlAsListUtil.indexAsListBean(html.getBytes("GB2312"));
    }

    /**
     * The leading category link must not become an entry of its own.
     */
    private static String row(String name, String url, String time) {
        return "<a href=\"/html/gndy/index.html\">[电影]</a><a href=\"" + url + "\">" + name + "</a>"
                + "<font color=\"#8F8C89\">(" + time + ")</font>";
    }

    @Test
    public void tagsAreLeftOutAliasesCutAndTimesPairedByPosition() throws Exception {
        // The name loses everything from its / alias on, and the second time's spaces are trimmed;
        // each time goes to the film at the same position.
        List<BaseInfoEntity> list = parse(row("2026年科幻《流浪星球》/Wandering BD", "/a/1.html", "2026-12-16")
                + row("海街日记", "/a/2.html", " 2026-12-14 "));
        assertEquals(2, list.size());
        assertEquals("2026年科幻《流浪星球》", list.get(0).getName());
        assertEquals("/a/1.html", list.get(0).getUrl());
        assertEquals("2026-12-16", list.get(0).getPublishTime());
        assertEquals("海街日记", list.get(1).getName());
        assertEquals("2026-12-14", list.get(1).getPublishTime());
        // Without a pager the total page count stays 0.
        assertEquals(0, list.get(0).getTotalPage());
    }

    @Test
    public void lastPageLinkGivesTheTotalsAndThePagerIsStripped() throws Exception {
        // The 末页 link's query, TotalResult=25 and PageNo=3, yields totalResult 25 and totalPage 3,
        // and none of the four pager links adds a row.
        List<BaseInfoEntity> list = parse(row("《一》", "/a/1.html", "2026-12-16")
                + "<a href=\"list_23_1.html\">首页</a><a href=\"list_23_1.html\">上一页</a>"
                + "<a href=\"list_23_3.html\">下一页</a><a href=\"list.php?TotalResult=25&amp;PageNo=3\">末页</a>");
        assertEquals(1, list.size());
        assertEquals(25, list.get(0).getTotalResult());
        assertEquals(3, list.get(0).getTotalPage());

        // Without a 末页 link totalPage stays 0, as on a last page.
        List<BaseInfoEntity> last = parse(row("《一》", "/a/1.html", "2026-12-16")
                + "<a href=\"list_23_1.html\">首页</a><a href=\"list_23_2.html\">上一页</a>");
        assertEquals(1, last.size());
        assertEquals(0, last.get(0).getTotalPage());
    }

    @Test
    public void aPartPageCountsAsAWholePage() {
        // Rounds up: 20 results fill exactly 2 pages of 10, 21 need a third, and a single result
        // still takes one page.
        assertEquals(2, Utils.getTotalPage(20, 10));
        assertEquals(3, Utils.getTotalPage(21, 10));
        assertEquals(1, Utils.getTotalPage(1, 10));
    }
}
