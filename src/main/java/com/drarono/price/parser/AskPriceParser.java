/*
 * Builds a signed add-request query from an AskPrice, sends it, and turns the reply into a new
 * AskPrice holding ID, Status and Message. send calls getEntity for the encoded query, hashes it
 * with a fixed suffix through MD5, appends the hash as sign, joins the result onto the stored url
 * and fetches it with Caller.doGetNoTime. getAskPrice then reads the reply as a JSON object or,
 * failing that, as the first element of a JSON array. A null result means the reply could not be
 * read either way or held no elements.
 */
package com.drarono.price.parser;

import com.drarono.price.model.AskPrice;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.MD5;
import com.drarono.price.tool.WSError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskPriceParser {
    private String url="";
    private String TAG="NoteAddParser";

    public AskPriceParser(String url){
        this.url = url;
    }

    public AskPrice send(AskPrice note,int mall){
        String entity = getEntity(note,mall);
        // The hash covers the whole query built so far, including the leading "?op=add". It is
        // appended last, so the sign is not part of what it signs.
        String sign = MD5.getMD5(entity+ "YOUR_APP_KEY");
        entity+="&sign="+sign;
        this.url=this.url+entity;
        Logger.v(TAG, "entity = " + entity);
        Logger.v(TAG, "url = " + url);

        AskPrice backNote = null;
        String str = "";
        try {
            // On WSError, str stays empty; getAskPrice then fails both JSON parses and returns
            // null, so a failed request and an unreadable reply look the same to the caller.
            str = Caller.doGetNoTime(this.url);
        } catch (WSError e) {
            e.printStackTrace();
        }
        Logger.v(TAG, "str = "+str);
        backNote = getAskPrice(str);
        return backNote;
    }

    /**
     * optString turns missing keys into empty strings, so a non-null result does not prove the
     * server sent all three values.
     */
    public AskPrice getAskPrice(String back){
        AskPrice askPrice = null;
        if(back!=null) {
            try {
                JSONObject obj = new JSONObject(back);
                if(obj!=null){
                    askPrice = new AskPrice();
                    askPrice.setId(obj.optString("ID"));
                    askPrice.setStatus(obj.optString("Status"));
                    askPrice.setMessage(obj.optString("Message"));
                }
            } catch (JSONException e) {
                // 返回可能是数组形式，取第一项
                if(back!=null) {
                    try {
                        JSONArray array = new JSONArray(back);
                        // An empty array leaves askPrice null.
                        if(array!=null&&array.length()>0){
                            JSONObject obj = array.getJSONObject(0);
                            askPrice = new AskPrice();
                            askPrice.setId(obj.optString("ID"));
                            askPrice.setStatus(obj.optString("Status"));
                            askPrice.setMessage(obj.optString("Message"));
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return askPrice;
    }

    /**
     * Every parameter is optional: a field is added only when it is non-null and non-empty, and
     * its value is UTF-8 URL-encoded. The result therefore always starts with "?op=add" and may be
     * nothing more than that.
     */
    private String getEntity(AskPrice note,int mall) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("?op=add");
            if(note.getCarcolor()!=null&&!note.getCarcolor().equals("")){
                builder.append("&carcolor=").append(URLEncoder.encode(note.getCarcolor(), "UTF-8"));
            }
            if(note.getCarid()!=null&&!note.getCarid().equals("")){
                builder.append("&carid=").append(URLEncoder.encode(note.getCarid(), "UTF-8"));
            }
            if(note.getCityid()!=null&&!note.getCityid().equals("")){
                builder.append("&cityid=").append(URLEncoder.encode(note.getCityid(), "UTF-8"));
            }
            // mall 1 sends the dealerids list; any other value sends the single dealerid instead.
            // In each case the other dealer field is ignored.
            if (mall==1) {
                if (note.getDealerids()!=null&&note.getDealerids().size()>0) {
                    String dealers="";
                    for(int i=0;i<note.getDealerids().size();i++){
                        // Example: ids [12, 34] build "12,34,", the next step cuts the trailing
                        // comma to give "12,34", and that encodes to "12%2C34".
                        dealers = dealers+note.getDealerids().get(i)+",";
                    }
                    dealers = dealers.substring(0,dealers.length()-1);
                    builder.append("&dealerids=").append(URLEncoder.encode(dealers, "UTF-8"));
                }
            }else{
                if(note.getDealerid()!=null&&!note.getDealerid().equals("")){
                    builder.append("&dealerid=").append(URLEncoder.encode(note.getDealerid(), "UTF-8"));
                }
            }
            if(note.getRemark()!=null&&!note.getRemark().equals("")){
                builder.append("&remark=").append(URLEncoder.encode(note.getRemark(), "UTF-8"));
            }
            if(note.getSourceid()!=null&&!note.getSourceid().equals("")){
                builder.append("&sourceid=").append(URLEncoder.encode(note.getSourceid(), "UTF-8"));
            }
            if(note.getTypeid()!=null&&!note.getTypeid().equals("")){
                builder.append("&typeid=").append(URLEncoder.encode(note.getTypeid(), "UTF-8"));
            }
            if(note.getUname()!=null&&!note.getUname().equals("")){
                builder.append("&uname=").append(URLEncoder.encode(note.getUname(), "UTF-8"));
            }
            if(note.getUseremail()!=null&&!note.getUseremail().equals("")){
                builder.append("&useremail=").append(URLEncoder.encode(note.getUseremail(), "UTF-8"));
            }
            if(note.getUsersex()!=null&&!note.getUsersex().equals("")){
                builder.append("&usersex=").append(URLEncoder.encode(note.getUsersex(), "UTF-8"));
            }
            if(note.getUsertel()!=null&&!note.getUsertel().equals("")){
                builder.append("&usertel=").append(URLEncoder.encode(note.getUsertel(), "UTF-8"));
            }
            if(note.getActionSource()!=null&&!note.getActionSource().equals("")){
                builder.append("&actionSource=").append(URLEncoder.encode(note.getActionSource(), "UTF-8"));
            }
            if(note.getVersionName()!=null&&!note.getVersionName().equals("")){
                builder.append("&versionName=").append(URLEncoder.encode(note.getVersionName(), "UTF-8"));
            }
            if(note.getChannalId()!=null&&!note.getChannalId().equals("")){
                builder.append("&channalId=").append(URLEncoder.encode(note.getChannalId(), "UTF-8"));
            }


        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the Java platform, so this path should not run. If it
            // did, the parameters appended up to that point would be returned.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
