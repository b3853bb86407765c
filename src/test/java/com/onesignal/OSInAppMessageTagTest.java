/*
 * Checks how OSInAppMessageTag parses JSON. The adds object and the removes array are read, absent
 * keys give null, and an adds value of the wrong type throws JSONException.
 */
package com.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class OSInAppMessageTagTest {

    @Test
    public void parsesAddsAndRemovesEitherMissingWrongTypeThrows() throws JSONException {
        OSInAppMessageTag tag = new OSInAppMessageTag(new JSONObject("{\"adds\":{\"k\":\"v\"},\"removes\":[\"x\"]}"));
        assertEquals("v", tag.getAdds().getString("k"));
        assertEquals("x", tag.getRemoves().getString(0));
        OSInAppMessageTag empty = new OSInAppMessageTag(new JSONObject());
        assertNull(empty.getAdds());
        assertNull(empty.getRemoves());
        // An array where adds expects an object must fail rather than be ignored.
        assertThrows(JSONException.class, () -> new OSInAppMessageTag(new JSONObject("{\"adds\":[1]}")));
    }
}
