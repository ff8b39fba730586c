package app.clockface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;

public class MoonDaysTest {
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void utc() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(zone);
	}

	/** January 2025: full moon on the 13th, new moon on the 29th. */
	@Test
	public void newAndFullMoonsOfAMonth() {
		assertArrayEquals(new int[] {28, -1, 12, -1}, ClockWallpaper.computeMoonDays(2025, 0));
	}

	/** December 2024: new moons on the 1st and the 30th, full moon on the 15th. */
	@Test
	public void aSecondNewMoonInOneMonth() {
		assertArrayEquals(new int[] {0, 29, 14, -1}, ClockWallpaper.computeMoonDays(2024, 11));
	}
}
