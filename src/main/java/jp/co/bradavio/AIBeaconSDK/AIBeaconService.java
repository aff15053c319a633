/*
 * Runs as a started, unbound service that keeps beacon monitoring alive through AIBeaconManager's
 * shared instance. Each start may restore the manager. It then reads and clears a one-shot flag in
 * shared preferences to decide whether to post a foreground notification, fires the manager's
 * pending serviceRunCompletion, and asks to be restarted. Destruction marks monitoring stopped and
 * halts the detection cycle.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * A class for maintaining / restoring beacon monitoring.
 */
public class AIBeaconService extends Service {

	@Override
	public final boolean onUnbind(Intent intent) {

		// true を返すと、次にバインドされた際、onRebind が呼ばれる
		return true;
	}

	@Override
	public final IBinder onBind(Intent intent) {
		// バインドは使用しないため、nullを返す
		return null;
	}

	@Override
    public final void onRebind(Intent intent) {
    }
	
	/**
	 * Destroy the service.
	 */
	@Override
	public final void onDestroy() {

		// The started flag is cleared, so the manager no longer reports monitoring as running once
		// the service is gone.
		AIBeaconManager manager = AIBeaconManager.sharedInstance();
		manager.isAiBeaconMonitoringStarted = false;
		manager.stopCycleAiBeaconDetection();
	}

	/**
	 * Called each time the service is started with startService.
	 */
	@SuppressLint("WrongConstant")
	@Override
	public final int onStartCommand(@Nullable Intent intent, int flags, int startId) {

		boolean isRestore = true;// intent が null (システムによる再起動) の場合は復帰する
		if (intent != null) {
			// With an intent, restore happens only when the isRestoreAiBeaconManager extra is
			// present and true; a missing extra means no restore.
			isRestore = intent.hasExtra("isRestoreAiBeaconManager") && intent.getBooleanExtra("isRestoreAiBeaconManager", false);
		}
		if (isRestore) {
			// Returning START_STICKY makes the system restart a killed service with a null intent,
			// which comes through this restore path.
			AIBeaconManager.restore(AIBeaconApplication.applicationContext);
		}
		AIBeaconManager manager = AIBeaconManager.sharedInstance();
		Context context = AIBeaconManager.getContext();
		// Without a context nothing can run, but the pending completion is still called once and
		// cleared; START_NOT_STICKY keeps the system from restarting the stopped service.
		if (context == null) {
			if (manager.serviceRunCompletion != null) {
				manager.serviceRunCompletion.call();
				manager.serviceRunCompletion = null;
			}
			stopSelf();
			// and return MUST START_NOT_STICKY.
			return Service.START_NOT_STICKY;
		}

		boolean isForegroundService = false;
		SharedPreferences sharedPreference = AIUtils.getSharedPreference(context);
		if (sharedPreference != null) {
			// foreground service からの起動の場合のみ通知を出す
			// 値を受け取ったらその場で remove する
			isForegroundService = sharedPreference.getBoolean("isForegroundService", false);
		}
		// commit writes synchronously, so the flag is gone at once. A later start, such as a
		// system restart, shows no notification unless the flag is set again.
		if (sharedPreference != null) {
			// 即時保存
			sharedPreference.edit().remove("isForegroundService").commit();
		}

		if (isForegroundService) {
			// 通知
			int notificationID = 1;// 0 は startForeground() では使えない
			String appName = AIUtils.getAppName(context, "");
			String title = "「" + appName + "」のサービスが実行中です";
			String description = "タップして設定を表示";
			int smallIconID = manager.notificationSmallIconId;
			Bitmap largeIcon = null;
			{
				// タップでアプリの詳細設定画面を開く
				Intent aIIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				int requestCode = 1;
				// FLAG_IMMUTABLE is required for PendingIntents in apps targeting Android 12 and
				// later. FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent
				// with request code 1.
				int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
				Context appContext = context.getApplicationContext();
				String packageName = "";
				if (appContext == null) {
					AIUtils.DebugLog("appContext is Null");
				} else {
					packageName = appContext.getPackageName();
				}
				AIUtils.DebugLog("packageName:" + packageName);
				Uri packageUri = Uri.parse("package:" + packageName);
				AIUtils.DebugLog(packageUri);
				aIIntent.setData(packageUri);
				PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, aIIntent, flag);
				{
					// foreground service 用のチャンネルID
					String foregroundServiceChannelID = "aibeacon_foreground_service";
					// Notification Channel 設定
					String channelName = "フォアグラウンドサービス通知";// ユーザが確認する値
					int importance = NotificationManager.IMPORTANCE_DEFAULT;// 通知の重要度
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
					if (notificationManager != null) {
						NotificationChannel notificationChannel = notificationManager.getNotificationChannel(foregroundServiceChannelID);
						// The channel is created only on first use; an existing channel keeps its
						// name and importance.
						if (notificationChannel == null) {
							NotificationChannel channel = new NotificationChannel(foregroundServiceChannelID, channelName, importance);
							notificationManager.createNotificationChannel(channel);
						}
					}
					startForeground(notificationID, AIBeaconManager.createNotification(context, title, description, smallIconID, largeIcon, pendingIntent, foregroundServiceChannelID));
				}
			}
		}
		
		// The completion is cleared after the call, so each assignment fires once, even across
		// later starts.
		if (manager.serviceRunCompletion != null) {
			manager.serviceRunCompletion.call();
			manager.serviceRunCompletion = null;
		}

		// and return MUST START_STICKY.
		return Service.START_STICKY;
	}

	@Override
    public final void onCreate() {
	}
}
