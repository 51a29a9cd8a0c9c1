/*
 * Turns year-month-day strings into a readable form with an English ordinal day, using
 * ordinalSuffix for the ending.
 */
package app.helpers;

public class DateUtils {
    /**
     * Expects at least three dash-separated parts, with a numeric day third and a month from 1 to
     * 12 second; a day part 02 and a month part 03 give "2nd, Mar " followed by the year part
     * exactly as written.
     */
    public static String formatOrdinalDate(String date) {
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        String[] dateParts = date.split("-");

        int dateNo = Integer.parseInt(dateParts[2]);
        int monthNo = Integer.parseInt(dateParts[1]);

        String dateFormat = "";
        String dateFinal = "";

        dateFormat = String.valueOf(dateNo) + ordinalSuffix(dateNo) + ", ";
        dateFormat += months[monthNo - 1] + " " + dateParts[0];

        dateFinal = dateFormat;

        return dateFinal;
    }

    public static String ordinalSuffix(int n) {
        // 11 to 13 take "th" although they end in 1, 2 or 3, so 12 gives "th" while 22 falls
        // through to n % 10 == 2 and gives "nd".
        if (n >= 11 && n <= 13) {
            return "th";
        }

        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
        }

        return "th";
    }
}
