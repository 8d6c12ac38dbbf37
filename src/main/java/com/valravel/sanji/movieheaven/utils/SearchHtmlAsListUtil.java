/*
 * Turns a GB2312 search-results page into BaseInfoEntity rows. indexAsListBean collects every link
 * in the result list and skips category tags written wholly in brackets. It then fills in publish
 * times from the gray date font elements by position, and finally removes trailing pagination
 * links. When a last-page link is present, its TotalResult value becomes the total result count
 * and page count stored on the first row.
 */
package com.valravel.sanji.movieheaven.utils;

import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 解析搜索结果列表
 */

public class SearchHtmlAsListUtil {

    public static List<BaseInfoEntity> indexAsListBean(byte[] html) throws UnsupportedEncodingException {
        String htmlStr = new String(html, "GB2312");

        /**
         * <font color="#8F8C89"> (2017-06-28)</font>
         */
        Document doc = Jsoup.parse(htmlStr);
        Elements divs = doc.select("div.co_content8").select("ul");
        Elements links = divs.select("a[href]");
        // 排除分类标签链接，如 [系列剧] ,[电影]
        Pattern pattern_movie = Pattern.compile("^\\[.*\\]$");
        ArrayList<BaseInfoEntity> list = new ArrayList<>();
        for (Element element : links) {
            String text = element.text();
            Matcher matcher = pattern_movie.matcher(text);
            if (!matcher.matches()) {
                BaseInfoEntity baseInfoEntity = new BaseInfoEntity();
                //截断别名
                if (isFilmType(text)) {
                    // Example: '《A》/B' becomes '《A》'. Names without 》 stay whole.
                    text = text.substring(0, text.lastIndexOf("》") + 1);
                }
                baseInfoEntity.setName(text);
                baseInfoEntity.setUrl(element.attr("href"));
                list.add(baseInfoEntity);
            }
        }

        Elements fonts = divs.select("font[color=#8F8C89]");
        // Dates go to rows by index, so the i-th date is paired with the i-th kept link. Jsoup
        // text() trims, so '(X)' yields X once the first character and everything from the last
        // ')' onward are dropped.
        for (int i = 0; i < fonts.size(); i++) {
            Element f = fonts.get(i);
            String text = f.text();
            text = text.substring(1, text.lastIndexOf(")"));
            list.get(i).setPublishTime(text.trim());
        }

        // A size above one guarantees that a row remains to inspect after the last one is removed.
        // Pagination links are stripped from the end: last page and next page here, then previous
        // page and first page below.
        if (list.size() > 1 && list.get(list.size() - 1).getName().equals("末页")) {
            BaseInfoEntity lastEntity = list.get(list.size() - 1);
            // 末页链接中含有 TotalResult=
            String totalResultQuery = lastEntity.getUrl().substring(lastEntity.getUrl().lastIndexOf("TotalResult="));
            // The number between 'TotalResult=' and the last '&' is stored as the total result. For
            // example, 'TotalResult=5&PageNo=2' gives 5. A URL lacking either marker makes
            // substring throw.
            String totalResult = totalResultQuery.substring(totalResultQuery.indexOf("=") + 1, totalResultQuery.lastIndexOf("&"));
            list.get(0).setTotalResult(Integer.valueOf(totalResult));
            // Utils.getTotalPage receives the total and a page size of 10. Its result is stored on
            // the first row, next to the total.
            int totalPage = Utils.getTotalPage(Integer.valueOf(totalResult), 10);//每页10个记录
            list.get(0).setTotalPage(totalPage);
            list.remove(lastEntity);

            // <B>下一页</B>
            BaseInfoEntity nextEntity = list.get(list.size() - 1);
            if (nextEntity.getName().equals("下一页")) {
                list.remove(list.size() - 1);
            }
        }

        if (list.size() > 1 && list.get(list.size() - 1).getName().equals("上一页")) {
            BaseInfoEntity lastEntity = list.get(list.size() - 1);
            list.remove(lastEntity);
            // 首页
            BaseInfoEntity nextEntity = list.get(list.size() - 1);
            if (nextEntity.getName().equals("首页")) {
                list.remove(list.size() - 1);
            }
        }

        Logger.d(list.toString());
        return list;
    }

    private static boolean isFilmType(String text) {
        return text.contains("》");
    }
}
