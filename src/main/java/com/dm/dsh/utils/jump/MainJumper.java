/*
 * Default page jumper: it ignores the JSON data and opens MainActivity, so it also works when
 * parsing produced no data object.
 */
package com.dm.dsh.utils.jump;

import android.content.Context;

import com.dm.dsh.surface.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class MainJumper extends DshJumper.PageJumper {
    MainJumper(Context pContext, JSONObject jsonObj) {
        super(pContext, jsonObj);
    }

    @Override
    void start(Context pContext, JSONObject jsonObj) throws JSONException {
        MainActivity.startSelf(pContext);
    }
}
