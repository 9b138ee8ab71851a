/*
 * Carries the list of suggestion entries returned by the suggestion requests in ApiClientAPI.
 * getSuggestionList, insertSuggestion and getSuggestionNewReply all declare it as their response
 * type. Each Data entry pairs a submitted comment (body, device, token, registration time) with
 * the fields of its reply. Gson from ApiClient.getRetrofit fills the fields by their exact
 * uppercase names.
 */
package kr.torrivex.yhnews.model;

import java.io.Serializable;
import java.util.List;

public class SuggestionListModel implements Serializable {
    List<Data> DATA;

    public  List<Data> getDATA() {
        return DATA;
    }

    public void setDATA(List<Data> DATA) {
        this.DATA = DATA;
    }
    /**
     * An inner class, not a static one, so each entry is tied to the SuggestionListModel that
     * holds it.
     */
    public class Data implements Serializable {
        String APPCODE;
        String COMMENT_BODY;
        String DEVICE_DESCRIPTION;
        String DEVICE_ID;
        /**
         * Flags ending in _YN and STATUSFLAG are kept as the raw text from the reply; nothing here
         * turns them into booleans or checks their values.
         */
        String PUSH_YN;
        String REGIST_DATETIME;
        String REPLY_BODY;
        String REPLY_DATETIME;
        String REPLY_ID;
        /**
         * REPLY_OPEN and IS_NEW_ICON are primitive booleans, so they read false when the reply
         * lacks the key. Unlike the text fields, they can be switched later through their setters.
         */
        boolean REPLY_OPEN;
        String REPLY_YN;
        String SEQ;
        String STATUSFLAG;
        String TOKEN;
        boolean IS_NEW_ICON;

        public String getAPPCODE() {
            return APPCODE;
        }

        public String getCOMMENT_BODY() {
            return COMMENT_BODY;
        }

        public String getDEVICE_DESCRIPTION() {
            return DEVICE_DESCRIPTION;
        }

        public String getDEVICE_ID() {
            return DEVICE_ID;
        }

        public String getPUSH_YN() {
            return PUSH_YN;
        }

        public String getREGIST_DATETIME() {
            return REGIST_DATETIME;
        }

        public String getREPLY_BODY() {
            return REPLY_BODY;
        }

        public String getREPLY_DATETIME() {
            return REPLY_DATETIME;
        }

        public String getREPLY_ID() {
            return REPLY_ID;
        }

        public String getREPLY_YN() {
            return REPLY_YN;
        }

        public String getSEQ() {
            return SEQ;
        }

        public String getSTATUSFLAG() {
            return STATUSFLAG;
        }

        public String getTOKEN() {
            return TOKEN;
        }

        public boolean isREPLY_OPEN() {
            return REPLY_OPEN;
        }

        public void setAPPCODE(String APPCODE) {
            this.APPCODE = APPCODE;
        }

        public void setCOMMENT_BODY(String COMMENT_BODY) {
            this.COMMENT_BODY = COMMENT_BODY;
        }

        public void setDEVICE_DESCRIPTION(String DEVICE_DESCRIPTION) {
            this.DEVICE_DESCRIPTION = DEVICE_DESCRIPTION;
        }

        public void setDEVICE_ID(String DEVICE_ID) {
            this.DEVICE_ID = DEVICE_ID;
        }

        public void setPUSH_YN(String PUSH_YN) {
            this.PUSH_YN = PUSH_YN;
        }

        public void setREGIST_DATETIME(String REGIST_DATETIME) {
            this.REGIST_DATETIME = REGIST_DATETIME;
        }

        public void setREPLY_BODY(String REPLY_BODY) {
            this.REPLY_BODY = REPLY_BODY;
        }

        public void setREPLY_DATETIME(String REPLY_DATETIME) {
            this.REPLY_DATETIME = REPLY_DATETIME;
        }

        public void setREPLY_ID(String REPLY_ID) {
            this.REPLY_ID = REPLY_ID;
        }

        public void setREPLY_OPEN(boolean REPLY_OPEN) {
            this.REPLY_OPEN = REPLY_OPEN;
        }

        public void setREPLY_YN(String REPLY_YN) {
            this.REPLY_YN = REPLY_YN;
        }

        public void setSEQ(String SEQ) {
            this.SEQ = SEQ;
        }

        public void setSTATUSFLAG(String STATUSFLAG) {
            this.STATUSFLAG = STATUSFLAG;
        }

        public void setTOKEN(String TOKEN) {
            this.TOKEN = TOKEN;
        }

        /**
         * These two accessors are named iS_NEW_ICON and set_NEW_ICON. Gson reads and writes the
         * field directly, so the names have no effect on parsing.
         */
        public boolean iS_NEW_ICON() {
            return IS_NEW_ICON;
        }

        public void set_NEW_ICON(boolean IS_NEW_ICON) {
            this.IS_NEW_ICON = IS_NEW_ICON;
        }
    }
}
