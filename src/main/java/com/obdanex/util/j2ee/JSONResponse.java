package com.obdanex.util.j2ee;

import com.obdanex.util.StringUtil;

public class JSONResponse {
    public static String buildResponse(String strCallbackTag, String strJSON) {
        // With a tag, the JSON becomes a call argument, e.g. cb({...}). Without one, its first
        // character is replaced by "{".
        return StringUtil.isEmpty(strCallbackTag)
                ? "{" + strJSON.substring(1)
                : strCallbackTag + "(" + strJSON + ")";
    }

    public static String buildResponse(String strJSON) {
        return buildResponse(null, strJSON);
    }
}
