package com.valravel.sanji.movieheaven.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.valravel.sanji.movieheaven.MyApp;

public class ThunderHelper {
    public static final String XUNLEI_PACKAGENAME = "com.xunlei.downloadprovider";
    private Context context;
    private static ThunderHelper instance;

    public static ThunderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ThunderHelper(context);
        }
        return instance;
    }

    private ThunderHelper(Context context) {
        this.context = context;
    }


    public void onClickDownload(View view, String url) {
        if (TextUtils.isEmpty(url)) {
            Snackbar.make(view, "没有下载地址~稍后再试", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return;
        }
        if (checkIsInstall(XUNLEI_PACKAGENAME)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getThunderEncode(url)));
            context.startActivity(intent);
        } else {
            Snackbar.make(view, "该影片是迅雷资源，需要迅雷工具才能进行下载！", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    // 检测application是否安装
    private boolean checkIsInstall(String packagename) {
        // 安装返回true呀！
        boolean result = false;
        if (packagename != null && !"".equals(packagename)) {
            try {
                // Looked up through MyApp.getContext() rather than the stored context. A missing
                // package throws NameNotFoundException, which leaves result false.
                MyApp.getContext().getPackageManager().getApplicationInfo(packagename, 0);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return result;
    }

    private String getThunderEncode(String ftpUrl) {
        // getBytes() uses the platform default charset before encoding.
        return "thunder://" + XunLeiBase64.base64encode(("AA" + ftpUrl + "ZZ").getBytes());
    }


}
