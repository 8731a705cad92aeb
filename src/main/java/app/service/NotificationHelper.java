/*
 * Posts a notification with the id, title and message supplied at construction; tapping it starts
 * the stored intent as an activity and dismisses the notification. showNotification rebuilds the
 * notification on each call.
 */
package app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.cynonex.hompath.R;

public class NotificationHelper
{
	private int notificationId;
	private String title;
	private String message;
	private Intent intent;

	private Context context;

	public NotificationHelper(Context context, int notificationId, Intent intent, String title, String message)
    {
		this.context = context;
		this.notificationId = notificationId;
		this.intent = intent;
		this.title = title;
		this.message = message;
	}

    private NotificationManager getNotificationManager(){
        return  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

	/**
	 * The notification id doubles as the request code, so helpers with different ids keep separate
	 * pending intents even when their intents are equal.
	 */
	private PendingIntent createPendingIntent(){

		// An existing pending intent for an equal intent and request code is reused,
		// with its extras replaced by the current ones.
		return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public void showNotification(){
		NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
		nb.setContentTitle(title);
		nb.setContentText(message);
		nb.setSmallIcon(R.drawable.ic_launcher);
		nb.setContentIntent(createPendingIntent());
		nb.setAutoCancel(true);
		nb.setDefaults(Notification.DEFAULT_ALL);

		// Posting with an id already shown replaces that notification instead of adding a second
		// one.
		getNotificationManager().notify(notificationId, nb.build());
	}

}
