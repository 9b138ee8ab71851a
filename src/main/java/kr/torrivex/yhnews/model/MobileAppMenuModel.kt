/*
 * Holds the app settings and menu tree carried by one JSON document, and lets that tree pass
 * between Android components as a Parcel. parseMobileAppMenuModel in the companion first has Gson
 * map the JSON onto the nested classes by field name. It then reads the raw JSON a second time to
 * fill the five @Transient URL-pattern lists, which Gson skips, and to set REF_WEB_URLS.HOME from
 * the menu tree. Every class hand-writes describeContents, equals, hashCode, toString,
 * writeToParcel and a CREATOR. Each writeToParcel writes its fields in a fixed order, with an int
 * 0/1 flag before each nullable nested object or object list, and the matching createFromParcel
 * must read back in exactly that order. The menu tree goes MobileAppMenu, then AppMenus, then
 * AppGroupMenu, which can hold further AppGroupMenu children and an XTRA_1, so parcelling,
 * equality and hashing all recurse down it.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable
import app.api.JsonResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

/**
 * 통합 데이터 조회
 */
class MobileAppMenuModel(
    var MOBILE_APP_CONFIG: MobileAppConfig?,
    var MOBILE_APP_MENU: MobileAppMenu?,
    private var RELEASE_VERSION: Int
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor. Every nested class below returns 0 for the
     * same reason, so the receiver is never asked for special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two models are equal when both sub-objects are equal by their own equals, with null matching
     * only null, and the versions match. Because MobileAppMenu compares its MENUS list, this walks
     * the whole menu tree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileAppMenuModel) return false

        if (MOBILE_APP_CONFIG != other.MOBILE_APP_CONFIG) return false
        if (MOBILE_APP_MENU != other.MOBILE_APP_MENU) return false
        if (RELEASE_VERSION != other.RELEASE_VERSION) return false

        return true
    }

    /**
     * Folds each field into a running value multiplied by 31, in the same field order as equals,
     * with null counted as 0, so equal models give equal hashes. Example: both sub-objects null
     * and RELEASE_VERSION = 5 gives 0, then 0, then 31*0+5 = 5. Int overflow on larger values
     * simply wraps.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (MOBILE_APP_CONFIG?.hashCode() ?: 0)
        result = 31 * result + (MOBILE_APP_MENU?.hashCode() ?: 0)
        result = 31 * result + RELEASE_VERSION
        return result
    }

    /**
     * The nested toString calls recurse into the config and the whole menu tree, so the string can
     * grow as large as the parsed document. RELEASE_VERSION is printed even though it is private.
     */
    override fun toString(): String {
        return "MobileAppMenuModel(MOBILE_APP_CONFIG=$MOBILE_APP_CONFIG, MOBILE_APP_MENU=$MOBILE_APP_MENU, RELEASE_VERSION=$RELEASE_VERSION)"
    }

    /**
     * The parcel layout is an int flag and the config body, then an int flag and the menu body,
     * then RELEASE_VERSION. CREATOR.createFromParcel at the end of this class reads the same
     * sequence, so any change here needs the matching change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 stands for null. A 1 tells the reader that a MobileAppConfig body follows and
        // must be read by MobileAppConfig.CREATOR.
        if (MOBILE_APP_CONFIG == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A var property cannot be smart-cast after a null check, so the ?. call is needed.
            // The value was checked just above, so the nested write does run.
            MOBILE_APP_CONFIG?.writeToParcel(parcel, flags)
        }
        if (MOBILE_APP_MENU == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            MOBILE_APP_MENU?.writeToParcel(parcel, flags)
        }
        // Written last and read last, after both optional bodies. A Parcel has no field names and
        // is read purely by position.
        parcel.writeInt(RELEASE_VERSION)
    }

    class MobileAppConfig(
        var APP_UPDATE_INFO: AppUpdateInfo?,
        var REF_WEB_URLS: RefWebUrls?,
        private var VARIABLE_PHASE: VariablePhase?,
        private var COMPONENT_CONFIG_OPTIONS: ComponentConfigOptions?,
        private var COMPONENT_STYLE_OPTIONS: ComponentStyleOptions?,
        private var PARAM_RESERVE_WORD: ParamReserveWord?,
        var VARIABLE_URL: VariableUrl?,
        private var BODY_CONVERT: BodyConvert?,
        private var BODY_BANNER_OPTION: BodyBannerOption?,
        var FOOTER_BANNER_OPTION: FooterBannerOption?,
        var NOTICE_UPDATE_INFO: NoticeUpdateInfo?,
        private var TABOOLA_BANNER_OPTION: TaboolaBannerOption?,
        var IN_APP_VIEWING: InAppViewing?,
        @Transient var ALLOWED_DOMAIN_PATTERNS: List<String>?,
        @Transient var DIRECT_NAV_URL_PATTERNS: List<String>?,
        @Transient var SUB_URL_PATTERNS: List<String>?,
        @Transient var SUB_ARTICLE_URL_PATTERNS: List<String>?,
        @Transient var BLACK_LIST_URL_PATTERNS: List<String>?

    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all eighteen properties, including the five pattern lists. List equality goes
         * by element and order, so two configs with the same patterns in a different order are
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileAppConfig) return false

            if (APP_UPDATE_INFO != other.APP_UPDATE_INFO) return false
            if (REF_WEB_URLS != other.REF_WEB_URLS) return false
            if (VARIABLE_PHASE != other.VARIABLE_PHASE) return false
            if (COMPONENT_CONFIG_OPTIONS != other.COMPONENT_CONFIG_OPTIONS) return false
            if (COMPONENT_STYLE_OPTIONS != other.COMPONENT_STYLE_OPTIONS) return false
            if (PARAM_RESERVE_WORD != other.PARAM_RESERVE_WORD) return false
            if (VARIABLE_URL != other.VARIABLE_URL) return false
            if (BODY_CONVERT != other.BODY_CONVERT) return false
            if (BODY_BANNER_OPTION != other.BODY_BANNER_OPTION) return false
            if (FOOTER_BANNER_OPTION != other.FOOTER_BANNER_OPTION) return false
            if (NOTICE_UPDATE_INFO != other.NOTICE_UPDATE_INFO) return false
            if (TABOOLA_BANNER_OPTION != other.TABOOLA_BANNER_OPTION) return false
            if (IN_APP_VIEWING != other.IN_APP_VIEWING) return false
            if (ALLOWED_DOMAIN_PATTERNS != other.ALLOWED_DOMAIN_PATTERNS) return false
            if (DIRECT_NAV_URL_PATTERNS != other.DIRECT_NAV_URL_PATTERNS) return false
            if (SUB_URL_PATTERNS != other.SUB_URL_PATTERNS) return false
            if (SUB_ARTICLE_URL_PATTERNS != other.SUB_ARTICLE_URL_PATTERNS) return false
            if (BLACK_LIST_URL_PATTERNS != other.BLACK_LIST_URL_PATTERNS) return false

            return true
        }

        /**
         * Uses the same 31-multiplier fold in the field order of equals. The pattern lists hash by
         * their elements, so reassigning or changing a list after this config has been put into a
         * hash-based collection leaves it filed under its old hash.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (APP_UPDATE_INFO?.hashCode() ?: 0)
            result = 31 * result + (REF_WEB_URLS?.hashCode() ?: 0)
            result = 31 * result + (VARIABLE_PHASE?.hashCode() ?: 0)
            result = 31 * result + (COMPONENT_CONFIG_OPTIONS?.hashCode() ?: 0)
            result = 31 * result + (COMPONENT_STYLE_OPTIONS?.hashCode() ?: 0)
            result = 31 * result + (PARAM_RESERVE_WORD?.hashCode() ?: 0)
            result = 31 * result + (VARIABLE_URL?.hashCode() ?: 0)
            result = 31 * result + (BODY_CONVERT?.hashCode() ?: 0)
            result = 31 * result + (BODY_BANNER_OPTION?.hashCode() ?: 0)
            result = 31 * result + (FOOTER_BANNER_OPTION?.hashCode() ?: 0)
            result = 31 * result + (NOTICE_UPDATE_INFO?.hashCode() ?: 0)
            result = 31 * result + (TABOOLA_BANNER_OPTION?.hashCode() ?: 0)
            result = 31 * result + (IN_APP_VIEWING?.hashCode() ?: 0)
            result = 31 * result + (ALLOWED_DOMAIN_PATTERNS?.hashCode() ?: 0)
            result = 31 * result + (DIRECT_NAV_URL_PATTERNS?.hashCode() ?: 0)
            result = 31 * result + (SUB_URL_PATTERNS?.hashCode() ?: 0)
            result = 31 * result + (SUB_ARTICLE_URL_PATTERNS?.hashCode() ?: 0)
            result = 31 * result + (BLACK_LIST_URL_PATTERNS?.hashCode() ?: 0)

            return result
        }

        /**
         * Prints every property, private ones included, and each nested object through its own
         * toString.
         */
        override fun toString(): String {
            return "MobileAppConfig(APP_UPDATE_INFO=$APP_UPDATE_INFO, REF_WEB_URLS=$REF_WEB_URLS, VARIABLE_PHASE=$VARIABLE_PHASE, COMPONENT_CONFIG_OPTIONS=$COMPONENT_CONFIG_OPTIONS, COMPONENT_STYLE_OPTIONS=$COMPONENT_STYLE_OPTIONS, PARAM_RESERVE_WORD=$PARAM_RESERVE_WORD, VARIABLE_URL=$VARIABLE_URL, BODY_CONVERT=$BODY_CONVERT, BODY_BANNER_OPTION=$BODY_BANNER_OPTION, FOOTER_BANNER_OPTION=$FOOTER_BANNER_OPTION, NOTICE_UPDATE_INFO=$NOTICE_UPDATE_INFO, TABOOLA_BANNER_OPTION=$TABOOLA_BANNER_OPTION, IN_APP_VIEWING=$IN_APP_VIEWING, ALLOWED_DOMAIN_PATTERNS=$ALLOWED_DOMAIN_PATTERNS, DIRECT_NAV_URL_PATTERNS=$DIRECT_NAV_URL_PATTERNS, SUB_URL_PATTERNS=$SUB_URL_PATTERNS, SUB_ARTICLE_URL_PATTERNS=$SUB_ARTICLE_URL_PATTERNS, BLACK_LIST_URL_PATTERNS=$BLACK_LIST_URL_PATTERNS)"
        }

        /**
         * Writes thirteen flag-plus-body pairs in constructor order, then the five string lists.
         * createFromParcel below reads them in the same order, so a new field has to go in at the
         * same position on both sides.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Flag 0 means absent. Flag 1 is followed by the AppUpdateInfo body, which is two
            // strings.
            if (APP_UPDATE_INFO == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                APP_UPDATE_INFO?.writeToParcel(parcel, flags)
            }
            if (REF_WEB_URLS == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                REF_WEB_URLS?.writeToParcel(parcel, flags)
            }
            if (VARIABLE_PHASE == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                VARIABLE_PHASE?.writeToParcel(parcel, flags)
            }
            if (COMPONENT_CONFIG_OPTIONS == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                COMPONENT_CONFIG_OPTIONS?.writeToParcel(parcel, flags)
            }
            if (COMPONENT_STYLE_OPTIONS == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                COMPONENT_STYLE_OPTIONS?.writeToParcel(parcel, flags)
            }
            if (PARAM_RESERVE_WORD == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                PARAM_RESERVE_WORD?.writeToParcel(parcel, flags)
            }
            if (VARIABLE_URL == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                VARIABLE_URL?.writeToParcel(parcel, flags)
            }
            if (BODY_CONVERT == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                BODY_CONVERT?.writeToParcel(parcel, flags)
            }
            if (BODY_BANNER_OPTION == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                BODY_BANNER_OPTION?.writeToParcel(parcel, flags)
            }
            if (FOOTER_BANNER_OPTION == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                FOOTER_BANNER_OPTION?.writeToParcel(parcel, flags)
            }
            if (NOTICE_UPDATE_INFO == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                NOTICE_UPDATE_INFO?.writeToParcel(parcel, flags)
            }
            if (TABOOLA_BANNER_OPTION == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                TABOOLA_BANNER_OPTION?.writeToParcel(parcel, flags)
            }
            if (IN_APP_VIEWING == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                IN_APP_VIEWING?.writeToParcel(parcel, flags)
            }
                // writeStringList needs no separate flag. It writes -1 for a null list, which
                // createStringArrayList turns back into null; otherwise it writes a count followed
                // by each string.
                parcel.writeStringList(ALLOWED_DOMAIN_PATTERNS)
                parcel.writeStringList(DIRECT_NAV_URL_PATTERNS)
                parcel.writeStringList(SUB_URL_PATTERNS)
                parcel.writeStringList(SUB_ARTICLE_URL_PATTERNS)
                parcel.writeStringList(BLACK_LIST_URL_PATTERNS)
        }
        /**
         * Named CREATOR, as Parcelable requires, so that Android finds the factory as a static
         * field of MobileAppConfig.
         */
        companion object CREATOR : Parcelable.Creator<MobileAppConfig> {
            /**
             * Reads back the layout of writeToParcel. Each optional body is a readInt flag
             * followed, when the flag is nonzero, by a read through the nested class's CREATOR.
             */
            override fun createFromParcel(parcel: Parcel): MobileAppConfig {
                // Kotlin evaluates constructor arguments left to right, so the inline readInt
                // calls consume the parcel in the order they appear. Reordering these argument
                // lines without reordering the writes would misread every later field.
                return MobileAppConfig(
                    if (parcel.readInt() == 0) null else AppUpdateInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RefWebUrls.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else VariablePhase.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ComponentConfigOptions.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ComponentStyleOptions.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ParamReserveWord.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else VariableUrl.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else BodyConvert.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else BodyBannerOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FooterBannerOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NoticeUpdateInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TaboolaBannerOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else InAppViewing.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                )
            }
            /**
             * Supplies a typed array whose slots start as null, for Parcel's array support.
             */
            override fun newArray(size: Int): Array<MobileAppConfig?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * 앱 업데이트 정보
     */
    class AppUpdateInfo(
        var DOWNLOAD_URL: String?,
        var VERSION_NUMBER: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppUpdateInfo) return false

            if (DOWNLOAD_URL != other.DOWNLOAD_URL) return false
            if (VERSION_NUMBER != other.VERSION_NUMBER) return false

            return true
        }

        /**
         * For two non-null strings with hashes h1 and h2, this returns 31*h1 + h2. A null field
         * adds 0, so DOWNLOAD_URL = null with VERSION_NUMBER hashing to 7 gives 7.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (DOWNLOAD_URL?.hashCode() ?: 0)
            result = 31 * result + (VERSION_NUMBER?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AppUpdateInfo(DOWNLOAD_URL=$DOWNLOAD_URL, VERSION_NUMBER=$VERSION_NUMBER)"
        }

        /**
         * Two strings and no flags. writeString records null itself and readString returns it, so
         * a null URL or version survives the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(DOWNLOAD_URL)
            parcel.writeString(VERSION_NUMBER)
        }

        companion object CREATOR : Parcelable.Creator<AppUpdateInfo> {
            /**
             * The first readString is DOWNLOAD_URL and the second is VERSION_NUMBER, matching the
             * write order.
             */
            override fun createFromParcel(parcel: Parcel): AppUpdateInfo {
                return AppUpdateInfo(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AppUpdateInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Web addresses from the config. After parseMobileAppMenuModel runs, HOME no longer holds the
     * JSON value: it is always overwritten with a LINK_VALUE from the menu tree, or with null when
     * no match exists, whenever REF_WEB_URLS is present.
     */
    class RefWebUrls(
        var PRIVACY: String?,
        var FONT_PREVIEW: String?,
        var LOGIN: String?,
        var MYPAGE: String?,
        var YVIEWER: String?,
        var ARTICLE: String?,
        var HOME: String?,
        var JOIN_DOMAIN: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RefWebUrls) return false

            if (PRIVACY != other.PRIVACY) return false
            if (FONT_PREVIEW != other.FONT_PREVIEW) return false
            if (LOGIN != other.LOGIN) return false
            if (MYPAGE != other.MYPAGE) return false
            if (YVIEWER != other.YVIEWER) return false
            if (ARTICLE != other.ARTICLE) return false
            if (HOME != other.HOME) return false
            if (JOIN_DOMAIN != other.JOIN_DOMAIN) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (PRIVACY?.hashCode() ?: 0)
            result = 31 * result + (FONT_PREVIEW?.hashCode() ?: 0)
            result = 31 * result + (LOGIN?.hashCode() ?: 0)
            result = 31 * result + (MYPAGE?.hashCode() ?: 0)
            result = 31 * result + (YVIEWER?.hashCode() ?: 0)
            result = 31 * result + (ARTICLE?.hashCode() ?: 0)
            result = 31 * result + (HOME?.hashCode() ?: 0)
            result = 31 * result + (JOIN_DOMAIN?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RefWebUrls(PRIVACY=$PRIVACY, FONT_PREVIEW=$FONT_PREVIEW, LOGIN=$LOGIN, MYPAGE=$MYPAGE, YVIEWER=$YVIEWER, ARTICLE=$ARTICLE, HOME=$HOME, JOIN_DOMAIN=$JOIN_DOMAIN)"
        }

        /**
         * Eight strings in declaration order. createFromParcel reads eight back in the same order,
         * so swapping two lines on one side silently swaps those URLs.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(PRIVACY)
            parcel.writeString(FONT_PREVIEW)
            parcel.writeString(LOGIN)
            parcel.writeString(MYPAGE)
            parcel.writeString(YVIEWER)
            parcel.writeString(ARTICLE)
            parcel.writeString(HOME)
            parcel.writeString(JOIN_DOMAIN)
        }

        companion object CREATOR : Parcelable.Creator<RefWebUrls> {
            override fun createFromParcel(parcel: Parcel): RefWebUrls {
                return RefWebUrls(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RefWebUrls?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * All three fields are private with no accessors. Outside this class they can be reached only
     * by reflection, as Gson does; inside, they feed equals, hashCode, toString and the parcel.
     */
    class VariablePhase(
        private var TODAY_PUSH_MSG: String?,
        private var WEATHER_PUSH_MSG: String?,
        private var WEEKEND_PUSH_MSG: String?
    ) : Parcelable {

        override fun describeContents(): Int { return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VariablePhase) return false

            if (TODAY_PUSH_MSG != other.TODAY_PUSH_MSG) return false
            if (WEATHER_PUSH_MSG != other.WEATHER_PUSH_MSG) return false
            if (WEEKEND_PUSH_MSG != other.WEEKEND_PUSH_MSG) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (TODAY_PUSH_MSG?.hashCode() ?: 0)
            result = 31 * result + (WEATHER_PUSH_MSG?.hashCode() ?: 0)
            result = 31 * result + (WEEKEND_PUSH_MSG?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "VariablePhase(TODAY_PUSH_MSG=$TODAY_PUSH_MSG, WEATHER_PUSH_MSG=$WEATHER_PUSH_MSG, WEEKEND_PUSH_MSG=$WEEKEND_PUSH_MSG)"
        }

        /**
         * Three strings in declaration order, mirrored by createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(TODAY_PUSH_MSG)
            parcel.writeString(WEATHER_PUSH_MSG)
            parcel.writeString(WEEKEND_PUSH_MSG)
        }

        companion object CREATOR : Parcelable.Creator<VariablePhase> {
            override fun createFromParcel(parcel: Parcel): VariablePhase {
                return VariablePhase(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VariablePhase?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds string values only. Count- and id-like entries such as WEATHER_LOC_CNT are kept as
     * text, so Gson accepts either a JSON number or a string there, and nothing in this class
     * converts them.
     */
    class ComponentConfigOptions(
        private var NEWS_REL: String?,
        private var SECTION_ICON: String?,
        private var LINK_TYPE: String?,
        private var THUMB_POS: String?,
        private var WEATHER_LOC_CNT: String?,
        private var ATT_ICON: String?,
        private var WEATHER_LOC_ID: String?,
        private var LINK_TITLE: String?,
        private var LINK_URL: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ComponentConfigOptions) return false

            if (NEWS_REL != other.NEWS_REL) return false
            if (SECTION_ICON != other.SECTION_ICON) return false
            if (LINK_TYPE != other.LINK_TYPE) return false
            if (THUMB_POS != other.THUMB_POS) return false
            if (WEATHER_LOC_CNT != other.WEATHER_LOC_CNT) return false
            if (ATT_ICON != other.ATT_ICON) return false
            if (WEATHER_LOC_ID != other.WEATHER_LOC_ID) return false
            if (LINK_TITLE != other.LINK_TITLE) return false
            if (LINK_URL != other.LINK_URL) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (NEWS_REL?.hashCode() ?: 0)
            result = 31 * result + (SECTION_ICON?.hashCode() ?: 0)
            result = 31 * result + (LINK_TYPE?.hashCode() ?: 0)
            result = 31 * result + (THUMB_POS?.hashCode() ?: 0)
            result = 31 * result + (WEATHER_LOC_CNT?.hashCode() ?: 0)
            result = 31 * result + (ATT_ICON?.hashCode() ?: 0)
            result = 31 * result + (WEATHER_LOC_ID?.hashCode() ?: 0)
            result = 31 * result + (LINK_TITLE?.hashCode() ?: 0)
            result = 31 * result + (LINK_URL?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ComponentConfigOptions(NEWS_REL=$NEWS_REL, SECTION_ICON=$SECTION_ICON, LINK_TYPE=$LINK_TYPE, THUMB_POS=$THUMB_POS, WEATHER_LOC_CNT=$WEATHER_LOC_CNT, ATT_ICON=$ATT_ICON, WEATHER_LOC_ID=$WEATHER_LOC_ID, LINK_TITLE=$LINK_TITLE, LINK_URL=$LINK_URL)"
        }

        /**
         * Nine strings in declaration order, mirrored one for one by createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(NEWS_REL)
            parcel.writeString(SECTION_ICON)
            parcel.writeString(LINK_TYPE)
            parcel.writeString(THUMB_POS)
            parcel.writeString(WEATHER_LOC_CNT)
            parcel.writeString(ATT_ICON)
            parcel.writeString(WEATHER_LOC_ID)
            parcel.writeString(LINK_TITLE)
            parcel.writeString(LINK_URL)
        }

        companion object CREATOR : Parcelable.Creator<ComponentConfigOptions> {
            override fun createFromParcel(parcel: Parcel): ComponentConfigOptions {
                return ComponentConfigOptions(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ComponentConfigOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three private style strings. Colours stay in whatever text form the JSON used; nothing here
     * parses them.
     */
    class ComponentStyleOptions(
        private var BG_COLOR: String?,
        private var BG_URL: String?,
        private var FONT_COLOR: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ComponentStyleOptions) return false

            if (BG_COLOR != other.BG_COLOR) return false
            if (BG_URL != other.BG_URL) return false
            if (FONT_COLOR != other.FONT_COLOR) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (BG_COLOR?.hashCode() ?: 0)
            result = 31 * result + (BG_URL?.hashCode() ?: 0)
            result = 31 * result + (FONT_COLOR?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ComponentStyleOptions(BG_COLOR=$BG_COLOR, BG_URL=$BG_URL, FONT_COLOR=$FONT_COLOR)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(BG_COLOR)
            parcel.writeString(BG_URL)
            parcel.writeString(FONT_COLOR)
        }

        companion object CREATOR : Parcelable.Creator<ComponentStyleOptions> {
            override fun createFromParcel(parcel: Parcel): ComponentStyleOptions {
                return ComponentStyleOptions(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ComponentStyleOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Eleven private strings taken as they are from the JSON. Each one is compared, hashed and
     * parcelled in declaration order.
     */
    class ParamReserveWord(
        private var APPCODE: String?,
        private var CONTENTS_IDS: String?,
        private var QUERY: String?,
        private var SEARCH_DATE: String?,
        private var BEFORE: String?,
        private var DEVICE_ID: String?,
        private var FROM: String?,
        private var COUNT: String?,
        private var CONTENT_ID: String?,
        private var TO: String?,
        private var OPTION: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParamReserveWord) return false

            if (APPCODE != other.APPCODE) return false
            if (CONTENTS_IDS != other.CONTENTS_IDS) return false
            if (QUERY != other.QUERY) return false
            if (SEARCH_DATE != other.SEARCH_DATE) return false
            if (BEFORE != other.BEFORE) return false
            if (DEVICE_ID != other.DEVICE_ID) return false
            if (FROM != other.FROM) return false
            if (COUNT != other.COUNT) return false
            if (CONTENT_ID != other.CONTENT_ID) return false
            if (TO != other.TO) return false
            if (OPTION != other.OPTION) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (APPCODE?.hashCode() ?: 0)
            result = 31 * result + (CONTENTS_IDS?.hashCode() ?: 0)
            result = 31 * result + (QUERY?.hashCode() ?: 0)
            result = 31 * result + (SEARCH_DATE?.hashCode() ?: 0)
            result = 31 * result + (BEFORE?.hashCode() ?: 0)
            result = 31 * result + (DEVICE_ID?.hashCode() ?: 0)
            result = 31 * result + (FROM?.hashCode() ?: 0)
            result = 31 * result + (COUNT?.hashCode() ?: 0)
            result = 31 * result + (CONTENT_ID?.hashCode() ?: 0)
            result = 31 * result + (TO?.hashCode() ?: 0)
            result = 31 * result + (OPTION?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ParamReserveWord(APPCODE=$APPCODE, CONTENTS_IDS=$CONTENTS_IDS, QUERY=$QUERY, SEARCH_DATE=$SEARCH_DATE, BEFORE=$BEFORE, DEVICE_ID=$DEVICE_ID, FROM=$FROM, COUNT=$COUNT, CONTENT_ID=$CONTENT_ID, TO=$TO, OPTION=$OPTION)"
        }

        /**
         * The order here fixes the parcel layout. The eleven readString calls in createFromParcel
         * map back by position, not by name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(APPCODE)
            parcel.writeString(CONTENTS_IDS)
            parcel.writeString(QUERY)
            parcel.writeString(SEARCH_DATE)
            parcel.writeString(BEFORE)
            parcel.writeString(DEVICE_ID)
            parcel.writeString(FROM)
            parcel.writeString(COUNT)
            parcel.writeString(CONTENT_ID)
            parcel.writeString(TO)
            parcel.writeString(OPTION)
        }

        companion object CREATOR : Parcelable.Creator<ParamReserveWord> {
            override fun createFromParcel(parcel: Parcel): ParamReserveWord {
                return ParamReserveWord(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ParamReserveWord?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Table of string entries. Seven are public vars: NOTICE_LIST, NOTICE_POPUP_LIST,
     * COMMENT_LIST, COMMENT_INSERT, CONTENTS_SHARE, LIST_WIDGET and COMMENT_UPDATE_INFO. The rest
     * are private and can be read from outside only by reflection. Reassigning a public one
     * changes the result of equals and hashCode.
     */
    class VariableUrl(
        private var IMG: String?,
        private var SCONTENT: String?,
        private var PUSH_LIST: String?,
        var NOTICE_LIST: String?,
        private var SEARCH: String?,
        private var NOTICE_FORCE_LIST: String?,
        var NOTICE_POPUP_LIST: String?,
        private var SCONTENTS: String?,
        private var KEYWORD: String?,
        var COMMENT_LIST: String?,
        var COMMENT_INSERT: String?,
        private var NOTICE_NORMAL_LIST: String?,
        private var COMMENT_DETAIL: String?,
        var CONTENTS_SHARE: String?,
        private var CONTENTS_COMMENT: String?,
        private var REFERENCE_LIST: String?,
        private var BOOKMARK_LIST: String?,
        private var DEL_LIST: String?,
        private var URS: String?,
        private var LG_SMART_BOARD: String?,
        var LIST_WIDGET: String?,
        private var UPDATE_SHARE_COUNT: String?,
        private var OLD_TOKEN_DELETE: String?,
        private var URGENCY_LIST: String?,
        var COMMENT_UPDATE_INFO: String?,
        private var ISSUE_DETAIL: String?,
        private var AI_RECOMMEND_NEWS: String?,
        private var REPLY_COUNT: String?,
        private var PUSH_KR_ALL: String?

    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VariableUrl) return false

            if (IMG != other.IMG) return false
            if (SCONTENT != other.SCONTENT) return false
            if (PUSH_LIST != other.PUSH_LIST) return false
            if (NOTICE_LIST != other.NOTICE_LIST) return false
            if (SEARCH != other.SEARCH) return false
            if (NOTICE_FORCE_LIST != other.NOTICE_FORCE_LIST) return false
            if (NOTICE_POPUP_LIST != other.NOTICE_POPUP_LIST) return false
            if (SCONTENTS != other.SCONTENTS) return false
            if (KEYWORD != other.KEYWORD) return false
            if (COMMENT_LIST != other.COMMENT_LIST) return false
            if (COMMENT_INSERT != other.COMMENT_INSERT) return false
            if (NOTICE_NORMAL_LIST != other.NOTICE_NORMAL_LIST) return false
            if (COMMENT_DETAIL != other.COMMENT_DETAIL) return false
            if (CONTENTS_SHARE != other.CONTENTS_SHARE) return false
            if (CONTENTS_COMMENT != other.CONTENTS_COMMENT) return false
            if (REFERENCE_LIST != other.REFERENCE_LIST) return false
            if (BOOKMARK_LIST != other.BOOKMARK_LIST) return false
            if (DEL_LIST != other.DEL_LIST) return false
            if (URS != other.URS) return false
            if (LG_SMART_BOARD != other.LG_SMART_BOARD) return false
            if (LIST_WIDGET != other.LIST_WIDGET) return false
            if (UPDATE_SHARE_COUNT != other.UPDATE_SHARE_COUNT) return false
            if (OLD_TOKEN_DELETE != other.OLD_TOKEN_DELETE) return false
            if (URGENCY_LIST != other.URGENCY_LIST) return false
            if (COMMENT_UPDATE_INFO != other.COMMENT_UPDATE_INFO) return false
            if (ISSUE_DETAIL != other.ISSUE_DETAIL) return false
            if (AI_RECOMMEND_NEWS != other.AI_RECOMMEND_NEWS) return false
            if (REPLY_COUNT != other.REPLY_COUNT) return false
            if (PUSH_KR_ALL != other.PUSH_KR_ALL) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (IMG?.hashCode() ?: 0)
            result = 31 * result + (SCONTENT?.hashCode() ?: 0)
            result = 31 * result + (PUSH_LIST?.hashCode() ?: 0)
            result = 31 * result + (NOTICE_LIST?.hashCode() ?: 0)
            result = 31 * result + (SEARCH?.hashCode() ?: 0)
            result = 31 * result + (NOTICE_FORCE_LIST?.hashCode() ?: 0)
            result = 31 * result + (NOTICE_POPUP_LIST?.hashCode() ?: 0)
            result = 31 * result + (SCONTENTS?.hashCode() ?: 0)
            result = 31 * result + (KEYWORD?.hashCode() ?: 0)
            result = 31 * result + (COMMENT_LIST?.hashCode() ?: 0)
            result = 31 * result + (COMMENT_INSERT?.hashCode() ?: 0)
            result = 31 * result + (NOTICE_NORMAL_LIST?.hashCode() ?: 0)
            result = 31 * result + (COMMENT_DETAIL?.hashCode() ?: 0)
            result = 31 * result + (CONTENTS_SHARE?.hashCode() ?: 0)
            result = 31 * result + (CONTENTS_COMMENT?.hashCode() ?: 0)
            result = 31 * result + (REFERENCE_LIST?.hashCode() ?: 0)
            result = 31 * result + (BOOKMARK_LIST?.hashCode() ?: 0)
            result = 31 * result + (DEL_LIST?.hashCode() ?: 0)
            result = 31 * result + (URS?.hashCode() ?: 0)
            result = 31 * result + (LG_SMART_BOARD?.hashCode() ?: 0)
            result = 31 * result + (LIST_WIDGET?.hashCode() ?: 0)
            result = 31 * result + (UPDATE_SHARE_COUNT?.hashCode() ?: 0)
            result = 31 * result + (OLD_TOKEN_DELETE?.hashCode() ?: 0)
            result = 31 * result + (URGENCY_LIST?.hashCode() ?: 0)
            result = 31 * result + (COMMENT_UPDATE_INFO?.hashCode() ?: 0)
            result = 31 * result + (ISSUE_DETAIL?.hashCode() ?: 0)
            result = 31 * result + (AI_RECOMMEND_NEWS?.hashCode() ?: 0)
            result = 31 * result + (REPLY_COUNT?.hashCode() ?: 0)
            result = 31 * result + (PUSH_KR_ALL?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "VariableUrl(IMG=$IMG, SCONTENT=$SCONTENT, PUSH_LIST=$PUSH_LIST, NOTICE_LIST=$NOTICE_LIST, SEARCH=$SEARCH, NOTICE_FORCE_LIST=$NOTICE_FORCE_LIST, NOTICE_POPUP_LIST=$NOTICE_POPUP_LIST, SCONTENTS=$SCONTENTS, KEYWORD=$KEYWORD, COMMENT_LIST=$COMMENT_LIST, COMMENT_INSERT=$COMMENT_INSERT, NOTICE_NORMAL_LIST=$NOTICE_NORMAL_LIST, COMMENT_DETAIL=$COMMENT_DETAIL, CONTENTS_SHARE=$CONTENTS_SHARE, CONTENTS_COMMENT=$CONTENTS_COMMENT, REFERENCE_LIST=$REFERENCE_LIST, BOOKMARK_LIST=$BOOKMARK_LIST, DEL_LIST=$DEL_LIST, URS=$URS, LG_SMART_BOARD=$LG_SMART_BOARD, LIST_WIDGET=$LIST_WIDGET, UPDATE_SHARE_COUNT=$UPDATE_SHARE_COUNT, OLD_TOKEN_DELETE=$OLD_TOKEN_DELETE, URGENCY_LIST=$URGENCY_LIST, COMMENT_UPDATE_INFO=$COMMENT_UPDATE_INFO, ISSUE_DETAIL=$ISSUE_DETAIL, AI_RECOMMEND_NEWS=$AI_RECOMMEND_NEWS, REPLY_COUNT=$REPLY_COUNT, PUSH_KR_ALL=$PUSH_KR_ALL)"
        }

        /**
         * Writes each entry in declaration order. createFromParcel reads the same number of
         * strings back by position, so a new entry needs a readString at the matching spot.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(IMG)
            parcel.writeString(SCONTENT)
            parcel.writeString(PUSH_LIST)
            parcel.writeString(NOTICE_LIST)
            parcel.writeString(SEARCH)
            parcel.writeString(NOTICE_FORCE_LIST)
            parcel.writeString(NOTICE_POPUP_LIST)
            parcel.writeString(SCONTENTS)
            parcel.writeString(KEYWORD)
            parcel.writeString(COMMENT_LIST)
            parcel.writeString(COMMENT_INSERT)
            parcel.writeString(NOTICE_NORMAL_LIST)
            parcel.writeString(COMMENT_DETAIL)
            parcel.writeString(CONTENTS_SHARE)
            parcel.writeString(CONTENTS_COMMENT)
            parcel.writeString(REFERENCE_LIST)
            parcel.writeString(BOOKMARK_LIST)
            parcel.writeString(DEL_LIST)
            parcel.writeString(URS)
            parcel.writeString(LG_SMART_BOARD)
            parcel.writeString(LIST_WIDGET)
            parcel.writeString(UPDATE_SHARE_COUNT)
            parcel.writeString(OLD_TOKEN_DELETE)
            parcel.writeString(URGENCY_LIST)
            parcel.writeString(COMMENT_UPDATE_INFO)
            parcel.writeString(ISSUE_DETAIL)
            parcel.writeString(AI_RECOMMEND_NEWS)
            parcel.writeString(REPLY_COUNT)
            parcel.writeString(PUSH_KR_ALL)
        }

        companion object CREATOR : Parcelable.Creator<VariableUrl> {
            override fun createFromParcel(parcel: Parcel): VariableUrl {
                return VariableUrl(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<VariableUrl?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Seven private strings, stored and parcelled without change.
     */
    class BodyConvert(
        private var SKIN_AX: String?,
        private var SKIN_M: String?,
        private var SKIN_G: String?,
        private var CONTENT: String?,
        private var SETTING_PREVIEW: String?,
        private var BODY: String?,
        private var VIEW: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BodyConvert) return false

            if (SKIN_AX != other.SKIN_AX) return false
            if (SKIN_M != other.SKIN_M) return false
            if (SKIN_G != other.SKIN_G) return false
            if (CONTENT != other.CONTENT) return false
            if (SETTING_PREVIEW != other.SETTING_PREVIEW) return false
            if (BODY != other.BODY) return false
            if (VIEW != other.VIEW) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (SKIN_AX?.hashCode() ?: 0)
            result = 31 * result + (SKIN_M?.hashCode() ?: 0)
            result = 31 * result + (SKIN_G?.hashCode() ?: 0)
            result = 31 * result + (CONTENT?.hashCode() ?: 0)
            result = 31 * result + (SETTING_PREVIEW?.hashCode() ?: 0)
            result = 31 * result + (BODY?.hashCode() ?: 0)
            result = 31 * result + (VIEW?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BodyConvert(SKIN_AX=$SKIN_AX, SKIN_M=$SKIN_M, SKIN_G=$SKIN_G, CONTENT=$CONTENT, SETTING_PREVIEW=$SETTING_PREVIEW, BODY=$BODY, VIEW=$VIEW)"
        }

        /**
         * Seven strings in declaration order, read back by the seven readString calls below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(SKIN_AX)
            parcel.writeString(SKIN_M)
            parcel.writeString(SKIN_G)
            parcel.writeString(CONTENT)
            parcel.writeString(SETTING_PREVIEW)
            parcel.writeString(BODY)
            parcel.writeString(VIEW)
        }

        companion object CREATOR : Parcelable.Creator<BodyConvert> {
            override fun createFromParcel(parcel: Parcel): BodyConvert {
                return BodyConvert(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BodyConvert?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both fields stay strings exactly as they appear in the JSON; nothing here checks or converts
     * them.
     */
    class BodyBannerOption(
        private var VIEW_YN: String?,
        private var PARAGRAPH: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BodyBannerOption) return false

            if (VIEW_YN != other.VIEW_YN) return false
            if (PARAGRAPH != other.PARAGRAPH) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (VIEW_YN?.hashCode() ?: 0)
            result = 31 * result + (PARAGRAPH?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BodyBannerOption(VIEW_YN=$VIEW_YN, PARAGRAPH=$PARAGRAPH)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(VIEW_YN)
            parcel.writeString(PARAGRAPH)
        }

        companion object CREATOR : Parcelable.Creator<BodyBannerOption> {
            override fun createFromParcel(parcel: Parcel): BodyBannerOption {
                return BodyBannerOption(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BodyBannerOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * VIEW_YN and UNIT_ID are public. VALUE, TYPE, LINK_URL and BG_COLOR are private, so outside
     * code can read only the first two without reflection.
     */
    class FooterBannerOption(
        var VIEW_YN: String?,
        var UNIT_ID: String?,
        private var VALUE: String?,
        private var TYPE: String?,
        private var LINK_URL: String?,
        private var BG_COLOR: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FooterBannerOption) return false

            if (VIEW_YN != other.VIEW_YN) return false
            if (UNIT_ID != other.UNIT_ID) return false
            if (VALUE != other.VALUE) return false
            if (TYPE != other.TYPE) return false
            if (LINK_URL != other.LINK_URL) return false
            if (BG_COLOR != other.BG_COLOR) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (VIEW_YN?.hashCode() ?: 0)
            result = 31 * result + (UNIT_ID?.hashCode() ?: 0)
            result = 31 * result + (VALUE?.hashCode() ?: 0)
            result = 31 * result + (TYPE?.hashCode() ?: 0)
            result = 31 * result + (LINK_URL?.hashCode() ?: 0)
            result = 31 * result + (BG_COLOR?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FooterBannerOption(VIEW_YN=$VIEW_YN, UNIT_ID=$UNIT_ID, VALUE=$VALUE, TYPE=$TYPE, LINK_URL=$LINK_URL, BG_COLOR=$BG_COLOR)"
        }

        /**
         * Six strings in declaration order. The public pair comes first, but this has no effect on
         * how they are read back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(VIEW_YN)
            parcel.writeString(UNIT_ID)
            parcel.writeString(VALUE)
            parcel.writeString(TYPE)
            parcel.writeString(LINK_URL)
            parcel.writeString(BG_COLOR)
        }

        companion object CREATOR : Parcelable.Creator<FooterBannerOption> {
            override fun createFromParcel(parcel: Parcel): FooterBannerOption {
                return FooterBannerOption(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FooterBannerOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * REGTIME is public and ID is private. Both remain unparsed strings.
     */
    class NoticeUpdateInfo(
        private var ID: String?,
        var REGTIME: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoticeUpdateInfo) return false

            if (ID != other.ID) return false
            if (REGTIME != other.REGTIME) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (ID?.hashCode() ?: 0)
            result = 31 * result + (REGTIME?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NoticeUpdateInfo(ID=$ID, REGTIME=$REGTIME)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ID)
            parcel.writeString(REGTIME)
        }

        companion object CREATOR : Parcelable.Creator<NoticeUpdateInfo> {
            override fun createFromParcel(parcel: Parcel): NoticeUpdateInfo {
                return NoticeUpdateInfo(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NoticeUpdateInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two private strings, kept as text.
     */
    class TaboolaBannerOption(
        private var VIEW_YN: String?,
        private var SEARCH_CID: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TaboolaBannerOption) return false

            if (VIEW_YN != other.VIEW_YN) return false
            if (SEARCH_CID != other.SEARCH_CID) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (VIEW_YN?.hashCode() ?: 0)
            result = 31 * result + (SEARCH_CID?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TaboolaBannerOption(VIEW_YN=$VIEW_YN, SEARCH_CID=$SEARCH_CID)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(VIEW_YN)
            parcel.writeString(SEARCH_CID)
        }

        companion object CREATOR : Parcelable.Creator<TaboolaBannerOption> {
            override fun createFromParcel(parcel: Parcel): TaboolaBannerOption {
                return TaboolaBannerOption(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TaboolaBannerOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    class InAppViewing(
        private var JAENAN_PORTAL: String?,
        private var BBS_NK: String?,
        private var D: String?,
        private var BBS_ESG_LIST: String?,
        @SerializedName("2023_SPECIAL_PAGE") private var _2023_SPECIAL_PAGE: String?,
        private var ESG: String?,
        private var JAENAN_PORTAL_D: String?,
        @SerializedName("2024_SPECIAL_PAGE") private var _2024_SPECIAL_PAGE: String?,
        private var NK_PORTAL: String?,
        private var GOHYANG_SARANG: String?,
        private var BBS_ESG_VIEW: String?,
        private var ELECTION2024: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InAppViewing) return false

            if (JAENAN_PORTAL != other.JAENAN_PORTAL) return false
            if (BBS_NK != other.BBS_NK) return false
            if (D != other.D) return false
            if (BBS_ESG_LIST != other.BBS_ESG_LIST) return false
            if (_2023_SPECIAL_PAGE != other._2023_SPECIAL_PAGE) return false
            if (ESG != other.ESG) return false
            if (JAENAN_PORTAL_D != other.JAENAN_PORTAL_D) return false
            if (_2024_SPECIAL_PAGE != other._2024_SPECIAL_PAGE) return false
            if (NK_PORTAL != other.NK_PORTAL) return false
            if (GOHYANG_SARANG != other.GOHYANG_SARANG) return false
            if (BBS_ESG_VIEW != other.BBS_ESG_VIEW) return false
            if (ELECTION2024 != other.ELECTION2024) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (JAENAN_PORTAL?.hashCode() ?: 0)
            result = 31 * result + (BBS_NK?.hashCode() ?: 0)
            result = 31 * result + (D?.hashCode() ?: 0)
            result = 31 * result + (BBS_ESG_LIST?.hashCode() ?: 0)
            result = 31 * result + (_2023_SPECIAL_PAGE?.hashCode() ?: 0)
            result = 31 * result + (ESG?.hashCode() ?: 0)
            result = 31 * result + (JAENAN_PORTAL_D?.hashCode() ?: 0)
            result = 31 * result + (_2024_SPECIAL_PAGE?.hashCode() ?: 0)
            result = 31 * result + (NK_PORTAL?.hashCode() ?: 0)
            result = 31 * result + (GOHYANG_SARANG?.hashCode() ?: 0)
            result = 31 * result + (BBS_ESG_VIEW?.hashCode() ?: 0)
            result = 31 * result + (ELECTION2024?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Prints the two digit-led entries under their JSON keys rather than under their field
            // names.
            return "InAppViewing(JAENAN_PORTAL=$JAENAN_PORTAL, BBS_NK=$BBS_NK, D=$D, BBS_ESG_LIST=$BBS_ESG_LIST, 2023_SPECIAL_PAGE=$_2023_SPECIAL_PAGE, ESG=$ESG, JAENAN_PORTAL_D=$JAENAN_PORTAL_D, 2024_SPECIAL_PAGE=$_2024_SPECIAL_PAGE, NK_PORTAL=$NK_PORTAL, GOHYANG_SARANG=$GOHYANG_SARANG, BBS_ESG_VIEW=$BBS_ESG_VIEW, ELECTION2024=$ELECTION2024)"
        }

        /**
         * Twelve strings in declaration order, with the renamed fields at positions five and
         * eight. createFromParcel reads them back by position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(JAENAN_PORTAL)
            parcel.writeString(BBS_NK)
            parcel.writeString(D)
            parcel.writeString(BBS_ESG_LIST)
            parcel.writeString(_2023_SPECIAL_PAGE)
            parcel.writeString(ESG)
            parcel.writeString(JAENAN_PORTAL_D)
            parcel.writeString(_2024_SPECIAL_PAGE)
            parcel.writeString(NK_PORTAL)
            parcel.writeString(GOHYANG_SARANG)
            parcel.writeString(BBS_ESG_VIEW)
            parcel.writeString(ELECTION2024)
        }

        companion object CREATOR : Parcelable.Creator<InAppViewing> {
            override fun createFromParcel(parcel: Parcel): InAppViewing {
                return InAppViewing(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InAppViewing?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Root of the menu tree: the CREATE_DATE text plus the MENUS list of AppMenus.
     * parseMobileAppMenuModel searches this list to set REF_WEB_URLS.HOME.
     */
    class MobileAppMenu(
        private var CREATE_DATE: String?,
        var MENUS: List<AppMenus>?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * MENUS compares by element order, each AppMenus through its own equals, so the comparison
         * goes down through every nested AppGroupMenu.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileAppMenu) return false

            if (CREATE_DATE != other.CREATE_DATE) return false
            if (MENUS != other.MENUS) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (CREATE_DATE?.hashCode() ?: 0)
            result = 31 * result + (MENUS?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MobileAppMenu(CREATE_DATE=$CREATE_DATE, MENUS=$MENUS)"
        }

        /**
         * The layout is CREATE_DATE, then a 0 flag for a null list, or a 1 flag followed by the
         * size and each AppMenus body. An empty list writes 1 and then 0, and reads back as an
         * empty list rather than null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(CREATE_DATE)
            if (MENUS == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // MENUS is a var and cannot be smart-cast, so !! is needed here. The null case was
                // handled just above.
                parcel.writeInt(MENUS!!.size)
                MENUS!!.forEach { menu ->
                    menu.writeToParcel(parcel, flags)
                }
            }

        }

        companion object CREATOR : Parcelable.Creator<MobileAppMenu> {
            /**
             * Reads CREATE_DATE first, since arguments are evaluated left to right, then the flag.
             * For a nonzero flag it reads the size and then that many AppMenus bodies.
             */
            override fun createFromParcel(parcel: Parcel): MobileAppMenu {
                return MobileAppMenu(
                    parcel.readString(),
                    (if (parcel.readInt() != 0) {
                        val list = mutableListOf<AppMenus>()
                        // repeat uses the stored size, so it reads exactly as many bodies as were
                        // written. A count that did not match the bodies would shift every later
                        // read out of line.
                        repeat(parcel.readInt()) {
                            val menu = AppMenus.CREATOR.createFromParcel(parcel)
                            list.add(menu)
                        }
                        // Copies the list into an ArrayList, so after a parcel round trip the
                        // property holds an ArrayList.
                        ArrayList(list)
                    } else {
                        null
                    })
                )
            }

            override fun newArray(size: Int): Array<MobileAppMenu?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * MobileAppMenuModel.MobileAppMenu.MENUS[n]...
     */
    class AppMenus(
        private var ORDER: String?,
        var CATEGORY: String?,
        private var IS_LEFT_MENU: Boolean,
        var MENU: List<AppGroupMenu>?
    ) : Parcelable {
        /**
         * Shows ORDER, CATEGORY, IS_LEFT_MENU and the nested MENU list, which prints each
         * AppGroupMenu together with its own children.
         */
        override fun toString(): String {
            return "AppMenus(ORDER=$ORDER, CATEGORY=$CATEGORY, IS_LEFT_MENU=$IS_LEFT_MENU, MENU=$MENU)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * IS_LEFT_MENU is part of the comparison, so two groups that differ only in that flag are
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppMenus) return false

            if (ORDER != other.ORDER) return false
            if (CATEGORY != other.CATEGORY) return false
            if (IS_LEFT_MENU != other.IS_LEFT_MENU) return false
            if (MENU != other.MENU) return false

            return true
        }

        /**
         * IS_LEFT_MENU contributes Boolean.hashCode, which is 1231 for true and 1237 for false on
         * the JVM. Example: ORDER, CATEGORY and MENU null with IS_LEFT_MENU true gives 0, then 0,
         * then 1231, then 31*1231 = 38161.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (ORDER?.hashCode() ?: 0)
            result = 31 * result + (CATEGORY?.hashCode() ?: 0)
            result = 31 * result + IS_LEFT_MENU.hashCode()
            result = 31 * result + (MENU?.hashCode() ?: 0)
            return result
        }

        /**
         * The layout is ORDER, CATEGORY, IS_LEFT_MENU as an int, then the MENU flag, size and
         * AppGroupMenu bodies. The list uses the same shape as MobileAppMenu's list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ORDER)
            parcel.writeString(CATEGORY)
            // Stored as an int, 1 for true and 0 for false. The reader treats any nonzero value as
            // true.
            parcel.writeInt(if (IS_LEFT_MENU) 1 else 0)
            if (MENU == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(MENU!!.size)
                MENU!!.forEach { menu ->
                    menu.writeToParcel(parcel, flags)
                }
            }

        }

        companion object CREATOR : Parcelable.Creator<AppMenus> {
            /**
             * The list argument reads a flag and, when it is nonzero, a size and that many
             * AppGroupMenu bodies. Each body may in turn recurse into its own children before the
             * next one is read.
             */
            override fun createFromParcel(parcel: Parcel): AppMenus {
                return AppMenus(
                    parcel.readString(),  // ORDER
                    parcel.readString(),  // CATEGORY
                    parcel.readInt() != 0,  // IS_LEFT_MENU
                    if (parcel.readInt() != 0) {
                        val list = mutableListOf<AppGroupMenu>()
                        repeat(parcel.readInt()) {
                            list.add(
                                AppGroupMenu.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                        // The result is an ArrayList copy, as in MobileAppMenu.
                        ArrayList(list)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<AppMenus?> {
                return arrayOfNulls(size)
            }
        }

    }


    /**
     * MobileAppMenuModel.MobileAppMenu.MENUS[n].MENU[n]
     */
    class AppGroupMenu(
        var ID: String?,
        var PARENT_ID: String?,
        var TYPE: String?,
        var NAME: String?,
        var VIEW_NAME: String?,
        var DEPTH: Int,
        var LINK_TYPE: String?,
        var LINK_VALUE: String?,
        var ICON_SET: String?,
        var ICON_URL: String?,
        var FOOTER_TYPE: String?,
        var DISPLAY_ORDER: Int,
        var IS_FAVORITE: String?,
        var SEQ: Int,
        var MENU: List<AppGroupMenu>?,
        var XTRA_1: XTRA_1?

    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all sixteen properties. MENU holds child AppGroupMenu nodes, so equality
         * recurses through the whole subtree, and XTRA_1 is compared by its own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppGroupMenu) return false

            if (ID != other.ID) return false
            if (PARENT_ID != other.PARENT_ID) return false
            if (TYPE != other.TYPE) return false
            if (NAME != other.NAME) return false
            if (VIEW_NAME != other.VIEW_NAME) return false
            if (DEPTH != other.DEPTH) return false
            if (LINK_TYPE != other.LINK_TYPE) return false
            if (LINK_VALUE != other.LINK_VALUE) return false
            if (ICON_SET != other.ICON_SET) return false
            if (ICON_URL != other.ICON_URL) return false
            if (FOOTER_TYPE != other.FOOTER_TYPE) return false
            if (DISPLAY_ORDER != other.DISPLAY_ORDER) return false
            if (IS_FAVORITE != other.IS_FAVORITE) return false
            if (SEQ != other.SEQ) return false
            if (MENU != other.MENU) return false
            if (XTRA_1 != other.XTRA_1) return false

            return true
        }

        /**
         * DEPTH, DISPLAY_ORDER and SEQ are added directly. The child list's hash calls each
         * child's hashCode, so the cost grows with the size of the subtree. Example: with only
         * DEPTH = 2 set and everything else null or 0, the value is 0 through the five strings,
         * then 2, then multiplied by 31 for each of the ten later fields, which is 2*31^10 wrapped
         * to Int.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (ID?.hashCode() ?: 0)
            result = 31 * result + (PARENT_ID?.hashCode() ?: 0)
            result = 31 * result + (TYPE?.hashCode() ?: 0)
            result = 31 * result + (NAME?.hashCode() ?: 0)
            result = 31 * result + (VIEW_NAME?.hashCode() ?: 0)
            result = 31 * result + DEPTH
            result = 31 * result + (LINK_TYPE?.hashCode() ?: 0)
            result = 31 * result + (LINK_VALUE?.hashCode() ?: 0)
            result = 31 * result + (ICON_SET?.hashCode() ?: 0)
            result = 31 * result + (ICON_URL?.hashCode() ?: 0)
            result = 31 * result + (FOOTER_TYPE?.hashCode() ?: 0)
            result = 31 * result + DISPLAY_ORDER
            result = 31 * result + (IS_FAVORITE?.hashCode() ?: 0)
            result = 31 * result + SEQ
            result = 31 * result + (MENU?.hashCode() ?: 0)
            result = 31 * result + (XTRA_1?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AppGroupMenu(ID=$ID, PARENT_ID=$PARENT_ID, TYPE=$TYPE, NAME=$NAME, VIEW_NAME=$VIEW_NAME, DEPTH=$DEPTH, LINK_TYPE=$LINK_TYPE, LINK_VALUE=$LINK_VALUE, ICON_SET=$ICON_SET, ICON_URL=$ICON_URL, FOOTER_TYPE=$FOOTER_TYPE, DISPLAY_ORDER=$DISPLAY_ORDER, IS_FAVORITE=$IS_FAVORITE, SEQ=$SEQ, MENU=$MENU, XTRA_1=$XTRA_1)"
        }

        /**
         * The layout is five strings, DEPTH, five strings, DISPLAY_ORDER, IS_FAVORITE, SEQ, then
         * the MENU flag, size and child bodies, then the XTRA_1 flag and body. The children come
         * before this node's XTRA_1, so a reader must finish the whole subtree before it reaches
         * that flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ID)
            parcel.writeString(PARENT_ID)
            parcel.writeString(TYPE)
            parcel.writeString(NAME)
            parcel.writeString(VIEW_NAME)
            parcel.writeInt(DEPTH)
            parcel.writeString(LINK_TYPE)
            parcel.writeString(LINK_VALUE)
            parcel.writeString(ICON_SET)
            parcel.writeString(ICON_URL)
            parcel.writeString(FOOTER_TYPE)
            parcel.writeInt(DISPLAY_ORDER)
            parcel.writeString(IS_FAVORITE)
            parcel.writeInt(SEQ)

            // Each child writes its own full layout, its children included, so the parcel holds
            // the subtree in depth-first order and the call depth equals the nesting depth.
            if (MENU == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(MENU!!.size)
                MENU!!.forEach { menu ->
                    menu.writeToParcel(parcel, flags)
                }
            }
            // The non-null branch is written first here, but the bytes are the same as for the
            // other optional bodies: 1 followed by the body, or 0 alone.
            if (XTRA_1 != null) {
                parcel.writeInt(1)
                XTRA_1!!.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<AppGroupMenu> {
            override fun createFromParcel(parcel: Parcel): AppGroupMenu {
                // Reads into locals in exactly the write order. The constructor is called only
                // after the child list and XTRA_1 have been read, so all fourteen scalars are
                // consumed before any child body.
                val id = parcel.readString()
                val parentId = parcel.readString()
                val type = parcel.readString()
                val name = parcel.readString()
                val viewName = parcel.readString()
                val depth = parcel.readInt()
                val linkType = parcel.readString()
                val linkValue = parcel.readString()
                val iconSet = parcel.readString()
                val iconUrl = parcel.readString()
                val footerType = parcel.readString()
                val displayOrder = parcel.readInt()
                val isFavorite = parcel.readString()
                val seq = parcel.readInt()

                // A 0 flag gives a null list. Otherwise the next int is the number of children.
                val items = if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<AppGroupMenu>().apply {
                        val readInt = parcel.readInt()
                        for (i in 0 until readInt) {
                            // Each child is read by this same method, which consumes that child's
                            // subtree and XTRA_1 before the loop moves on to the next sibling.
                            add(AppGroupMenu.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                // Read only after all the children, matching writeToParcel, which writes this
                // node's XTRA_1 after its whole child list.
                val childrenXtra1 = if (parcel.readInt() != 0) {
                    XTRA_1.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                return AppGroupMenu(
                    id,
                    parentId,
                    type,
                    name,
                    viewName,
                    depth,
                    linkType,
                    linkValue,
                    iconSet,
                    iconUrl,
                    footerType,
                    displayOrder,
                    isFavorite,
                    seq,
                    items,
                    childrenXtra1
                )
            }

            override fun newArray(size: Int): Array<AppGroupMenu?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * MobileAppMenuModel.MobileAppMenu.MENUS[n].MENU[n].XTRA_1
     */
    class XTRA_1(
        var FONT_STYLE: String?,
        var NEW: String?,
        var DIVIDER_BOLD: String?,
        var TITLE: String?,
        var DESC: String?,
        var MENU_HIGHLIGHT: String?,
        var PAGE_NAME: String?,
        var JAVASCRIPT: String?,
        var HIGHLIGHT_URLS: String?
    ) : Parcelable {
        /** Menu kind and top margin (px) of the old all-menu screen, read from the JSON only. */
        var MENU_TYPE: String? = null
        /**
         * Both are declared in the class body rather than the constructor, so equals, hashCode,
         * toString and writeToParcel leave them out. An XTRA_1 rebuilt from a parcel has both
         * null, and two instances that differ only here compare equal. Gson still fills them,
         * because it sets fields by reflection.
         */
        var TOP_MARGIN: String? = null

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares only the nine constructor properties.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is XTRA_1) return false

            if (FONT_STYLE != other.FONT_STYLE) return false
            if (NEW != other.NEW) return false
            if (DIVIDER_BOLD != other.DIVIDER_BOLD) return false
            if (TITLE != other.TITLE) return false
            if (DESC != other.DESC) return false
            if (MENU_HIGHLIGHT != other.MENU_HIGHLIGHT) return false
            if (PAGE_NAME != other.PAGE_NAME) return false
            if (JAVASCRIPT != other.JAVASCRIPT) return false
            if (HIGHLIGHT_URLS != other.HIGHLIGHT_URLS) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (FONT_STYLE?.hashCode() ?: 0)
            result = 31 * result + (NEW?.hashCode() ?: 0)
            result = 31 * result + (DIVIDER_BOLD?.hashCode() ?: 0)
            result = 31 * result + (TITLE?.hashCode() ?: 0)
            result = 31 * result + (DESC?.hashCode() ?: 0)
            result = 31 * result + (MENU_HIGHLIGHT?.hashCode() ?: 0)
            result = 31 * result + (PAGE_NAME?.hashCode() ?: 0)
            result = 31 * result + (JAVASCRIPT?.hashCode() ?: 0)
            result = 31 * result + (HIGHLIGHT_URLS?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "XTRA_1(FONT_STYLE=$FONT_STYLE, NEW=$NEW, DIVIDER_BOLD=$DIVIDER_BOLD, TITLE=$TITLE, DESC=$DESC, MENU_HIGHLIGHT=$MENU_HIGHLIGHT, PAGE_NAME=$PAGE_NAME, JAVASCRIPT=$JAVASCRIPT, HIGHLIGHT_URLS=$HIGHLIGHT_URLS)"
        }

        /**
         * Nine strings in constructor order. createFromParcel passes nine reads back to the
         * constructor by position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(FONT_STYLE)
            parcel.writeString(NEW)
            parcel.writeString(DIVIDER_BOLD)
            parcel.writeString(TITLE)
            parcel.writeString(DESC)
            parcel.writeString(MENU_HIGHLIGHT)
            parcel.writeString(PAGE_NAME)
            parcel.writeString(JAVASCRIPT)
            parcel.writeString(HIGHLIGHT_URLS)
        }

        companion object CREATOR : Parcelable.Creator<XTRA_1> {
            override fun createFromParcel(parcel: Parcel): XTRA_1 {
                return XTRA_1(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<XTRA_1?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Companion of the model itself. It holds the Parcelable factory and parseMobileAppMenuModel,
     * the entry point for JSON.
     */
    companion object CREATOR : Parcelable.Creator<MobileAppMenuModel> {
        /**
         * Reads the two flag-plus-body pairs and the trailing int written by writeToParcel. The
         * second test is written as != 0 with its branches swapped, which reads the same bytes as
         * the first.
         */
        override fun createFromParcel(parcel: Parcel): MobileAppMenuModel {
            return MobileAppMenuModel(
                if (parcel.readInt() == 0) null else MobileAppConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) MobileAppMenu.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MobileAppMenuModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Turns a JSON string into a model, or returns null. It rejects null or empty input, then
         * lets Gson map the document and catches any exception into a JsonResult. On success it
         * parses the raw text again to copy five URL-pattern objects into the transient lists,
         * then sets REF_WEB_URLS.HOME from a menu link. Only the Gson step is inside try, so
         * errors in the later steps reach the caller.
         */
        fun parseMobileAppMenuModel(itemString: String?): MobileAppMenuModel? {
            // Both null and "" return null before Gson is called.
            if (itemString.isNullOrEmpty()) return null

            // The exception is kept only in the JsonResult; this method neither rethrows nor logs
            // it. A malformed document therefore reaches the caller as null.
            val value = try {
                        // Gson maps keys onto fields with the same name by reflection and skips
                        // the @Transient pattern lists. A document that is just the literal null
                        // makes fromJson return null, which the obj check below also turns into a
                        // null result.
                        JsonResult(Gson().fromJson(itemString, MobileAppMenuModel::class.java), null, 0)
                    } catch (e: Exception) {
                        JsonResult(null, e, 0)
                    }
            if (value.obj != null) {
                // The cast cannot fail, because obj came from fromJson with
                // MobileAppMenuModel::class.java.
                val model = value.obj as MobileAppMenuModel
                // The raw text is parsed a second time into a tree, because Gson skipped the
                // transient lists. as? gives null when the top-level value is not an object, and
                // then all five pattern lists below become null.
                val jsonElement = JsonParser.parseString(itemString) as? JsonObject
                // A missing key, or a MOBILE_APP_CONFIG that is not an object, gives null here.
                // That null leaves all five lists null.
                val mobileAppConfigElement = jsonElement?.get("MOBILE_APP_CONFIG") as? JsonObject

                // Pattern maps are read from the raw JSON and kept as value lists
                model.MOBILE_APP_CONFIG?.let { appConfig ->
                    val allowedPatterns = mobileAppConfigElement?.let {
                        (it.get("ALLOWED_DOMAIN_PATTERNS") as? JsonObject)?.toString() ?: ""
                    }
                    // Only the values of the pattern object are kept, in its entry order, and the
                    // keys are dropped, so {"a":"x","b":"y"} gives ["x", "y"]. When
                    // MOBILE_APP_CONFIG exists but this key is absent or not an object, the
                    // fallback text parses to JsonNull, so the list is empty rather than null.
                    appConfig.ALLOWED_DOMAIN_PATTERNS = allowedPatterns?.let {
                        arrayListOf<String>().apply {
                            // Re-parses the toString output of the pattern object, which gives
                            // back an object with the same entries.
                            val obj = JsonParser.parseString(it)
                            if (obj.isJsonObject) {
                                obj.asJsonObject.entrySet().forEach {
                                    // asString works for string, number and boolean values. An
                                    // object, an array of other than one element, or a JSON null
                                    // value throws, and that exception leaves this method
                                    // uncaught.
                                    add(it.value.asString)
                                }
                            }
                        }
                    }
                    // Same three outcomes as the allowed-domain list: null without a
                    // MOBILE_APP_CONFIG object, empty when the key is absent or not an object,
                    // otherwise the values in entry order.
                    val dirNavPatterns = mobileAppConfigElement?.let {
                        (it.get("DIRECT_NAV_URL_PATTERNS") as? JsonObject)?.toString() ?: ""
                    }
                    // Stores the values of DIRECT_NAV_URL_PATTERNS with the keys dropped, built
                    // the same way as the allowed-domain list.
                    appConfig.DIRECT_NAV_URL_PATTERNS = dirNavPatterns?.let {
                        arrayListOf<String>().apply {
                            val obj = JsonParser.parseString(it)
                            if (obj.isJsonObject) {
                                obj.asJsonObject.entrySet().forEach {
                                    add(it.value.asString)
                                }
                            }
                        }
                    }
                    // Same extraction for SUB_URL_PATTERNS. A non-object value under this key
                    // falls back to the empty list.
                    val subUrlPatterns = mobileAppConfigElement?.let {
                        (it.get("SUB_URL_PATTERNS") as? JsonObject)?.toString() ?: ""
                    }
                    // Values only, in entry order; a non-string value throws here just as it does
                    // above.
                    appConfig.SUB_URL_PATTERNS = subUrlPatterns?.let {
                        arrayListOf<String>().apply {
                            val obj = JsonParser.parseString(it)
                            if (obj.isJsonObject) {
                                obj.asJsonObject.entrySet().forEach {
                                    add(it.value.asString)
                                }
                            }
                        }
                    }
                    // Same extraction for SUB_ARTICLE_URL_PATTERNS, with the same null, empty and
                    // filled outcomes.
                    val subArticlePatterns = mobileAppConfigElement?.let {
                        (it.get("SUB_ARTICLE_URL_PATTERNS") as? JsonObject)?.toString() ?: ""
                    }
                    // Fills SUB_ARTICLE_URL_PATTERNS with the values of that object in entry
                    // order.
                    appConfig.SUB_ARTICLE_URL_PATTERNS = subArticlePatterns?.let {
                        arrayListOf<String>().apply {
                            val obj = JsonParser.parseString(it)
                            if (obj.isJsonObject) {
                                obj.asJsonObject.entrySet().forEach {
                                    add(it.value.asString)
                                }
                            }
                        }
                    }
                    // Same extraction for BLACK_LIST_URL_PATTERNS, the last of the five lists.
                    val blackListPatterns = mobileAppConfigElement?.let {
                        (it.get("BLACK_LIST_URL_PATTERNS") as? JsonObject)?.toString() ?: ""
                    }
                    // Values only, in entry order. An absent key gives an empty list, not null.
                    appConfig.BLACK_LIST_URL_PATTERNS = blackListPatterns?.let {
                        arrayListOf<String>().apply {
                            val obj = JsonParser.parseString(it)
                            if (obj.isJsonObject) {
                                obj.asJsonObject.entrySet().forEach {
                                    add(it.value.asString)
                                }
                            }
                        }
                    }

                    // Replaces HOME with the LINK_VALUE of the first AppGroupMenu in the first
                    // AppMenus whose CATEGORY is 2MAINBOTTOM. If any step is missing (no MENUS, no
                    // such category, an empty or null MENU), the result is null, which overwrites
                    // the HOME read from JSON. When REF_WEB_URLS is null, the right side is not
                    // evaluated and nothing is assigned.
                    appConfig.REF_WEB_URLS?.HOME = model.MOBILE_APP_MENU?.MENUS?.find {
                        // ignoreCase is false, so the match is case-sensitive. A null CATEGORY
                        // never matches.
                        it.CATEGORY.equals("2MAINBOTTOM", false)
                    }?.MENU?.getOrNull(0)?.LINK_VALUE
                }
                // Returns the same instance Gson built, now with the pattern lists and HOME filled
                // in.
                return model
            } else {
                // Reached when fromJson threw or returned null.
                return null
            }
        }
    }




}
