package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Wraps any value as rawObject.
 */
public final class AIJSONObject {

    public AIJSONObject() {
        this.rawObject = null;
    }

    public AIJSONObject(Object rawValue) {
        this.rawObject = rawValue;
    }

    public Object rawObject = null;

    // <editor-fold desc="public final HashMap<String, Object> toHashMap()">
    // Note possibility to return null.
    public final HashMap<String, Object> toHashMap() {

        // Stays null unless rawObject is a HashMap. In that case the result comes from
        // AIUtils.objectToHashMap.
        HashMap<String, Object> value = null;

        Object rawObject = this.rawObject;
        if(rawObject == null) {

        } else {

            if(rawObject instanceof HashMap == true) {

                value = AIUtils.objectToHashMap(rawObject, null);
            }
        }

        return value;
    }

    // </editor-fold>

    // <editor-fold desc="public final String toString()">
    @Override
    public final String toString() {
        return "{rawObject=" + this.rawObject + "}";
    }
    // </editor-fold>
}
