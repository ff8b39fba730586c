/*
 * Checks the clock math helpers against known values: toJulianDate on dates either side of the
 * Gregorian switch, wrappedStep's short-way stepping and whole-range wraps, the hand-built arctan
 * against Math.atan over all its domains, and normalizeDegrees and solveKepler against their
 * defining rules.
 */
package app.clock;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClockMathTest {
	private static double julian(int year, int month, int day, int hour) {
		// The month is 0-based, as the Calendar constants give it, and minutes are always 0.
		return ClockMath.LunarPhase.toJulianDate(new GregorianCalendar(year, month, day, hour, 0));
	}

	@Test
	public void julianDates() {
		// Traced: adjustedYear 1999 and month 13 give b = -13, then 2452653 + 428 + 1 - 13 -
		// 1524.5 = 2451544.5, and noon adds 0.5.
		assertEquals(2451545.0, julian(2000, Calendar.JANUARY, 1, 12), 1e-9);
		// The Gregorian switch: 4 October 1582 (Julian) is followed by 15 October.
		assertEquals(2299159.5, julian(1582, Calendar.OCTOBER, 4, 0), 1e-9);
		// Day 4 of monthIndex 9 falls before the correction, so b = 0; day 15 gets b = -10. The
		// two dates are therefore one day apart.
		assertEquals(2299160.5, julian(1582, Calendar.OCTOBER, 15, 0), 1e-9);
	}

	@Test
	public void wrappedStepTakesTheShortWayRound() {
		assertEquals(1f, ClockMath.wrappedStep(50, 55, 1, 60), 0);
		// The offset -56 is below -30, so newPos unwraps to 62 and the step is +1.
		assertEquals(1f, ClockMath.wrappedStep(58, 2, 1, 60), 0);
		assertEquals(-1f, ClockMath.wrappedStep(2, 58, 1, 60), 0);
		// Within the padding of the end it moves past, it wraps by the whole range.
		assertEquals(-60f, ClockMath.wrappedStep(59.5f, 0.5f, 1, 60), 0);
		// The offset 59 unwraps to -1, and initialPos 0.5 is below the padding, so the step is
		// +60.
		assertEquals(60f, ClockMath.wrappedStep(0.5f, 59.5f, 1, 60), 0);
		// An offset of exactly -60 takes the early return.
		assertEquals(-60f, ClockMath.wrappedStep(60, 0, 1, 60), 0);
		assertEquals(0f, ClockMath.wrappedStep(7, 7, 1, 60), 0);
	}

	@Test
	public void arctanFollowsAtanOverAllItsDomains() {
		// The samples cover negatives, the inverted domain above 1, both sides of tan(π/12) ≈
		// 0.2618, and exactly 1.
		for (double x : new double[] {-100, -3, -1, -0.5, -0.1, 0, 0.1, 0.26, 0.5, 0.9, 1, 1.5, 3, 100})
			assertEquals("atan " + x, Math.atan(x), ClockMath.LunarPhase.arctan(x), 1e-5);
	}

	@Test
	public void anglesAndKepler() {
		assertEquals(330, ClockMath.LunarPhase.normalizeDegrees(-30), 1e-9);
		assertEquals(0, ClockMath.LunarPhase.normalizeDegrees(720), 1e-9);
		for (double mean : new double[] {0, 45, 200, 359}) {
			double eccentric = ClockMath.LunarPhase.solveKepler(mean);
			// Kepler's equation in radians must hold to the solver's own 1e-6 stop.
			assertEquals(Math.toRadians(mean), eccentric - 0.016718 * Math.sin(eccentric), 1e-6);
		}
		// E = M + e·sin E, so a positive sine pushes E past π/2.
		assertTrue(ClockMath.LunarPhase.solveKepler(90) > Math.PI / 2);
	}
}
