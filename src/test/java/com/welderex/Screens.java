package com.welderex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welderex.Activities.MainActivity;
import com.welderex.Utilities.ApplicationConstant;
import com.welderex.stub.YouTubeStubServer;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start share: the stand-in YouTube server the app is pointed at, and a
 * wait that runs the main looper until a screen has what it should.
 */
public final class Screens {

    private static YouTubeStubServer server;

    private Screens() {
    }

    /** Starts the stand-in server once per JVM and points the app's YouTube clients at it. */
    public static synchronized void pointAppAtStubServer() throws Exception {
        if (server == null) {
            server = YouTubeStubServer.start();
        }
        System.setProperty(ApplicationConstant.YOUTUBE_ROOT_URL, server.rootUrl());
    }

    /** Starts MainActivity as the launcher does and waits for its first playlist page. */
    public static MainActivity startMain() throws Exception {
        pointAppAtStubServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.youtube_recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The text of one row's first TextView with that id, after scrolling the row into view. */
    public static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view and runs the main looper, so a ButterKnife click re-enables the clicks it
     * debounces (a static switch) before the next click or the next test.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Robolectric draws no frames, so the drawer's slide is advanced here as each frame would. */
    public static void slide(DrawerLayout drawerLayout) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    /** Runs the main looper, while background fetches finish, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not settle in 15 s");
            }
            Thread.sleep(20);
        }
    }
}
