/*
 * Parses a jump string of the form {"type":n,"data":...} into an int type and a JSONObject. On any
 * failure the exception is printed and the fields keep whatever was set before it. If the outer
 * JSON or the type fails, that means type 0 and null data; if only the data fails, it means the
 * parsed type and null data.
 */
package com.dm.dsh.utils.jump;

import org.json.JSONObject;

class JumpHandler {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";
    private int mType;
    private JSONObject mObj;

    private JumpHandler(String jsonString) {
        parse(jsonString);
    }

    static JumpHandler handle(String jsonString) {
        return new JumpHandler(jsonString);
    }

    private void parse(String jsonString) {
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            mType = jsonObj.getInt(KEY_TYPE);
            // The data value is read as a string and then parsed again, so a string that holds
            // JSON, such as "{\"works_id\":\"42\"}", is accepted.
            mObj = new JSONObject(jsonObj.getString(KEY_DATA));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int getJumpType() {
        return mType;
    }

    JSONObject getJumpObj() {
        return mObj;
    }
}
