package com.valravel.sanji.movieheaven.ui;

import android.view.MenuItem;
import android.widget.Toast;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base for every activity: the status bar is styled once the content view is set, and the Up
 * arrow goes back.
 */
public abstract class BaseActivity extends SupportActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * 设置状态栏
     */
    protected abstract void setStatusBar();

    /**
     * 是否可以滑动返回
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
