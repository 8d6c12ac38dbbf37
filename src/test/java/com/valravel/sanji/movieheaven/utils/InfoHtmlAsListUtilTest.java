/*
 * Plain JUnit tests build a detail page in memory, encode it as GB2312 and pass the bytes to
 * InfoHtmlAsListUtil.infoAsListBean, then check the InfoEntity it returns. parse wraps the given
 * field paragraph and link cell in a fixed page with title, publish time, a cover image before the
 * fields and a preview image after them. The tests cover field lines in the ◎, [] and 【】 formats,
 * name lists split on the • entity or on continuation lines, and which links count as downloads.
 */
package com.valravel.sanji.movieheaven.utils;

import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The detail-page rules the detail screen rests on.
 */
public class InfoHtmlAsListUtilTest {

    /** the page is GB2312, which has no •: it arrives as &#8226; */
    private static InfoEntity parse(String fields, String links) throws Exception {
        String html = "<html><body><div class=\"co_area2\"><div class=\"title_all\"><h1><font>2026年科幻《流浪星球》</font></h1></div>"
                + "<div class=\"co_content8\"><ul>发布时间：2026-12-16 &nbsp;<table><tr><td>"
                + "<img src=\"http://h/cover.png\">" + fields + "<img src=\"http://h/preview.png\">"
                + "<table><tr><td>" + links + "</td></tr></table></td></tr></table></ul></div></div></body></html>";
        // Java's GB2312 encoder would replace a literal • with ?, so the fields must spell it as
        // an entity.
        return new InfoHtmlAsListUtil().infoAsListBean(html.getBytes("GB2312"));
    }

    @Test
    public void fieldsAreReadInAllThreeFormatsAndNameListsSplitOnDots() throws Exception {
        // ◎ lines separate label and value with full-width spaces; the translated name loses its
        // space and 张三&#8226;李四 splits into two directors.
        InfoEntity dots = parse("<p>◎译　　名　Wandering Planet<br>◎片　　名　流浪星球<br>◎导　　演　张三&#8226;李四<br></p>", "");
        assertEquals("WanderingPlanet", dots.getTranslationName());
        assertEquals("流浪星球", dots.getName());
        assertEquals(Arrays.asList("张三", "李四"), dots.getDirectors());

        // A lead-actor value continued on the next line after spaces adds a second name, and a
        // description label with no value takes the following line.
        InfoEntity lines = parse("<p>◎主　　演　甲<br>　　　　　　乙<br>◎简　　介　<br>故事。<br></p>", "");
        assertEquals(Arrays.asList("甲", "乙"), lines.getLeadingPlayers());
        assertEquals("故事。", lines.getDescription());

        // The [label]： format with a full-width colon gives year, country and a dot-split actor
        // list.
        InfoEntity brackets = parse("<p>[年代]：2026<br>[国家]：中国<br>[演员]：甲&#8226;乙<br></p>", "");
        assertEquals("2026", brackets.getYears());
        assertEquals("中国", brackets.getCountry());
        assertEquals(Arrays.asList("甲", "乙"), brackets.getLeadingPlayers());

        InfoEntity lenticular = parse("<p>【语言】：国语<br>【类别】：科幻<br>【编剧】：王五&#8226;赵六<br></p>", "");
        assertEquals("国语", lenticular.getLanguage());
        assertEquals("科幻", lenticular.getCategory());
        assertEquals(Arrays.asList("王五", "赵六"), lenticular.getScreenWriters());
    }

    @Test
    public void titleTimeImagesAndOnlyDownloadLinksWithTheirNames() throws Exception {
        InfoEntity entity = parse("<p>◎片　　名　流浪星球<br></p>",
                "<a href=\"ftp://h/[电影天堂]Planet.1080p.mkv\">1</a><a href=\"http://www.ygdy8.com/html/1.html\">2</a>"
                        + "<a href=\"http://img.h/a.jpg\">3</a><a href=\"http://dl.h/[站]Planet.rmvb\">4</a><a href=\"thunder://x\">5</a>");
        assertEquals("2026年科幻《流浪星球》", entity.getTitle());
        assertEquals("2026-12-16", entity.getPublishTime());
        assertEquals("http://h/cover.png", entity.getCoverUrl());
        assertEquals("http://h/preview.png", entity.getPreviewImage());
        assertEquals(Arrays.asList("ftp://h/[电影天堂]Planet.1080p.mkv", "http://dl.h/[站]Planet.rmvb"), entity.getDownloadUrls());
        // Names lose the bracketed prefix and the last extension: [电影天堂]Planet.1080p.mkv gives
        // Planet.1080p and [站]Planet.rmvb gives Planet.
        assertEquals(Arrays.asList("Planet.1080p", "Planet"), entity.getDownloadNames());
    }
}
