/*
 * Handles a server reply about a detected contact, but only when the reply map is present and no
 * error came back. It reads the "callback" flag and builds a NotificationSentUpdate from it. It
 * copies that update's entries onto a copy of the first insideBeacons entry whose beaconId matches
 * the request, and that copy replaces the entry. It may then post an enter-region notification to
 * the main thread. Last, it asks the listener for a contact notification inquiry when push
 * notifications are enabled.
 */
package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;
import java.util.List;

public final class ContactInfoResponseHandler implements AICallbacks.WithHashMapError {
    public final ContactInfoRequest contactInfoRequest;
    public final AIBeaconManager manager;

    public ContactInfoResponseHandler(ContactInfoRequest contactInfoCallback, AIBeaconManager beaconManager, AIContactInfo info) {
        this.contactInfoRequest = contactInfoCallback;
        this.manager = beaconManager;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithHashMapError
    public final void call(HashMap hashMap, Error error) {
        if (hashMap != null && error == null) {
            ContactInfoRequest contactInfoCallback = this.contactInfoRequest;
            if (contactInfoCallback != null) {
                Boolean bool;
                // The flag defaults to false: a missing "callback" key or a value that is not a
                // Boolean, such as the string "true", leaves it false; only a Boolean true turns
                // it on.
                Boolean bool2 = Boolean.FALSE;
                Object obj = hashMap.get("callback");
                Double accuracy = null;
                if (obj instanceof Boolean) {
                    bool = (Boolean) obj;
                } else {
                    bool = null;
                }
                if (bool != null) {
                    bool2 = bool;
                }
                AIBeaconManager aIBeaconManager = contactInfoCallback.manager;
                // Built from the manager and the flag; only keys it contains overwrite fields
                // below, so fields whose keys are absent keep the values copied from the matched
                // entry.
                HashMap<String, Object> updateInfo = new NotificationSentUpdate(aIBeaconManager, bool2.booleanValue());
                AIBeaconManager beaconManager = contactInfoCallback.beaconManager;
                List<AIContactInfo> list = beaconManager.insideBeacons;
                int i = 0;
                // Linear search that stops at the first entry whose beaconId equals the request's;
                // if none matches, i reaches the list size and the loop exits with the list
                // unchanged.
                while (true) {
                    if (i < list.size()) {
                        AIContactInfo aIContactInfo = list.get(i);
                        if (!contactInfoCallback.beaconId.equals(aIContactInfo.beaconId)) {
                            i++;
                            continue;
                        }
                        // Edits go to a copy made by AIContactInfo.make, which list.set then puts
                        // back at the same position.
                        AIContactInfo updatedInfo = AIContactInfo.make(aIContactInfo);
                        if (updateInfo.containsKey("proximityUUID")) {
                            AIUtils.objectToNonNullString(updateInfo.get("proximityUUID"));
                        }
                        if (updateInfo.containsKey("major")) {
                            AIUtils.objectToInt(0, updateInfo.get("major"));
                        }
                        if (updateInfo.containsKey("minor")) {
                            AIUtils.objectToInt(0, updateInfo.get("minor"));
                        }
                        if (updateInfo.containsKey("accuracy")) {
                            Object obj2 = updateInfo.get("accuracy");
                            if (obj2 instanceof Double) {
                                accuracy = (Double) obj2;
                            } else if (obj2 instanceof String) {
                                accuracy = AIUtils.stringToBoxedDouble((String) obj2);
                            }
                            if (accuracy != null) {
                                accuracy.doubleValue();
                            }
                        }
                        if (updateInfo.containsKey("beaconId")) {
                            updatedInfo.beaconId = AIUtils.objectToNonNullString(updateInfo.get("beaconId"));
                        }
                        if (updateInfo.containsKey("unitId")) {
                            updatedInfo.unitId = AIUtils.objectToNonNullString(updateInfo.get("unitId"));
                        }
                        if (updateInfo.containsKey("proximity")) {
                            updatedInfo.proximity = AIUtils.objectToInt(0, updateInfo.get("proximity"));
                        }
                        if (updateInfo.containsKey("lastProximity")) {
                            updatedInfo.lastProximity = AIUtils.objectToInt(0, updateInfo.get("lastProximity"));
                        }
                        if (updateInfo.containsKey("rssi")) {
                            updatedInfo.rssi = AIUtils.objectToInt(0, updateInfo.get("rssi"));
                        }
                        if (updateInfo.containsKey("enteredTime")) {
                            updatedInfo.enteredTime = AIUtils.objectToLong(updateInfo.get("enteredTime"));
                        }
                        if (updateInfo.containsKey("exitedTime")) {
                            updatedInfo.exitedTime = AIUtils.objectToLong(updateInfo.get("exitedTime"));
                        }
                        if (updateInfo.containsKey("stayedTime")) {
                            updatedInfo.stayedTime = AIUtils.objectToLong(updateInfo.get("stayedTime"));
                        }
                        if (updateInfo.containsKey("time")) {
                            updatedInfo.time = AIUtils.objectToLong(updateInfo.get("time"));
                        }
                        // false is passed as the default here, as 0 is for the integer fields
                        // above.
                        if (updateInfo.containsKey("isNotificationSendToApp")) {
                            updatedInfo.isNotificationSendToApp = AIUtils.objectToBoolean(updateInfo.get("isNotificationSendToApp"), false);
                        }
                        list.set(i, updatedInfo);
                    }
                    break;
                }
                // Sent when the manager notifies about all contacts or the server set the callback
                // flag, and only if a listener is registered; it carries the request's contact
                // info, not the updated copy.
                if ((beaconManager.isNotifyAllContactInformation || bool2.booleanValue()) && beaconManager.listener != null) {
                    AIUtils.performOnMainThread(new EnterRegionNotifier(beaconManager, contactInfoCallback.contactInfo));
                }
            }
            // Runs for every successful reply, even without a request object, and calls the
            // listener directly on the current thread instead of posting to the main thread.
            AIBeaconManager manager = this.manager;
            if (manager.isPushNotificationEnabled) {
                AIBeaconListener aIBeaconListener = manager.listener;
                if (aIBeaconListener != null) {
                    aIBeaconListener.shouldContactNotificationInquiry();
                }
            }
        }
    }
}
