/*
 * Draws an animated analogue clock face as a libGDX Screen and lets the user move, resize and
 * configure it by touch. The constructor loads atlas regions, restores the saved position and
 * scale, and derives pivot points. updateViewport then fixes a virtual screen centred on the
 * origin, and updateLayout turns scaleFactor and offsetX/offsetY into sprite scales and control
 * rectangles. Each render call throttles itself to 5 or 40 frames per second, eases the hand, ring
 * and subdial values toward the current time, and issues the layers back to front. Gestures change
 * the shared offsets, scale and the interactive and dragging flags; host code reaches the screen
 * through setListener, resetView and static flags that the next render or resume applies.
 */
package app.clockface;

import app.clock.ClockMath;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.Calendar;
import java.util.Locale;

public class ClockWallpaper implements Screen
{
	/*
	 *
	 * Styling variables
	 *
	 */

	public static Color clearColor = Color.valueOf("00000000");
	/**
	 * When true, pans and pinches move the clock without dragging mode, the on-screen controls are
	 * skipped, and a centre tap no longer toggles them.
	 */
	public static boolean viewLocked;
	public static boolean tapTogglesMode;
	/**
	 * 0 clears the screen to clearColor, 1 puts the gradient clipSprite behind the clock, and 2
	 * puts bgSprite there if an image has loaded.
	 */
	public static int displayMode;
	public static int faceColorMode;
	/**
	 * ARGB8888 values unpacked by updateViewport into the two gradient colours, and only while
	 * displayMode is 1.
	 */
	public static int topColorCode, bottomColorCode;
	/**
	 * Copied from the listener on each resume; they pick which app buttons tap() tests and which
	 * ones render() shows.
	 */
	public static boolean leftToggleOn, rightToggleOn;
	private static ToggleHandler listener = null;
	/**
	 * Set by the static resetView, which cannot call the instance method updateLayout; the next
	 * render applies it.
	 */
	private static boolean recenterPending = false;
	public static String bgImagePath = "";
	/**
	 * Consumed by the next render, which then tries to load bgImagePath; set it again after
	 * changing the path.
	 */
	public static boolean pendingBgLoad;

	/*
	 *
	 * Interface for communication from the wallpaper to its host
	 *
	 */
	public interface ToggleHandler
	{
		/**
		 * tap() passes true for a hit on leftToggleRect and false for a hit on modeToggleRect.
		 */
		void setToggled(boolean whichToggle);
		boolean isLeftOn();
		boolean isRightOn();
		void openSettings();
	}

	/**
	 * Sprite whose four vertex colours are written directly, giving a two-colour gradient used as
	 * the mode 1 backdrop.
	 */
	private class ColorSprite extends Sprite
	{
		private ColorSprite(TextureRegion region)
		{
			a(region);
		}

		/**
		 * Indices 2, 7, 12 and 17 are five floats apart, one colour slot per vertex. 7 always gets
		 * the top colour and 17 the bottom colour; left swaps which of 2 and 12 gets which.
		 */
		private void setVertexColors(Color topColor, Color bottomColor, boolean left)
		{
			float[] vertices = e();
			float ctop = topColor.toFloatBits();
			float cbot = bottomColor.toFloatBits();
			// Colour entries of the four sprite vertices
			vertices[2] = left ? ctop : cbot;
			vertices[7] = ctop;
			vertices[12] = left ? cbot : ctop;
			vertices[17] = cbot;
		}
	}

	/**
	 * Must be called before resume(), which calls isLeftOn and isRightOn on this handler; a null
	 * handler there throws a NullPointerException.
	 */
	public static void setListener(ToggleHandler listener)
	{
		ClockWallpaper.listener = listener;
	}

	/**
	 * Edges count as inside, so a point exactly on the right or top border hits. A rectangle not
	 * yet built reads as a miss.
	 */
	private static boolean hitTest(Rectangle rect, float x, float y)
	{
		if (rect == null) return false;
		if (rect.x <= x && rect.x + rect.width >= x)
		{
			if (rect.y <= y && rect.y + rect.height >= y)
			{
				return true;
			}
		}
		return false;
	}

	/*
	 *
	 *
	 * Moon value provider
	 *
	 *
	 */

	static int[] computeMoonDays(int year, int month)
	{
		// Returns four day indices (zero-based day of month, -1 for none). Slots 0 and 1 come from
		// the pass that follows a falling phase value, and slots 2 and 3 from the pass that
		// follows a rising one; render shows the new-moon icon for slots 0 and 1 and the full-moon
		// icon for 2 and 3.
		Calendar c = Calendar.getInstance();
		c.set(year, month, 1, 0, 0, 0);
		double oa_p = ClockMath.LunarPhase.getAge(c);
		// Hour to probe so that the sample falls near noon at zero offset; for a zone offset of +2
		// hours this gives 10.
		int tz_p = 12 - (c.get(Calendar.ZONE_OFFSET) / 3600000);
		// For example, an age of 19 gives oa = 10.53, and the first scan starts at index 9 (day
		// 10).
		float oa = (float) (29.53058868 - oa_p);
		// The second search starts half a lunar cycle away from the first
		float oanny = oa + (oa > 14.0f ? -1.0f : 1.0f) * 14.765294f;

		Calendar c2 = Calendar.getInstance();
		// Day 0 of the next month rolls back to the last day of this one, so oam is the month's
		// length, e.g. 30 for April.
		c2.set(year, month + 1, 0);
		int oam = c2.get(Calendar.DATE);

		int[] moonDays = new int[4];
		for (int i = 0; i < 4; i++)
		{
			moonDays[i] = -1;
		}
		// The scan starts one day before the day that oa points at and covers five days.
		int start = (int) oa - 1;
		// First pass looks for the smallest phase value, second pass for the largest
		for (int i = 0; i < 3; i += 2)
		{
			// The rising pass also starts its comparison at 20, so a day is taken only when its
			// phase value exceeds 20.
			double max = 20;
			int indexMax = -1;
			// A second try, 29 days later, runs only if the first found nothing past index 1.
			// indexMax is not reset between tries, so a first-try result can still be stored by
			// the second.
			for (int isNew = 0; isNew < 2; ++isNew)
			{
				double eps = max;
				for (int d = start; d < start + 5; ++d)
				{
					// The date is set at noon first so that DST_OFFSET is read for that day before
					// the hour is adjusted by it. A day past the month's end rolls into the next
					// month; the indexMax < oam test drops such results.
					c.set(year, month, d + 1, 12, 0, 0);
					c.set(year, month, d + 1, tz_p - c.get(Calendar.DST_OFFSET) / 3600000, 0, 0);
					double eepsilon = Math.abs(ClockMath.LunarPhase.getPhase(c));
					if (i == 0)
					{
						// The run stops at the first day that fails to improve on the previous
						// one, so indexMax is the last day of a monotonic run, not the best day of
						// all five.
						if (!(eepsilon < eps)) break;
					} else
					{
						if (!(eepsilon > eps)) break;
					}
					eps = eepsilon;
					indexMax = d;
				}
				if (indexMax < oam) moonDays[isNew + i] = indexMax;
				if (indexMax > 1) break;
				else start = start + 29;
			}
			// For the second pass: with oa = 10.53, oanny = 25.29 and the scan starts at 23; with
			// oa = 20, oanny = 5.23 and it starts at 3.
			start = ((int) oanny) - 2;
		}

		return moonDays;

	}

	/*
	 * 
	 * Drawables
	 * 
	 */

	private static TextureRegion moonNewDay;
	private static TextureRegion moonNewDayBlack;
	private static TextureRegion moonFullDay;
	private static TextureRegion moonFullDayBlack;
	private static TextureRegion moonNewActive;
	private static TextureRegion moonFullActive;

	/*
	 * 
	 * Touch handlers
	 * 
	 */

	public class TouchListener implements GestureDetector.GestureListener
	{

		@Override
		public void pinchStop()
		{
		}

		@Override
		public boolean longPress(float x, float y)
		{
			return false;
		}

		@Override
		public boolean touchDown(float x, float y, int pointer, int button)
		{
			// Holding a finger down keeps render at 40 frames per second until touchUp clears this
			// flag.
			tapHeld = true;
			return false;
		}

		@Override
		public boolean tap(float screenX, float screenY, int count, int button)
		{
			Vector3 vector = new Vector3();
			vector.set(screenX, screenY, 0);
			// Screen coordinates, with y pointing down, become world coordinates centred on the
			// clock origin, matching the rectangles built by updateLayout.
			camera.unproject(vector);
			// Control hits only count while the controls are visible. A hit on a toggle sets
			// skipNextTap or skipNextToggle, which hides that button for one drawn frame.
			if (interactive)
			{
				// This test is not part of the else-chain below, so one tap can also act on a
				// second control.
				if (rightToggleOn && hitTest(leftToggleRect, vector.x, vector.y))
				{
					draggingMode = false;
					skipNextTap = true;
					getListener().setToggled(true);
				}

				// The dragging controls and the settings button are reached only when the tap
				// misses modeToggleRect or leftToggleOn is false.
				if (leftToggleOn && hitTest(modeToggleRect, vector.x, vector.y))
				{
					draggingMode = false;
					skipNextToggle = true;
					getListener().setToggled(false);
				} else if (hitTest(draggingRect, vector.x, vector.y))
				{
					// Leaving dragging mode restarts the 3 s controls timeout in render; entering
					// it restarts the 3 s drag timeout.
					draggingMode = !draggingMode;
					if (!draggingMode)
					{
						lastInteractionTime = System.currentTimeMillis();
					} else
					{
						lastDragTime = System.currentTimeMillis();
					}
				} else if (hitTest(dragToggleRect, vector.x, vector.y))
				{
					draggingMode = !draggingMode;
					if (!draggingMode)
					{
						lastInteractionTime = System.currentTimeMillis();
					} else
					{
						lastDragTime = System.currentTimeMillis();
					}
				}
				else if (hitTest(settingsRect, vector.x, vector.y))
				{
					getListener().openSettings();
				}
			}
			if (tapTogglesMode && !viewLocked)
			{
				// A tap within 35 world units of the clock centre shows or hides the controls.
				// Hiding them also ends dragging mode.
				if (Math.sqrt((vector.x - offsetX) * (vector.x - offsetX) + (vector.y - offsetY) * (vector.y - offsetY)) < 35)
				{
					interactive = !interactive;
					if (interactive)
					{
						lastInteractionTime = System.currentTimeMillis();
					} else
					{
						draggingMode = false;
					}
				}
			}
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button)
		{
			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance)
		{
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer)
		{
			if (draggingMode || viewLocked)
			{
				// The scale is relative to baseScaleFactor, which touchUp updates. Example: base
				// 0.62, fingers going from 200 to 300 apart gives 0.93; the result is clamped to
				// 0.1–1.8.
				float initialDistance = initialFirstPointer.dst(initialSecondPointer);
				float distance = firstPointer.dst(secondPointer);
				scaleFactor = baseScaleFactor * (distance / initialDistance);
				if (scaleFactor < 0.1f) scaleFactor = 0.1f;
				if (scaleFactor > 1.8f) scaleFactor = 1.8f;
				updateLayout();
				lastDragTime = System.currentTimeMillis();
			}
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button)
		{
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY)
		{
			// touchDown is set only when a press began on one of the two drag buttons, so dragging
			// from there enters dragging mode.
			if (touchDown)
			{
				draggingMode = true;
			}
			if (draggingMode || viewLocked)
			{
				// Pan deltas are in screen pixels with y growing downward, while the camera's y
				// grows upward, hence the opposite signs. Dividing by two moves the clock at half
				// the finger speed.
				offsetY -= deltaY / 2;
				offsetX += deltaX / 2;
				updateLayout();
				lastDragTime = System.currentTimeMillis();
			}
			return false;
		}
	}

	/**
	 * Added to the multiplexer ahead of the gesture detector; every method returns false, so each
	 * event also reaches the gesture detector.
	 */
	public class RawTouchListener implements InputProcessor
	{

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button)
		{
			// Only a press on a drag button while the controls show arms touchDown for pan().
			if (interactive)
			{
				Vector3 vector = new Vector3();
				vector.set(screenX, screenY, 0);
				camera.unproject(vector);
				lastTouchTime = System.currentTimeMillis();
				if (hitTest(draggingRect, vector.x, vector.y) ||
						hitTest(dragToggleRect, vector.x, vector.y))
				{
					touchDown = true;
				}
			}
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button)
		{
			// Position and scale are stored only when the gesture could have moved the clock, and
			// baseScaleFactor is updated so that the next pinch continues from the new size.
			idleFrames = 0;
			if (draggingMode || viewLocked)
			{
				saveSettings();
				baseScaleFactor = scaleFactor;
			}
			touchDown = false;
			tapHeld = false;
			return false;
		}

		@Override
		public boolean keyTyped(char character)
		{
			return false;
		}

		@Override
		public boolean keyDown(int keycode)
		{
			return false;
		}

		@Override
		public boolean keyUp(int keycode)
		{
			return false;
		}

		@Override
		public boolean scrolled(int amount)
		{
			return false;
		}

		@Override
		public boolean mouseMoved(int x, int y)
		{
			return false;
		}

		@Override
		public boolean touchDragged(int x, int y, int pointer)
		{
			return false;
		}
	}

	/*
	 * 
	 * Rendering objects
	 * 
	 */

	private SpriteBatch spriteBatch;
	private OrthographicCamera camera;
	private InputMultiplexer inputMux;
	private TextureRegion whiteTexture;
	private ColorSprite clipSprite;
	/**
	 * Hand tint and its RGB complement; invertHandColor keeps the two paired.
	 */
	static Color foregroundColor = Color.valueOf("00000000");
	static Color shadowColor = Color.valueOf("00000000");
	/**
	 * Gates the button and case-side layers, the frosted overlays and the bnFake3d layer.
	 */
	public static boolean showSideButtons = false;

	/**
	 * Pivot point of a sprite in pixels. Most layers are placed at -grid + offset so that this
	 * pivot sits on the clock centre.
	 */
	class GridPoint
	{
		private int gridX;
		private int gridY;

		private GridPoint(int x, int y)
		{
			gridX = x;
			gridY = y;
		}
	}

	private Rectangle settingsRect;
	private Rectangle leftToggleRect;
	private Rectangle modeToggleRect;
	private Rectangle dragToggleRect;
	private Rectangle draggingRect;

	private TextureRegion batIcon;

	/*
	 * 
	 * Font variables
	 * 
	 */

	private static BitmapFont digitFont;

	/*
	 * 
	 * Internal animation variables
	 * 
	 */

	public static float offsetX = 0, offsetY = 0;
	/**
	 * scaleFactor is the live size set by pinches; every derived size in updateLayout is a
	 * multiple of it.
	 */
	public static float defaultScale = 0.62f, scaleFactor = ClockWallpaper.defaultScale;
	public static float temperature = 0.0f;
	/**
	 * 70 means no zone override; render then uses tzOffset read from the device.
	 */
	static float timezoneHours = 70;
	/**
	 * Both flags are consumed in resume(), which picks the face or day-ring region and clears
	 * them.
	 */
	public static boolean needsMainFace = true;
	public static boolean needsDayRing = true;
	static boolean nightMode;

	/*
	 * 
	 * Computed sprite scale factors
	 * 
	 */

	private float dayRingScale, hourMinScale, secondShadowScale;
	private float smallIconSize;
	private float secHandWidth, secHandHeight;
	private float minuteHandY, modesOffsetX, modesOffsetY, sunOffsetX, sunOffsetY;
	private float fakeOffsetX, fakeOffsetY, fakeWidth, fakeHeight;
	private float buttonAOffsetX, buttonAOffsetY, buttonBOffsetX, buttonBOffsetY,
			buttonCOffsetX, buttonCOffsetY, buttonDOffsetX, buttonDOffsetY;

	/*
	 * 
	 * Animation interpolator variables
	 * 
	 */

	private float hourAnimated, minutesAnimated, hours24Animated, dayAnimated = 15.0f, weekdayAnimated = 15.0f;
	private float minutesSmoothed, secondsSmoothed;
	/*
	 * 
	 * Eye-candy control
	 * 
	 */

	static boolean useHandShadow;
	static boolean sweepSecondHand;
	static boolean hands3d;
	static boolean showMoonPhase;
	static boolean instantHands;
	/**
	 * interactive means the controls are shown; draggingMode means pans and pinches move the
	 * clock. render clears each one after 3 s without use.
	 */
	private boolean interactive = false;
	private boolean draggingMode = false;
	private boolean touchDown = false;
	private boolean tapHeld = false;
	private long lastInteractionTime = 0;
	private long lastDragTime = 0;
	private long lastTouchTime;
	public static boolean alternateLabel;
	/**
	 * Each flag hides its app button for one frame after a tap on it; render clears it.
	 */
	boolean skipNextTap = false;
	boolean skipNextToggle = false;

	/*
	 * 
	 * Bitmaps
	 * 
	 */

	private TextureRegion facebgDay, facebg3d, facebgBlack;
	private TextureRegion faceMainNoHilites;
	private TextureRegion faceMainLogo;
	private TextureRegion faceMainHilites;
	private TextureRegion outerRing, outerRing3d, outerRing3dL;
	private TextureRegion bnApp, bnAppFree, bnAppPro, bnSp, bnSpOn, bnLwpSettings;
	private TextureRegion buttonL, button3dA, button3dB, buttonCHilites, button3dCHilites, bnFake3d;
	private TextureRegion ringDayNoHilites, ringDayNoHilitesModern, ringDayHilites, ringDays31;
	private TextureRegion handModes, handH24Sun, handM24, handHour, handMin, handSecWhite, handSecShadow;
	/**
	 * Scale at the start of the current pinch; pinch() multiplies it by the finger distance ratio.
	 */
	private float baseScaleFactor = defaultScale;
	static boolean subdialEnabled;
	static boolean tempEnabled;

	private TextureRegion mainFace;  // One of faceMainNoHilites or faceMainLogo
	private TextureRegion mainFaceDial;
	/**
	 * Holds -1 where no moon day was found; computeMoonDays fills it a second after a month
	 * change.
	 */
	private int[] moonDays = new int[4];

	private String tempLabel = "";
	static boolean useModernFace;
	static boolean modernDayRing;
	private Calendar now = Calendar.getInstance();

	/*
	 * 
	 * Scale factors (look and feel variables) These scale normal sprite size.
	 * Numbers less than 1.0 shrink an asset; more enlarge it
	 * 
	 */

	private float faceScale, ringScale, outerRingScale, buttonScale, smallButtonScale, batScale, moonScale;
	private boolean subdialVisible, tempVisible;
	private GridPoint faceCenter, faceSmallCenter, buttonsCenter, secHandCenter,
			secShadowCenter, modesCenter, sunCenter, batCenter, moonCenter;
	private float dayFraction = 0.0f, smoothedTemp;
	private float subdialAnimated = 0;
	static boolean blackBackground;
	/**
	 * lastMonth starts at -1, so the first seconds tick counts as a month change and triggers the
	 * first moon computation.
	 */
	private int dialWidth, dialHeight, lastSecond = 0, lastMonth = -1;
	/**
	 * Target frames per second, either 5 or 40; render sets it at the end of each frame for the
	 * next one.
	 */
	private int frameRate = 5;
	private boolean needsRedraw = false;
	private boolean monthChanged, firstFrame;
	private boolean portrait = true;

	/**
	 * True only until the first updateViewport call, which installs the ExtendViewport.
	 */
	private boolean needsViewportUpdate = true;
	private int screenWidth = 480, screenHeight = 800, currentSecond, lastDayOfYear = -1;
	private long currentTime = 0, lastFrameTime = 0, frameDelta;
	private float tzOffset;
	/**
	 * touchUp resets it to 0; moon recomputation waits for 0, and a value above 0 keeps the fast
	 * frame rate.
	 */
	private int idleFrames = 0;

	private Stage stage;

	/*
	 * 
	 * Preferences
	 * 
	 */

	private static Preferences prefs;

	private static Texture bgTexture = null;
	private static Sprite bgSprite = null;

	private ClockWallpaper.RawTouchListener touchInput;
	private ClockWallpaper.TouchListener touchHandler;

	/*
	 * 
	 * Constructor: loads graphics, sets up plumbing and then initially sets up
	 * all geometry
	 */
	public ClockWallpaper()
	{
		// Ensures that the first render tries to load any saved background image.
		pendingBgLoad = true;
		TextureAtlas g2datlas = new TextureAtlas(Gdx.files.internal("cronosurflwp_all.atlas"));

		facebgDay = g2datlas.a("facebg_p0");
		facebg3d = g2datlas.a("facebg3d_p0");
		facebgBlack = g2datlas.a("facebg_black");
		faceMainNoHilites = g2datlas.a("faceMain_nohilites");
		faceMainLogo = g2datlas.a("faceMain_nohilites_logo2");
		faceMainHilites = g2datlas.a("faceMain_hilites");
		outerRing = g2datlas.a("outerring_clean");
		outerRing3d = g2datlas.a("outerring3d_clean");
		outerRing3dL = g2datlas.a("outerring3d_L");
		bnApp = g2datlas.a("bn_app");
		bnAppFree = g2datlas.a("bn_appfree");
		bnAppPro = g2datlas.a("bn_apppro");
		bnSp = g2datlas.a("bn_sp");
		bnSpOn = g2datlas.a("bn_sp_on");
		bnLwpSettings = g2datlas.a("bn_lwp_settings");
		buttonL = g2datlas.a("button_l");
		button3dA = g2datlas.a("button3d_a");
		button3dB = g2datlas.a("button3d_b");
		buttonCHilites = g2datlas.a("button_c_hilites");
		button3dCHilites = g2datlas.a("button3d_c_hilites");
		g2datlas.a("bn_fake_CSD");
		bnFake3d = g2datlas.a("bn_fake3d_CSD");

		ringDayNoHilites = g2datlas.a("ring_dayw_nohilites");
		ringDayNoHilitesModern = g2datlas.a("ring_dayw_nohilites_modern");
		ringDayHilites = g2datlas.a("ring_dayw_hilites");
		ringDays31 = g2datlas.a("ring_days31");
		moonNewDay = g2datlas.a("moon_new");
		moonFullDay = g2datlas.a("moon_full");
		moonNewDayBlack = g2datlas.a("moon_new_black");
		moonFullDayBlack = g2datlas.a("moon_full_black");
		handModes = g2datlas.a("handModes");
		handH24Sun = g2datlas.a("handH24.sun");
		handM24 = g2datlas.a("handM24");
		handHour = g2datlas.a("hand_hour");
		handMin = g2datlas.a("hand_min");
		handSecWhite = g2datlas.a("hand_sec_white");
		handSecShadow = g2datlas.a("hand_sec_shdw");
		batIcon = g2datlas.a("batbug");

		stage = new Stage();

		camera = new OrthographicCamera();
		screenWidth = 480;
		screenHeight = 800;

		// prefs must exist before loadSettings, and loadSettings must run before mainFace is read
		// below, since it chooses that region.
		prefs = Gdx.app.getPreferences("cronosurf-conf");
		loadSettings();

		/*
		 * 
		 * Set up hand colours
		 */

		invertHandColor(0xffffb000);
		// The shadow's RGB comes from invertHandColor, but its alpha is set to zero here.
		shadowColor.a = 0.0f;
		whiteTexture = new TextureRegion(new Texture("white.png"));
		// Must exist before updateViewport, which writes this sprite's bounds and colours in
		// display mode 1.
		clipSprite = new ColorSprite(whiteTexture);
		dialWidth = mainFace.b();
		dialHeight = buttonL.b();

		/*
		 * 
		 * Sprite locations and sizes are computed from the size of
		 * each element (in dialWidth or dialHeight terms) and an offset
		 * relative to the screen centre
		 * 
		 */

		spriteBatch = new SpriteBatch();

		// Example: if dialWidth were 480, the face pivot would be (240, 240) and faceSmallCenter
		// (80, 40), the unit for the control rectangles.
		faceCenter = new GridPoint(dialWidth / 2, dialWidth / 2);

		faceSmallCenter = new GridPoint(dialWidth / 6, dialWidth / 12);

		buttonsCenter = new GridPoint(dialHeight / 2, dialHeight / 2);

		// The hand pivots sit a quarter of the way along the region's second dimension rather than
		// at its middle.
		secHandCenter = new GridPoint(handSecWhite.b() / 2, handSecWhite.a() / 4);
		secHandWidth = handSecWhite.b();
		secHandHeight = handSecWhite.a();
		secShadowCenter = new GridPoint(handSecShadow.b() / 2, handSecShadow.a() / 4);
		modesCenter = new GridPoint(handModes.b() / 2, handModes.a() / 2);
		sunCenter = new GridPoint(handH24Sun.b() / 2, handH24Sun.a() / 2);
		smallIconSize = 32.0f;
		batCenter = new GridPoint(batIcon.b() / 2, (int) (dialWidth * 0.36f));
		moonCenter = new GridPoint(moonFullDay.b() / 2, (int) (dialWidth * 0.622f));

		// The font must exist before updateLayout, which sets its scale.
		digitFont = new BitmapFont(Gdx.files.internal("dseg7.fnt"));
		Texture.TextureFilter filter = Texture.TextureFilter.Linear;
		digitFont.l().c().setFilter(filter, filter);
		digitFont.a(foregroundColor);

		updateViewport();
		updateLayout();

		// Hours to add to local time to reach the zero offset; for example, a +2 h zone with one
		// hour of DST gives -3.
		tzOffset = - ((Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET)) /3600000f);
		
		Gdx.graphics.setVSync(false);
		touchInput = new ClockWallpaper.RawTouchListener();
		touchHandler = new ClockWallpaper.TouchListener();
		inputMux = new InputMultiplexer();
		// Raw input goes first so that touchDown is set before the gesture detector calls pan().
		inputMux.addProcessor(touchInput);
		inputMux.addProcessor(new GestureDetector(touchHandler));
		Gdx.input.setInputProcessor(inputMux);
		
		for (int i = 0; i < 4; ++i)
		{
			moonDays[i] = -1;
		}
	}

	/**
	 * Each shadow channel is one minus the foreground channel; for example, an orange hand with
	 * red 1.0 gives a shadow red of 0. Alpha is left untouched.
	 */
	private static void invertHandColor(int handColor)
	{
		Color.argb8888ToColor(foregroundColor, handColor);
		shadowColor.r = 1 - foregroundColor.r;
		shadowColor.g = 1 - foregroundColor.g;
		shadowColor.b = 1 - foregroundColor.b;
	}

	private static ToggleHandler getListener()
	{
		return listener;
	}

	/*
	 *
	 * Load settings from preferences
	 */
	private void loadSettings()
	{
		// Preference values that are absent fall back to these defaults. The subdial and
		// temperature flags are forced on, whatever is stored.
		timezoneHours = prefs.getFloat("WTdeltaHours_f", 70f);
		sweepSecondHand = prefs.getBoolean("sweep", true);
		hands3d = prefs.getBoolean("case3d", true);
		showMoonPhase = prefs.getBoolean("moonPh", true);
		instantHands = prefs.getBoolean("instantHands", true);
		subdialEnabled = true;
		tempEnabled = true;
		blackBackground = prefs.getBoolean("blackBgnd", false);

		// useModernFace and modernDayRing are not read from prefs here, so their current static
		// values pick the regions.
		if (useModernFace)
		{
			mainFace = faceMainLogo;
		} else
		{
			mainFace = faceMainNoHilites;
		}
		if (modernDayRing)
		{
			mainFaceDial = ringDayNoHilitesModern;
		} else
		{
			mainFaceDial = ringDayNoHilites;
		}

		offsetY = prefs.getFloat("dY", 0f);
		offsetX = prefs.getFloat("dX", 0f);
		// The base and live scale start equal, so the first pinch after loading scales from the
		// saved size.
		scaleFactor = baseScaleFactor = prefs.getFloat("szFactMain", ClockWallpaper.defaultScale);
		bgImagePath = prefs.getString("bgImagePath", "");
		// Moon icons are chosen after blackBackground is loaded, because that flag selects the
		// dark set.
		updateMoonImages();
	}

	/**
	 * Static, so it can only store the values and flag recenterPending; the layout changes on the
	 * next render. prefs must already be set by the constructor.
	 */
	public static void resetView()
	{
		offsetY = 0;
		offsetX = 0;
		scaleFactor = ClockWallpaper.defaultScale;
		saveSettings();
		recenterPending = true;
	}

	/**
	 * Writes and flushes only position and scale; other preferences are left as they are.
	 */
	private static void saveSettings()
	{
		prefs.putFloat("dY", offsetY);
		prefs.putFloat("dX", offsetX);
		prefs.putFloat("szFactMain", scaleFactor);
		prefs.flush();
	}

	/*
	 * 
	 * Recompute the virtual screen size and set up the camera
	 * 
	 */
	private void updateViewport()
	{
		// A new default Stage measures the current screen, which gives the real aspect ratio.
		stage = new Stage();
		final int gdxScreenWidth = (int) stage.getWidth();
		final int gdxScreenHeight = (int) stage.getHeight();
		// A square screen counts as portrait.
		portrait = !(gdxScreenWidth > gdxScreenHeight);
		if (portrait)
		{
			screenWidth = 480;
			// The short side is fixed and the long side follows the aspect ratio with integer
			// division. Example: 1080×2340 in portrait gives 480×1040, and 2340×1080 in landscape
			// gives 985×455.
			screenHeight = screenWidth * gdxScreenHeight / gdxScreenWidth;
		} else
		{
			screenHeight = 455;
			screenWidth = screenHeight * gdxScreenWidth / gdxScreenHeight;
		}
		// The gradient colours are only re-read here, on construction and on resize. A change to
		// the colour codes shows up at the next resize. The gradient is sized to the new virtual
		// screen.
		if (displayMode == 1)
		{
			Color topColor = Color.valueOf("00000000");
			Color botColor = Color.valueOf("00000000");
			Color.argb8888ToColor(topColor, topColorCode);
			Color.argb8888ToColor(botColor, bottomColorCode);
			clipSprite.b(-screenWidth / 2.0f, -(screenHeight * 1.2f) / 2.0f, screenWidth, screenHeight * 1.2f);
			clipSprite.setVertexColors(topColor, botColor, false);
		}

		// The ExtendViewport is installed only on the first call; later resizes create a new Stage
		// without it.
		if (needsViewportUpdate)
		{
			needsViewportUpdate = false;
			stage.setViewport(new ExtendViewport(screenWidth, screenHeight));
		}

		stage.getCamera().position.set(screenWidth / 2.0f, screenHeight / 2.0f, 0);
		camera.setToOrtho(false, screenWidth, screenHeight);
		// Moves the camera so that world (0,0) is the screen centre, the point that offsetX and
		// offsetY are measured from.
		camera.translate(-screenWidth / 2.0f, -screenHeight / 2.0f);
	}

	/*
	 * 
	 * Update moon image
	 * 
	 */
	private static void updateMoonImages()
	{
		// Night mode uses the same dark moon icons as the black background.
		if (blackBackground || nightMode)
		{
			moonNewActive = moonNewDayBlack;
			moonFullActive = moonFullDayBlack;
		} else
		{
			moonNewActive = moonNewDay;
			moonFullActive = moonFullDay;
		}
	}

	/*
	 * 
	 * Update sprite sizes and layout
	 * 
	 */
	private void updateLayout()
	{
		// All sizes are multiples of scaleFactor, so this must rerun after any change to it or to
		// the offsets, since the hit rectangles include the offsets.
		faceScale = 1.225f * scaleFactor;
		ringScale = 1.110f * scaleFactor;
		dayRingScale = 1.190f * scaleFactor;
		outerRingScale = 1.330f * scaleFactor;
		buttonScale = 1.220f * scaleFactor;
		smallButtonScale = 1.340f * scaleFactor;
		hourMinScale = 0.9786f * scaleFactor;
		secondShadowScale = hourMinScale * 2;
		batScale = 1.26f * scaleFactor;
		moonScale = 0.9f * scaleFactor;

		buttonBOffsetX = -308.0f * scaleFactor;
		buttonBOffsetY = 177.0f * scaleFactor;
		buttonCOffsetX = -309.0f * scaleFactor;
		buttonCOffsetY = -178.0f * scaleFactor;
		buttonAOffsetX = 296.0f * scaleFactor;
		buttonAOffsetY = 212.0f * scaleFactor;
		buttonDOffsetX = 313.0f * scaleFactor;
		buttonDOffsetY = 185.0f * scaleFactor;

		// With faceSmallCenter (80, 40) and scale 0.62, leftToggleRect is at (-49.6, -198.4) and
		// measures 99.2×49.6. modeToggleRect sits above it at three-eighths of its height below
		// the centre.
		leftToggleRect = new Rectangle(
								-faceSmallCenter.gridX * scaleFactor + offsetX,
								-faceSmallCenter.gridY * scaleFactor * 8f + offsetY,
								faceSmallCenter.gridX * 2 * scaleFactor,
								faceSmallCenter.gridY * 2 * scaleFactor);
		modeToggleRect = new Rectangle(
								-faceSmallCenter.gridX * scaleFactor + offsetX,
								-faceSmallCenter.gridY * scaleFactor * 5f + offsetY,
								faceSmallCenter.gridX * 2 * scaleFactor,
								faceSmallCenter.gridY * 2 * scaleFactor);

		// The dragging and settings buttons are squares with sides of two gridY units, placed in
		// gridY multiples from the centre.
		draggingRect = new Rectangle(
								faceSmallCenter.gridY * scaleFactor * 5f + offsetX,
								faceSmallCenter.gridY * scaleFactor * 5f + offsetY,
								faceSmallCenter.gridY * 2 * scaleFactor,
								faceSmallCenter.gridY * 2 * scaleFactor);
		dragToggleRect = new Rectangle(
								-faceSmallCenter.gridY * scaleFactor * 5f + offsetX,
								-faceSmallCenter.gridY * scaleFactor * 8f + offsetY,
								faceSmallCenter.gridY * 2 * scaleFactor,
								faceSmallCenter.gridY * 2 * scaleFactor);

		settingsRect = new Rectangle(
								faceSmallCenter.gridY * scaleFactor * 3f + offsetX,
								-faceSmallCenter.gridY * scaleFactor * 8f + offsetY,
								faceSmallCenter.gridY * 2 * scaleFactor,
								faceSmallCenter.gridY * 2 * scaleFactor);


		fakeOffsetX = 265.5f * scaleFactor;
		fakeOffsetY = -218.0f * scaleFactor;
		fakeWidth = 109.439995f * scaleFactor;
		fakeHeight = 456.0f * scaleFactor;

		// Unlike the rectangles, these offsets subtract an unscaled pivot and do not include
		// offsetX/offsetY, which render adds.
		modesOffsetX = -modesCenter.gridX - 91.43f * scaleFactor;
		modesOffsetY = -modesCenter.gridY + 41.43f * scaleFactor;
		minuteHandY = -modesCenter.gridY - 111.43f * scaleFactor;
		sunOffsetX = -sunCenter.gridX + 112.14f * scaleFactor;
		sunOffsetY = -sunCenter.gridY + 63.57f * scaleFactor;

		digitFont.k().a(scaleFactor * 0.6452f);
		digitFont.k().a(scaleFactor * 0.573f);
	}

	@Override
	public void show()
	{
	}

	@Override
	public void render(float deltaTime)
	{
		// Only mode 0 sets the clear colour; other modes clear to whatever colour was set last.
		if (displayMode == 0)
		{
			Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		}
		// Clear the colour buffer
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


		/*
		 * 
		 * Load backdrop image
		 * 
		 */

		if (pendingBgLoad)
		{
			// The flag is cleared before loading, so a failed load is not retried until someone
			// sets it again.
			pendingBgLoad = false;
			if (bgImagePath != null && bgImagePath.length() != 0)
			{
				try
				{
					bgTexture = new Texture(Gdx.files.absolute(bgImagePath));
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				// If loading throws, bgTexture keeps any texture from an earlier load, and that
				// texture is used again.
				if (bgTexture != null)
				{
					bgSprite = new Sprite(bgTexture);
					bgSprite.b(-bgSprite.f() / 2.0f, -bgSprite.d() / 2.0f);
					/*
					 * 
					 * Scale the image so that it covers the longer side of the screen
					 *
					 */
					if (screenHeight >= screenWidth)
					{
						bgSprite.a(screenHeight / bgSprite.d());
					}
					else
					{
						bgSprite.a(screenWidth / bgSprite.f());
					}
				}
			}
		}

		if (recenterPending)
		{
			// Applies a resetView() made from static code, at most once per request, and makes the
			// reset scale the base of the next pinch.
			recenterPending = false;
			baseScaleFactor = scaleFactor;
			updateLayout();
		}

		camera.update();

		/*
		 * 
		 * Limit frame rate
		 * 
		 */

		currentTime = System.currentTimeMillis();
		
		// frameDelta is the time since the previous frame's timestamp, which was taken before that
		// frame's sleep.
		frameDelta = currentTime - lastFrameTime;
		lastFrameTime = currentTime;

		// At 5 fps the budget is 200 ms; if 60 ms have passed, the thread sleeps for 140 ms. The
		// upper bound stops a backwards clock jump, which gives a negative delta, from causing a
		// long sleep.
		int frameWaitMillis = 1000 / frameRate - (int) frameDelta;
		if (frameWaitMillis > 0 && frameWaitMillis < 1000)
		{
			try
			{
				Thread.sleep(frameWaitMillis);
			} catch (InterruptedException e)
			{
				System.out.println("LWP: Error in sleepTime logic");
				e.printStackTrace();
			}
		}
		spriteBatch.a(camera.combined);

		needsRedraw = false;
		
		now = Calendar.getInstance();
		currentSecond = now.get(Calendar.SECOND);
		
		float currentSeconds;
		if (sweepSecondHand)
		{
			// At 5 fps the sweep uses full milliseconds; at 40 fps it uses fifths of a second. For
			// example, 730 ms adds 0.73 s at 5 fps but 0.6 s at 40 fps.
			float millis = (frameRate == 5) ? now.get(Calendar.MILLISECOND) : (int) (now.get(Calendar.MILLISECOND) / 1000.0f * 5.0f);
			currentSeconds = currentSecond + millis / (frameRate == 5 ? 1000f : 5f);
		}
		else
		{
			currentSeconds = currentSecond;
		}

		/*
		 * 
		 * Trigger any once-per-second updates
		 * 
		 */

		if (currentSecond != lastSecond)
		{
			lastSecond = currentSecond;

			// The moon days are computed one tick after a month change is seen, and only once
			// idleFrames is 0.
			if (monthChanged && idleFrames == 0)
			{
				monthChanged = false;
				
				moonDays = computeMoonDays(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
			}
			if (lastMonth != now.get(Calendar.MONTH))
			{
				lastMonth = now.get(Calendar.MONTH);
				monthChanged = true;
			}

			if (tempVisible != tempEnabled)
			{
				tempVisible = tempEnabled;
			}
			
			// A change in subdial visibility restarts the temperature needle from 0, so it eases
			// back to the current reading.
			if (subdialVisible != subdialEnabled)
			{
				subdialVisible = subdialEnabled;
				smoothedTemp = 0.0f;
			}
			if (tempVisible)
			{
				// The temperature is rounded to a whole number in a field two wide; Locale.US
				// keeps ASCII digits for the digit font.
				tempLabel = String.format(Locale.US, "%c%2.0fA", alternateLabel ? 'b' : 'd', ClockWallpaper.temperature);
			}

		}
		if (interactive || draggingMode)
		{
			// The end of dragging restarts the controls timeout, so the controls stay 3 s longer
			// before they hide.
			if (draggingMode && currentTime > lastDragTime + 3000)
			{
				draggingMode = false;
				lastInteractionTime = currentTime;
			} else if (!draggingMode && currentTime > lastInteractionTime + 3000)
			{
				interactive = false;
			}
		}

		/*
		 * 
		 * Refresh the time zone offset once a day
		 * 
		 */

		int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
		// The zone and DST offset are re-read once per day-of-year change, and on every resume().
		if (dayOfYear != lastDayOfYear)
		{
			lastDayOfYear = dayOfYear;

			tzOffset = - ((Calendar.getInstance().get(Calendar.ZONE_OFFSET)
					+ Calendar.getInstance().get(Calendar.DST_OFFSET)) /3600000f);
		}

		// The seconds are floored to a multiple of 10, so the minute value moves in sixths of a
		// minute; 34:47.3 gives 34.667, and at 12 h hours24 is 12.578.
		float minutes = now.get(Calendar.MINUTE) + ((currentSeconds - (currentSeconds % 10)) / 60f);
		float hours24 = now.get(Calendar.HOUR_OF_DAY) + minutes / 60f;
		float tzOffsetHours = ClockWallpaper.timezoneHours;
		if (tzOffsetHours == 70)
		{
			tzOffsetHours = tzOffset;
		}

		// The time shifted by the offset is computed but not used for the hands
		float shiftedMinutes = (tzOffsetHours - ((int) tzOffsetHours)) * 60 + minutes;
		float shiftedHours24 = (hours24 + tzOffsetHours) % 24;
		int shiftedHoursSign = shiftedHours24 < 0 ? -1 : (shiftedHours24 == 0 ? 0 : 1);
		if (!(shiftedMinutes < 0))
		{
			int shiftedMinutesCompare = shiftedMinutes > 60 ? 1 : (shiftedMinutes == 60 ? 0 : -1);
		}
		// 12-hour position for the main hour hand; 13.5 gives 1.5.
		float hours12 = hours24 % 12;

		Calendar today = Calendar.getInstance();

		// Ranges from -0.5 at midnight to 0.458 at 23:00, so the day ring turns at noon.
		dayFraction = (today.get(Calendar.HOUR_OF_DAY) - 12.0f) / 24.0f;
		float actualDay = today.get(Calendar.DAY_OF_MONTH) - 1 + dayFraction;
		// The morning of the 1st gives a negative value, which wraps to the end of the 35-slot
		// ring; 06:00 on the 1st gives -0.25, then 34.75.
		if (actualDay < 0)
		{
			actualDay += 35;
		}
		Calendar firstOfMonth = Calendar.getInstance();
		firstOfMonth.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
		int weekday = firstOfMonth.get(Calendar.DAY_OF_WEEK) - 1;
		// A month that starts on Monday gives 0 and one that starts on Sunday gives 6; example:
		// Sunday start, 31st at 18:00 gives 6 + 30.25 = 36.25, then 1.25.
		float offsetDays = (weekday == 0 ? 7 : weekday) - 1 + actualDay;
		if (offsetDays > 7 * 5)
		{
			offsetDays = offsetDays - (7 * 5);
		}

		/*
		 * 
		 * Interpolate sprite animations
		 * 
		 */

		if (firstFrame)
		{
			// The first frame snaps every animated value to its target instead of sweeping there.
			// resume() sets this flag when instantHands is on.
			firstFrame = false;
			hours24Animated = hours24;
			minutesAnimated = minutes;
			hourAnimated = hours12;
			minutesSmoothed = minutes;
			secondsSmoothed = currentSeconds;
			subdialAnimated = 14;
		} else
		{
			// Each animated value moves by one ClockMath.wrappedStep call per frame, given its
			// step size and cycle length, while the gap is at or above the threshold, and snaps to
			// the target once closer. Any step sets needsRedraw, which selects 40 fps for the next
			// frame.
			if (Math.abs(hours24 - hours24Animated) >= 0.2f)
			{
				needsRedraw = true;
				hours24Animated += ClockMath.wrappedStep(hours24Animated, hours24, 0.2f, 24);
			} else
			{
				hours24Animated = hours24;
			}

			if (Math.abs(minutes - minutesAnimated) >= 1.0f)
			{
				needsRedraw = true;
				minutesAnimated += ClockMath.wrappedStep(minutesAnimated, minutes, 1.0f, 60);
			} else
			{
				minutesAnimated = minutes;
			}

			if (Math.abs(hours12 - hourAnimated) >= 0.2f)
			{
				needsRedraw = true;
				hourAnimated += ClockMath.wrappedStep(hourAnimated, hours12, 0.2f, 12);
			} else
			{
				hourAnimated = hours12;
			}

			if (Math.abs(minutes - minutesSmoothed) >= 1.0f)
			{
				needsRedraw = true;
				minutesSmoothed += ClockMath.wrappedStep(minutesSmoothed, minutes, 1.0f, 60);
			} else
			{
				minutesSmoothed = minutes;
			}

			// Seconds use a strict comparison, so a gap of exactly 1.0 snaps instead of stepping.
			if (Math.abs(currentSeconds - secondsSmoothed) > 1.0f)
			{
				needsRedraw = true;
				secondsSmoothed += ClockMath.wrappedStep(secondsSmoothed, currentSeconds, 1.0f, 60);
			} else
			{
				secondsSmoothed = currentSeconds;
			}

			if (subdialVisible)
			{
				// The temperature eases only while the subdial is visible; 240 is passed as its
				// cycle length.
				if (Math.abs(ClockWallpaper.temperature - smoothedTemp) > 1.0f)
				{
					needsRedraw = true;
					smoothedTemp += ClockMath.wrappedStep(smoothedTemp, ClockWallpaper.temperature, 1.0f, 60 * 4);
				} else
				{
					smoothedTemp = ClockWallpaper.temperature;
				}
			}

			// The subdial value has a fixed target of 14; only the first-frame snap or startup
			// from 0 make it move.
			if (Math.abs(14 - subdialAnimated) > 1.0f)
			{
				needsRedraw = true;
				subdialAnimated += ClockMath.wrappedStep(subdialAnimated, 14, 1.0f, 20);
			} else
			{
				subdialAnimated = 14;
			}

			// Both day values use a 35-slot cycle, five weeks of seven days, matching the ring
			// angle of 10.285714 (360/35) per slot.
			if (Math.abs(actualDay - dayAnimated) >= 0.15f)
			{
				needsRedraw = true;
				dayAnimated += ClockMath.wrappedStep(dayAnimated, actualDay, 0.15f, 5 * 7);
			} else
			{
				dayAnimated = actualDay;
			}

			if (Math.abs(offsetDays - weekdayAnimated) >= 0.15f)
			{
				needsRedraw = true;
				weekdayAnimated += ClockMath.wrappedStep(weekdayAnimated, offsetDays, 0.15f, 5 * 7);
			} else
			{
				weekdayAnimated = offsetDays;
			}
		}

		/*
		 * 
		 * Draw layers (batch)
		 * 
		 */

		spriteBatch.b();

		if (displayMode == 1)
		{
			clipSprite.a(spriteBatch);
		} else if (displayMode == 2)
		{
			if (bgSprite != null)
			{
				bgSprite.a(spriteBatch);
			}
		}

		/*
		 * 
		 * Render 3d version of control buttons under the main case
		 * 
		 */

		if (showSideButtons)
		{
			// Button and case-side layers come before the case so that the case covers them.
			spriteBatch.a(button3dA, -buttonsCenter.gridX + buttonBOffsetX + offsetX,
							-buttonsCenter.gridY + buttonBOffsetY + offsetY,
							buttonsCenter.gridX, buttonsCenter.gridY,
							dialHeight, dialHeight,
							buttonScale, buttonScale,
							0);
			spriteBatch.a(button3dB, -buttonsCenter.gridX + buttonCOffsetX + offsetX,
							-buttonsCenter.gridY + buttonCOffsetY + offsetY,
							buttonsCenter.gridX, buttonsCenter.gridY,
							dialHeight, dialHeight,
							buttonScale, buttonScale,
							0);

			spriteBatch.a(outerRing3dL, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
							faceCenter.gridX, faceCenter.gridY,
							dialWidth, dialWidth,
							outerRingScale, outerRingScale,
							0);

			if (showSideButtons)
			{
				spriteBatch.a(bnFake3d, fakeOffsetX + offsetX, fakeOffsetY + offsetY,
								fakeWidth, fakeHeight);
			}
		}

		/*
		 * 
		 * Render case
		 * 
		 */

		if (blackBackground || nightMode)
		{
			spriteBatch.a(facebgBlack,
							-faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
							faceCenter.gridX, faceCenter.gridY,
							dialWidth, dialWidth,
							faceScale, faceScale,
							0);
		} else
		{
			if (hands3d)
			{
				spriteBatch.a(facebg3d,
								-faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
								faceCenter.gridX, faceCenter.gridY,
								dialWidth, dialWidth,
								faceScale, faceScale,
								0);
			} else
			{
				spriteBatch.a(facebgDay,
								-faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
								faceCenter.gridX, faceCenter.gridY,
								dialWidth, dialWidth,
								faceScale, faceScale,
								0);
			}
		}

		// Outside night mode, the main face precedes the highlights; in night mode it follows
		// them.
		if (!nightMode)
		{
			spriteBatch
							.a(mainFace, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
											faceCenter.gridX, faceCenter.gridY,
											dialWidth, dialWidth,
											scaleFactor, scaleFactor, 0);
		}

		spriteBatch.a(foregroundColor);
		spriteBatch
						.a(faceMainHilites, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
										faceCenter.gridX, faceCenter.gridY,
										dialWidth, dialWidth,
										scaleFactor, scaleFactor,
										0);

		if (nightMode)
		{
			spriteBatch
							.a(mainFace, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
											faceCenter.gridX, faceCenter.gridY,
											dialWidth, dialWidth,
											scaleFactor, scaleFactor, 0);
		}

		// The highlight ring turns with the weekday value using the same 10.285714 per-slot angle
		// as the day ring, so both stay aligned.
		spriteBatch.a(ringDayHilites, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
						faceCenter.gridX, faceCenter.gridY,
						dialWidth, dialWidth,
						ringScale, ringScale,
						weekdayAnimated * 10.285714f);

		/*
		 * 
		 * Draw 'frosted' button overlays
		 * 
		 */

		if (showSideButtons)
		{
			// GL_ZERO, GL_ONE_MINUS_SRC_COLOR
			spriteBatch.a(0, 769);
			// The shadow colour is paired with the blend function on the line above, and the
			// standard alpha blend follows afterward.
			spriteBatch.a(shadowColor);

			if (hands3d)
			{
				spriteBatch.a(button3dCHilites, -buttonsCenter.gridX + buttonDOffsetX + offsetX, -buttonsCenter.gridY + buttonDOffsetY
								+ offsetY,
								buttonsCenter.gridX, buttonsCenter.gridY, dialHeight, dialHeight, smallButtonScale, smallButtonScale,
								0);
			} else
			{
				spriteBatch.a(buttonCHilites, -buttonsCenter.gridX + buttonAOffsetX + offsetX, -buttonsCenter.gridY + buttonAOffsetY
								+ offsetY,
								buttonsCenter.gridX, buttonsCenter.gridY, dialHeight, dialHeight, smallButtonScale, smallButtonScale,
								35);
			}

			// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
			spriteBatch.a(770, 771);
		}

		spriteBatch.a(useHandShadow ? foregroundColor : Color.WHITE);

		/*
		 * 
		 * Draw analogue day ring
		 * 
		 */

		spriteBatch.a(mainFaceDial, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
						faceCenter.gridX, faceCenter.gridY,
						dialWidth, dialWidth,
						ringScale, ringScale,
						weekdayAnimated * 10.285714f);
		// The date ring uses dayAnimated and the weekday ring uses weekdayAnimated, so the two can
		// move separately.
		spriteBatch.a(ringDays31, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
						faceCenter.gridX, faceCenter.gridY,
						dialWidth, dialWidth,
						dayRingScale, dayRingScale,
						dayAnimated * 10.285714f);

		/*
		 * 
		 * Draw digital readout
		 * 
		 */

		if (tempVisible)
		{
			// Any exception from the font call is ignored, and the rest of the frame goes on.
			try
			{
				digitFont.a(spriteBatch, tempLabel, scaleFactor * -180.0f + offsetX, scaleFactor * -52.0f + offsetY);
			} catch (Exception ex)
			{
			}
		}

		for (int i = 0; i < 4; ++i)
		{
			if (showMoonPhase && moonDays[i] != -1)
			{
				// Each moon icon's angle is the gap in days between the animated day and its moon
				// day, at 10.285714 per day.
				spriteBatch.a((i < 2) ? moonNewActive : moonFullActive,
								-moonCenter.gridX + offsetX, moonCenter.gridY + offsetY,
								moonCenter.gridX, -moonCenter.gridY,
								smallIconSize, smallIconSize,
								moonScale, moonScale,
								(dayAnimated - moonDays[i]) * 10.285714f);
			}
		}

		spriteBatch.a(handModes, modesOffsetX + offsetX, modesOffsetY + offsetY,
						modesCenter.gridX, modesCenter.gridY,
						modesCenter.gridX * 2, modesCenter.gridY * 2,
						scaleFactor, scaleFactor,
						0);

		spriteBatch.a(handM24, -modesCenter.gridX + offsetX, minuteHandY + offsetY,
						modesCenter.gridX, modesCenter.gridY,
						modesCenter.gridX * 2, modesCenter.gridY * 2,
						scaleFactor, scaleFactor,
						-subdialAnimated * 18);

		// The 24-hour hand takes 15 per hour and the minute value 6 per minute; both give 360 over
		// a full cycle.
		spriteBatch.a(handH24Sun, sunOffsetX + offsetX, sunOffsetY + offsetY,
						sunCenter.gridX, sunCenter.gridY,
						sunCenter.gridX * 2, sunCenter.gridY * 2,
						scaleFactor, scaleFactor,
						-hours24Animated * 15);
		spriteBatch.a(handM24, sunOffsetX + offsetX, sunOffsetY + offsetY,
						sunCenter.gridX, sunCenter.gridY,
						sunCenter.gridX * 2, sunCenter.gridY * 2,
						scaleFactor, scaleFactor,
						-minutesAnimated * 6);
		// The hour hand takes 30 per hour over 12 hours and uses the second-hand pivot and size.
		spriteBatch.a(handHour, -secHandCenter.gridX + offsetX, -secHandCenter.gridY + offsetY,
						secHandCenter.gridX, secHandCenter.gridY,
						secHandWidth, secHandHeight,
						hourMinScale, hourMinScale,
						-hourAnimated * 30);

		// Shadow is scaled x2 and offset to the south-east
		spriteBatch.a(handSecShadow, -secShadowCenter.gridX + scaleFactor * 6.4f + offsetX, -secShadowCenter.gridY
						- scaleFactor * 6.4f + offsetY, secShadowCenter.gridX, secShadowCenter.gridY,
						secShadowCenter.gridX * 2.0f, secShadowCenter.gridY * 4.0f,
						secondShadowScale, secondShadowScale,
						-secondsSmoothed * 6);
		spriteBatch.a(handMin, -secHandCenter.gridX + offsetX, -secHandCenter.gridY + offsetY,
						secHandCenter.gridX, secHandCenter.gridY,
						secHandWidth, secHandHeight,
						hourMinScale, hourMinScale,
						-minutesSmoothed * 6);

		spriteBatch.a(foregroundColor);
		// The foreground colour is given here again, after the white and shadow colours used for
		// the hands above.
		spriteBatch.a(handSecWhite, -secHandCenter.gridX + offsetX, -secHandCenter.gridY + offsetY,
						secHandCenter.gridX, secHandCenter.gridY,
						secHandWidth, secHandHeight,
						hourMinScale, hourMinScale,
						-secondsSmoothed * 6);

		// Under alternateLabel the white colour comes before the temperature icon, and otherwise
		// after it.
		if (subdialVisible)
		{
			if (alternateLabel)
			{
				spriteBatch.a(Color.WHITE);
			}
			spriteBatch.a(batIcon, -batCenter.gridX + offsetX, batCenter.gridY + offsetY,
							batCenter.gridX, -batCenter.gridY,
							smallIconSize, smallIconSize,
							batScale, batScale,
							-smoothedTemp * 3);
			if (! alternateLabel)
			{
				spriteBatch.a(Color.WHITE);
			}
		} else
		{
			spriteBatch.a(Color.WHITE);
		}

		if (hands3d)
		{
			spriteBatch.a(outerRing3d, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
							faceCenter.gridX, faceCenter.gridY,
							dialWidth, dialWidth,
							outerRingScale, outerRingScale,
							0);
		} else
		{
			spriteBatch.a(outerRing, -faceCenter.gridX + offsetX, -faceCenter.gridY + offsetY,
							faceCenter.gridX, faceCenter.gridY,
							dialWidth, dialWidth,
							outerRingScale, outerRingScale,
							0);
		}

		/*
		 *
		 * On-screen support buttons
		 *
		 */

		if (!viewLocked)
		{
			if (interactive)
			{
				// With exactly one toggle on, only bnApp shows in leftToggleRect; with both on,
				// bnAppFree and bnAppPro share the two rectangles.
				if (leftToggleOn ^ rightToggleOn)
				{
					if (! skipNextTap)
					{
						spriteBatch.a(bnApp, leftToggleRect.getX(),
										leftToggleRect.getY(), leftToggleRect.getWidth(), leftToggleRect.getHeight());
					} else {
						skipNextTap = false;
					}
				} else if (leftToggleOn && rightToggleOn)
				{

					if (skipNextToggle)
					{
						skipNextToggle = false;
					} else
					{
						spriteBatch.a(bnAppFree, modeToggleRect.getX(),
										modeToggleRect.getY(), modeToggleRect.getWidth(), modeToggleRect.getHeight());
					}
					if (! skipNextTap)
					{
						spriteBatch.a(bnAppPro,
										leftToggleRect.getX(),
										leftToggleRect.getY(),
										leftToggleRect.getWidth(),
										leftToggleRect.getHeight());
					} else
					{
						skipNextTap = false;
					}
				}

				// Both dragging buttons show the on state while dragging mode is active.
				spriteBatch.a(draggingMode ? bnSpOn : bnSp,
								draggingRect.getX(), draggingRect.getY(), draggingRect.getWidth(), draggingRect.getHeight());
				spriteBatch.a(draggingMode ? bnSpOn : bnSp,
								dragToggleRect.getX(), dragToggleRect.getY(), dragToggleRect.getWidth(), draggingRect.getHeight());
				spriteBatch
								.a(bnLwpSettings, settingsRect.getX(), settingsRect.getY(), settingsRect.getWidth(), settingsRect.getHeight());
			}

		}

		spriteBatch.c();

		// Fast frames continue while anything is animating, a finger is down or idleFrames is
		// above 0; otherwise the rate drops to 5.
		frameRate = (!needsRedraw && !tapHeld && idleFrames <= 0) ? 5 : 40;
	}

	@Override
	public void resize(int width, int height)
	{
		// The width and height arguments are not used, because updateViewport reads the size from
		// a new Stage.
		updateViewport();
	}

	@Override
	public void resume()
	{
		// With instantHands on, the next frame snaps the hands to the current time.
		if (instantHands)
		{
			firstFrame = true;
		}
		// A zone or DST change while paused takes effect here rather than waiting for the next day
		// change.
		tzOffset = - ((Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET)) /3600000f);
		if (ClockWallpaper.needsMainFace)
		{
			ClockWallpaper.needsMainFace = false;
			if (useModernFace)
			{
				mainFace = faceMainLogo;
			} else
			{
				mainFace = faceMainNoHilites;
			}
		}

		if (ClockWallpaper.needsDayRing)
		{
			ClockWallpaper.needsDayRing = false;
			if (modernDayRing)
			{
				mainFaceDial = ringDayNoHilitesModern;
			} else
			{
				mainFaceDial = ringDayNoHilites;
			}
		}

		// blackBackground or nightMode may have changed while paused, so the moon icon set is
		// picked again.
		updateMoonImages();
		// The processor is set again so that this screen receives input after resuming.
		Gdx.input.setInputProcessor(inputMux);
		leftToggleOn = getListener().isLeftOn();
		rightToggleOn = getListener().isRightOn();
	}


	@Override
	public void pause()
	{
	}

	@Override
	public void hide()
	{
	}
}
