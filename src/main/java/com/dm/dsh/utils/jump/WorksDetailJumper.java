/*
 * Opens WorksDetailActivity for the works_id in the jump data; for example, data {"works_id":"42"}
 * starts it with "42" in TYPE_MY_WORKS mode. A missing works_id throws JSONException, which
 * PageJumper catches, so nothing opens.
 */
package com.dm.dsh.utils.jump;

import android.content.Context;

import com.dm.dsh.surface.activity.WorksDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WorksDetailJumper extends DshJumper.PageJumper{
    public WorksDetailJumper(Context pContext, JSONObject jsonObj) {
        super(pContext, jsonObj);
    }

    @Override
    void start(Context pContext, JSONObject jsonObj) throws JSONException {
        String workID = jsonObj.getString("works_id");
        WorksDetailActivity.startSelf(pContext, workID, WorksDetailActivity.TYPE_MY_WORKS, false, -1, -1);
    }
}
