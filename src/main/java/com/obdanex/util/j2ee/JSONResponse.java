package com.obdanex.util.j2ee;

import com.obdanex.util.StringUtil;

public class JSONResponse {
    public static String buildResponse(String strCallbackTag, String strJSON) {
        // With a tag, the JSON becomes a call argument, e.g. cb({...}). Without one, it is
        // returned as given.
        return StringUtil.isEmpty(strCallbackTag)
                ? strJSON
                : strCallbackTag + "(" + strJSON + ")";
    }

    public static String buildResponse(String strJSON) {
        return buildResponse(null, strJSON);
    }
}
