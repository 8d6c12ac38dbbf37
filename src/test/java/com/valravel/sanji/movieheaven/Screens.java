package com.valravel.sanji.movieheaven;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valravel.sanji.movieheaven.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start and the tests share: the stand-in server, running the main looper until the
 * screen settles, and reading what the screen shows.
 */
public class Screens {

    public static String startServer() throws Exception {
        return StubServer.start();
    }

    /** the film site, its search and the live API fail (true) or answer again (false) */
    public static void serverDown(boolean down) {
        System.setProperty(StubServer.DOWN, String.valueOf(down));
    }

    /**
     * Clears the app's singletons (static fields holding an instance of their own class), as a
     * new process would have them: Robolectric keeps an app's statics from test to test.
     */
    public static void resetSingletons() throws Exception {
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes.resolve("com/valravel/sanji/movieheaven"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, Screens.class.getClassLoader());
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
    }

    /** starts MainActivity as a new process would and waits for the first list's rows */
    public static ActivityController<MainActivity> startMain() throws Exception {
        startServer();
        resetSingletons();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        settle(() -> !visibleRows(screen).isEmpty());
        return controller;
    }

    public static android.app.Activity activity(View view) {
        return (android.app.Activity) view.getContext();
    }

    public static void finish(ActivityController<?> controller) {
        controller.pause().stop().destroy();
    }

    /** what a pull on the list does: the spinner shows and the SwipeRefreshLayout's listener is told to refresh */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** scrolls the list to its last row, which shows the load-more row */
    public static void scrollToEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(() -> false);
    }

    /** the next page fails while the list is scrolled to its end; a tap on the failed load-more row asks again */
    public static void failLoadMoreThenRetry(RecyclerView list) throws InterruptedException {
        serverDown(true);
        scrollToEnd(list);
        serverDown(false);
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    public interface Action {
        void run() throws Exception;
    }

    /** requests made while the action runs go out only once it is over, as on a slow network */
    public static void holdRequestsDuring(Action action) throws Exception {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            action.run();
        } finally {
            RxJavaPlugins.reset();
        }
        io.triggerActions();
        settle(() -> true);
    }

    /** a finger on the row at that adapter position: a tap, or a long press when long is true */
    public static void touchRow(RecyclerView list, int position, boolean longPress) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper (network answers arrive on it) until the condition holds, 10 s at most */
    public static void settle(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the texts of each row of the list on screen */
    public static List<String> visibleRows(View root) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = find(root, RecyclerView.class);
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(texts(list.getChildAt(i)));
            }
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return texts.toString();
    }
}
