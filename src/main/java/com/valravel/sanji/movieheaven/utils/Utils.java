/*
 * Static helpers: GB2312 URL encoding, copying text to the clipboard, reading the app's version
 * name, and rounding a record count up to whole pages.
 */
package com.valravel.sanji.movieheaven.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;

public class Utils {

    /**
     * 按 GB2312 进行 URL 编码，网站页面使用该编码
     */
    public static String URLEncoder(String text) {
        try {
            return java.net.URLEncoder.encode(text, "GB2312");
        } catch (UnsupportedEncodingException e) {
            // A runtime without GB2312 becomes an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void setCopy(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 总页数，不足一页按一页算
     */
    public static int getTotalPage(int total, int pageSize) {
        // Ceiling division in ints: total 45 with pageSize 20 gives 64/20 = 3, total 40 gives
        // 59/20 = 2, total 0 gives 0; pageSize 0 throws ArithmeticException.
        return (total + pageSize - 1) / pageSize;
    }
}
