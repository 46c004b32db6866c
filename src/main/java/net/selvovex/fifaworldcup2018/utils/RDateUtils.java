/*
 * Formats timestamps as a time followed by a date, choosing the 12-hour or 24-hour style from the
 * device setting. Also compares the current time with a day/month/year string and shows durations
 * as minutes and seconds. When formatting fails, the result is an empty string instead of an
 * exception.
 */
package net.selvovex.fifaworldcup2018.utils;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RDateUtils {

    /**
     * Both formatters are built once with the default locale and shared by every formatDate call.
     */
    private static final SimpleDateFormat dateAndHourFormatMonthFirst24h = new SimpleDateFormat("HH:mm MMM/dd/yyyy");
    private static final SimpleDateFormat dateAndHourFormatMonthFirst12h = new SimpleDateFormat("hh:mm a MMM/dd/yyyy");

    public static String formatDate(long mDayCreatedMillis) {
        try {
            // Zero and negative millis count as no date and give an empty string.
            if(mDayCreatedMillis < 1){
                return "";
            } else {
                return formatDate(new Date(mDayCreatedMillis));
            }
        } catch (Throwable e) {
            return "";
        }
    }

    public static String formatDate(Date date ) {

        try {
            if (date == null) {
                return "";
            }

            // Follows the user's 12/24-hour preference, read through the application context.
            if (DateFormat.is24HourFormat(RProperties.contextOfApplication)) {
                return dateAndHourFormatMonthFirst24h.format(date);
            } else {
                return dateAndHourFormatMonthFirst12h.format(date);
            }
        } catch (Throwable t) {
            RLogger.printException(t, "getFormattedDate");
            return "";
        }
    }

    public static boolean currentDateIsOlderThan(String field){

        try {
            Calendar cal = Calendar.getInstance();
            // Expects day/month/year in the US locale; a string that fails to parse gives false.
            SimpleDateFormat date_format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date countryDate = date_format.parse(field);

            // True when the current time equals or is after midnight of the parsed day in the
            // default time zone.
            if (cal.getTime().compareTo(countryDate) >= 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getUTCMillis(){
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        calendar.setTimeZone(tz);
        // Returns epoch milliseconds, which are the same whatever time zone the calendar has.
        return calendar.getTimeInMillis();
    }

    public static String convertToMinutesAndSeconds(long millis){
        // Hours are subtracted out, so only the minute and second fields show: 125000 ms gives
        // "02:05", and 3725000 ms also gives "02:05".
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }
}
