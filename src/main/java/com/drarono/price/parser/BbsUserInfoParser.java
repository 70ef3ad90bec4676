/*
 * Fetches forum user details for a token and maps UserID, UserName, UserGrade, UserAvatar,
 * PostCount and Money into a BbsUser. The result is null when the request fails, when the reply is
 * null, or when the reply is not a JSON object.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BbsUser;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.MD5;
import com.drarono.price.tool.WSError;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsUserInfoParser {
    private String url="";
    private String TAG="NoteAddParser";

    public BbsUserInfoParser(String url){
        this.url = url;
    }

    public BbsUser getUser(String token){
        BbsUser bbsUser = null;
        try {
            // The sign is the MD5 of "?op=get&token=" plus the token and a fixed suffix. The url
            // itself only gets "&token=" and "&sign=" appended, so the stored url must already
            // hold the start of its query.
            this.url=this.url+"&token="+token;
            String entity = "?op=get&token="+token;
            String sign = MD5.getMD5(entity+ "YOUR_APP_KEY");
            this.url=this.url+"&sign="+sign;
            String str = Caller.doGet(this.url);

            if(str!=null) {
                JSONObject obj = new JSONObject(str);
                if(obj!=null){
                    bbsUser = new BbsUser();
                    bbsUser.setUserid(obj.optString("UserID"));
                    bbsUser.setUsername(obj.optString("UserName"));

                    bbsUser.setUsergrade(obj.optString("UserGrade"));
                    bbsUser.setUseravatar(obj.optString("UserAvatar"));
                    bbsUser.setPostcount(obj.optString("PostCount"));
                    bbsUser.setMoney(obj.optString("Money"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            bbsUser = null;
        } catch (WSError e) {
            e.printStackTrace();
        }
        return bbsUser;
    }
}
