/*
 * Stateless static helpers that turn strings and dates into display text. They parse one date
 * pattern into another, format the current day or a day or month offset from it, map a calendar
 * date to a Korean weekday name, and turn 24-hour time into a morning/afternoon label with
 * zero-padded hour and minute. Other helpers parse integers with a 0 fallback, strip HTML markup
 * to plain text, treat null, empty or "null" strings as missing, compare three-part version
 * strings, and extract a URL's host. getDayTimeFormat builds its output through getTimeInt and
 * getTimeString; the other methods stand alone and share no state.
 */
package kr.torrivex.yhnews.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.torrivex.yhnews.R;

public class YNAFormatter {

    //날짜 포맷 적용
    public static String formattedDate(String dateString , String formatFrom, String formatTo){
        // Starting result as the raw input means a parse failure returns the string unchanged
        // instead of throwing.
        String result = dateString;
        // Both formatters use the default locale and time zone; building new instances per call
        // avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat fromFormat = new SimpleDateFormat(formatFrom);
        SimpleDateFormat toFormat = new SimpleDateFormat(formatTo);
        Date date;
        try {
            date = fromFormat.parse(dateString);
        } catch (ParseException e){
            //에러시 기본값 넣어주기
            return result;
        }
        result = toFormat.format(date);
        return result;
    }

    public static String getDate(Date date, String pattern){
        // A null date yields an empty string rather than an exception.
        if(date == null) return "";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern);
        String strResult = dateFormatter.format(date);
        return strResult;
    }

    public static String getAgoDayDate(int dayNum, String pattern) {
        SimpleDateFormat fromFormat = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance(); //현재날짜
        // Calendar.add rolls across month and year boundaries; dayNum 3 gives the date three days
        // before now, and a negative dayNum moves forward instead.
        cal.add(Calendar.DATE, -dayNum); //현재날짜기준 n일전 날짜
        Date AgoDayDate = cal.getTime();
        String strResult = fromFormat.format(AgoDayDate);
        return strResult;
    }

    /**
     * n일 후 날짜
     */

    public static String getAfterDayDate(int dayNum, String pattern){
        SimpleDateFormat fromFormat = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, +dayNum);
        Date AfterDayDate = cal.getTime();
        String strResult = fromFormat.format(AfterDayDate);
        return strResult;
    }

    public static String getAgoMonthDate(int monthNum, String pattern) {
        SimpleDateFormat fromFormat = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance(); //현재날짜
        // Going back whole months keeps the day of month where it exists and clamps it to the last
        // day when the target month is shorter.
        cal.add(Calendar.MONTH, -monthNum);    //현재 날짜에서 n개월 전
        Date AgoDayDate = cal.getTime();
        String strResult = fromFormat.format(AgoDayDate);
        return strResult;
    }

    public static long dateToMilisecond(String pattern, String setTime) {
        DateFormat timeFormat = new SimpleDateFormat(pattern);
        Date dateTime = null;
        try {
            dateTime = timeFormat.parse(setTime);
        } catch (android.net.ParseException | ParseException e) {
            // Any parse failure maps to 0, so callers get 0 instead of an exception.
            return 0;
        }
        return dateTime.getTime();
    }

    public static String getToday() {
        long systemTime = System.currentTimeMillis();
        Date myDate = new Date(systemTime);
        // Fixed pattern of four-digit year, two-digit month and two-digit day with no separators,
        // in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String strDate = formatter.format(myDate);
        return strDate;
    }

    public static String getDateDay(int year, int month, int day, String format) throws Exception {
        String strDate = "";
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);
        // Callers pass a 1-based month, while Calendar months start at 0.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, day);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to its
        // one-character Korean weekday name.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                strDate = "일";
                break;
            case 2:
                strDate = "월";
                break;
            case 3:
                strDate = "화";
                break;
            case 4:
                strDate = "수";
                break;
            case 5:
                strDate = "목";
                break;
            case 6:
                strDate = "금";
                break;
            case 7:
                strDate = "토";
                break;
        }
        return strDate;
    }

    public static int stringToInt(String data) {
        int result = 0;
        try {
            // Null, empty, non-numeric or out-of-int-range input all fall through to 0.
            result = Integer.parseInt(data);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public static String stripHtml(String strHtmlData) {
        // Android N (API 24) added the flags overload, and older versions use the one-argument
        // form; toString keeps only the text, dropping the tags.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(strHtmlData, Html.FROM_HTML_MODE_LEGACY).toString()
                : Html.fromHtml(strHtmlData).toString();
    }

    public static boolean isNull(String str) {
        // The literal text "null" counts as missing, as do null and the empty string.
        if (str == null || str.length() <= 0 || str.equals("null")) return true;
        else return false;
    }

    /**
     * 입력한 버전이 현재 버전보다 높다면 true
     *
     * @param curVersion 현재 버전
     * @param targetVersion 체크할 버전
     */
    public static  boolean isHighTargetVer(String curVersion, String targetVersion){
        boolean isHigh = false;

        try {
            String[] Cur = curVersion.split("\\.");
            String[] Target = targetVersion.split("\\.");

            // Only the first three dot-separated parts are compared, left to right, and the first
            // unequal part decides. Parts 1,2,9 against 1,3,0 stop at 2 < 3 and return true; equal
            // versions return false.
            for (int i = 0; i < 3; i++) {
                int curInt = Integer.valueOf(Cur[i]);
                int tarInt = Integer.valueOf(Target[i]);

                if (curInt != tarInt) {
                    if (curInt < tarInt) {
                        isHigh = true;
                        break;
                    } else if (curInt > tarInt) {
                        isHigh = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            isHigh = false;
        }
        return isHigh;
    }

    public static String getDayTimeFormat(Context context, String hour, String min) {
        String dayTime = "";
        String timeH = "";
        String timeS = "";

        String strMorning = context.getString(R.string.morning);
        String strAfternoon = context.getString(R.string.afternoon);

        // Converts a 24-hour hour to a 12-hour label: 0 becomes morning 12, 12 stays afternoon 12,
        // 15 becomes afternoon 03 and 9 becomes morning 09. A non-numeric hour throws
        // NumberFormatException out of this method.
        if (Integer.valueOf(hour) == 0) {
            dayTime = strMorning;
            timeH = getTimeInt(12);
            timeS = getTimeString(min);
        } else if (Integer.valueOf(hour) == 12) {
            dayTime = strAfternoon;
            timeH = getTimeInt(12);
            timeS = getTimeString(min);
        } else if (Integer.valueOf(hour) > 12) {
            dayTime = strAfternoon;
            timeH = getTimeInt(Integer.valueOf(hour) - 12);
            timeS = getTimeString(min);
        } else {
            dayTime = strMorning;
            timeH = getTimeString(hour);
            timeS = getTimeString(min);
        }

        // The output is the label, a space, then hour:minute, so hour 15 and minute 5 end in
        // 03:05.
        return String.format("%1$s %2$s:%3$s", dayTime, timeH, timeS);

    }


    /**
     * Left-pads a one-digit number with 0, so 7 becomes 07 and 12 stays 12.
     */
    public static String getTimeInt(int strTime) {
        String strResult = "";
        String strh = String.valueOf(strTime);
        if (strh.length() == 1) {
            strResult = "0" + strh;
        } else {
            strResult = strh;
        }
        return strResult;
    }

    public static String getTimeString(String strTime) {
        String strResult = "";
        // Only a one-character string gets a leading 0; empty or longer strings come back as they
        // are, and null throws.
        if (strTime.length() == 1) {
            strResult = "0" + strTime;
        } else {
            strResult = strTime;
        }
        return strResult;
    }

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        // A URI without a host, such as a relative path, is reported as a syntax error, so callers
        // handle a single exception type.
        if (domain == null) throw new URISyntaxException(url, "Host not found");
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }
}
