/*
 * Decides from the system clock whether seasonal event windows are open, and how many seconds
 * remain until their starts or ends. Each method reads LocalDateTime.now() on its own and builds
 * its bounds in the current year, so the methods share no state and need no call order. Only the
 * New Year methods shift the year, to handle a window that spans December and January.
 */
package wealth.wealth.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class DateUtils {

    /**
     * True from 31 October 00:00 through 1 November 23:59:00. Both bounds are inclusive, so at
     * 23:59:30 on 1 November the result is already false.
     */
    public static boolean isHalloweenPeriod() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.of(now.getYear(), 10, 31, 0, 0);
        LocalDateTime end = LocalDateTime.of(now.getYear(), 11, 1, 23, 59);

        return (now.isEqual(start) || now.isAfter(start)) && (now.isEqual(end) || now.isBefore(end));
    }

    /**
     * Returns 28 October at midnight of the current year, read in the system default zone, as a
     * Date; the value stays the same after that day has passed.
     */
    public static Date getEventStartDate() {
        LocalDateTime start = LocalDateTime.of(LocalDate.now().getYear(), 10, 28, 0, 0);
        return Date.from(start.atZone(ZoneId.systemDefault()).toInstant());
    }
    /**
     * Same shape as isHalloweenPeriod, but the window opens on 27 October, four days earlier.
     */
    public static boolean isTimerPeriod() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.of(now.getYear(), 10, 27, 0, 0);
        LocalDateTime end = LocalDateTime.of(now.getYear(), 11, 1, 23, 59);

        return (now.isEqual(start) || now.isAfter(start)) && (now.isEqual(end) || now.isBefore(end));
    }

    /**
     * Counts whole seconds to 1 November 23:59 of the current year; at 23:00 that day it returns
     * 3540, and from the end onward it returns 0.
     */
    public static long secondsUntilEndOfHalloween() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = LocalDateTime.of(now.getYear(), 11, 1, 23, 59);

        if (now.isBefore(end)) {
            return java.time.temporal.ChronoUnit.SECONDS.between(now, end);
        } else {
            return 0; // если уже после конца Хэллоуина
        }
    }
    /**
     * Targets 30 October midnight of the current year; from that instant until the year ends it
     * returns 0.
     */
    public static long secondsUntilStartOfHalloween() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.of(now.getYear(), 10, 30, 0, 0);

        if (now.isBefore(start)) {
            return java.time.temporal.ChronoUnit.SECONDS.between(now, start);
        } else {
            return 0;
        }
    }


    /**
     * The window runs from 27 December 00:00 to 14 January 23:59 of the following year; on 10
     * January the base year is the previous one, so the result is true.
     */
    public static boolean isNewYearPeriod() {
        LocalDateTime now = LocalDateTime.now();
        // в январе период начался в прошлом году
        int year = now.getMonthValue() == 1 ? now.getYear() - 1 : now.getYear();
        LocalDateTime start = LocalDateTime.of(year, 12, 27, 0, 0);
        LocalDateTime end = LocalDateTime.of(year + 1, 1, 14, 23, 59);

        return (now.isEqual(start) || now.isAfter(start)) && (now.isEqual(end) || now.isBefore(end));
    }

    /**
     * Targets 25 December of the current year, two days before isNewYearPeriod opens; in January
     * it counts to the coming December rather than returning 0.
     */
    public static long secondsUntilStartOfNewYear() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.of(now.getYear(), 12, 25, 0, 0);

        if (now.isBefore(start)) {
            return java.time.temporal.ChronoUnit.SECONDS.between(now, start);
        } else {
            return 0;
        }
    }
    /**
     * Outside January the end is 14 January of next year, so in June this returns months of
     * seconds; it is 0 only from 14 January 23:59 to the end of January.
     */
    public static long secondsUntilEndOfNewYear() {
        LocalDateTime now = LocalDateTime.now();
        // в январе конец периода приходится на текущий год
        int endYear = now.getMonthValue() == 1 ? now.getYear() : now.getYear() + 1;
        LocalDateTime end = LocalDateTime.of(endYear, 1, 14, 23, 59);

        if (now.isBefore(end)) {
            return java.time.temporal.ChronoUnit.SECONDS.between(now, end);
        } else {
            return 0;
        }
    }

    /**
     * Inclusive window from 25 September 00:00 to 2 October 23:59 of the current year.
     */
    public static boolean isSukkotPeriod() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.of(now.getYear(), 9, 25, 0, 0);
        LocalDateTime end = LocalDateTime.of(now.getYear(), 10, 2, 23, 59);
        return (now.isEqual(start) || now.isAfter(start)) && (now.isBefore(end) || now.isEqual(end));
    }

    /**
     * Seconds to 2 October 23:59 of the current year; it returns 0 from then until the year ends.
     */
    public static long secondsUntilEndOfSukkot() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = LocalDateTime.of(now.getYear(), 10, 2, 23, 59);

        if (now.isBefore(end)) {
            return java.time.temporal.ChronoUnit.SECONDS.between(now, end);
        } else {
            return 0;
        }
    }

    /**
     * Targets 6 August midnight, weeks before isSukkotPeriod opens on 25 September; from 6 August
     * on it returns 0.
     */
    public static long secondsUntilStartOfSukkot() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.of(now.getYear(), 8, 6, 0, 0);

        if (now.isBefore(start)) {
            return java.time.temporal.ChronoUnit.SECONDS.between(now, start);
        } else {
            return 0;
        }
    }
}
