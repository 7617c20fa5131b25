/*
 * Turns a jump JSON string into a page start. JumpHandler splits the string into a type and a data
 * object, and a PageJumper subclass chosen by that type starts the activity. Navigation happens as
 * a side effect of construction, so creating the object is the whole call. jumpFromReceiver also
 * decides whether the current activity or StartActivity receives the string.
 */
package com.dm.dsh.utils.jump;

import android.content.Context;
import android.text.TextUtils;

import com.dm.dsh.base.App;
import com.dm.dsh.surface.activity.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DshJumper {
    public static final String KEY_EXTRA = "jump_json_extra";

    private final Context mContext;

    private DshJumper(Context context, String jumpJson) {
        mContext = context;
        parse(jumpJson);
    }

    /**
     * Subclasses do their work inside this constructor, so start runs before the subclass's own
     * field initializers; start must not depend on subclass fields.
     */
    abstract static class PageJumper {

        static final int TYPE_MAIN = 1;

        PageJumper(Context pContext, JSONObject jsonObj) {
            // A JSONException from start, such as a missing key, is printed and swallowed; other
            // exceptions propagate to the caller.
            try {
                start(pContext, jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        abstract void start(Context pContext, JSONObject jsonObj) throws JSONException;
    }

    public static void jumpFromReceiver(Context context, String jumpJson) {
        // With the app alive, the jump runs against the current activity; otherwise StartActivity
        // is given the raw string.
        if(App.isAppAlive()){
            jump(App.currentActivity(),jumpJson);
        }else{
            StartActivity.startSelfFromReceiver(context,jumpJson);
        }
    }

    public static DshJumper jump(Context context, String jumpString) {
        return new DshJumper(context, jumpString);
    }

    private void parse(String jumpJson) {
        // Null or empty input means no navigation at all.
        if (TextUtils.isEmpty(jumpJson)) return;
        // For example, {"type":1,"data":"{\"works_id\":\"42\"}"} yields type 1, so the works
        // detail page opens for "42".
        JumpHandler handler = JumpHandler.handle(jumpJson);
        int type = handler.getJumpType();
        JSONObject obj = handler.getJumpObj();
        switch (type) {
            // Type 1 opens works detail; every other value, including the 0 left by a failed
            // parse, falls back to the main page.
            case 1:
                new WorksDetailJumper(mContext, obj);
                break;
            default:
                new MainJumper(mContext, obj);
                break;
        }
    }
}
