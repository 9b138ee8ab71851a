package app.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Parses this text with [pattern] (the servers' formats, so AM/PM in English); null when it doesn't match. */
fun String.parseDate(pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.US).parse(this)
} catch (e: ParseException) {
    null
}

/** Formats [date] with [pattern] (by default as the servers write it). */
fun formatDate(
    date: Date,
    pattern: String,
    locale: Locale = Locale.US,
    timeZone: TimeZone = TimeZone.getDefault()
): String = SimpleDateFormat(pattern, locale).apply { this.timeZone = timeZone }.format(date)

/** A stored "HHmm" time as "hh:mm a" ("2200" → "10:00 PM"); null when it can't be read. */
fun formatHourMinute(time: String): String? = time.parseDate("HHmm")?.let { formatDate(it, "hh:mm a") }
