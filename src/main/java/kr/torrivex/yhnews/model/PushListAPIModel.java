/*
 * Holds the JSON reply of the push list request. ApiClientAPI.getPushList declares it as its
 * response type, and the Gson converter from ApiClient.getRetrofit fills the DATA list with one
 * Data object per item. JSON keys are matched to the field names exactly as written, including
 * case, because no naming annotations are used.
 */
package kr.torrivex.yhnews.model;

import java.io.Serializable;
import java.util.List;

public class PushListAPIModel {
    /**
     * Stays null when the reply has no DATA key and setDATA is never called, so check it before
     * iterating.
     */
    List<Data> DATA;

    public List<Data> getDATA() {
        return DATA;
    }

    public void setDATA(List<Data> DATA) {
        this.DATA = DATA;
    }

    /**
     * One push entry. Every value is kept as text except SHARES, so a flag such as IS_READ has to
     * be compared as a string, not as a boolean.
     */
    public class Data implements Serializable{
        String ACTION;
        String CID;
        String CONTENTS_ID;
        String DATETIME;
        String IMG;
        String IS_READ;
        String SECTION_CODE;
        String SECTION_NAME;
        /**
         * A primitive int, so a reply without a SHARES key leaves it at 0 rather than null.
         */
        int SHARES;
        String TITLE;
        String URGENCY;

        public String getACTION() {
            return ACTION;
        }

        public String getCID() {
            return CID;
        }

        public String getCONTENTS_ID() {
            return CONTENTS_ID;
        }

        public String getDATETIME() {
            return DATETIME;
        }

        public String getIMG() {
            return IMG;
        }

        public String getIS_READ() {
            return IS_READ;
        }

        public String getSECTION_CODE() {
            return SECTION_CODE;
        }

        public String getSECTION_NAME() {
            return SECTION_NAME;
        }

        public int getSHARES() {
            return SHARES;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getURGENCY() {
            return URGENCY;
        }

        public void setACTION(String ACTION) {
            this.ACTION = ACTION;
        }

        public void setCID(String CID) {
            this.CID = CID;
        }

        public void setCONTENTS_ID(String CONTENTS_ID) {
            this.CONTENTS_ID = CONTENTS_ID;
        }

        public void setDATETIME(String DATETIME) {
            this.DATETIME = DATETIME;
        }

        public void setIMG(String IMG) {
            this.IMG = IMG;
        }

        public void setIS_READ(String IS_READ) {
            this.IS_READ = IS_READ;
        }

        public void setSECTION_CODE(String SECTION_CODE) {
            this.SECTION_CODE = SECTION_CODE;
        }

        public void setSECTION_NAME(String SECTION_NAME) {
            this.SECTION_NAME = SECTION_NAME;
        }

        public void setSHARES(int SHARES) {
            this.SHARES = SHARES;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setURGENCY(String URGENCY) {
            this.URGENCY = URGENCY;
        }
    }
}
