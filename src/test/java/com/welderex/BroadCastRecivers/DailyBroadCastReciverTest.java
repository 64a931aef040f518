/*
 * Checks the daily alarm that MainActivity schedules. The default time zone is moved so that the
 * local time is about 18:00, and MainActivity is started. Firing the alarm must post one
 * notification with the expected title and text, open MainActivity on tap and re-arm the alarm for
 * a later time. A second firing on the same day must post nothing.
 */
package com.welderex.BroadCastRecivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.welderex.Activities.MainActivity;
import com.welderex.R;
import com.welderex.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DailyBroadCastReciverTest {

    /**
     * The default time zone applies to the whole JVM, so it is saved here and put back after each
     * test to keep the change out of other tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTheTimeZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theAlarmShowsTheNotificationOnceADayRearmsAndOpensMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Local time is put at 18:xx, after the day's 13:00.
        int offset = Math.floorMod(18 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        // floorMod keeps the offset between -12 and 11. Example: at 03 UTC, 18-3+12=27, 27 mod
        // 24=3, 3-12=-9, so GMT-9 and local 03-9 = 18. At 20 UTC, 18-20+12=10, 10-12=-2, so GMT-2
        // and local 18.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        // MainActivity schedules the alarm here; the peek below depends on it.
        Screens.startMain();

        fireAsTheAlarmWould(alarmManager);
        // After firing, the new alarm must be later than now.
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_title), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.notificaiton_content), shadowOf(notification).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The helper cancelled the alarm before firing it, so the single alarm left is the one the
        // receiver scheduled.
        assertEquals(1, alarms.getScheduledAlarms().size());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // This firing comes on the same local day after the notification was shown, so no new one
        // may be posted.
        fireAsTheAlarmWould(alarmManager);
        assertEquals(0, notifications.size());
    }

    /** Takes the scheduled alarm off and sends its broadcast, so only a re-arm schedules one again. */
    private static void fireAsTheAlarmWould(AlarmManager alarmManager) throws Exception {
        PendingIntent operation = shadowOf(alarmManager).peekNextScheduledAlarm().operation;
        // With the fired alarm cancelled, any alarm found afterwards must have been scheduled by
        // the receiver.
        alarmManager.cancel(operation);
        operation.send();
        // Idling the main looper delivers the broadcast to its receiver before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
