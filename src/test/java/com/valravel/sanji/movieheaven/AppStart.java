/*
 * Opens the main screen as a fresh launch would and prints the toolbar title, each tab's label and
 * the text of each row of the first visible list. It then draws the decor view into a PNG and
 * tears the activity down, so the screen can be checked by eye without a device.
 */
package com.valravel.sanji.movieheaven;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.valravel.sanji.movieheaven.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: Robolectric hosts MainActivity against the stand-in server, writes the screen
 * to target/screen.png and prints what it shows. Run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // startMain returns once the list has rows or its 10 s wait has run out, so on a slow
        // start the rows printed below may be empty.
        ActivityController<MainActivity> controller = Screens.startMain();
        MainActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("toolbar: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        TabLayout tabs = Screens.find(screen, TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        for (String row : Screens.visibleRows(screen)) {
            System.out.println("row: " + row);
        }
        // The bitmap takes the decor view's laid-out size under the class's qualifiers, so the
        // image covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist or FileOutputStream throws; PNG is lossless, so
        // the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pausing, stopping and destroying here ends the run the way each test's tearDown does.
        Screens.finish(controller);
    }
}
