/*
 * Starts the app the way the launcher does: the launcher activity is looked up through the package
 * manager instead of being named. The class then waits until the playlist has rows and prints the
 * toolbar title, whether the drawer is open, the drawer header and the text of each visible row.
 * Finally it renders the window's decor view into a bitmap and saves it as a PNG.
 */
package com.welderex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: `mvn -q test -Dtest=AppStart` starts the stand-in YouTube server, opens
 * the launcher activity of the manifest under Robolectric, lets the screen settle, prints what it
 * shows and writes its picture to target/screen-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // This must run before the activity is built, so that its YouTube clients read the root
        // URL from the system property.
        Screens.pointAppAtStubServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        // The activity class comes from the manifest's launcher entry, so this keeps working if
        // another activity becomes the launcher.
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the Intent explicit, which matches what the launcher itself sends.
        launcher.setClassName(context, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();

        RecyclerView list = activity.findViewById(R.id.youtube_recycler_view);
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The sleep gives background work time to finish off the main thread. waitUntil with a
        // condition that is already true then idles the main looper once, so results that work
        // posted are handled before anything is printed.
        Thread.sleep(500);
        Screens.waitUntil(() -> true);

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.appBar)).getTitle());
        System.out.println("Drawer open: " + ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
        System.out.println("Drawer header: " + ((TextView) activity.findViewById(R.id.headerTextView)).getText());
        printRows("Drawer row", activity.findViewById(R.id.drawerRecyclerView));
        printRows("List row", list);

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // GraphicsMode NATIVE makes Robolectric draw real pixels, so the decor view, with the
        // toolbar and the drawer, shows in the picture.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Android ignores the quality value of 100 for PNG, because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printRows(String label, RecyclerView recyclerView) {
        // Only rows currently laid out as children are printed, not every adapter item;
        // getChildAdapterPosition gives each row's position in the adapter.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            StringBuilder text = new StringBuilder();
            collectText(row, text);
            System.out.println(label + " " + recyclerView.getChildAdapterPosition(row) + ":" + text);
        }
    }

    private static void collectText(View view, StringBuilder text) {
        // The walk is depth-first in child order and skips empty TextViews, so a row with a title
        // and a date prints " [title] [date]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
