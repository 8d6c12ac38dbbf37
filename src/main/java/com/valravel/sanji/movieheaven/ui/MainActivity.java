/*
 * Hosts the drawer-based shell of the app. On creation it binds views, shows a disclaimer until it
 * is accepted, loads the movie and live root fragments, and routes drawer selections either to
 * switching between those roots or to the about screen. The disclaimer is skipped once the
 * isReadMe preference holds a value other than "no", and only the agree button writes one. Back
 * presses close the drawer first, then pop fragment stacks deeper than one entry, and otherwise
 * need a second press within Contants.WAIT_TIME to exit. The unbinder created in onCreate is
 * released in onDestroy.
 */
package com.valravel.sanji.movieheaven.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.entity.Contants;
import com.valravel.sanji.movieheaven.ui.live.LiveAllFragment;
import com.valravel.sanji.movieheaven.ui.movie.MovieAllFragment;
import com.valravel.sanji.movieheaven.ui.other.AboutActivity;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.content_main)
    FrameLayout contentMain;
    Unbinder unbinder;
    private ImageView yejian;
    /**
     * Tracks which header icon qiehuanyejian last set; it starts false, so the first tap shows the
     * daily icon.
     */
    boolean dailyIconShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);

        // AlertDialog.show does not block, so setup below continues while the disclaimer is on
        // screen.
        initFirstApp();

        // Both roots are loaded once here with index 0, the movie fragment, shown. Navigation
        // later only toggles them with showHideFragment. After a restore the fragment manager has
        // brought them back already.
        if (savedInstanceState == null) {
            loadMultipleRootFragment(R.id.content_main, 0,
                    MovieAllFragment.newInstance(),
                    LiveAllFragment.newInstance());
        }

        // Checks the movie entry to match fragment index 0, which is shown at start.
        navigationView.setCheckedItem(R.id.nav_download);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * 打开左边的菜单
     */
    public void open() {
        drawer.openDrawer(Gravity.START);
    }

    /**
     * 设置左侧标签选中状态
     *
     * @param id
     */
    public void navCheckedItem(int id) {
        navigationView.setCheckedItem(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 首次启动功能
     */
    private void initFirstApp() {
        // getPreferences stores a file private to this activity, so the flag belongs to this
        // activity rather than the whole app.
        SharedPreferences mSettinsSP = this.getPreferences(Context.MODE_PRIVATE);
        String isReadMe = mSettinsSP.getString("isReadMe", "no");
        // A missing key reads as "no", so a first launch shows the dialog.
        if (isReadMe.equals("no")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.app_icon);
            builder.setTitle("免责声明");
            builder.setMessage(R.string.mianze);
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining finishes the activity without saving, so the disclaimer comes back
                    // on the next launch.
                    finish();
                }
            });
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences mSettinsSP = getPreferences(Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mSettinsSP.edit();
                    editor.putString("isReadMe", "yes");
                    // commit writes synchronously, so the flag is stored before the click handler
                    // returns.
                    editor.commit();
                }
            });
            // The dialog keeps the default cancelable setting; dismissing it with back saves
            // nothing, so it shows again on the next launch.
            AlertDialog loadDialog = builder.create();
            loadDialog.show();
        }
    }

    /**
     * Empty body, so no status bar styling from the BaseActivity version runs here.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * 此方法在 SupportActivity onBackPressed（）方法中被调用
     */
    @Override
    public void onBackPressedSupport() {
        // Order matters: an open drawer takes the back press before any fragment pop or exit
        // logic.
        if (drawer.isDrawerOpen(Gravity.START)) {
            //如果抽屉打开状态关闭抽屉
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            //多个Fragment栈时回栈
            pop();
        } else {
            // Contants.TOUCH_TIME is static and holds the previous press. A press less than
            // WAIT_TIME after it ends the process; a later press only stores the new time and
            // shows the toast again.
            if (System.currentTimeMillis() - Contants.TOUCH_TIME < Contants.WAIT_TIME) {
                System.exit(0);
            } else {
                Contants.TOUCH_TIME = System.currentTimeMillis();
                Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Switching relies on both roots having been loaded in onCreate or restored, so that
        // findFragment finds them.
        if (id == R.id.nav_livePlayer) {
            LiveAllFragment fragment = findFragment(LiveAllFragment.class);
            showHideFragment(fragment);
        } else if (id == R.id.nav_download) {
            MovieAllFragment fragment = findFragment(MovieAllFragment.class);
            showHideFragment(fragment);
        } else if (id == R.id.nav_livePlayer) {
            showToast("功能即将上线，敬请期待");
        } else if (id == R.id.nav_color) {
            showToast("功能即将上线，敬请期待");
        } else if (id == R.id.nav_settings) {
            // Settings opens AboutActivity as a separate screen instead of switching root
            // fragments.
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }
        // Every selection closes the drawer and returns true, so NavigationView shows the item as
        // selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The clicked view must be an ImageView, or the cast throws.
     */
    public void qiehuanyejian(View view) {
        yejian = (ImageView) view;
        // Each call swaps the icon and dailyIconShown.
        if (!dailyIconShown) {
            yejian.setImageResource(R.drawable.ic_navigation_header_daily);
            dailyIconShown = true;
        } else {
            yejian.setImageResource(R.drawable.ic_navigation_header_night);
            dailyIconShown = false;
        }
    }
}
