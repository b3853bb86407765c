/*
 * Holds the tag changes in an in-app message JSON: an object under "adds" and an array under
 * "removes", exposed through getters and printed by toString.
 */
package com.onesignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSInAppMessageTag {

    private JSONObject adds;
    private JSONArray removes;

    OSInAppMessageTag(JSONObject tagJson) throws JSONException {
        // A missing key leaves the field null rather than empty, so getter callers must check for
        // null. A key holding the wrong JSON type throws JSONException.
        adds = tagJson.has("adds") ? tagJson.getJSONObject("adds") : null;
        removes = tagJson.has("removes") ? tagJson.getJSONArray("removes") : null;
    }

    public JSONObject getAdds() {
        return adds;
    }

    public JSONArray getRemoves() {
        return removes;
    }

    @Override
    public String toString() {
        return "OSInAppMessageTag{"
                + "adds=" + adds
                + ", removes=" + removes
                + '}';
    }
}
