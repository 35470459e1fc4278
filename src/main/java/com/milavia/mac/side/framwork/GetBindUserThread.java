/*
 * Runs on its own thread to fetch the list of bound users and rebuild the local T_BINDER table
 * from it, then chooses which row is the default binder. It posts the common request values and
 * reads ret_code. On success it either replaces every row in one batch or clears the table when
 * the list is empty, keeping the stored parent ID in step with the default row. It then broadcasts
 * "action.refresh.bindActivity" so screens can reload. The fields updateDefaulteBindID and flagID
 * carry state across the loop and are cleared by resetData on every exit path.
 */
package com.milavia.mac.side.framwork;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.childrenside.app.db.Access;
import com.childrenside.app.utils.PreferenceUtil;
import com.milavia.mac.side.net.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取绑定成人列表
 */
public class GetBindUserThread extends Thread {
    private static final String TAG = GetBindUserThread.class.getSimpleName();
    private String URL = "http://203.0.113.1:55/shop/api/children/bind/getlist.do";
    private Context mContext;
    /**
     * UUID of the local row most recently inserted; the loop overwrites it for each binder.
     */
    private String id;
    /**
     * Local row UUID (not the server id) of the first binder whose status is "1"; used when the
     * stored default is no longer valid.
     */
    private String flagID;

    public GetBindUserThread(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Update that marks one row as default. It is built during or after the loop and runs only
     * after the insert batch succeeds.
     */
    String updateDefaulteBindID = null;

    public void run() {
        super.run();

        Map<String, String> map = new HashMap<String, String>();
        HttpClientUtil.addCommValue(mContext, map);

        String result = HttpClientUtil.post(URL, map);
        if (result != null && !result.equalsIgnoreCase("")) {// 得到结果
            try {
                JSONObject obj = new JSONObject(result);
                // ret_code is read as an int and turned into a string so it can be compared with
                // "0" and "1". A missing or non-numeric value throws JSONException, which lands in
                // the catch below.
                String retCode = obj.getInt("ret_code") + "";
                if ("0".equalsIgnoreCase(retCode)) {// 获取绑定列表成功

                    Log.i(TAG, "获取绑定列表成功！");

                    Log.i(TAG, "parentId----->"+PreferenceUtil.getParentID(mContext));												
                    JSONArray userInfos = obj.getJSONArray("binduser_json");
                    if (userInfos != null && userInfos.length() > 0) {

                        // One slot more than the list: slot 0 clears the table and slots 1..n hold
                        // the inserts, so the batch replaces the whole table. For 3 binders that
                        // is 4 statements.
                        String[] sqls = new String[userInfos.length() + 1];
                        sqls[0] = "delete from T_BINDER";
                        boolean includeDe = false;// 判断之前存储默认的是不是包含在新获取的数据里面
                        String firstDefId = null; // 获取新获取到的数据里面的第一个默认id
                        for (int i = 0; i < userInfos.length(); i++) {
                            JSONObject bindObj = userInfos.getJSONObject(i);
                            id = Access.getUUID();
                            // Every row is inserted with DEFAULT_BIND '0'. The default flag is set
                            // later by a separate update on a single row.
                            sqls[i + 1] = "insert into T_BINDER(ID,BINDER_NAME,BINDER_PHONE,BINDER_ID,BIND_STATUS,HEAD_PHOTO,CREATE_TIME,DEFAULT_BIND) " +
                                    "values('" + id + "','" + escapeSql(bindObj.getString("remark")) + "','" + escapeSql(bindObj.getString("phone")) + "'," +
                                    "'" + escapeSql(bindObj.getString("id")) + "','" + escapeSql(bindObj.getString("status")) + "','" + escapeSql(bindObj.getString("headPhoto")) + "','" + System.currentTimeMillis() + "','" + "0" + "')";
                            // Keeps the current default when the stored parent ID equals this
                            // binder's server id and its status is "1". The update targets the new
                            // local UUID, because local IDs are regenerated on every rebuild.
                            if (PreferenceUtil.getParentID(mContext) !=""&&bindObj.getString("id").equals(PreferenceUtil.getParentID(mContext))
                            		&&"1".equals(bindObj.getString("status"))) {
								updateDefaulteBindID = "update T_BINDER set DEFAULT_BIND='1'" + " where ID='" + id + "'";
								includeDe = true;
                            }
                            // Remembers the first binder with status "1" as a fallback default,
                            // keeping both its server id and its local row id.
                            if("1".equals(bindObj.getString("status"))&&firstDefId==null){

                            	firstDefId = bindObj.getString("id");
                            	flagID = id;
                            }
                        } 
                        // The stored parent is missing or not status "1". Switch to the first
                        // status-1 binder, for example ids A(0), B(1), C(1) give B. If no binder
                        // has status "1", clear the parent ID.
                        if(!includeDe){
                        	
                        	if(firstDefId!=null){
                        		PreferenceUtil.setParentID(mContext, firstDefId);
                        		updateDefaulteBindID = "update T_BINDER set DEFAULT_BIND='1'" + " where ID='" + flagID + "'";
                        	}else{
                        		PreferenceUtil.setParentID(mContext, "");	

                        	}
                        }
                        // The default update runs only after the batch succeeds, because it refers
                        // to rows that this batch inserted.
                        boolean saved = Access.cudDB(sqls);
                        if(saved) {
                        	if(updateDefaulteBindID!=null){
                        		Access.cudDB(updateDefaulteBindID);
                        	}
                        }
                        if (saved) {
                        	Log.i(TAG,"重置数据成功！");
                            Intent intent = new Intent();
                            intent.setAction("action.refresh.bindActivity");
                            mContext.sendBroadcast(intent);

                            // resetData is called before return because returning skips the call
                            // at the end of run.
                            resetData();
                            return;
                        }
                    }
                    //code 0 数据库里没有绑定的数据，自己就是当前用户；
                    else if (userInfos.length() == 0) {
        						// An empty list means nothing is bound, so the table is cleared
        						// and the parent ID emptied.
        						String clearDataSQL = "delete from T_BINDER";
                            	boolean saved = Access.cudDB(clearDataSQL);
                        if (saved) {
							PreferenceUtil.setParentID(mContext, "");
                            Intent intent = new Intent();
                            intent.setAction("action.refresh.bindActivity");
                            mContext.sendBroadcast(intent);

                            resetData();
                            return;
                        }
                    }

                } else if ("1".equalsIgnoreCase(retCode)) {// 获取绑定列表失败

                    Log.i(TAG, "获取绑定列表失败！");
                } else {
                    Log.i(TAG, "网络异常！");
                }
            } catch (JSONException e) {

                Log.i(TAG, "网络异常！");
            }

        } else {
            Log.i(TAG, "网络异常！");
        }
        // Reached on every path that did not return early: request failure, a non-zero ret_code, a
        // parse error, or a database write that returned false.
        resetData();
    }

    // 转义单引号，避免拼接SQL时出错或被注入
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside its SQL literal, for example O'Neil
        // becomes O''Neil. The input must not be null.
        return value.replace("'", "''");
    }

    private void resetData(){
    	updateDefaulteBindID = null;
    	flagID ="";
    }
}
