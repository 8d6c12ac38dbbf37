package com.valravel.sanji.movieheaven.ui;

import android.app.AlertDialog;
import android.widget.TextView;

import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsDisclaimerOverTheMovieSection() throws Exception {
        ActivityController<MainActivity> controller = Screens.startMain();
        MainActivity activity = controller.get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("免责声明", shadowOf(dialog).getTitle().toString());
        assertEquals("电影", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("2026年科幻《流浪星球》 | 2026-12-16", Screens.visibleRows(activity.getWindow().getDecorView()).get(0));
        Screens.finish(controller);
    }
}
