/*
 * Describes push notifications as a list of Data entries, using the same uppercase field-per-key
 * layout as the push list reply. It carries BODY and NOTI_TIME in place of the content, section
 * code and share fields. None of the request methods in ApiClientAPI return this type.
 */
package kr.torrivex.yhnews.model;

import java.io.Serializable;
import java.util.List;

public class PushModel {
    List<Data> DATA;

    public List<PushModel.Data> getDATA() {
        return DATA;
    }

    public void setDATA(List<PushModel.Data> DATA) {
        this.DATA = DATA;
    }

    /**
     * Declared static, unlike the Data class of the push list reply, so an entry can be created on
     * its own without an enclosing PushModel instance.
     */
    public static class Data implements Serializable{
        String ACTION;
        String BODY;
        String CID;
        String DATETIME;
        String IMG;
        String IS_READ;
        /**
         * Held as a long number, while DATETIME is text; a missing value reads as 0.
         */
        long NOTI_TIME;
        String SECTION_NAME;
        String URGENCY;

        public String getACTION() {
            return ACTION;
        }

        public String getBODY() {
            return BODY;
        }

        public String getCID() {
            return CID;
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

        public long getNOTI_TIME() { return NOTI_TIME; }

        public String getSECTION_NAME() {
            return SECTION_NAME;
        }

        public String getURGENCY() {
            return URGENCY;
        }

        public void setACTION(String ACTION) {
            this.ACTION = ACTION;
        }

        public void setBODY(String BODY) {
            this.BODY = BODY;
        }

        public void setCID(String CID) {
            this.CID = CID;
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

        public void setNOTI_TIME(long NOTI_TIME) {
            this.NOTI_TIME = NOTI_TIME;
        }

        public void setSECTION_NAME(String SECTION_NAME) {
            this.SECTION_NAME = SECTION_NAME;
        }

        public void setURGENCY(String URGENCY) {
            this.URGENCY = URGENCY;
        }
    }
}
