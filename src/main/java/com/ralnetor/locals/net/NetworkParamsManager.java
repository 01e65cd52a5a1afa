/*
 * Adds an app_version entry, holding the app's version name, to a request's parameter map.
 */
package com.ralnetor.locals.net;

import com.dorrito.common.utils.SystemInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class NetworkParamsManager {

    private static final String COMMON_PARAMETERS_VERSION_NO = "app_version";

    public static Map<String,String> assembleParams(Map<String,String> map){
        if(map == null){
            map = new HashMap<>();
        }
        return combineParams(map);
    }

    /**
     * Writes into the caller's own map, replacing any existing app_version, and returns that same
     * map.
     */
    private static Map<String, String> combineParams(Map<String, String> map) {
        map.put(COMMON_PARAMETERS_VERSION_NO, SystemInfoUtil.newInstance().getSystemInfo().appVersionName);
        return map;
    }

}
