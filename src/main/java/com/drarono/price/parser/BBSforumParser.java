/*
 * Turns a forum topic listing response into a list of BBSforum items. The inherited Paser2Object()
 * fetches the url and passes the text to Paser2Object(String), which reads the topics.topic array
 * and maps each element through build.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BBSforum;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BBSforumParser extends BaseParser<ArrayList<BBSforum>> {
    private String TAG = "BBSforumParser";

    public BBSforumParser(String url) {
        super(url);
    }

    public BBSforumParser(String url, HashMap<String, String> map) {
        super(url, map);
    }

    @Override
    public ArrayList<BBSforum> Paser2Object(String str) throws Exception {
        ArrayList<BBSforum> array = new ArrayList<BBSforum>();
        // A null body or the literal "0" yields an empty list rather than an error. So does a
        // reply that lacks topics or topic.
        if (str != null && !str.equals("0")) {

                JSONObject obj =new JSONObject(str);
                JSONObject topics = obj.optJSONObject("topics");
                if (topics != null) {
                    JSONArray jArray = topics.optJSONArray("topic");
                    if (jArray != null) {
                        for (int i = 0; i < jArray.length(); i++) {
                            // getJSONObject throws if an element is not an object. The exception
                            // then leaves the method, and the items already collected are lost.
                            JSONObject object = jArray.getJSONObject(i);
                            BBSforum ba = build(object);
                            if (ba != null) {
                                array.add(ba);
                            }
                        }

                    }
                }

        }
        return array;
    }

    /**
     * Copies each field with optString, so a missing key becomes an empty string and a numeric
     * value becomes its text. The result is never null.
     */
    public BBSforum build(JSONObject obj) {
        BBSforum ba = new BBSforum();
        ba.setTid(obj.optString("tid"));
        ba.setFid(obj.optString("fid"));
        ba.setPoster(obj.optString("poster"));
        ba.setPosterid(obj.optString("posterid"));
        ba.setTitle(obj.optString("title"));
        ba.setPostdatetime(obj.optString("postdatetime"));
        ba.setLastpost(obj.optString("lastpost"));
        ba.setLastposter(obj.optString("lastposter"));
        ba.setLastposterid(obj.optString("lastposterid"));
        ba.setViews(obj.optString("views"));
        ba.setReplies(obj.optString("replies"));
        ba.setDisplayorder(obj.optString("displayorder"));
        ba.setHighlight(obj.optString("highlight"));
        ba.setDigest(obj.optString("digest"));
        ba.setAttachment(obj.optString("attachment"));
        ba.setFGid(obj.optString("FGid"));
        ba.setPosttypeid(obj.optString("posttypeid"));

        ba.setIsdigest(obj.optString("isdigest"));
        ba.setUserAvatar30(obj.optString("UserAvatar30"));
        ba.setUserAvatar60(obj.optString("UserAvatar60"));
        ba.setUserAvatar120(obj.optString("UserAvatar120"));

        return ba;
    }
}
