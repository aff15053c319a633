/*
 * Runs the SDK's beacon pipeline from one shared manager. init stores the app credentials and
 * options in SharedPreferences, schedules a periodic job and may register the device with the
 * server; restore rebuilds the same state from those preferences when the process comes back.
 * startAiBeaconMonitoring checks permissions and fetches or reuses the service UUID, then
 * prepareUseAiBeacon sets up the BLE scanner and starts a cycle that restarts scanning about every
 * thirty minutes. Each scan record goes through bleScanResult, which matches the UUID, estimates
 * distance and records entries, while aiBeaconDetection ages entries out as exits; both report
 * contacts through sendContactInfo. The singleton's public fields carry the state shared between
 * these steps, and showNotificationWindow handles push payloads.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;
import androidx.security.crypto.EncryptedSharedPreferences;

import io.keen.client.java.KeenProject;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

/**
 * AIBeaconの受信やサービス登録などを行うためのクラスです.
 */
@SuppressLint("MissingPermission") // permissionはAIBeaconPermissionsクラスで確認済み.
public final class AIBeaconManager {

	// region Constants

	/*
	 * SDKのバージョン.
	 */
	private static final String SDK_VERSION = "1.11.0";

	/**
	 * サービス登録APIを呼び出す間隔(秒), デフォルトは1日.
	 */
	private static final int kRegisterServiceApiRequestInterval = 86400; // 1日

	/*
	 * サービスUUIDを再取得するまでの間隔(秒).
	 */
	private static final long SERVICE_UUID_REFRESH_TIME = 3600L;

	/*
	 * 検知されなくなったAIBeaconを離脱と判定するまでの回数 (1秒ごとに判定).
	 */
	private static final double kUnknownJudgeSeconds = 5.0;

	/**
	 * Fallback service UUID that updateAIBeaconUUID writes only when no UUID was passed in and
	 * none is stored in the encrypted preferences.
	 */
	private static final String kDefaultServiceUuidStringV1 = "00000000-0000-0000-0000-000000000000";

	// endregion Constants

	// region Fields

	/*
	 * 自クラスのインスタンス.
	 */
	public static AIBeaconManager instance = new AIBeaconManager();

	/**
	 * Process-wide flag set when the first init finishes its one-time work (starting the service,
	 * scheduling the job); sharedInstance combines it with a null context to decide whether to
	 * restore.
	 */
	public static boolean isInitialized = false;

	/**
	 * Set at the end of restore so that the next explicit init call re-applies the app's own
	 * credentials and options instead of keeping those read back from preferences; init clears it
	 * again.
	 */
	public boolean isInitializedByRestoration = false;

	/**
	 * Application object read by registerService; when it is null, device registration completes
	 * with an error instead of running.
	 */
	public Application applicationContext = null;

	/*
	 * アプリで登録されたContextを取得し,使用する.
	 */
	public Context context = null;

	/**
	 * AIBeaconサービスが動作完了した時に呼び出すコールバック
	 */
	public AICallbacks.Callable serviceRunCompletion = null;

	/*
	 * アプリから設定されたリスナ.
	 */
	public AIBeaconListener listener = null;

	/*
	 * サービスUUID取得APIのリクエスト中フラグ.
	 */
	public boolean isRequestingGetInfoApi = false;

	/**
	 * Guards registerService against overlapping registrations; it is set before the request and
	 * cleared in the request's completion, on success or failure.
	 */
	public boolean isRequestingRegisterServiceApi = false;

	/**
	 * Becomes true after the first registration attempt in this process completes; until then
	 * registerService sends even inside the one-day interval.
	 */
	public boolean isFirstRequestedRegisterServiceApi = false;

	/**
	 * Set by startAiBeaconMonitoring once a context exists; showNotificationWindow reads it when
	 * notifications are limited to the monitoring state.
	 */
	public boolean isAiBeaconMonitoringStarted = false;

	/*
	 * AIBeacon検知を周期的に再開するためのハンドラー・ランナブル
	 */
	public Handler cycleAiBeaconDetectionHandler;

	/**
	 * The single pending restart task on cycleAiBeaconDetectionHandler; it is replaced on each
	 * cycle and nulled when cancelled, so at most one restart is queued.
	 */
	public Runnable cycleAiBeaconDetectionRunnable;

	/**
	 * 許可要求を行うActivity(未指定の場合はContextを使用する)
	 */
	public Activity requestPermissionsTargetActivity = null;

	/*
	 * AIBeaconを受信したときの推定距離の偏差を取るためのリスト.
	 */
	public final double[] deviationDataList;

	/*
	 * deviationDataListのカウンター.
	 */
	public long deviationDataCounter;

	/*
	 * AIBeaconの監視用タイマー（起動しているときのみ有効）
	 */
	public Timer aiBeaconDetectionTimer = null;

	/*
	 * AIBeaconの認識開始フラグ
	 */
	public boolean isAiBeaconDetectionStarted = false;

	/*
	 * AIBeaconライブラリで使用するBluetoothAdapter (インスタンスを再利用する)
	 */
	public BluetoothAdapter bluetoothAdapter;
	/*
	 * AIBeaconライブラリで使用するBluetoothLeScanner(インスタンスを再利用する)
	 */
	public BluetoothLeScanner bluetoothLeScanner;

	/*
	 * AIBeaconサービスＩＤ
	 */
	public String aibeaconUUID = "";

	/*
	 * AIBeaconライブラリで使用するScanSettings
	 */
	public ScanSettings bleScanSettings;

	/**
	 * BLEスキャンに使用するScanFilter
	 */
	public final ArrayList<ScanFilter> bleScanFilters;

	/*
	 * AIBeaconライブラリで使用するScanCallback
	 */
	public ScanCallback bleScanCallback;

	// endregion Fields

	// region Properties

	/*
	 * デバッグモード
	 */
	public boolean isDebugEnabled = false;

	/*
	 * すべての接触情報をアプリに通知するかどうかを決定するフラグ.
	 */
	public boolean isNotifyAllContactInformation = false;

	/*
	 * 検知中のAIBeaconのbeaconId一覧.
	 */
	public final ArrayList<String> managementUnits;

	/*
	 * アプリ情報.
	 */
	public String appId = "";
	/**
	 * Persisted by init and read back by restore, which does nothing unless both appId and apiKey
	 * are non-empty; debug logs mask it.
	 */
	public String apiKey = "";

	/*
	 * 検知中のAIBeacon接触情報.
	 */
	public ArrayList<AIContactInfo> insideBeacons;

	/*
	 * 接触していない判定に使用.
	 */

	public final HashMap exitCounter = new HashMap(); // key is aibeaconJson.beaconId. value is times.

	// プッシュ通知画面の表示可否の既定値
	public boolean defaultReturnValueOfWillShowNotificationMessage = true;
	/**
	 * When true, showNotificationWindow shows the SDK window only while
	 * isAiBeaconMonitoringStarted is true.
	 */
	public boolean isDisplayNotificationOnlyWhenMonitoringStarted = false;

	// 自動デバイス登録を行うかどうか
	public boolean isAutoServiceRegistrationEnabled = false;

	// AIBeaconスキャンの動作タイプ
	public int aiBeaconScanOperationType = 0;

	// プッシュ通知機能を使用する flag
	public boolean isPushNotificationEnabled = false;

	/**
	 * Read back from preferences by restore, which falls back to 0 when nothing is stored.
	 */
	public int notificationSmallIconId = 0;

	/**
	 * Class name that showNotificationWindow loads with Class.forName; when it is empty, a
	 * background push does not open the app first.
	 */
	public String notificationOpenActivityName = "";

	// endregion Properties

	// region Initializer

	// region Constructor

	public AIBeaconManager() {
		/*
		 * デバイスのBLE検出状況の精度を上げるために推定距離の偏差を計算する. 直近100件を格納する.
		 */
		deviationDataList = new double[100];

		/*
		 * 検知中のAIBeaconのbeaconId一覧.
		 */
		managementUnits = new ArrayList<>();

		/*
		 * 検知中のAIBeacon接触情報.
		 */
		insideBeacons = new ArrayList<>();

		/*
		 * BLEスキャンのフィルタ.
		 */
		bleScanFilters = new ArrayList<>();
	}

	@Override
	public final void finalize() throws Throwable {
		super.finalize();
	}

	// endregion Constructor

	// region Methods

	/**
	 * 自クラスのインスタンスを返します.
	 */
	public static AIBeaconManager sharedInstance() {

		// The first call publishes this class's static instance to AIBeaconApplication; later
		// calls adopt whatever instance AIBeaconApplication holds, so both statics point at the
		// same manager.
		if (AIBeaconApplication.aiBeaconManagerInstance == null) {
			AIBeaconApplication.aiBeaconManagerInstance = instance;
		} else {
			instance = AIBeaconApplication.aiBeaconManagerInstance;
			/*
			 * 初期化状態で自インスタンスのContextがnullの場合は復帰する.
			 */
			if (isInitialized && instance.context == null) {
				// An initialized manager that has no context is rebuilt from the saved preferences
				// through restore.
				AIBeaconManager.restore(AIBeaconApplication.applicationContext);
			}
		}

		return instance;
	}

	/**
	 * 許可要求の結果から、AIBeaconの利用に必要な許可が得られたかどうかを判定します.
	 *
	 * @param permissions  要求した許可
	 * @param grantResults 許可の結果
	 * @return 必要な許可が得られた場合はtrue
	 */
	public static boolean checkPermissionsGranted(String[] permissions, int[] grantResults) {
		Arrays.toString(permissions);
		Arrays.toString(grantResults);
		boolean granted = false;
		// An empty request, such as a dismissed permission dialog, is treated as not granted.
		if (permissions.length == 0) {
			return false;
		}
		// Results are matched to permissions by index, so arrays of different lengths are
		// rejected.
		if (permissions.length != grantResults.length) {
			return false;
		}

		ArrayList<String> requestedPermissions = new ArrayList<>(Arrays.asList(permissions));
		ArrayList<String> grantedPermissions = new ArrayList<>();
		// Collects each permission name whose result at the same index is PERMISSION_GRANTED.
		for (int index = 0; index < grantResults.length; index++) {
			if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
				grantedPermissions.add(permissions[index]);
			}
		}

		/*
		 * 必須の許可が要求されているか確認する.
		 */
		boolean requiredGranted;
		// requiredGranted starts true if at least one of coarse location, fine location or
		// BLUETOOTH_SCAN was requested; this step only checks that they were asked for, not that
		// they were granted.
		if (!requestedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")
				&& !requestedPermissions.contains("android.permission.ACCESS_FINE_LOCATION")
				&& !requestedPermissions.contains("android.permission.BLUETOOTH_SCAN")) {
			if (sharedInstance().isDebugEnabled) {
				AILogger.w(-1, "[DEBUG] No required permissions requested.");
			}
			requiredGranted = false;
		} else {
			requiredGranted = true;
		}

		// Location fails only when both coarse and fine were requested and neither was granted;
		// granting either one is enough. If only one of them was requested, its denial is not
		// caught here.
		if (requestedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")
				&& requestedPermissions.contains("android.permission.ACCESS_FINE_LOCATION")
				&& !grantedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")
				&& !grantedPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
			if (sharedInstance().isDebugEnabled) {
				AILogger.w(-1,
						"[DEBUG] 'ACCESS_COARSE_LOCATION' and 'ACCESS_FINE_LOCATION' permission was not granted. (required)");
			}
			requiredGranted = false;
		}

		// Background location is optional: its denial is only logged in debug mode and does not
		// change the result.
		if (requestedPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
				&& !grantedPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && sharedInstance().isDebugEnabled) {
			AILogger.w(-1,
					"[DEBUG] 'ACCESS_BACKGROUND_LOCATION' permission was not granted.permission was not granted. (optional)");
		}

		int sdkInt = Build.VERSION.SDK_INT;
		// On API S and later, a requested but denied BLUETOOTH_SCAN leaves granted false whatever
		// else passed; otherwise the location result decides. Example: on API 31, [FINE_LOCATION,
		// BLUETOOTH_SCAN] with [GRANTED, DENIED] returns false, and with both GRANTED returns
		// true.
		if (sdkInt >= Build.VERSION_CODES.S && requestedPermissions.contains("android.permission.BLUETOOTH_SCAN")
				&& !grantedPermissions.contains("android.permission.BLUETOOTH_SCAN")) {
			if (sharedInstance().isDebugEnabled) {
				AILogger.w(-1,
						"[DEBUG] 'BLUETOOTH_SCAN' permission was not granted. permission was not granted. (required)");
			}
		} else {
			granted = requiredGranted;
		}

		// On Android 13 and later, the notification permission is optional and its denial is only
		// logged.
		if (sdkInt >= Build.VERSION_CODES.TIRAMISU && requestedPermissions.contains("android.permission.POST_NOTIFICATIONS")
				&& !grantedPermissions.contains("android.permission.POST_NOTIFICATIONS") && sharedInstance().isDebugEnabled) {
			AILogger.w(-1, "[DEBUG] 'POST_NOTIFICATIONS' permission was not granted. (optional)");
		}
		return granted;
	}

	/**
	 * 通知を生成します.
	 */
	public static Notification createNotification(Context context, String title, String message, int smallIconId,
			Bitmap largeIcon, PendingIntent contentIntent, String channelId) {
		Objects.toString(context);
		Objects.toString(largeIcon);
		Objects.toString(contentIntent);
		// Uses the context-only Builder constructor; the channel is set separately below.
		Notification.Builder builder = new Notification.Builder(context);
		builder.setTicker(message);
		builder.setContentTitle(title);
		builder.setContentText(message);
		// IDs of zero or less are skipped, so a small icon is set only for a positive resource ID.
		if (smallIconId > 0) {
			builder.setSmallIcon(smallIconId);
		}
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}
		if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		}
		// setChannelId exists from API 26; on those versions a notification needs its channel to
		// be created already before it can be shown.
		builder.setChannelId(channelId);
		Notification notification = builder.build();
		Objects.toString(notification);
		return notification;
	}

	/**
	 * 保持しているContextを返します.
	 */
	public static Context getContext() {
		// Goes through sharedInstance, so reading the context may trigger a restore.
		return sharedInstance().context;
	}

	/**
	 * AIBeaconライブラリの利用を開始するための初期化処理を行います.
	 *
	 * @param context コンテキスト.
	 * @param appId   アプリID.
	 * @param apiKey  APIキー.
	 * @param options 初期化オプション.
	 */
	public static AIBeaconManager init(Context context, String appId, String apiKey, HashMap<String, Object> options) {

		/*
		 * 自クラスのインスタンスを取得
		 */
		AIBeaconManager self = AIBeaconManager.sharedInstance();

		/*
		 * 未初期化の場合、またはリストアで初期化された場合に初期化を行う.
		 */
		if (!isInitialized || self.isInitializedByRestoration) {
			// A restored manager is re-initialized once with the caller's arguments; clearing the
			// flag stops a second init from repeating that.
			if (self.isInitializedByRestoration) {
				self.isInitializedByRestoration = false;
			}

			/*
			 * 状態保存の準備
			 */
			SharedPreferences sharedPreference = AIUtils.getSharedPreference(context);
			// Each option below is applied to the instance and, when preferences are available,
			// also staged in this editor so that restore can rebuild the same options later.
			SharedPreferences.Editor editor = sharedPreference != null ? sharedPreference.edit() : null;

			/*
			 * Contextをインスタンスに保存する.
			 */
			self.context = context;

			Objects.toString(context);

			/*
			 * 起動アプリ情報をインスタンスに保存する.
			 */
			self.appId = appId;
			if (editor != null) {
				editor.putString("AIBeaconManager.info.appId", appId);
			}

			self.apiKey = apiKey;
			if (editor != null) {
				editor.putString("AIBeaconManager.info.apiKey", apiKey);
			}

			/*
			 * サービス初期化オプションをインスタンスに保存する.
			 */
			options.toString();

			// This option is only persisted, not applied to a field; restore reads it back into
			// its options map. true is passed as the fallback.
			boolean isOptionKeyWillReceiveNotificationDefaultReturnValue = AIUtils.objectToBoolean(options.get("kAIBeaconManagerInitOptionKeyWillReceiveNotificationDefaultReturnValue"), true);
			if (editor != null) {
				editor.putBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyWillReceiveNotificationDefaultReturnValue", isOptionKeyWillReceiveNotificationDefaultReturnValue);
			}

			// Stored in defaultReturnValueOfWillShowNotificationMessage, which
			// showNotificationWindow combines with the monitoring restriction when no listener is
			// set.
			boolean isOptionKeyWillShowNotificationMessageDefaultReturnValue = AIUtils.objectToBoolean(options.get("kAIBeaconManagerInitOptionKeyWillShowNotificationMessageDefaultReturnValue"), true);
			self.defaultReturnValueOfWillShowNotificationMessage = isOptionKeyWillShowNotificationMessageDefaultReturnValue;
			if (editor != null) {
				editor.putBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyWillShowNotificationMessageDefaultReturnValue", isOptionKeyWillShowNotificationMessageDefaultReturnValue);
			}

			boolean isOptionKeyDisplayNotificationOnlyWhenMonitoringStarted = AIUtils.objectToBoolean(options.get("kAIBeaconManagerInitOptionKeyDisplayNotificationOnlyWhenMonitoringStarted"), false);
			self.isDisplayNotificationOnlyWhenMonitoringStarted = isOptionKeyDisplayNotificationOnlyWhenMonitoringStarted;
			if (editor != null) {
				editor.putBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyDisplayNotificationOnlyWhenMonitoringStarted", isOptionKeyDisplayNotificationOnlyWhenMonitoringStarted);
			}

			// When enabled, init itself calls transferRegisterService further down.
			boolean isOptionKeyAutoServiceRegistrationEnabled = AIUtils.objectToBoolean(options.get("kAIBeaconManagerInitOptionKeyAutoServiceRegistrationEnabled"), false);
			self.isAutoServiceRegistrationEnabled = isOptionKeyAutoServiceRegistrationEnabled;
			if (editor != null) {
				editor.putBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyAutoServiceRegistrationEnabled", isOptionKeyAutoServiceRegistrationEnabled);
			}

			// Only 0 and 1 are accepted; any other value, such as 5 or -1, falls back to 0. Type 1
			// makes startAiBeaconService return without running.
			int isOptionAiBeaconScanOperationType = AIUtils.objectToInt(0, options.get("kAIBeaconManagerInitOptionKeyAiBeaconScanOperationType"));
			if (isOptionAiBeaconScanOperationType < 0 || isOptionAiBeaconScanOperationType > 1) {
				isOptionAiBeaconScanOperationType = 0;
			}
			self.aiBeaconScanOperationType = isOptionAiBeaconScanOperationType;
			if (editor != null) {
				editor.putInt("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyAiBeaconScanOperationType", isOptionAiBeaconScanOperationType);
			}

			// Push makes startAiBeaconMonitoring create the notification channel, makes
			// transferRegisterService send the stored token, and moves auto registration to a
			// background thread.
			boolean isOptionKeyPushNotificationEnabled = AIUtils.objectToBoolean(options.get("kAIBeaconManagerInitOptionKeyPushNotificationEnabled"), false);
			self.isPushNotificationEnabled = isOptionKeyPushNotificationEnabled;
			if (editor != null) {
				editor.putBoolean("AIBeaconManager.info." + "kAIBeaconManagerInitOptionKeyPushNotificationEnabled", isOptionKeyPushNotificationEnabled);
			}

			boolean isOptionDebugEnabled = AIUtils.objectToBoolean(options.get("kAIBeaconManagerInitOptionKeyDebugEnabled"), false);
			self.isDebugEnabled = isOptionDebugEnabled;
			if (editor != null) {
				editor.putBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyDebugEnabled", isOptionDebugEnabled);
			}

			// When true, listener callbacks fire for every contact, not only for those the server
			// flagged.
			boolean isOptionKeyNotifyAllContactInformation = AIUtils.objectToBoolean(options.get("kAIBeaconManagerInitOptionKeyNotifyAllContactInformation"), false);
			self.isNotifyAllContactInformation = isOptionKeyNotifyAllContactInformation;
			if (editor != null) {
				editor.putBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyNotifyAllContactInformation", isOptionKeyNotifyAllContactInformation);
			}

			/*
			 * サービス登録結果の保存用に初期設定.
			 */
			if (editor != null) {
				// Seeds the last-registration time with 0 only when it is absent, so
				// registerService sees a valid time and sends; without it, registerService reads
				// -1 and skips.
				if (sharedPreference.getLong("RegisterServiceApiLastRequestTime", -1) < 0) {
					editor.putLong("RegisterServiceApiLastRequestTime", 0);
				}
			}

			/*
			 * 状態保存を実行
			 */
			if (editor != null) {
				// commit writes synchronously, so a later restore reads these values.
				editor.commit();
			} else {
				// Without preferences nothing is saved, so restore cannot rebuild the manager and
				// registerService will not send.
				AILogger.w(1, "failed to save AIBeaconManager info (not saved in SharedPreferences)");
			}
		}

		// One-time work runs only for the first init in a process; a re-init after restoration
		// skips it.
		if (!isInitialized) {
			AIAPIManager.DebugLog();

			/*
			 * AIBeaconServiceを開始する.
			 */
			startAiBeaconService(false, null);

			/*
			 * JobScheduler をスケジューリング
			 */
			Context jobContext = (context != null) ? context : self.context;
			if (jobContext != null) {
				// Periodic job with id 1 at the platform's minimum period and flex; scheduling
				// again with the same id replaces the earlier job instead of adding a second one.
				long periodMillis = JobInfo.getMinPeriodMillis();
				long flexMillis = JobInfo.getMinFlexMillis();
				final JobScheduler scheduler = (JobScheduler) jobContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
				if (scheduler != null) {
					// 最短間隔で定期実行する
					ComponentName component = new ComponentName(jobContext, AIBeaconJobService.class);
					component.toString();
					JobInfo jobInfo = new JobInfo.Builder(1, component)
							.setPeriodic(periodMillis, flexMillis)
							.build();
					jobInfo.toString();
					scheduler.schedule(jobInfo);
				}
			}

			/*
			 * 初期化完了フラグをオンに.
			 */
			isInitialized = true;
		}

		// A caller that was restored or already initialized still supplies a context if the
		// instance has lost its own.
		if (self.context == null) {
			self.context = context;
		}
		Objects.toString(self.context);

		/*
		 * 自動デバイス登録を行う場合はサービス登録APIを呼び出す.
		 */
		if (self.isAutoServiceRegistrationEnabled) {
			// With push enabled, registration runs on a new thread, and only when a context is
			// present; otherwise it runs on the calling thread.
			if (self.isPushNotificationEnabled) {
				// プッシュ通知を使う場合は別スレッドでサービス登録を行う.
				if (self.context != null) {
					new Thread(self::transferRegisterService).start();
				}
			} else {
				self.transferRegisterService();
			}
		}

		if (self.isDebugEnabled) {
			AILogger.i("[DEBUG] AIBeaconManager initialization finished.");
			AILogger.i("[DEBUG] SDK version: " + SDK_VERSION);
			// The API key is masked; an empty key is printed as empty.
			AILogger.i("[DEBUG] App info: App ID = " + self.appId + ", API Key = " + (AIUtils.isEmpty(self.apiKey) ? "" : "********"));
		}

		return self;
	}

	/**
	 * APIを呼ぶのに必要な情報をSharedPreferencesから復元します.
	 *
	 * @param context SharedPreferencesに保存している情報を呼ぶために必要.
	 */
	public static void restore(Context context) {

		/*
		 * Contextがnullの場合はリストア自体を中止する.
		 */
		if (context == null) {
			if (instance.isDebugEnabled) {
				AILogger.e(-1, "[DEBUG] AIBeaconManager instance restore failed.");
			}

			return;
		}

		/*
		 * 起動アプリ情報を復元.
		 */
		SharedPreferences sharedPreference = AIUtils.getSharedPreference(context);
		// Missing preferences yield empty strings, which makes the check below return.
		String appId = sharedPreference != null ? sharedPreference.getString("AIBeaconManager.info.appId", "") : "";
		String apiKey = sharedPreference != null ? sharedPreference.getString("AIBeaconManager.info.apiKey", "") : "";

		/*
		 * 上記情報が取得できなければ何もせずに返る.
		 */
		if (appId.isEmpty() || apiKey.isEmpty()) {
			// If init never saved these values there is nothing to restore, and the manager stays
			// as it is.
			return;
		}

		/*
		 * 保存済みのサービス初期化オプションを復元.
		 */
		HashMap<String, Object> options = new HashMap<>();
		// These defaults match the fallback values init passes, so a missing key restores the same
		// value that a fresh init would give.
		options.put("kAIBeaconManagerInitOptionKeyWillReceiveNotificationDefaultReturnValue", sharedPreference.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyWillReceiveNotificationDefaultReturnValue", true));
		options.put("kAIBeaconManagerInitOptionKeyWillShowNotificationMessageDefaultReturnValue", sharedPreference.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyWillShowNotificationMessageDefaultReturnValue", true));
		options.put("kAIBeaconManagerInitOptionKeyDisplayNotificationOnlyWhenMonitoringStarted", sharedPreference.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyDisplayNotificationOnlyWhenMonitoringStarted", false));
		options.put("kAIBeaconManagerInitOptionKeyAutoServiceRegistrationEnabled", sharedPreference.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyAutoServiceRegistrationEnabled", false));
		options.put("kAIBeaconManagerInitOptionKeyAiBeaconScanOperationType", sharedPreference.getInt("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyAiBeaconScanOperationType", 0));
		options.put("kAIBeaconManagerInitOptionKeyPushNotificationEnabled", sharedPreference.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyPushNotificationEnabled", false));
		options.put("kAIBeaconManagerInitOptionKeyDebugEnabled", sharedPreference.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyDebugEnabled", false));
		options.put("kAIBeaconManagerInitOptionKeyNotifyAllContactInformation", sharedPreference.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyNotifyAllContactInformation", false));

		/*
		 * AIBeaconManagerの自動リストア(create)
		 */
		AIBeaconManager.init(context, appId, apiKey, options);

		AIBeaconManager self = AIBeaconManager.sharedInstance();

		/*
		 * 通知関連の情報を復元
		 */
		self.notificationSmallIconId = sharedPreference != null ? sharedPreference.getInt("AIBeaconManager.info.notificationSmallIconId", 0) : 0;

		// A missing activity name restores as empty, so a background push will not open the app.
		self.notificationOpenActivityName = sharedPreference != null ? sharedPreference.getString("AIBeaconManager.info.notificationOpenActivityName", "") : "";

		/*
		 * モニタリング中だった場合は再開する
		 */
		String status = "kAIBeaconMonitoringStatusStopped";
		if (self.context != null) {
			SharedPreferences sp = AIUtils.getSharedPreference(self.context);
			if (sp != null) {
				status = sp.getString("AiBeaconMonitoringStatus", "kAIBeaconMonitoringStatusStopped");
			}
		}
		// Monitoring resumes only if the last saved status was Started; Starting or Stopped leave
		// it off.
		if (status.equals("kAIBeaconMonitoringStatusStarted")) {
			self.startAiBeaconMonitoring();
		}

		/*
		 * リストア完了のフラグをオンにする
		 */
		self.isInitializedByRestoration = true;
	}

	/**
	 * AIBeaconサービスを開始し、完了時にコールバックを呼び出します.
	 *
	 * @param needsRestore         開始前にリストアを行うかどうか.
	 * @param serviceRunCompletion 完了時のコールバック.
	 */
	public static void startAiBeaconService(boolean needsRestore, AICallbacks.Callable serviceRunCompletion) {
		// Returns silently while the application context is unknown; the completion is not called
		// in that case.
		Context appContext = AIBeaconApplication.applicationContext;
		if (appContext == null) {
			return;
		}
		appContext.toString();
		AIBeaconManager self = sharedInstance();

		// BLEのみのスキャン動作の場合はサービスを動作させない.
		if (self.aiBeaconScanOperationType == 1) {
			return;
		}
		// The completion is held in a field so that restore can run in between; it is called once
		// and then cleared.
		self.serviceRunCompletion = serviceRunCompletion;
		if (needsRestore) {
			restore(AIBeaconApplication.applicationContext);
		}
		AICallbacks.Callable completion = self.serviceRunCompletion;
		if (completion != null) {
			completion.call();
			self.serviceRunCompletion = null;
		}
	}

	/**
	 * 通知許可とプッシュ通知設定に応じてサービス登録を行います.
	 */
	public final void transferRegisterService() {

		/*
		 * 呼び出し元クラスが問題ないか判断する.
		 */
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		// The caller info stays "[Unknown]#[Unknown]:0" when the trace is too short.
		String callerName = "[Unknown]";
		String callerMethod = "[Unknown]";
		int callerLineNumber = 0;

		// Takes the frame four levels up the stack trace and keeps only the simple class name, so
		// x.y.MainActivity.onCreate becomes "MainActivity#onCreate:42".
		if (stackTraceElements.length > 4) {
			StackTraceElement caller = stackTraceElements[4];
			String classNameString = caller.getClassName();
			String[] classNameStrings = classNameString.split("\\.");

			if (classNameStrings.length > 0) {
				callerName = classNameStrings[classNameStrings.length - 1];
			}
			callerMethod = caller.getMethodName();
			callerLineNumber = caller.getLineNumber();
		}
		String callerInfo = callerName + "#" + callerMethod + ":" + (callerLineNumber > 0 ? callerLineNumber : 0);

		/*
		 * 自動サービス登録が有効な場合、利用者から直接呼び出されたら警告する.
		 */
		if (this.isAutoServiceRegistrationEnabled && !callerInfo.startsWith("AIBeaconManager#transferRegisterService:")) {
			if (this.isDebugEnabled) {
				AILogger.w(-1, "[DEBUG] This method should not be called by user when automatic service registration is enabled.");
			}
		}

		/*
		 * 通知が許可されているかチェック.
		 */
		boolean canSetupPush = true;
		Context appContext = AIBeaconApplication.applicationContext;
		if (appContext != null) {
			// If androidx's ActivityCompat is present, the androidx NotificationManagerCompat is
			// used; otherwise the support-library class is looked up by reflection.
			if (AIUtils.existsClass("androidx.core.app.ActivityCompat")) {
				AIUtils.DebugLog();
				canSetupPush = NotificationManagerCompat.from(appContext).areNotificationsEnabled();
			} else {
				AIUtils.DebugLog();

				Class<?> notificationManagerCompatClass = null;
				try {
					notificationManagerCompatClass = Class.forName("android.support.v4.app.NotificationManagerCompat");
					Object notificationManagerCompat = notificationManagerCompatClass.getMethod("from", Context.class).invoke(null, appContext);
					Method areNotificationsEnabled = notificationManagerCompatClass.getMethod("areNotificationsEnabled");
					areNotificationsEnabled.setAccessible(true);

					// Any reflection failure, including a missing class, lands in the catch and
					// leaves canSetupPush true.
					canSetupPush = (Boolean) areNotificationsEnabled.invoke(notificationManagerCompat);
				} catch (Exception e) {
					"Exception: ".concat(e.getClass().getName());
					AIUtils.DebugLog();
					e.getMessage();
					AIUtils.DebugLog();
				}
			}
		}
		// The stored token is sent only when notifications are enabled on the device and push is
		// on in the options; otherwise an empty token is registered.
		canSetupPush = canSetupPush && this.isPushNotificationEnabled;

		/*
		 * サービス登録処理を実行
		 */
		if (canSetupPush) {
			SharedPreferences sharedPreference = AIUtils.getSharedPreference(AIBeaconApplication.applicationContext);
			// The token is null when none has been stored or preferences are unavailable; it is
			// still passed on.
			String storedFcmRegistrationToken = sharedPreference != null ? sharedPreference.getString("StoredFcmRegistrationToken", null) : null;

			if (storedFcmRegistrationToken == null) {
				AIUtils.DebugLog();
			}

			AIUtils.DebugLog();
			this.registerService(storedFcmRegistrationToken);
		} else {
			this.registerService("");
		}
	}

	/**
	 * アクティブユーザ情報の送信とサービス登録を行います.
	 *
	 * @param registrationToken プッシュ通知の登録トークン.
	 */
	public final void registerService(String registrationToken) {
		if (this.isDebugEnabled) {
			// An empty or null token is printed as it is; a real token is masked.
			AILogger.i("[DEBUG] Registration Token: " + (AIUtils.isEmpty(registrationToken) ? registrationToken : "********"));
		}

		// Without a context, neither the ping nor the registration can read preferences, so both
		// are skipped.
		if (this.context == null) {
			if (this.isDebugEnabled) {
				AILogger.e(-1, "[DEBUG] Device registration failure. (Unexpected error)");
			}
			return;
		}

		/*
		 * アクティブユーザ情報は1週間ごとに送信する.
		 */
		SharedPreferences sharedPreference = AIUtils.getSharedPreference(this.context);
		long lastPingTime = sharedPreference != null ? sharedPreference.getLong("ActiveUserInfoSendApiLastRequestTime", 0L) : 0L;
		long currentTime = AIUtils.getUnixTime();
		// Active-user ping at most once per 604800 seconds (seven days): a last ping at 1,000,000
		// allows the next from 1,604,800. The timestamp is saved only on success.
		if (currentTime >= lastPingTime + 604800L) {
			AICallbacks.WithError pingCompletion = error -> {
				if (error == null && sharedPreference != null) {
					sharedPreference.edit().putLong("ActiveUserInfoSendApiLastRequestTime", currentTime).commit();
				}
			};
			AIAPIRequest.DebugLog();
			Context appContext = getContext();
			if (appContext == null) {
				pingCompletion.call(new Error("context is null"));
			} else {
				String storedAndroidUuid = AIAPIRequest.getStoredAndroidUuid(appContext);
				if (AIUtils.isEmpty(storedAndroidUuid)) {
					pingCompletion.call(new Error("uuid is empty"));
				} else {
					// The ping parameter is just the stored device UUID, and its response is read
					// as plain text.
					String parameter = "" + storedAndroidUuid;
					AIAPIRequest.DebugLog();
					String requestData = AIAPIManager.createRequestData(new AIAPIRequest.DataParam(parameter));
					if (requestData == null) {
						pingCompletion.call(new Error("req is null"));
					} else {
						AIAPIManager.RequestArgs args = new AIAPIManager.RequestArgs();
						args.url = "https://api.service.example:47607/Ping/";
						args.parameters = new AIAPIRequest.ReqParam(requestData);
						args.responseFormat = AIAPIResponse.Format.Plain;
						args.callback = new AIAPIRequest.PingResponseHandler(pingCompletion);
						AIAPIManager.request(args);
					}
				}
			}
		}

		/*
		 * 前回のサービス登録の情報を取得する.
		 */
		SharedPreferences registrationPrefs = AIUtils.getSharedPreference(this.context);
		int oldOsVersion = registrationPrefs != null ? registrationPrefs.getInt("OldOsVersion", 0) : 0;
		String oldSdkVersion = registrationPrefs != null ? registrationPrefs.getString("OldSdkVersion", "") : "";
		String oldRegistrationToken = registrationPrefs != null ? registrationPrefs.getString("OldRegistrationToken", "") : "";
		long lastRequestTime = registrationPrefs != null ? registrationPrefs.getLong("RegisterServiceApiLastRequestTime", -1L) : -1L;
		// A negative value means init never seeded the key, and registration is then skipped
		// entirely.
		boolean hasLastRequestTime = lastRequestTime >= 0L;
		long requestTime = AIUtils.getUnixTime();

		boolean shouldRequest;
		if (!hasLastRequestTime) {
			AILogger.e(1, "lastRequestTime is not initialized (maybe not saved in SharedPreferences)");
			shouldRequest = false;
		} else {
			// Sends once a day (86400 s) has passed, or when the clock has moved back before the
			// last send. Example: with last 1,000,000, now 1,050,000 gives false, now 1,086,400
			// gives true and now 900,000 gives true.
			shouldRequest = requestTime < lastRequestTime || requestTime >= lastRequestTime + kRegisterServiceApiRequestInterval;
		}
		// 起動後の初回は必ずリクエストする.
		if (hasLastRequestTime && !shouldRequest && !this.isFirstRequestedRegisterServiceApi) {
			// Forces the first attempt in each process, even inside the interval.
			shouldRequest = true;
		}
		// 登録内容に変更がなければリクエストしない.
		if (shouldRequest && oldOsVersion != 0 && oldOsVersion == Build.VERSION.SDK_INT && oldSdkVersion.equals(SDK_VERSION)
				&& !oldRegistrationToken.isEmpty() && oldRegistrationToken.equals(registrationToken)) {
			// Dropped because the OS level, SDK version and a non-empty token all equal the last
			// successful registration; an empty stored token never counts as unchanged.
			shouldRequest = false;
		}
		if (!shouldRequest) {
			return;
		}

		/*
		 * 多重実行防止.
		 */
		if (!this.isRequestingRegisterServiceApi) {
			// While a request is in flight, further calls return without sending; nothing retries
			// them.
			this.isRequestingRegisterServiceApi = true;
			// Runs on success or failure: it clears the in-flight flag and marks the first attempt
			// done, but only success stores the snapshot compared above and the new last-request
			// time.
			AICallbacks.WithError registrationCompletion = error -> {
				this.isRequestingRegisterServiceApi = false;
				this.isFirstRequestedRegisterServiceApi = true;
				if (error == null && registrationPrefs != null) {
					registrationPrefs.edit()
							.putInt("OldOsVersion", Build.VERSION.SDK_INT)
							.putString("OldSdkVersion", SDK_VERSION)
							.putString("OldRegistrationToken", registrationToken)
							.putLong("RegisterServiceApiLastRequestTime", requestTime)
							.commit();
				}
			};
			AIAPIRequest.DebugLog();
			AIAPIRequest.DebugLog();
			Context registrationContext = getContext();
			if (registrationContext == null) {
				registrationCompletion.call(new Error("context is null"));
			} else {
				registrationContext.toString();
				AIAPIRequest.DebugLog();
				// Needs both the stored context and the application object; if either is missing,
				// the registration completes with an error.
				Application appContext = sharedInstance().applicationContext;
				if (appContext == null) {
					registrationCompletion.call(new Error("appContext is null"));
				} else {
					appContext.toString();
					AIAPIRequest.DebugLog();
					AIAPIRequest.DeviceRegistrationTask registrationTask = new AIAPIRequest.DeviceRegistrationTask(registrationContext, registrationCompletion, registrationToken);
					AIUtils.DebugLog();
					// The registration task is passed to AdvertisingIdTask, which is executed with
					// the application context.
					new AdvertisingIdTask(registrationTask).execute(new Context[]{appContext});
				}
			}
		}
	}

	/**
	 * AIBeaconのモニタリングを開始します.
	 */
	public final void startAiBeaconMonitoring() {

		/*
		 * AIBeacon監視のサービス起動状況の変数初期化
		 */
		String currentMonitoringStatus = "kAIBeaconMonitoringStatusStopped";
		// The status is read before it is overwritten with Starting, so the permission check below
		// can tell whether monitoring was already running.
		if (this.context != null) {
			SharedPreferences sp = AIUtils.getSharedPreference(this.context);
			currentMonitoringStatus = sp != null ? sp.getString("AiBeaconMonitoringStatus", "kAIBeaconMonitoringStatusStopped") : "kAIBeaconMonitoringStatusStopped";
		}
		// Status moves from Stopped through Starting to Started; the failed checks below write
		// Stopped back.
		this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStarting");

		/*
		 * Contextがnullの場合処理しない.
		 */
		if (this.context == null) {
			this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStopped");
			return;
		}

		/*
		 * モニタリング開始済みとする.
		 */
		this.isAiBeaconMonitoringStarted = true;

		try {
			/* 許可の確認を行う. */
			Context targetContext = this.requestPermissionsTargetActivity != null ? this.requestPermissionsTargetActivity : this.context;
			Objects.toString(targetContext);
			// Permissions are requested from the configured Activity when one is set, otherwise
			// from the stored context.
			AIBeaconPermissions.requestPermission(targetContext);

			/* 許可が取れておらず、以前にモニタリング中でもなかった場合は以降の処理を中止. */
			if (!AIBeaconPermissions.checkRequiredPermissions(this.context, 0)
					&& !currentMonitoringStatus.equals("kAIBeaconMonitoringStatusStarted")) {
				// Reached when required permissions are missing and the status read before this
				// start was not Started; an already running session keeps going without them.
				String strPermissions = Arrays.toString(AIBeaconPermissions.get(0));

				if (this.isDebugEnabled) {
					AILogger.w(-1, "[DEBUG] Missing permissions: " + strPermissions + ".");
				}

				this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStopped");
				return;
			}

			// push通知チャネルの作成
			if (this.isPushNotificationEnabled) {
				// Creates the push channel on every start; exceptions are swallowed so that
				// monitoring still begins.
				try {
					// pushチャンネルを作成
					NotificationManager manager = this.context.getSystemService(NotificationManager.class);

					// Channel id aibeacon_push at default importance; creating a channel that
					// already exists does not reset the user's settings for it.
					NotificationChannel notificationChannel = new NotificationChannel("aibeacon_push", "プッシュ通知", NotificationManager.IMPORTANCE_DEFAULT);
					manager.createNotificationChannel(notificationChannel);
				} catch (Exception e) {
					e.getMessage();
				}
			}

			/*
			 * 前回のサービスUUID更新時間を取得
			 */
			SharedPreferences sharedPreference = AIUtils.getSharedPreference(this.context);
			// Time of the last successful UUID fetch in getUnixTime's unit, or 0 if there was
			// none.
			long lastRequestTimeStamp = sharedPreference != null ? sharedPreference.getLong("AiBeaconServiceUuidLastUpdatedTime", 0) : 0;
			long currentTimeStamp = AIUtils.getUnixTime();

			/*
			 * 同じSDKバージョンで最近更新済みであれば、サービスUUIDを取得し直さずに開始する.
			 */
			String oldSdkVersionCode = sharedPreference != null ? sharedPreference.getString("OldSdkVersion", "") : "";
			// Reuses the stored UUID when the SDK version matches the one saved by the last
			// registration and less than 3600 s have passed. Example: a fetch at 10,000 is reused
			// through 13,599; at 13,600, or if the clock reads below 10,000, the UUID is fetched
			// again.
			if (oldSdkVersionCode.equals(SDK_VERSION) && currentTimeStamp >= lastRequestTimeStamp && currentTimeStamp < (lastRequestTimeStamp + SERVICE_UUID_REFRESH_TIME)) {
				/*
				 * 残りのスキャン系処理などを行う.
				 */
				this.prepareUseAiBeacon();

				/*
				 * ContactInfoManagerのスキャン開始
				 */
				AIContactInfoManager.startCollectionOfContactInfo();

				/*
				 * LocationManagerの準備をする.
				 */
				AILocationManager aiLocationManager = AILocationManager.instance;

				/*
				 * locationInfoのコレクションを開始するメソッド.
				 */
				aiLocationManager.startCollectingLocationInformation(false);

				/*
				 * [위치정보 업데이트] 발생시 관리유닛 리스트를 갱신하기 위해 [AIBeacon] 모니터를 재실행하는 메서드
				 */
				aiLocationManager.restartAibeaconMonitoringAtUpdateLocation();

				/*
				 * 以降の処理は行わずに抜ける.
				 */
				return;
			}

			/*
			 * サービスUUIDを取得するためのHTTPリクエストへ.
			 * 多重実行防止.
			 */
			if (this.isRequestingGetInfoApi) {
				// If a fetch is already in flight, this start returns and that fetch's callback
				// finishes the setup.
				return;
			} else {
				this.isRequestingGetInfoApi = true;
			}

			/*
			 * APIリクエストを行う.
			 */
			AIAPIRequest.getAIBeaconServiceUUID(serviceUuid -> {
				// Cleared first, whatever the result, so that any later start can fetch again.
				this.isRequestingGetInfoApi = false;
				// A null UUID means the fetch failed; monitoring is marked Stopped and the fetch
				// time is left unchanged, so the next start retries.
				if (serviceUuid == null) {
					this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStopped");
					return;
				}
				this.updateAIBeaconUUID(serviceUuid);
				if (sharedPreference != null) {
					// Only a successful fetch refreshes the timestamp, which enables the one-hour
					// reuse path.
					sharedPreference.edit().putLong("AiBeaconServiceUuidLastUpdatedTime", AIUtils.getUnixTime()).commit();
				}
				// Same sequence as the reuse path: scanner, contact collection, location
				// collection, then restarting monitoring on location updates.
				this.prepareUseAiBeacon();
				AIContactInfoManager.startCollectionOfContactInfo();
				AILocationManager locationManager = AILocationManager.instance;
				locationManager.startCollectingLocationInformation(false);
				locationManager.restartAibeaconMonitoringAtUpdateLocation();
			});
		} catch (Exception e) {
			// Any exception clears the in-flight flag so that a later start is not blocked.
			e.getMessage();

			this.isRequestingGetInfoApi = false;
		}
	}

	/**
	 * AIBeaconサービスのUUIDを設定します.
	 *
	 * @param aibeaconUUID AIBeaconサービスのUUID.
	 */
	public final void updateAIBeaconUUID(String aibeaconUUID) {

		/*
		 * Contextがnullの場合処理しない.
		 */
		if (this.context == null) {
			return;
		}

		// 暗号化されていない旧形式の保存値を削除する
		SharedPreferences sharedPreference = AIUtils.getSharedPreference(context);
		context.toString();
		Objects.toString(sharedPreference);

		// The old plain-preference keys are removed on every call, whatever happens below.
		if (sharedPreference != null) {
			sharedPreference.edit()
					.remove("J3YapbdT6QDyPj9r")
					.remove("HALJBP4jAKeQ6RteFEh7e3mtMagbLDw6")
					.remove("4fY9ax7JNMjy6zpQ2gztjDKGTmwukQfR")
					.remove("gVLYZ3a2Yf6ZbEM6GE6dxwmeCS7Sak5p")
					.remove("WKsCyGr2mU4xmMBBpeXd23GBj9TzxccQ")
					.commit();
		}

		EncryptedSharedPreferences encryptedSharedPreference = AIUtils.getEncryptedSharedPreference(context);
		Objects.toString(encryptedSharedPreference);

		// A null value means no UUID has been stored in the encrypted preferences.
		String existUUID = encryptedSharedPreference != null ? encryptedSharedPreference.getString("J3YapbdT6QDyPj9r", null) : null;
		boolean hasStoredUuid = (existUUID != null);

		/*
		 * UUIDが保存されておらず、指定されたUUIDも空の場合は既定のUUIDを保存する.
		 */
		if (!AIUtils.isEmpty(aibeaconUUID) || hasStoredUuid) {
			// Four cases: an empty argument with a stored UUID keeps the stored one; an argument
			// equal to the stored one returns early; a different one is saved trimmed; an empty
			// argument with nothing stored writes the default UUID.
			if (AIUtils.isEmpty(aibeaconUUID)) {
				// UUID が空の場合は既存のサービスIDを利用する
			} else {
				String target = encryptedSharedPreference != null ? encryptedSharedPreference.getString("J3YapbdT6QDyPj9r", "").trim() : "";
				target.toString();
				aibeaconUUID.toString();

				// The trimmed stored value is compared with the untrimmed argument, so " ABC "
				// against a stored "ABC" counts as a change and is written again as "ABC".
				if (target.equals(aibeaconUUID)) {
					// 変更なし
					if (this.isDebugEnabled) {
						AILogger.i("[DEBUG] Service UUID update completed.");
					}
					return;
				} else {
					// 変更あり
					String saveUUID = aibeaconUUID.trim();
					saveUUID.toString();

					if (encryptedSharedPreference != null) {
						encryptedSharedPreference.edit()
								.putString("J3YapbdT6QDyPj9r", saveUUID)
								.commit();
					}

					// The field keeps the untrimmed argument; prepareUseAiBeacon later replaces it
					// with the trimmed stored value.
					this.aibeaconUUID = aibeaconUUID;
				}
			}
		} else {
			// The default is written only when nothing is stored, so it never overwrites an
			// existing UUID.
			if (encryptedSharedPreference != null) {
				encryptedSharedPreference.edit()
						.putString("J3YapbdT6QDyPj9r", kDefaultServiceUuidStringV1)
						.commit();
			}
		}

		if (this.isDebugEnabled) {
			AILogger.i("[DEBUG] Service UUID update completed.");
		}
	}

	/**
	 * 受信したプッシュ通知の内容を表示します.
	 *
	 * @param infoUncasted 受信したプッシュ通知の情報
	 */
	public final void showNotificationWindow(HashMap<String, Object> infoUncasted) {

		if (infoUncasted == null) {
			return;
		}

		boolean shouldShow = false;
		// The payload must carry result 1; anything else stops here.
		int resultValue = AIUtils.objectToInt(0, infoUncasted.get("result"));

		if (resultValue != 1) {
			if (this.isDebugEnabled) {
				AILogger.e(-1, "[DEBUG] Could not get push notification contents.");
			}
			return;
		}

		/*
		 * SDKの最小動作バージョンが満たされていない場合は動作しない.
		 */
		String minSdkVer = AIUtils.objectToNonNullString(infoUncasted.get("minSdkVer"));
		// A payload without minSdkVer is ignored.
		if (AIUtils.isEmpty(minSdkVer)) {
			return;
		}

		/*
		 * メジャー・マイナー・パッチの順にバージョンを比較する.
		 */
		AIUtils.DebugLog();
		// A component missing from either string counts as 0, so "1.11" equals "1.11.0".
		String[] targetStrings = SDK_VERSION.split("\\.", 0);
		String[] compareStrings = minSdkVer.split("\\.", 0);
		Arrays.toString(targetStrings);
		AIUtils.DebugLog();
		Arrays.toString(compareStrings);
		AIUtils.DebugLog();

		int targetMajor = targetStrings.length > 0 ? AIUtils.stringToInt(targetStrings[0]) : 0;
		int compareMajor = compareStrings.length > 0 ? AIUtils.stringToInt(compareStrings[0]) : 0;
		int targetMinor = targetStrings.length > 1 ? AIUtils.stringToInt(targetStrings[1]) : 0;
		int compareMinor = compareStrings.length > 1 ? AIUtils.stringToInt(compareStrings[1]) : 0;
		int targetPatch = targetStrings.length > 2 ? AIUtils.stringToInt(targetStrings[2]) : 0;
		int comparePatch = compareStrings.length > 2 ? AIUtils.stringToInt(compareStrings[2]) : 0;

		int result;
		AIUtils.DebugLog();
		AIUtils.DebugLog();

		// Compares major, then minor, then patch. With this SDK at 1.11.0, minSdkVer "1.9.3" gives
		// 1 and is shown, "1.11.0" gives 0 and is shown, and "1.12" gives -1 and is dropped.
		if (targetMajor == compareMajor) {
			if (targetMinor == compareMinor) {
				if (targetPatch == comparePatch) {
					result = 0;
				} else {
					result = (targetPatch <= comparePatch) ? -1 : 1;
				}
			} else {
				result = (targetMinor <= compareMinor) ? -1 : 1;
			}
		} else {
			result = (targetMajor <= compareMajor) ? -1 : 1;
		}
		AIUtils.DebugLog();

		if (result < 0) {
			if (this.isDebugEnabled) {
				AILogger.w(-1, "[DEBUG] Push notification contents can not be processed because the SDK version is old. (required: " + minSdkVer + ", current: " + SDK_VERSION + ")");
			}
			return;
		}

		/*
		 * バックグラウンド・フォアグラウンドの状態に応じた表示操作.
		 */
		if (this.context == null) {
			return;
		}

		// Only title, message, type and url are copied into the extras for AINotificationWindow.
		Bundle dataToShow = new Bundle();

		AIUtils.putToBundle(infoUncasted.get("title"), "title", dataToShow);
		AIUtils.putToBundle(infoUncasted.get("message"), "message", dataToShow);
		AIUtils.putToBundle(infoUncasted.get("type"), "type", dataToShow);
		AIUtils.putToBundle(infoUncasted.get("url"), "url", dataToShow);
		dataToShow.toString();

		Intent notificationWindowIntent = new Intent(this.context, AINotificationWindow.class);
		notificationWindowIntent.putExtras(dataToShow);
		// NEW_TASK is needed because the stored context may not be an Activity; CLEAR_TOP brings
		// an already open window to the top instead of stacking another.
		notificationWindowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationWindowIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// With the monitoring-only option set, a push that arrives before monitoring starts is not
		// shown by default.
		boolean displayable = !this.isDisplayNotificationOnlyWhenMonitoringStarted || this.isAiBeaconMonitoringStarted;

		boolean defaultShouldShow = displayable && this.defaultReturnValueOfWillShowNotificationMessage;

		AIBeaconListener listener = this.listener;
		// With a listener set, shouldShow stays false, so the SDK window is not opened; instead
		// the listener receives the title, message and URL in the KeenProject fields projectId,
		// readKey and writeKey.
		if (listener != null) {
			// リスナが設定されている場合は表示をリスナに任せる
			KeenProject notificationMessage = new KeenProject();

			notificationMessage.projectId = AIUtils.objectToString(dataToShow.get("title"), null);
			notificationMessage.readKey = AIUtils.objectToString(dataToShow.get("message"), null);
			try {
				String callUrl = AIUtils.objectToNonNullString(dataToShow.get("url"));
				// An empty URL leaves writeKey unset, and a malformed one is dropped silently.
				if (!callUrl.isEmpty()) {
					notificationMessage.writeKey = new URL(callUrl);
				}
			} catch (MalformedURLException e) {
			}

			listener.willShowNotificationMessage(notificationMessage);
		} else {
			shouldShow = defaultShouldShow;
		}

		// In the background the app's own activity is launched first; the window, if due, follows
		// 100 ms later on a Handler bound to the calling thread's Looper.
		if (!AIUtils.isEmpty(this.notificationOpenActivityName)) {

			AIBeaconApplication.AppStatus status = AIBeaconApplication.getAppStatus();
			Objects.toString(status);

			if (status == AIBeaconApplication.AppStatus.BACKGROUND) {
				Class<?> openActivityClass = null;

				try {
					// A class name that cannot be found or linked abandons the whole display, the
					// window included.
					openActivityClass = Class.forName(this.notificationOpenActivityName);
				} catch (LinkageError linkageError) {
					return;
				} catch (ClassNotFoundException classNotFoundError) {
					return;
				}

				Intent openActivityIntent = new Intent(this.context, openActivityClass);
				openActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.context.startActivity(openActivityIntent);

				// アプリの起動を待ってから通知画面を表示する.
				if (shouldShow) {
					Handler handler = new Handler();
					handler.postDelayed(() -> {
						this.context.startActivity(notificationWindowIntent);
					}, 100/* milliseconds */);
				}

				// The background path ends here so the window is not started a second time below.
				return;
			}
		} else {
			if (this.isDebugEnabled) {
				AILogger.w(-1, "[DEBUG] AIBeaconManager.notificationOpenActivityName is not set.");
			}
		}

		if (shouldShow) {
			this.context.startActivity(notificationWindowIntent);
		}

	}

	// endregion

	// region Internal Methods

	public final void updateAiBeaconMonitoringStatus(String status) {
		if (this.context == null) {
			return;
		}
		SharedPreferences sp = AIUtils.getSharedPreference(this.context);
		if (sp != null) {
			// A synchronous commit, so restore and the next start read the latest status.
			sp.edit().putString("AiBeaconMonitoringStatus", status).commit();
		}
	}

	/**
	 * BLEスキャンの準備を行い、AIBeaconの検知を開始します.
	 */
	public final void prepareUseAiBeacon() {

		//
		// AIBeaconモニタリング準備
		//
		if (this.context == null) {
			this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStopped");
			return;
		}

		/**
		 * do nothing when the device does not supports Bluetooth LE.
		 */
		if (!this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			if (this.isDebugEnabled) {
				AILogger.w(-1, "[DEBUG] This device does not support BLE feature.");
			}

			this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStopped");
			return;
		} else {
			if (this.isDebugEnabled) {
				AILogger.i("[DEBUG] This device supports BLE feature.");
			}
		}

		/*
		 * 偏差計算用のデータを初期化する.
		 */
		this.deviationDataCounter = 0;
		// Clears the distance history so that the standard deviation is built from fresh samples
		// for this session.
		Arrays.fill(this.deviationDataList, 0.0);

		/*
		 * クライアント条件の確認
		 */
		BluetoothManager bluetoothManager = this.context != null ? (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE) : null;
		// A null adapter means the device has no Bluetooth.
		this.bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;

		if (this.bluetoothAdapter == null) {
			if (this.isDebugEnabled) {
				AILogger.w(-1, "[DEBUG] This device does not support Bluetooth.");
			}

			this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStopped");
			return;
		} else {
			if (this.isDebugEnabled) {
				AILogger.i("[DEBUG] This device supports Bluetooth.");
			}
		}
		// Monitoring does not wait for Bluetooth to be turned on; it is marked Stopped and has to
		// be started again.
		if (!this.bluetoothAdapter.isEnabled()) {
			if (this.isDebugEnabled) {
				AILogger.w(-1, "[DEBUG] Bluetooth is disabled.");
			}

			this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStopped");
			return;
		} else {
			if (this.isDebugEnabled) {
				AILogger.i("[DEBUG] Bluetooth is enabled.");
			}
		}
		// getBluetoothLeScanner returns null while Bluetooth is off, so it is fetched only after
		// the enabled check.
		this.bluetoothLeScanner = this.bluetoothAdapter.getBluetoothLeScanner();
		Objects.toString(this.bluetoothLeScanner);
		if (this.bluetoothLeScanner == null) {
			if (this.isDebugEnabled) {
				AILogger.w(-1, "[DEBUG] Could not get BluetoothLeScanner.");
			}

			this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStopped");
			return;
		}

		/*
		 * BleScanSetting.
		 */
		ScanSettings.Builder builder = new ScanSettings.Builder();
		// Low-latency mode scans most often and uses the most power.
		builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

		this.bleScanSettings = builder.build();
		this.bleScanSettings.getCallbackType();
		this.bleScanSettings.getLegacy();
		this.bleScanSettings.getPhy();
		this.bleScanSettings.getReportDelayMillis();
		this.bleScanSettings.getScanMode();
		this.bleScanSettings.getScanResultType();

		/*
		 * 低消費BLEモニタリング用のコールバック
		 */
		bleScanCallback = new BleScanCallback(this);

		/*
		 * 保存済みのサービスUUIDを読み込む.
		 */
		EncryptedSharedPreferences encryptedSharedPreferences = AIUtils.getEncryptedSharedPreference(this.context);
		// bleScanResult compares advertised UUIDs against this field, so the value stored here
		// decides which beacons are accepted.
		aibeaconUUID = encryptedSharedPreferences != null ? encryptedSharedPreferences.getString("J3YapbdT6QDyPj9r", "") : "";
		String storedUUID = aibeaconUUID;
		storedUUID = storedUUID.trim();
		aibeaconUUID = storedUUID;

		if (this.isDebugEnabled) {
			AILogger.i("[DEBUG] Preparation for using AIBeacon is finished.");
		}

		/*
		 * Bluetooth scan を始動.
		 */
		this.startCycleAiBeaconDetection();

		// Started is written even if restartAiBeaconDetection could not start the BLE scan itself.
		this.updateAiBeaconMonitoringStatus("kAIBeaconMonitoringStatusStarted");
	}

	// endregion Internal Methods

	// region AIBeacon Scan Task Method

	public final void startCycleAiBeaconDetection() {

		// ハンドラがなければ生成する.
		if (this.cycleAiBeaconDetectionHandler == null) {
			// new Handler() binds to the calling thread's Looper, so the first call must come from
			// a thread that has one.
			this.cycleAiBeaconDetectionHandler = new Handler();
		}

		/*
		 * 既に登録されているランナブルは取り消す.
		 */
		if (this.cycleAiBeaconDetectionRunnable != null) {
			// Removing the pending restart first keeps a single cycle alive even when this method
			// is called repeatedly.
			this.cycleAiBeaconDetectionHandler.removeCallbacks(this.cycleAiBeaconDetectionRunnable);
			this.cycleAiBeaconDetectionRunnable = null;
		}

		this.cycleAiBeaconDetectionRunnable = new Runnable() {
			@Override
			public void run() {
				AIBeaconManager self = AIBeaconManager.this;

				// The runnable clears itself before starting the next cycle, which posts a fresh
				// runnable.
				self.cycleAiBeaconDetectionHandler.removeCallbacks(this);
				self.cycleAiBeaconDetectionRunnable = null;

				// 次の周期の検知を開始する
				self.startCycleAiBeaconDetection();
			}

		};

		// 30分5秒ごとに検知を再起動する.
		this.cycleAiBeaconDetectionHandler.postDelayed(this.cycleAiBeaconDetectionRunnable, 30 * 1000 * 60 + 5000);

		// Each cycle restarts detection at once and then again every 1,805,000 ms (30 minutes plus
		// 5 seconds).
		this.restartAiBeaconDetection();
	}

	public final void restartAiBeaconDetection() {

		// Stopping first ends any running scan and expires every current beacon, so each cycle
		// starts with no entries.
		this.stopAiBeaconDetection();

		/**
		 * 開始フラグを管理
		 */
		if (this.isAiBeaconDetectionStarted) {
			return;
		}
		this.isAiBeaconDetectionStarted = true;
		/**
		 * 認識情報をリセット
		 */
		this.insideBeacons = new ArrayList<>();

		/**
		 * AIBeaconの検知結果のリフレッシュに使うタイマーを起動する.
		 */
		double interval = 1.0;
		// An interval of 1.0 gives a period of 1000 ms; the timer runs on a daemon thread and
		// fires its first run at once.
		final long repeats = (long) Math.floor(1000 * interval);
		// The timer starts before the context, adapter and permission checks, so
		// DetectionTimerTask runs even when the scan below does not start.
		this.aiBeaconDetectionTimer = new Timer(true);
		this.aiBeaconDetectionTimer.schedule(new DetectionTimerTask(this), 0, repeats);

		/*
		 * BLEスキャンを開始する.
		 */
		if (this.context == null) {
			return;
		}

		// Scanning needs the adapter in STATE_ON; in any other state only the timer runs.
		if (this.bluetoothAdapter == null || this.bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
			return;
		}

		// Built.VERSION 31以上では、runtime時の権限チェックを要するものがある.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AIUtils.checkPermission(this.context, Manifest.permission.BLUETOOTH_SCAN) == false) {
			if (this.isDebugEnabled) {
				AILogger.e(-1, "[DEBUG] Failed to start BLE scan: 'BLUETOOTH_SCAN' permission not granted.");
			}
			return;
		}

		if (this.bluetoothLeScanner != null) {
			try {
				// Scans with the shared filters, settings and callback; stopScan must later
				// receive this same callback object.
				this.bluetoothLeScanner.startScan(this.bleScanFilters, this.bleScanSettings, this.bleScanCallback);
			} catch (Exception e) {
				// A failed start returns quietly; isAiBeaconDetectionStarted stays true, so the
				// next stop still cancels the timer.
				return;
			}

			if (this.isDebugEnabled) {
				AILogger.i("[DEBUG] AIBeacon scan started.");
			}
		}
	}

	/**
	 * AIBeaconの検知処理を止めます
	 */
	public final void stopAiBeaconDetection() {
		// 既存タイマーを停止する.
		if (this.isAiBeaconDetectionStarted) {
			// Only a started session is torn down, so calling stop again does nothing.
			if (this.aiBeaconDetectionTimer != null) {
				this.aiBeaconDetectionTimer.cancel();
				this.aiBeaconDetectionTimer = null;
			}
			this.isAiBeaconDetectionStarted = false;

			/*
			 * BLEスキャンを停止する.
			 */
			if (this.context != null && this.bluetoothAdapter != null && this.bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
				// Built.VERSION 31以上では、runtime時の権限チェックを要するものがある.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AIUtils.checkPermission(this.context, Manifest.permission.BLUETOOTH_SCAN) == false) {
					if (this.isDebugEnabled) {
						AILogger.e(-1, "[DEBUG] Failed to stop BLE scan: 'BLUETOOTH_SCAN' permission not granted.");
					}
				} else if (this.bluetoothLeScanner != null) {
					try {
						// Pending batched results are flushed to the callback before the scan
						// stops.
						this.bluetoothLeScanner.flushPendingScanResults(this.bleScanCallback);
						this.bluetoothLeScanner.stopScan(bleScanCallback);

						if (isDebugEnabled) {
							AILogger.i("[DEBUG] AIBeacon scan stopped.");
						}
					} catch (Exception e) {
						// 停止に失敗しても検知中のAIBeaconの離脱処理は行う
					}
				}
			}

			// 検知中のAIBeaconをすべて離脱扱いにする.
			this.aiBeaconDetection(true);
		}
	}

	public final void stopCycleAiBeaconDetection() {
		if (this.cycleAiBeaconDetectionHandler != null) {
			// Cancels the pending restart and drops the handler, so the next
			// startCycleAiBeaconDetection creates a new one on its calling thread.
			this.cycleAiBeaconDetectionHandler.removeCallbacks(this.cycleAiBeaconDetectionRunnable);
			this.cycleAiBeaconDetectionHandler = null;
			this.cycleAiBeaconDetectionRunnable = null;
		}

		this.stopAiBeaconDetection();
	}

	/**
	 * BLEのスキャン結果からAIBeaconを判定し、接触情報を更新します.
	 */
	public final void bleScanResult(int rssi, byte[] scanRecord) {

		// Results that arrive while detection is stopped are dropped.
		if (!this.isAiBeaconDetectionStarted) {
			return;
		}

		if (this.context == null) {
			return;
		}

		/*
		 * iBeacon形式のアドバタイズであるかをチェック.
		 */
		boolean ready = false;
		// Needs at least 30 bytes so that index 29, the measured power, exists; bytes 5 to 8 must
		// match the fixed iBeacon prefix checked here.
		if (scanRecord.length >= 30) {
			if (scanRecord[5] == 76 && scanRecord[6] == 0 && scanRecord[7] == 2 && scanRecord[8] == 21) {
				ready = true;
			}
		}

		if (!ready) {
			return;
		}

		String aibeaconJsonuuid;
		int aibeaconJsonMajor;
		String aibeaconJsonHexMajor;
		int aibeaconJsonMinor;
		String aibeaconJsonHexMinor;
		int aibeaconJsonproximity;
		double aibeaconJsonTxPower;

		/*
		 * 16進数の文字列を生成.
		 */
		StringBuilder sb = new StringBuilder();

		// Bytes 9 to 24 form the 16-byte proximity UUID, grouped 4-2-2-2-6 with dashes and
		// upper-cased for comparison.
		sb.append(AIUtils.int2twoDigitHex(scanRecord[9] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[10] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[11] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[12] & 0xff));
		sb.append("-");
		sb.append(AIUtils.int2twoDigitHex(scanRecord[13] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[14] & 0xff));
		sb.append("-");
		sb.append(AIUtils.int2twoDigitHex(scanRecord[15] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[16] & 0xff));
		sb.append("-");
		sb.append(AIUtils.int2twoDigitHex(scanRecord[17] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[18] & 0xff));
		sb.append("-");
		sb.append(AIUtils.int2twoDigitHex(scanRecord[19] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[20] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[21] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[22] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[23] & 0xff));
		sb.append(AIUtils.int2twoDigitHex(scanRecord[24] & 0xff));

		aibeaconJsonuuid = sb.toString().toUpperCase();

		ArrayList<String> uuids = new ArrayList<>();
		// Only one UUID is accepted, the service UUID held in aibeaconUUID; upper-casing both
		// sides makes the match case-insensitive.
		uuids.add(this.aibeaconUUID.toUpperCase());

		if (uuids.contains(aibeaconJsonuuid)) {
			/*
			 * 判定対象のAIBeaconデバイスのUUIDの場合のみ以下処理を行う.
			 */

			aibeaconJsonMajor = ((scanRecord[25] & 0xff) << 8) | (scanRecord[26] & 0xff);
			// Major and minor are big-endian 16-bit values: bytes 0x01 0x02 give major 258 and hex
			// "0102".
			aibeaconJsonMinor = ((scanRecord[27] & 0xff) << 8) | (scanRecord[28] & 0xff);

			// Major / Minorをhex文字列化
			aibeaconJsonHexMajor = AIUtils.int2twoDigitHex(scanRecord[25] & 0xff) + AIUtils.int2twoDigitHex(scanRecord[26] & 0xff);
			aibeaconJsonHexMinor = AIUtils.int2twoDigitHex(scanRecord[27] & 0xff) + AIUtils.int2twoDigitHex(scanRecord[28] & 0xff);

			// 8bitの符号なし整数に変換.
			aibeaconJsonTxPower = scanRecord[29] & 0xff;
			// The power byte is signed: 0xC5 reads as 197 and becomes -59 dBm after subtracting
			// 256.
			aibeaconJsonTxPower -= 256;

			// distance, proximityを割り出す. (0: 未測定, 1：非常に近い, 2：近い, 3：遠い)
			double distance = Math.pow(10.0, ((aibeaconJsonTxPower - rssi) / (10.0 * 2.0)));
			// distance = 10^((txPower - rssi) / 20), a path-loss exponent of 2. Example: txPower
			// -59 with rssi -79 gives 10^1 = 10, so proximity 3; rssi -59 gives 1.0, so 2; rssi
			// -50 gives about 0.35, so 1.
			if (distance > 0 && distance < 1) {
				aibeaconJsonproximity = 1;
			} else if (distance < 2) {
				aibeaconJsonproximity = 2;
			} else if (distance >= 2) {
				aibeaconJsonproximity = 3;
			} else {
				aibeaconJsonproximity = 0;
			}

			// ここから偏差計算.
			double addedValue = distance;
			double deviationValue = -1.0;

			// Circular buffer of the last 100 distances: the counter modulo 100 picks the slot, so
			// sample 101 overwrites slot 0.
			this.deviationDataList[(int) (this.deviationDataCounter % (long) this.deviationDataList.length)] = addedValue;

			// 直近100件が揃ったら標準偏差を計算する.
			if (this.deviationDataCounter >= (this.deviationDataList.length - 1)) {
				double average = 0.0;
				for (int index = 0; index < this.deviationDataList.length; index++) {
					average += this.deviationDataList[index];
				}
				average = average / this.deviationDataList.length;

				double sigma = 0.0;
				for (int index = 0; index < this.deviationDataList.length; index++) {
					sigma += Math.pow((this.deviationDataList[index] - average), 2);
				}
				sigma = sigma / (this.deviationDataList.length - 1);

				deviationValue = Math.sqrt(sigma);
			}

			this.deviationDataCounter++;
			// Folding the counter back into the range 0 to 99 keeps the same slot order instead of
			// overflowing.
			if (this.deviationDataCounter == Long.MAX_VALUE) {
				this.deviationDataCounter = this.deviationDataCounter % this.deviationDataList.length;
			}
			// ここまで偏差計算.

			// 検出した間の接触時間を測定する.
			String beaconId = aibeaconJsonHexMajor + aibeaconJsonHexMinor;

			// beaconId is the major hex followed by the minor hex, e.g. "0102" + "0003" =
			// "01020003"; a known ID updates its entry and a new one creates it.
			if (this.managementUnits.contains(beaconId)) {
				int indexOfExistent = -1;
				for (int index = 0; index < this.insideBeacons.size(); index++) {
					AIContactInfo aiContactInfo = this.insideBeacons.get(index);
					if (beaconId.equals(aiContactInfo.beaconId)) {
						indexOfExistent = index;
						break;
					}
				}
				if (indexOfExistent >= 0) {
					AIContactInfo existentInfo = this.insideBeacons.get(indexOfExistent);
					// lastProximity keeps the most recent non-zero proximity, so a reading of 0
					// does not erase the previous state.
					int lastProximity = existentInfo.proximity == 0 ? existentInfo.lastProximity : existentInfo.proximity;
					long stayedTime = 0;
					long current = AIUtils.getUnixTime();
					// Stayed time is computed only when both times are positive; otherwise it is
					// 0.
					if (current > 0 && existentInfo.enteredTime > 0) {
						stayedTime = current - existentInfo.enteredTime;
					}

					// The entry is rebuilt with make and set back at the same index.
					AIContactInfo updatedInfo = AIContactInfo.make(existentInfo);
					updatedInfo.proximity = aibeaconJsonproximity;
					updatedInfo.lastProximity = lastProximity;
					updatedInfo.rssi = rssi;
					updatedInfo.stayedTime = stayedTime;

					this.insideBeacons.set(indexOfExistent, updatedInfo);
				}
			} else {
				// New entries go into insideBeacons and managementUnits together;
				// aiBeaconDetection removes them from both on exit.
				DetectedContactInfo aiContactInfo = new DetectedContactInfo(this, aibeaconJsonuuid, aibeaconJsonMajor, aibeaconJsonMinor, deviationValue, beaconId, aibeaconJsonproximity, rssi, beaconId);

				this.insideBeacons.add(aiContactInfo);
				this.managementUnits.add(beaconId);

				sendContactInfo(aiContactInfo, error -> {
					/*
					 * 送信後、通知対象であればリスナに通知する.
					 */
					if ((this.isNotifyAllContactInformation || aiContactInfo.isNotificationSendToApp) && this.listener != null) {
						// The enter callback waits for the server reply, because that reply's
						// callback flag is what sets isNotificationSendToApp; it is delivered on
						// the main thread.
						AIUtils.performOnMainThread(() -> this.listener.didEnterRegionOfAiBeacon(aiContactInfo));
					}
				});
			}

			// 検出されたのでExitカウンタをリセットする. aiBeaconDetectionTimerがinsideBeaconsのステータスを監視している.
			this.exitCounter.put(beaconId, 0);
		}
	}

	/**
	 * 検知中のAIBeaconの接触状態を更新し、一定回数検知されなかったものを離脱として扱います.
	 *
	 * @param forciblyExpired trueの場合はすべてを離脱として扱う
	 */
	public final void aiBeaconDetection(boolean forciblyExpired) {

		/*
		 * 現在時刻を取得する.
		 */
		long unixTime = AIUtils.getUnixTime();

		// count is read once and lowered on each removal, so the loop can delete from
		// insideBeacons while walking through it.
		int count = this.insideBeacons.size();
		if (count > 0) {
			ArrayList<AIContactInfo> notifyingAiBeaconList = new ArrayList<>();
			/*
			 * 接触時間の割り出しと、現在の接触状態を保持する.
			 */
			for (int index = 0; index < count; index++) {
				AIContactInfo aibeaconJson = this.insideBeacons.get(index);
				String beaconUnit = aibeaconJson.beaconId;
				int proximity = aibeaconJson.proximity;
				int lastProximity = aibeaconJson.lastProximity;

				/*
				 * 現在時刻セットとExitカウンタの取得.
				 */
				int exitCount = AIUtils.objectToInt(0, this.exitCounter.get(beaconUnit));
				// maxCount is 5. Each call raises a beacon's counter and bleScanResult resets it
				// to 0: after a sighting, five calls take it from 0 to 5, and the sixth call
				// without a sighting finds 5 and treats the beacon as exited.
				int maxCount = (int) Math.floor(kUnknownJudgeSeconds);
				AIContactInfo aiContactInfo = AIContactInfo.make(aibeaconJson);
				// Every reported copy carries the time of this call.
				aiContactInfo.time = unixTime;

				/*
				 * exitCounterを見て閾値を超えていたら滞在時間を清算して削除する.
				 */
				if (exitCount < maxCount && !forciblyExpired) {
					/*
					 * exitCounter を更新.
					 */
					exitCount++;

					/*
					 * 保存.
					 */
					this.exitCounter.put(beaconUnit, exitCount);

					boolean needToSendInfoToApp = this.isNotifyAllContactInformation || (aiContactInfo.isNotificationSendToApp);
					if (needToSendInfoToApp) {
						notifyingAiBeaconList.add(aiContactInfo);
					}

					/*
					 * 接触状態の変化に応じて接触情報を送信.
					 */
					if (lastProximity != 0 && proximity != 0 && lastProximity != proximity) {
						// A change between two non-zero proximities, such as 2 to 3, is reported
						// to the server; changes to or from 0 are not.
						sendContactInfo(aiContactInfo, null);
					}

					/*
					 * 接触情報をデータベースに保存する. 無接触の場合は蓄積しないようにする.
					 */
					if (aiContactInfo.proximity != 0) {
						AIContactInfoManager.DebugLog();
						// Each non-zero contact is posted to AIDatabaseManager's handler for
						// saving, once per call while the beacon stays inside.
						AIDatabaseManager.instance.handler.post(new AIContactInfoSaveTask(aiContactInfo));
					}

				} else {
					// Exit branch, taken when the counter has reached the limit or forciblyExpired
					// is true: proximity becomes 0 and the stay is closed at this call's time.
					aiContactInfo.proximity = 0;

					/*
					 * 滞在時間を割り出す.
					 */
					long stayedTime = 0;
					if (aiContactInfo.enteredTime > 0 && unixTime > 0) {
						stayedTime = unixTime - aiContactInfo.enteredTime;
					}
					aiContactInfo.exitedTime = unixTime;
					aiContactInfo.stayedTime = stayedTime;

					/*
					 * insideBeaconsから削除.
					 */
					this.insideBeacons.remove(index);

					/*
					 * managementUnitsから削除.
					 */
					if (this.managementUnits.contains(beaconUnit)) {
						// remove(Object) deletes the first matching ID string, not an element by
						// index.
						this.managementUnits.remove(beaconUnit);
					}

					/*
					 * 離脱した接触情報を送信.
					 */
					sendContactInfo(aiContactInfo, null);

					// The exit callback fires on the main thread straight away, without waiting
					// for the server reply.
					if ((this.isNotifyAllContactInformation || aiContactInfo.isNotificationSendToApp) && this.listener != null) {
						AIUtils.performOnMainThread(() -> this.listener.didExitRegionOfAiBeacon(aiContactInfo));
					}

					// 削除した分だけインデックスを戻す
					count--;
					// Stepping the index back makes the loop revisit the slot that the next entry
					// shifted into.
					index--;
				}
			}

			// Runs after every pass that started with at least one entry, a forced stop included.
			if (this.listener != null) {
				AIUtils.performOnMainThread(() -> {
					// The listener's callback takes no arguments, so the list gathered above is not
					// handed over.
					this.listener.didRangeAiBeacons();
				});
			}
		}
	}

	/**
	 * 接触情報をサーバに送信します.
	 *
	 * @param contactInfo 接触情報
	 * @param completion  送信完了時のコールバック(null可)
	 */
	public static void sendContactInfo(AIContactInfo contactInfo, AICallbacks.WithError completion) {
		AIBeaconManager self = AIBeaconManager.sharedInstance();
		Objects.toString(contactInfo);

		// Only a successful reply with a true callback flag marks the contact for app
		// notification; the flag is set on the same object the caller holds.
		AICallbacks.WithHashMapError responseCallback = (hashMap, error) -> {
			// The answer's "callback" flag asks for the app to be told about this contact.
			if (hashMap != null && error == null && AIUtils.objectToBoolean(hashMap.get("callback"), false)) contactInfo.isNotificationSendToApp = true;
			/*
			 * 送信完了時に上流に用意されたコールバック処理を実行.
			 */
			if (completion != null) {
				completion.call(error);
			}
		};

		AIAPIRequest.DebugLog();
		Context context = getContext();
		// Each failure completes with an Error instead of sending; with a null completion the
		// failure is silent.
		if (context == null) {
			if (completion != null) {
				completion.call(new Error("context is null"));
			}
		} else {
			String storedAndroidUuid = AIAPIRequest.getStoredAndroidUuid(context);
			if (AIUtils.isEmpty(storedAndroidUuid)) {
				if (completion != null) {
					completion.call(new Error("uuid is empty"));
				}
			} else {
				contactInfo.toString();
				AIAPIRequest.DebugLog();
				StringBuilder builder = new StringBuilder();
				builder.append(contactInfo.unitId).append(",").append(storedAndroidUuid).append(",");
				// Comma-separated unitId, device UUID, proximity, RSSI and stayed time, e.g.
				// "U1,abc,3,-79,12".
				String parameter = builder.append(contactInfo.proximity).append(",").append(contactInfo.rssi).append(",")
						.append(contactInfo.stayedTime).toString();
				AIAPIRequest.DebugLog();
				String requestData = AIAPIManager.createRequestData(new AIAPIRequest.DataParam(parameter));
				if (requestData == null) {
					if (completion != null) {
						completion.call(new Error("req is null"));
					}
				} else {
					AIAPIManager.RequestArgs args = new AIAPIManager.RequestArgs();
					args.url = "https://api.service.example:47607/Ab/";
					args.parameters = new AIAPIRequest.ReqParam(requestData);
					// The reply is parsed as JSON into the map that responseCallback reads.
					args.responseFormat = AIAPIResponse.Format.Json;
					args.callback = new AIAPIRequest.JsonMapResponseHandler(responseCallback);
					AIAPIManager.request(args);
				}
			}
		}
	}

	// endregion
}
