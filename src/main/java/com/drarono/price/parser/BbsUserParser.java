/*
 * Parses reply text into a BbsUser holding status, msg as the error, uid and uname. Text that is
 * not a JSON object gives null, and missing keys give empty strings.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BbsUser;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsUserParser {

    public static BbsUser getUser(String str){
        BbsUser bbsUser = null;
        try {
            JSONObject obj = new JSONObject(str);
            if(obj!=null){
                bbsUser = new BbsUser();
                bbsUser.setStatus(obj.optString("status"));
                bbsUser.setError(obj.optString("msg"));

                bbsUser.setUid(obj.optString("uid"));
                bbsUser.setUname(obj.optString("uname"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bbsUser = null;
        }
        return bbsUser;
    }
}
