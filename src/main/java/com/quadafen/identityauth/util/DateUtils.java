/*
 * Converts between a date string in the pattern from the app's string resource (default locale)
 * and separate year, month and day integers. The two methods share that pattern, so a map from one
 * feeds the other.
 */
package com.quadafen.identityauth.util;

import android.content.Context;

import com.quadafen.identityauth.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

    public static Map<String, Integer> parseDateToMap(Context context, String enteredDate) throws ParseException {
        Map<String, Integer> dob = new HashMap<>();
        final SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.vip_date_pattern), Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // A string that does not match the pattern makes parse throw ParseException, which is
        // passed to the caller.
        calendar.setTime(sdf.parse(enteredDate));
        final int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so January is stored as 0, the value parseDateToString
        // expects back.
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        dob.put("KEY_YEAR", year);
        dob.put("KEY_MONTH", month);
        dob.put("KEY_DAY", day);
        return dob;
    }

    public static String parseDateToString(Context context, int year, int month, int day) {
        final SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.vip_date_pattern), Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // A lenient Calendar rolls over out-of-range values: month 1, day 30 becomes early March.
        calendar.set(year, month, day);
        return sdf.format(calendar.getTime());
    }
}
