package app.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Parses this text with [pattern]; null when it doesn't match. */
fun String.parseDate(pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
} catch (e: ParseException) {
    null
}

/** Formats [date] with [pattern]. */
fun formatDate(
    date: Date,
    pattern: String,
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone = TimeZone.getDefault()
): String = SimpleDateFormat(pattern, locale).apply { this.timeZone = timeZone }.format(date)

/** A stored "HHmm" time as "hh:mm a" ("2200" → "10:00 pm"); null when it can't be read. */
fun formatHourMinute(time: String): String? = time.parseDate("HHmm")?.let { formatDate(it, "hh:mm a") }
