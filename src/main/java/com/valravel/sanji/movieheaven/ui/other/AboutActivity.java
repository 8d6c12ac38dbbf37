/*
 * Shows the about screen. It installs the toolbar as the action bar, hides the toolbar's own image
 * and title views, and prints the app version prefixed with v. Both donation images share one
 * click handler that asks in a dialog whether to open Alipay. Confirming launches the Alipay app
 * when it is installed and copies the account string from resources to the clipboard. When the app
 * is missing, a toast is shown instead.
 */
package com.valravel.sanji.movieheaven.ui.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.ui.BaseActivity;
import com.valravel.sanji.movieheaven.utils.Utils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_juanzeng_alipay)
    ImageView imgJuanzengAlipay;
    @BindView(R.id.img_juanzeng_weixin)
    ImageView imgJuanzengWeixin;
    @BindView(R.id.include_toolbar)
    Toolbar include_toolbar;
    @BindView(R.id.toolbar_img)
    ImageView toolbarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before every use of the annotated view fields below.
        ButterKnife.bind(this);
        setSupportActionBar(include_toolbar);
        // The action bar here is the one set from the toolbar on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        include_toolbar.setTitle("使用说明");
        toolbarImg.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.GONE);
        // Example: a version name of 1.2 is shown as v1.2.
        version.setText("v" + Utils.getVersionName(this));
        imgJuanzengWeixin.setOnClickListener(this);
        imgJuanzengAlipay.setOnClickListener(this);
    }


    /**
     * Overrides the base status-bar hook with an empty body, so this screen applies nothing from
     * here.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否打开支付宝");
        // With a null listener the negative button only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returns null when no app with that package is installed, which selects the toast
                // branch below.
                Intent alipay = getPackageManager()
                        .getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                if (alipay == null) {
                    //If alipay empty
                    Toast.makeText(AboutActivity.this, R.string.alipay_null, Toast.LENGTH_SHORT).show();
                } else {
                    alipay.addCategory(Intent.CATEGORY_LAUNCHER);
                    alipay.setAction(Intent.ACTION_MAIN);
                    startActivity(alipay);
                    //复制支付宝账号到剪贴板
                    Utils.setCopy(AboutActivity.this, "alipay", getString(R.string.alipay2));
                    Toast.makeText(AboutActivity.this, "账号已复制，感谢捐赠！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        AlertDialog loadDialog = builder.create();
        loadDialog.show();
    }
}
