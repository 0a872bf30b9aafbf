// Stand-in for the Weibo SDK's request parameters.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * The app key is dropped, unlike the SDK's WeiboParameters, which keeps it.
     */
    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }
}
