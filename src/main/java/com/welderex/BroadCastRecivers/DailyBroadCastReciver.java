/*
 * When the alarm fires, the receiver arms the next daily alarm aimed at itself. It then posts a
 * notification that opens MainActivity, unless the day of year saved in SharedPreferencesUtilities
 * equals today's. showNotification saves today's day of year after posting, so the check in
 * onReceive lets through at most one notification per day, however often the broadcast arrives.
 */
package com.welderex.BroadCastRecivers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.welderex.Activities.MainActivity;
import com.welderex.R;
import com.welderex.Utilities.SharedPreferencesUtilities;

import java.util.Calendar;

public class DailyBroadCastReciver extends BroadcastReceiver {
    private AlarmManager alarmManager;
    private SharedPreferencesUtilities sharedPreferencesUtilities;
    @Override
    public void onReceive(Context context, Intent intent) {
        // This field must be set before showNotification runs, because showNotification writes
        // today's day of year through it.
        sharedPreferencesUtilities=new SharedPreferencesUtilities(context);
        setupDailyAlarm(context);
        // Show at most one notification per day; != also handles the change of year
        if(sharedPreferencesUtilities.getDayOfYearSettings()!=Calendar.getInstance().get(Calendar.DAY_OF_YEAR)){
        showNotification(context);}
    }

    public void setupDailyAlarm(Context context){
        Calendar calendar= Calendar.getInstance();
        // The next trigger is the next 13:00:00.000 local time to come: a time already past would
        // fire at once and re-arm here again without end.
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // At 15:20 the calendar holds today 13:00, which is already past, so one day is added and
        // the alarm is set for tomorrow 13:00. At 09:00 it stays today.
        if(calendar.before(Calendar.getInstance())){
            calendar.add(Calendar.DAY_OF_YEAR,1);
        }
        // Prints the chosen trigger time to standard error.
        System.err.println(calendar.getTime().toString());
        Intent intent=new Intent(context,DailyBroadCastReciver.class);
        // The same target class and request code 100 give the same PendingIntent on every call, so
        // setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(context,100,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager= (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // After the first trigger it repeats every 24 hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);
    }
    private void showNotification(Context context){
        NotificationManager notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent=new Intent(context,MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent=PendingIntent.getActivity(context,100,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibration pattern alternates wait and vibrate times in milliseconds, starting with a
        // wait. setAutoCancel removes the notification when it is tapped.
        NotificationCompat.Builder mNotifyBuilder=new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notificaiton_content))
                .setSound(alarmSound)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{1000,1000,1000,1000,1000});
        // Fixed id 100 makes a new notification replace one still shown.
        notificationManager.notify(100,mNotifyBuilder.build());
        sharedPreferencesUtilities.saveDayOfYearSettings(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));


    }
}
