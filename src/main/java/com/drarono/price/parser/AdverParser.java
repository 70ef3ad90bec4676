/*
 * Fetches an advertisement description and picks the image url that matches the screen density,
 * returning it with the response status in an Adv.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Adv;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import org.json.JSONObject;

public class AdverParser {
    private String url = "";
    private String TAG = "BBSAreaParser";

    public AdverParser(String url) {
        this.url = url;
    }

    /**
     * Always returns an Adv, never null. Errors are logged and leave the Adv holding whatever was
     * set before the failure.
     */
    public Adv Paser2Object(float density) {
        Adv adv = new Adv();

        try {
            String str = Caller.doGet(url);
            String advurl = "";
            if (str != null) {
                JSONObject object = new JSONObject(str);
                String status = object.optString("status");
                if ("0".equals(status)) {

                    // 按屏幕密度选择广告图尺寸
                    if (density > 0 && density < 1.5) {
                        advurl = object.optString("ad-160");
                    } else if (density >= 1.5 && density < 2.0) {
                        advurl = object.optString("ad-240");
                    } else if (density >= 2.0) {
                        // Example: density 1.5 picks ad-240 and 2.0 picks ad-320. A density of 0
                        // or below picks none and leaves the url empty.
                        advurl = object.optString("ad-320");
                    }
                }
                // Runs for every non-null response, so a status other than "0" is still stored,
                // with an empty url.
                adv.setStatus(status);
                adv.setUrl(advurl);

            }


        } catch (WSError e) {
            Logger.e(TAG, "error :" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "error :" + e.toString());
        }
        return adv;
    }
}
