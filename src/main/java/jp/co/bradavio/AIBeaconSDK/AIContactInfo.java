/*
 * Holds the state of one beacon contact in public fields that callers read and write directly.
 * make returns a copy made field by field, and toString builds a debug string.
 */
package jp.co.bradavio.AIBeaconSDK;

import androidx.annotation.NonNull;

/*
 class for contact info.
 */
public class AIContactInfo {

	/** beacon ID. */
	public String beaconId = "";

	/** unit ID. */
	public String unitId = "";
	
	/** Proximity. */
	public int proximity = 0;
	
	/** recent Proximity. */
	public int lastProximity = 0;

	/** RSSI. */
	public int rssi = 0;

	/**
	 * 接触開始時刻
	 */
	public long enteredTime = 0;
	
	/**
	 * 接触終了時刻
	 */
	public long exitedTime = 0;
	
	/**
	 * STAYED TIME 存在時間
	 */
	public long stayedTime = 0;
	
	/**
	 * TIME
	 */
	public long time = 0;
	
	/**
	 * 通知を投げたかどうかのフラグ
	 */
	public boolean isNotificationSendToApp = false;
	
	/**
	 * Copies every field into a new instance; a null argument throws NullPointerException.
	 */
	public static AIContactInfo make(AIContactInfo toCopy) {
		AIContactInfo contactInfo = new AIContactInfo();
		contactInfo.beaconId = toCopy.beaconId;
		contactInfo.unitId = toCopy.unitId;
		contactInfo.proximity = toCopy.proximity;
		contactInfo.lastProximity = toCopy.lastProximity;
		contactInfo.rssi = toCopy.rssi;
		contactInfo.enteredTime = toCopy.enteredTime;
		contactInfo.exitedTime = toCopy.exitedTime;
		contactInfo.stayedTime = toCopy.stayedTime;
		contactInfo.time = toCopy.time;
		contactInfo.isNotificationSendToApp = toCopy.isNotificationSendToApp;
		return contactInfo;
	}	

	@NonNull
	@Override
	public final String toString() {
		// Leaves out beaconId, time and isNotificationSendToApp; for example, unitId U1, proximity
		// 2, lastProximity 1 and rssi -60 give <AIContactInfo>
		// {unitId=U1,proximity=2,lastProximity=1,rssi=-60,enteredTime=0,exitedTime=0,stayedTime=0}.
		String dump = "<" + this.getClass().getSimpleName() + ">";
		dump += " {";
		dump += "unitId=" + unitId + ",";
		dump += "proximity=" + proximity + ",";
		dump += "lastProximity=" + lastProximity + ",";
		dump += "rssi=" + rssi + ",";
		dump += "enteredTime=" + enteredTime + ",";
		dump += "exitedTime=" + exitedTime + ",";
		dump += "stayedTime=" + stayedTime;
		dump += "}";
		return dump;
	}
}
