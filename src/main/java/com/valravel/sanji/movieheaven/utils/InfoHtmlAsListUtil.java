/*
 * Scrapes a movie detail page, given as GB2312 bytes, into an InfoEntity. infoAsListBean parses
 * the page with Jsoup and cuts the list markup at the first </table>. It then takes the title,
 * publish time, images and download links, and runs fillFormat three times over the same text,
 * once for each label marker style (◎, [ and 【). Each fillFormat pass cleans one matched block,
 * splits it on the marker, strips separators and stores each piece whose leading label it
 * recognizes. Scalar fields keep the value from the last pass that set them, while directors,
 * screenwriters and players accumulate across passes.
 */
package com.valravel.sanji.movieheaven.utils;

import android.support.annotation.NonNull;

import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Label constants are compared with startsWith against cleaned text, so they must equal the page
 * text after spaces and separators are removed.
 */
public class InfoHtmlAsListUtil {
    private static final String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
    /**
     * The starred group also matches the empty string, which replaceAll tolerates. Runs of
     * whitespace, full-width spaces and &nbsp; are removed as a whole.
     */
    private static final String regEx_space = "(\\s|　|&nbsp;)*|\t|\r|\n";
    /**
     * Removes every ], :, 】 and ： in a piece wherever it occurs, so a colon inside a value is
     * dropped as well.
     */
    private static final String regEx_regular = "(\\]|:|】|：)*";
    private static final String SOURCENAME = "原名";
    private static final String TRANSLATIONNAME = "译名";
    private static final String YEARS = "年代";
    private static final String COUNTRY = "国家";
    private static final String AREA = "地区";
    private static final String CATEGORY = "类别";
    private static final String LANGUAGE = "语言";
    private static final String SUBTITLE = "字幕";
    private static final String IMDB = "IMDb评分";
    private static final String VIDEOSIZE = "视频尺寸";
    private static final String FILEFORMAT = "文件格式";
    private static final String FILESIZE = "文件大小";
    private static final String SHOWTIME = "片长";
    private static final String DIRECTOR = "导演";
    private static final String SCREENWRITER = "编剧";
    private static final String LEADINGPLAYERS = "主演";
    private static final String PERFORMER = "演员";
    private static final String DESCRIPTION = "简介";
    private static final String GAME_DESCRIPTION = "游戏简介";
    private static final String PLAYTIME = "上映日期";
    private static final String TIME = "时间";
    private static final String JIE_DANG = "接档";
    private static final String NAME = "片名";
    private static final String PLAYNAME = "剧名";
    private static final String TVSTATION = "电视台";
    private static final String SOURCE = "播送";
    private static final String PLATFORM = "播放平台";
    private static final String EPISODENUMBER = "集数";
    private static final String GAME_LANGUAGE = "游戏语言";
    private static final String GAME_NAME = "中文名称";
    private static final String GAME_TYPE = "游戏类型";
    private static final String PREMIERE = "首播";
    private static final String PREMIERE_TIME = "首播日期";
    private static final String TYPE = "类型";


    /**
     * 将详情页HTML解析为InfoEntity
     */
    @NonNull
    public InfoEntity infoAsListBean(byte[] html) throws UnsupportedEncodingException {
        // Bytes that are not valid in the charset become replacement characters instead of raising
        // an error.
        String htmlStr = new String(html, "gb2312");

        InfoEntity infoEntity = new InfoEntity();

        Document doc = Jsoup.parse(htmlStr);

        // toString() serializes the matched ul elements back to HTML, so the later regexes work on
        // markup, including the <br> tags that fillFormat relies on.
        String movieInfo = doc.select("div.co_content8").select("ul").toString();
        // Everything after the first </table> in the list markup is cut off, so fields and the
        // publish time come only from the text before it. With no </table>, all of it is kept.
        if (movieInfo.contains("</table>")) {
            movieInfo = movieInfo.substring(0, movieInfo.indexOf("</table>"));
        }

        String publishTime = getPublishTime(movieInfo);
        // The title comes from the first font element in the title bar. The page must contain one,
        // because first() returns null when nothing matches.
        String title = doc.select("div.co_area2").select("div.title_all").select("font").first().text();

        // With no image, the cover and the preview are empty.
        Elements images = doc.select("div.co_content8").select("ul").select("img");
        String coverUrl = images.isEmpty() ? "" : images.first().attr("src");
        String previewImage = images.isEmpty() ? "" : images.last().attr("src");
        // Both lists apply the same href filter to the same links, so the name at index i belongs
        // to the URL at index i.
        ArrayList<String> downloadUrls = getDownloadUrls(doc);
        ArrayList<String> downloadNames = getDownloadNames(doc);

        // 依次按 ◎、[、【 三种分隔格式提取影片信息
        String expression;
        String separator;
        // Each marker style is tried on its own. A style absent from the page gives no match, and
        // that pass changes nothing.
        expression = "◎.*<br>";
        separator = "◎";
        fillFormat(expression, separator, infoEntity, movieInfo);
        expression = "\\[.*<br>";
        separator = "\\[";
        fillFormat(expression, separator, infoEntity, movieInfo);
        expression = "【.*<br>";
        separator = "【";
        fillFormat(expression, separator, infoEntity, movieInfo);


        infoEntity.setTitle(title);
        infoEntity.setPublishTime(publishTime);
        infoEntity.setCoverUrl(coverUrl);
        infoEntity.setPreviewImage(previewImage);
        infoEntity.setDownloadUrls(downloadUrls);
        infoEntity.setDownloadNames(downloadNames);


        return infoEntity;
    }

    /**
     * Only the first match of expression is used. Because '.' does not cross line breaks and '.*'
     * is greedy, the match runs from the first marker to the last <br> on that same line.
     */
    private void fillFormat(String expression, String separator, InfoEntity infoEntity, String movieInfo) {
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(movieInfo);
        if (matcher.find()) {
            String group = matcher.group();
            // A <br> that goes on with an indented name of the same list becomes •, the list
            // separator, before tags and every whitespace character are removed, including spaces
            // between words of a value.
            group = rejectHtmlSpaceCharacters(group.replaceAll("(?<!<br>)<br>(?=(\\s|　)+[^\\s　<◎\\[【])", "•"));
            // separator is a regex, which is why the caller escapes the bracket. A leading marker
            // yields an empty first piece, and that piece matches no label.
            String[] pieces = group.split(separator);
            // Example for the 【 pass: the piece '导演】X•Y' loses 】 and becomes '导演X•Y'. It then
            // matches DIRECTOR and adds X and Y as two directors.
            for (String text : pieces) {
                text = rejectSpecialCharacter(text);
                // The chain is order sensitive: the first label that prefixes the text wins. That
                // is why PREMIERE_TIME is tested before PREMIERE, and both before TIME. NAME,
                // SOURCENAME and PLAYNAME all write the name, so the last one seen wins.
                if (text.startsWith(NAME)) {
                    text = text.substring(text.indexOf(NAME) + NAME.length());
                    infoEntity.setName(text);
                } else if (text.startsWith(SOURCENAME)) {
                    text = text.substring(text.indexOf(SOURCENAME) + SOURCENAME.length());
                    infoEntity.setName(text);
                } else if (text.startsWith(TRANSLATIONNAME)) {
                    text = text.substring(text.indexOf(TRANSLATIONNAME) + TRANSLATIONNAME.length());
                    infoEntity.setTranslationName(text);
                } else if (text.startsWith(YEARS)) {
                    text = text.substring(text.indexOf(YEARS) + YEARS.length());
                    infoEntity.setYears(text);
                } else if (text.startsWith(COUNTRY)) {
                    text = text.substring(text.indexOf(COUNTRY) + COUNTRY.length());
                    infoEntity.setCountry(text);
                } else if (text.startsWith(AREA)) {
                    text = text.substring(text.indexOf(AREA) + AREA.length());
                    infoEntity.setCountry(text);
                } else if (text.startsWith(CATEGORY)) {
                    text = text.substring(text.indexOf(CATEGORY) + CATEGORY.length());
                    infoEntity.setCategory(text);
                } else if (text.startsWith(LANGUAGE)) {
                    text = text.substring(text.indexOf(LANGUAGE) + LANGUAGE.length());
                    infoEntity.setLanguage(text);
                } else if (text.startsWith(SUBTITLE)) {
                    text = text.substring(text.indexOf(SUBTITLE) + SUBTITLE.length());
                    infoEntity.setSubtitle(text);
                } else if (text.startsWith(FILEFORMAT)) {
                    text = text.substring(text.indexOf(FILEFORMAT) + FILEFORMAT.length());
                    infoEntity.setFileFormat(text);
                } else if (text.toLowerCase().startsWith(IMDB.toLowerCase())) {
                    text = text.substring(text.toLowerCase().indexOf(IMDB.toLowerCase()) + IMDB.length());
                    infoEntity.setImdb(text);
                } else if (text.startsWith(VIDEOSIZE)) {
                    text = text.substring(text.indexOf(VIDEOSIZE) + VIDEOSIZE.length());
                    infoEntity.setVideoSize(text);
                } else if (text.startsWith(FILESIZE)) {
                    text = text.substring(text.indexOf(FILESIZE) + FILESIZE.length());
                    infoEntity.setFileSize(text);
                } else if (text.startsWith(SHOWTIME)) {
                    text = text.substring(text.indexOf(SHOWTIME) + SHOWTIME.length());
                    infoEntity.setShowTime(text);
                } else if (text.startsWith(DIRECTOR)) {
                    text = text.substring(text.indexOf(DIRECTOR) + DIRECTOR.length());
                    // The list is created only once and is appended to afterwards, so a director
                    // given in more than one marker style is added once per pass.
                    if (infoEntity.getDirectors() == null) {
                        infoEntity.setDirectors(new ArrayList<String>());
                    }
                    if (text.contains("•")) {
                        // The • marks come from the <br> replacement before cleaning. String.split
                        // drops trailing empty strings but keeps leading or middle ones, which are
                        // then added as empty names.
                        String[] directors = text.split("•");
                        infoEntity.getDirectors().addAll(Arrays.asList(directors));
                    } else {
                        infoEntity.getDirectors().add(text);
                    }
                } else if (text.startsWith(LEADINGPLAYERS)) {
                    text = text.substring(text.indexOf(LEADINGPLAYERS) + LEADINGPLAYERS.length());
                    if (infoEntity.getLeadingPlayers() == null) {
                        infoEntity.setLeadingPlayers(new ArrayList<String>());
                    }
                    if (text.contains("•")) {
                        String[] leadingplayers = text.split("•");
                        infoEntity.getLeadingPlayers().addAll(Arrays.asList(leadingplayers));
                    } else {
                        infoEntity.getLeadingPlayers().add(text);
                    }
                } else if (text.startsWith(DESCRIPTION)) {
                    text = text.substring(text.indexOf(DESCRIPTION) + DESCRIPTION.length());
                    infoEntity.setDescription(text);
                } else if (text.startsWith(PLAYTIME)) {
                    text = text.substring(text.indexOf(PLAYTIME) + PLAYTIME.length());
                    infoEntity.setPlaytime(text);
                } else if (text.startsWith(EPISODENUMBER)) {
                    text = text.substring(text.indexOf(EPISODENUMBER) + EPISODENUMBER.length());
                    infoEntity.setEpisodeNumber(text);
                } else if (text.startsWith(PLAYNAME)) {
                    text = text.substring(text.indexOf(PLAYNAME) + PLAYNAME.length());
                    infoEntity.setName(text);
                } else if (text.startsWith(SOURCE)) {
                    text = text.substring(text.indexOf(SOURCE) + SOURCE.length());
                    infoEntity.setSource(text);
                } else if (text.startsWith(TYPE)) {
                    // TYPE writes the same category field as CATEGORY, so whichever label appears
                    // later overwrites the earlier one.
                    text = text.substring(text.indexOf(TYPE) + TYPE.length());
                    infoEntity.setCategory(text);
                } else if (text.startsWith(PREMIERE_TIME)) {
                    text = text.substring(text.indexOf(PREMIERE_TIME) + PREMIERE_TIME.length());
                    infoEntity.setPlaytime(text);
                } else if (text.startsWith(PREMIERE)) {
                    text = text.substring(text.indexOf(PREMIERE) + PREMIERE.length());
                    infoEntity.setPlaytime(text);
                } else if (text.startsWith(TIME)) {
                    text = text.substring(text.indexOf(TIME) + TIME.length());
                    infoEntity.setPlaytime(text);
                } else if (text.startsWith(JIE_DANG)) {
                    text = text.substring(text.indexOf(JIE_DANG) + JIE_DANG.length());
                    infoEntity.setJieDang(text);
                } else if (text.startsWith(SCREENWRITER)) {
                    text = text.substring(text.indexOf(SCREENWRITER) + SCREENWRITER.length());
                    if (infoEntity.getScreenWriters() == null) {
                        infoEntity.setScreenWriters(new ArrayList<String>());
                    }
                    if (text.contains("•")) {
                        String[] screenwriters = text.split("•");
                        infoEntity.getScreenWriters().addAll(Arrays.asList(screenwriters));
                    } else {
                        infoEntity.getScreenWriters().add(text);
                    }
                } else if (text.startsWith(TVSTATION)) {
                    text = text.substring(text.indexOf(TVSTATION) + TVSTATION.length());
                    infoEntity.setSource(text);
                } else if (text.startsWith(PLATFORM)) {
                    text = text.substring(text.indexOf(PLATFORM) + PLATFORM.length());
                    infoEntity.setSource(text);
                } else if (text.startsWith(PERFORMER)) {
                    // PERFORMER feeds the same list as LEADINGPLAYERS, so both labels merge into
                    // the leading players.
                    text = text.substring(text.indexOf(PERFORMER) + PERFORMER.length());
                    if (infoEntity.getLeadingPlayers() == null) {
                        infoEntity.setLeadingPlayers(new ArrayList<String>());
                    }
                    if (text.contains("•")) {
                        String[] performers = text.split("•");
                        infoEntity.getLeadingPlayers().addAll(Arrays.asList(performers));
                    } else {
                        infoEntity.getLeadingPlayers().add(text);
                    }
                }
            }
        }
    }

    /**
     * Keeps ftp links, plus http links outside the listed site and image hosts. This is the same
     * filter as getDownloadUrls, which keeps the two lists aligned.
     */
    private ArrayList<String> getDownloadNames(Document doc) {
        ArrayList<String> downNames = new ArrayList<String>();

        //获取电影ftp主链接
        Elements links = doc.select("div.co_content8").select("ul").select("a");
        for (Element link : links) {
            String text = link.attr("href");

            // 判断不是友情连接，排除：教程网址
            if (text.startsWith("ftp")
                    || (text.startsWith("http")
                            && (!text.contains("http://www.ygdy8.net")
                            && !text.contains("http://www.dytt8.net")
                            && !text.contains("http://www.dy2018.net")
                            && !text.contains("http://www.ygdy8.com")
                            && !text.contains("http://www.dygod.cn")
                            && !text.contains("http://img")
                            && !text.contains("http://taobao")
                            && !text.contains("http://www.xunm.com/")))) {
                int startIndex = text.indexOf("]");
                text = text.substring(startIndex + 1);
                text = text.replace(".rmvb", "");
                text = text.replace(".mkv", "");
                text = text.replace(".mp4", "");
                downNames.add(text);
            }
        }
        return downNames;
    }

    private ArrayList<String> getDownloadUrls(Document doc) {
        ArrayList<String> downUrlsList = new ArrayList<String>();
        Elements links = doc.select("div.co_content8").select("ul").select("a");
        for (Element link : links) {
            String text = link.attr("href");

            // 判断不是友情连接，排除：教程网址
            if (text.startsWith("ftp")
                    || (text.startsWith("http")
                            && (!text.contains("http://www.ygdy8.net")
                            && !text.contains("http://www.dytt8.net")
                            && !text.contains("http://www.dy2018.net")
                            && !text.contains("http://www.ygdy8.com")
                            && !text.contains("http://www.dygod.cn")
                            && !text.contains("http://img")
                            && !text.contains("http://taobao")
                            && !text.contains("http://www.xunm.com/")))) {
                // The href is stored unchanged and in page order, with duplicates kept.
                downUrlsList.add(text);
            }
        }
        return downUrlsList;
    }

    @NonNull
    private String getPublishTime(String movieInfo) {
        // Greedy '.*&' reaches the last '&' on the line. The substring keeps what lies between the
        // first '：' and that '&'. Example: '发布时间：X &nbsp;' gives 'X ', trimmed to 'X'. Without a
        // match, the result is an empty string.
        Pattern pattern = Pattern.compile("发布时间：.*&");
        Matcher matcher = pattern.matcher(movieInfo);

        String publishTime = "";
        if (matcher.find()) {
            publishTime = matcher.group();
            publishTime = publishTime.substring(publishTime.indexOf("：") + 1, publishTime.length() - 1);
        }
        // Runs on the empty string too, which comes back unchanged.
        publishTime = rejectHtmlSpaceCharacters(publishTime);
        return publishTime;
    }

    /**
     * Shared by getPublishTime and fillFormat. Removing all whitespace also joins the words of
     * multi-word values.
     */
    private String rejectHtmlSpaceCharacters(String source) {
        // Tags are stripped first, then every whitespace character, full-width space and literal
        // &nbsp; is removed, not only those at the ends.
        Pattern p_html = Pattern.compile(regEx_html);
        Matcher m_html = p_html.matcher(source);
        source = m_html.replaceAll(""); // 过滤html标签

        Pattern p_space = Pattern.compile(regEx_space);
        Matcher m_space = p_space.matcher(source);
        source = m_space.replaceAll(""); // 过滤空格回车标签
        return source.trim(); // 返回文本字符串

    }

    /**
     * Because regEx_regular can match the empty string, find() succeeds on any input, so the
     * replacement always runs.
     */
    private String rejectSpecialCharacter(String source) {
        Pattern pattern = Pattern.compile(regEx_regular);
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            source = matcher.replaceAll(""); // 过滤 ] : 】 ： 等分隔符
        }
        return source;

    }

}
