/*
 * Shared string constants: argument keys, app identifiers, a store link, a default push-type value
 * and a broadcast action name.
 */
package kr.torrivex.yhnews;

public class YNAConstant {

    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_DATE = "ARG_DATE";
    public static final String ARG_SEARCH_WORD = "ARG_SEARCH_WORD";

    /**
     * The stored key is "ARG_ID", not the constant's name, so readers must use this constant or
     * that exact string.
     */
    public static final String ARG_MENUTAB_ID = "ARG_ID";
    public static final String ARG_TYPE = "ARG_TYPE";
    public static final String ARG_CMD = "ARG_CMD";
    public static final String ARG_MODE = "ARG_MODE";
    public static final String ARG_GROUP = "ARG_GROUP";
    public static final String ARG_DATA = "ARG_DATA";
    public static final String ARG_CONFIG_DATA = "ARG_CONFIG_DATA";
    public static final String ARG_INFO = "ARG_INFO";
    public static final String ARG_CID = "ARG_CID";
    public static final String ARG_POSITION = "ARG_POSITION";
    public static final String ARG_NOTICE_DATA = "ARG_NOTICE_DATA";
    public static final String ARG_PARENT_DATA = "ARG_PARENT_DATA";

    public static final String APP_OS = "Android";
    public static final String APP_CODE = "AND_PHONE_General_KR";

    public static final String IS_FROM_NOTI_OR_WIDGET = "isFromNotiOrWidget";
    /**
     * The key string is "TARGET_URL_TO_DETAIL", even though the constant name also mentions a CID.
     */
    public static final String TARGET_URL_OR_CID_TO_DETAIL = "TARGET_URL_TO_DETAIL";

    public static final String COMPONENTS_ID_MAINTAB_1 = "8010000";

    /**
     * Not final, so code can replace the link at run time; the market URI names this app's package
     * id.
     */
    public static String AppDownloadUrl = "market://details?id=kr.torrivex.yhnews";
    /**
     * Two entries separated by a semicolon.
     */
    public static final String PUSH_TYPE_VALUE_DEF = "NOTICE;ETC";

    /**
     * Action name prefixed with the app package, which keeps it distinct from other apps'
     * broadcasts.
     */
    public static final String PUSH_BROAD_CAST = "kr.torrivex.yhnews.broadcast";
}
