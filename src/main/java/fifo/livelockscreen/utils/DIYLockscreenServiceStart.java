/*
 * Keeps a service alive that listens for screen on and off broadcasts and posts a notification
 * with four buttons opening the settings, DIY lock screen, wallpaper and boost screens.
 * onStartCommand registers the screen receiver once, posts the notification again on every start,
 * and returns START_STICKY so the system recreates the service after killing it. onDestroy
 * unregisters that receiver. On API 26 and above the notification is posted through a channel with
 * id "1".
 */
package fifo.livelockscreen.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import fifo.livelockscreen.kittylivelockscreen.DIVLockSceenActivity;
import fifo.livelockscreen.kittylivelockscreen.PhoneBoostActivity;
import fifo.livelockscreen.kittylivelockscreen.R;
import fifo.livelockscreen.kittylivelockscreen.StarMainSettingActivity;
import fifo.livelockscreen.kittylivelockscreen.StarWallpaperActivity;

@SuppressWarnings("deprecation")
public class DIYLockscreenServiceStart extends Service {

	
	/**
	 * Null means the receiver has not been registered yet; onStartCommand uses that to register it
	 * at most once.
	 */
	private BroadcastReceiver screenReceiver;
	/**
	 * Reassigned each time showNotification runs.
	 */
	Intent settingsIntent,diyIntent,wallpaperIntent,boostIntent;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		/*
		 * screen on + screen off broadcast
		 */
		final IntentFilter theFilter = new IntentFilter();
		theFilter.addAction(Intent.ACTION_SCREEN_ON);
		theFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Screen on/off broadcasts are delivered only to receivers registered at runtime, so the
		// service must stay alive to keep this registration. A later start command keeps the first.
		if (screenReceiver == null) {
			screenReceiver = new DIYLockscreenIntentReceiver();
			this.registerReceiver(screenReceiver, theFilter);
		}
		
		showNotification();
		
		// A sticky service that is killed is recreated and gets onStartCommand again with a null
		// intent, which this method never reads.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onStartCommand; after this the screen on and off events
		// stop.
		unregisterReceiver(screenReceiver);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Each button gets its own PendingIntent with a distinct request code, 11111 to 44444, so the
	 * four stay separate. FLAG_UPDATE_CURRENT reuses a matching PendingIntent from an earlier post
	 * and updates its extras.
	 */
	private void showNotification() {

		RemoteViews remoteViews = new RemoteViews(
				getPackageName(), R.layout.custom_notification);
		
		
		settingsIntent = new Intent(
				getApplicationContext(), StarMainSettingActivity.class);
		// If that activity is already at the top of its task, it receives the intent again instead
		// of a new instance being created.
		settingsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent settingsPendingIntent=PendingIntent.getActivity(
				getApplicationContext(), 11111, settingsIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.NotificationBtnsettting,
				settingsPendingIntent);
		
		diyIntent = new Intent(
				getApplicationContext(), DIVLockSceenActivity.class);
		diyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent diyPendingIntent=PendingIntent.getActivity(
				getApplicationContext(), 22222, diyIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.NotificationBtnDIY,
				diyPendingIntent);
		
		wallpaperIntent = new Intent(
				getApplicationContext(), StarWallpaperActivity.class);
		wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent wallpaperPendingIntent=PendingIntent.getActivity(
				getApplicationContext(), 33333, wallpaperIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.NotificationBtnWallpaper,
				wallpaperPendingIntent);
		
		boostIntent = new Intent(
				getApplicationContext(), PhoneBoostActivity.class);
		boostIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent boostPendingIntent=PendingIntent.getActivity(
				getApplicationContext(), 44444, boostIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.NotificationBtnBoost,
				boostPendingIntent);
		
		Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
				R.drawable.ic_launcher);
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification;
		
		// Notification channels are required from API 26, so the older builder branch below is
		// used only on earlier versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose id already exists does not reset its importance, so later
			// calls leave any user changes in place.
			NotificationChannel mChannel = new NotificationChannel(
					"1","Lock Screen", NotificationManager.IMPORTANCE_DEFAULT);
			mChannel.enableLights(true);
			mChannel.setLightColor(Color.BLUE);
			mChannel.setShowBadge(true);

			notificationManager.createNotificationChannel(mChannel);

			// On this branch the channel importance sets how prominent the notification is, not
			// the priority set on the builder.
			notification = new Notification.Builder(
					DIYLockscreenServiceStart.this, "1")
                    .setContentTitle("Lock Screen")
                    .setContentText("Lock Screen")
					.setColor(Color.parseColor("#4D000000"))
                    .setSmallIcon(R.drawable.ic_stat_ic_notification_icon)
                    .setLargeIcon(icon)
					.setPriority(Notification.PRIORITY_MIN)
					.setAutoCancel(false)
					.setContent(remoteViews).build();
		}
		else {
			notification = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_stat_ic_notification_icon)
					.setLargeIcon(icon)
					.setColor(Color.parseColor("#4D000000"))
					.setContentTitle("Lock Screen")
					.setContentText("Lock Screen")
					.setAutoCancel(false)
					.setContent(remoteViews).build();
		}
		// Posting again with id 0 replaces the earlier notification, so repeated start commands
		// update one notification instead of stacking copies.
		notificationManager.notify(0, notification);
	}
}
