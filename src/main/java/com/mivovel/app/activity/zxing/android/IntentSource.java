package com.mivovel.app.activity.zxing.android;

/**
 * Enumerates the possible sources of requests to scan an image.
 */
public enum IntentSource {

    /**
     * Scan started by an intent from another app.
     */
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,// 产品搜索
    /**
     * Scan started from a link.
     */
    ZXING_LINK,
    NONE;// 无

}
