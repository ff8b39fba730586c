/*
 * Provides angle arithmetic for a clock face. wrappedStep picks a signed step toward a target
 * position on a circular range, and LunarPhase derives the moon's age and lit percentage from a
 * Calendar. LunarPhase works in a fixed order: toJulianDate turns the calendar into a day count,
 * then computeMoon works out sun and moon positions using solveKepler, arctan and the degree
 * helpers, and returns either the age or the phase. getAge and getPhase overwrite shared static
 * fields on every call.
 */
package app.clock;

import java.util.Calendar;

public class ClockMath {
    /**
     * Moves the shorter way round: an offset larger than half the range is shifted by one range
     * first, so the sign gives the direction. Example with range 360 and padding 5: from 10 to 350
     * the offset 340 becomes -20, and since 10 is not below 5 the step is -5. From 358 to 2 the
     * offset -356 becomes 4, and since 358 is above 355 the result is -360.
     */
    static public float wrappedStep(float initialPos, float newPos, float padding, int range){
        float offset = (newPos - initialPos);
        // An offset of exactly minus one range is returned unchanged here, because the half-range
        // shift below would turn it into zero.
        if(offset == -1 * range) {
            return -1 * range;
        }

        if(offset > (float)range/2) {
            newPos -= range;
        } else if(offset < -1 * (float)range/2){
            newPos += range;
        }
        offset = (newPos - initialPos);

        if (offset > 0) {
            if(initialPos > range - padding) {
                // wrap padding to top
                return -1*range;
            } else {
                return padding;
            }
        } else if (offset < 0) {
            if(initialPos < padding) {
                // wrap padding to bottom
                return range;
            } else {
                return -1 * padding;
            }
        }

        // if currentPos = targetPos
        return 0.0f;
    }

    /**
     * Dynamically calculate the lunar phase and the age of the moon.
     */
    public static class LunarPhase {
        /**
         * These static results of the latest computation are shared by all callers and overwritten
         * on each call.
         */
        private static double julianDate;
        private static double phase;
        private static double age;

        // Converts a calendar date and time into a julian date
        public static double toJulianDate(Calendar calendar) {
            long year = calendar.get(calendar.YEAR);
            int monthIndex = calendar.get(calendar.MONTH);
            int day = calendar.get(calendar.DAY_OF_MONTH);
            int hour = calendar.get(calendar.HOUR_OF_DAY);
            int minute = calendar.get(calendar.MINUTE);
            int second = calendar.get(calendar.SECOND);

            // Calendar months start at 0, so this gives 1 to 12.
            int month = monthIndex + 1;
            long adjustedYear;

            // January and February count as months 13 and 14 of the previous year, as the day
            // formula below needs.
            if (month <= 2) {
                adjustedYear = year - 1;
                month = month + 12;
            } else {
                adjustedYear = year;
            }

            int b;

            // Gregorian calendar correction
            if (year >= 1582 && (year != 1582 || monthIndex >= 9 && (monthIndex != 9 || day >= 5))) {
                // Years after 1582 always take the correction; within 1582 only monthIndex 9 from
                // day 5 on, or a later month, does. Example: adjustedYear 1999 gives a = 19 and b
                // = 2 - 19 + 4 = -13.
                int a = (int) (adjustedYear / 100);
                b = 2 - a + a / 4;
            } else {
                b = 0;
            }

            // The long and int casts drop each term's fraction. Example with adjustedYear 1999,
            // month 13, day 1 and b -13: 2452653 + 428 + 1 - 13 = 2453069.
            double jd = (long) ((adjustedYear + 4716) * 365.25) + (int) ((month + 1) * 30.6001) + day + b;

            double seconds = second + (minute + hour * 60L) * 60L;

            // Time of day is added as a fraction of 86400 seconds; the example above at midnight
            // returns 2451544.5.
            return jd - 1524.5 + seconds / 86400.0;
        }

        // Converts radians into degrees
        public static double radiansToDegrees(double radians){
            return ( radians * ( 180.0 / Math.PI ) );
        }

        // Returns the age of the moon in days (0 to one synodic month)
        public static double getAge(Calendar calendar) {
            julianDate = toJulianDate(calendar);

            // Passing true makes computeMoon return the age in days rather than the percentage.
            phase = computeMoon(julianDate, true);

            return phase;
        }

        // Returns the illuminated fraction of the moon in percent, negative after full moon
        public static double getPhase(Calendar calendar) {
            julianDate = toJulianDate(calendar);

            // Passing false returns the signed percentage, for example 50 at a quarter before full
            // and -50 at the matching point after.
            phase = computeMoon(julianDate, false);

            return phase;
        }


        public static double computeMoon(double jd, boolean returnAge) {
            double day, meanAnomaly, eccentricAnomaly, sunLongitude, moonLongitude, moonAnomaly, evection, annualEquation, correctedAnomaly, correctedLongitude, moonAgeDegrees, MoonPhase;

            // days since the epoch
            day = jd - 2444238.5;

            /*
            ** position of the sun
            **
            */

            meanAnomaly = normalizeDegrees(normalizeDegrees(0.9856473320990837 * day) + 278.83354 - 282.596403);

            // solveKepler takes degrees and returns radians, so the tangent below halves a radian
            // angle.
            eccentricAnomaly = solveKepler(meanAnomaly);

            // arctan returns radians, which are converted to degrees and doubled before the
            // 282.596403 offset is added and the sum wrapped to 0..360.
            sunLongitude = normalizeDegrees(radiansToDegrees(arctan(Math.sqrt(1.0340044870138985) * Math.tan(eccentricAnomaly / 2.0))) * 2.0 + 282.596403);

            /*
            ** position of the moon
            **
            */

            moonLongitude = normalizeDegrees(13.1763966 * day + 64.975464);

            moonAnomaly = normalizeDegrees(moonLongitude - day * 0.1114041 - 349.383063);

            // Every sine term converts its degree angle to radians first, as Math.sin expects
            // radians.
            evection = Math.sin(degreesToRadians((moonLongitude - sunLongitude) * 2.0 - moonAnomaly)) * 1.2739;

            annualEquation = Math.sin(degreesToRadians(meanAnomaly)) * 0.1858;

            correctedAnomaly = moonAnomaly + evection - annualEquation - Math.sin(degreesToRadians(meanAnomaly)) * 0.37;

            correctedLongitude = moonLongitude + evection + Math.sin(degreesToRadians(correctedAnomaly)) * 6.2886 - annualEquation + Math.sin(degreesToRadians(correctedAnomaly * 2.0)) * 0.214;

            /*
            ** get moon phase and age
            **
            */

            moonAgeDegrees = correctedLongitude + Math.sin(degreesToRadians((correctedLongitude - sunLongitude) * 2.0)) * 0.6583 - sunLongitude;

            // The lit percentage follows from the angle: 0 degrees gives 0, 90 gives 50 and 180
            // gives 100. Because cos is periodic, the unnormalized angle works here.
            MoonPhase = (1.0 - Math.cos(degreesToRadians(moonAgeDegrees))) / 2.0 * 100.0;

            // Past 180 degrees the sign flips, so 270 degrees yields -50.
            if (0.0 < normalizeDegrees(moonAgeDegrees) - 180.0) {
                MoonPhase = -MoonPhase;
            }

            // Scales the wrapped angle into days; 90 degrees gives about 7.38 days.
            age = normalizeDegrees(moonAgeDegrees) / 360.0 * 29.53058868;

            if (returnAge) {
                return age;
            }

            return MoonPhase;
        }

        /**
         * Approximates arctan in radians. The sign is removed, values above 1 are replaced by
         * their reciprocal, and each loop pass rotates the angle down by PI/6 until x is at most
         * tan(PI/12), where a rational formula applies. The removed parts are then added back in
         * reverse order. Example x = 1: two passes take x to about -0.268, the formula gives about
         * -0.2618, and adding 2 * PI/6 yields about 0.785, which is PI/4.
         */
        public static double arctan(double x) {
            boolean negative = false;
            int domains = 0, inversions = 0;

            // capture sign
            if (x < 0) {
                x = -x;
                negative = true;
            }

            // second domain
            if (x > 1) {
                x = 1 / x;
                inversions = 1;
            }

            // break domain into quadrants
            while (x > 0.26179938779914943653855361527329) /* tan(PI/12) */ {
                domains += 1;
                // For x = tan(a), (x*sqrt3 - 1)/(x + sqrt3) equals tan(a - PI/6), so each pass
                // removes PI/6 from the angle.
                x = (x * 1.7320508075688772935274463415059 - 1) // tan(PI/3)
                        * (1 / (x + 1.7320508075688772935274463415059));
            }

            double x2 = x * x;
            double s = (0.60310579 + (0.55913709 / (1.4087812 + x2)) -
                    (0.05160454 * x2)) * x;

            for (; domains > 0; domains--) {
                s += 0.52359877559829887308 /* PI/6 */;
            }

            if (inversions != 0) {
                // For positive x, arctan(1/x) = PI/2 - arctan(x), which undoes the reciprocal
                // taken above.
                s = (3.141592653589793238 / 2) - s;
            }
            if (negative) {
                s = -s;
            }

            return s;
        }

        // Solves Kepler's equation for the eccentric anomaly (in radians) of a mean anomaly given in degrees
        public static double solveKepler(double M) {
            double delta, E, epsilon;
            epsilon = 1e-6;

            M = degreesToRadians(M);
            E = M;
            do {
                // Newton's method on E - 0.016718 sin E = M. Delta is the residual before the
                // update, and the loop ends once its size is at most 1e-6.
                delta = E - 0.016718 * Math.sin(E) - M;
                E = E - delta / (1 - 0.016718 * Math.cos(E));
            } while (Math.abs(delta) - epsilon > 0.0);
            return E;
        }

        public static double degreesToRadians(double degree) {
            return (degree * ( Math.PI / 180.0 ));
        }

        public static double normalizeDegrees(double angle) {
            // The floor keeps the result in [0, 360) for negative angles too: -30 becomes 330 and
            // 725 becomes 5.
            return angle - Math.floor( angle / 360.0 ) * 360.0;
        }
    }
}
