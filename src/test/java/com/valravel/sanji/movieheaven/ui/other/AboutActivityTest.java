/*
 * Robolectric tests check AboutActivity, built through setup in a field initializer and finished
 * in tearDown. openAlipay taps a donation image and answers the confirmation dialog; the tests
 * then check the toolbar title and version text, the toast when no payment app resolves, the
 * launch and clipboard copy when one does, and that the home menu item finishes the screen.
 */
package com.valravel.sanji.movieheaven.ui.other;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Package whose launcher activity the install test registers so the payment app appears
     * present.
     */
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * JUnit makes a fresh instance for each test method, so every test gets its own activity.
     */
    private final ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
    private final AboutActivity activity = controller.get();

    @After
    public void tearDown() {
        Screens.finish(controller);
    }

    /** taps a donation image and answers 打开 */
    private void openAlipay(int image) throws Exception {
        activity.findViewById(image).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否打开支付宝", shadowOf(dialog).getTitle().toString());
        // The positive button is the 打开 answer; the settle lets its result be delivered before the
        // checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(() -> true);
    }

    @Test
    public void showsTheManualTitleAndTheVersion() {
        assertEquals("使用说明", ((Toolbar) activity.findViewById(R.id.include_toolbar)).getTitle().toString());
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void withoutAlipayTheDonationSaysItIsMissing() throws Exception {
        // The img_juanzeng_weixin image raises the same confirmation dialog as the alipay one, so
        // it also reaches the missing-app branch.
        openAlipay(R.id.img_juanzeng_weixin);
        assertEquals(activity.getString(R.string.alipay_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withAlipayTheDonationOpensItAndCopiesTheAccount() throws Exception {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = ALIPAY;
        launcher.activityInfo.name = ALIPAY + ".Launcher";
        // Registers a launcher activity for the package, so a MAIN/LAUNCHER lookup restricted to
        // that package resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ALIPAY), launcher);

        openAlipay(R.id.img_juanzeng_alipay);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ALIPAY, intent.getComponent().getPackageName());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied account is the alipay2 string resource, confirmed by the thanks toast.
        assertEquals(activity.getString(R.string.alipay2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("账号已复制，感谢捐赠！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpArrowGoesBack() {
        // android.R.id.home is the toolbar's up arrow item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
