/*
 * Exercises the engine pieces: the screen rectangle and world size that ScalingViewport and
 * ExtendViewport pick after update, Ray's normalised direction and value equality, and how the
 * Constructor wrapper reports a constructor that throws. The viewport tests read the screen
 * rectangle through assertBounds.
 */
package com.badlogic.gdx.utils.reflect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The engine pieces kept in this repo: the viewports, the ray and the constructor wrapper. */
public class EnginePiecesTest {
	private static void assertBounds(Viewport viewport, int x, int y, int width, int height) {
		assertEquals(x, viewport.getScreenX());
		assertEquals(y, viewport.getScreenY());
		assertEquals(width, viewport.getScreenWidth());
		assertEquals(height, viewport.getScreenHeight());
	}

	@Test
	public void scalingViewportCentresAndUnprojects() {
		// Gdx.graphics is a static field, so the size set here stays in place for any later test
		// in the same JVM.
		Gdx.graphics = new Graphics();
		Gdx.graphics.width = 1281;
		Gdx.graphics.height = 500;
		ScalingViewport viewport = new ScalingViewport(Scaling.fit, 1000, 500, new OrthographicCamera());
		viewport.update(1281, 500, true);
		// Fit scale is min(1281/1000, 500/500) = 1, so the viewport is 1000 x 500 and the 281
		// spare pixels leave 140 on the left.
		assertBounds(viewport, 140, 0, 1000, 500);
		// Centring puts the camera at half the world width.
		assertEquals(500, viewport.getCamera().position.x, 0);
		Vector2 corner = viewport.unproject(new Vector2().set(1140, 0));
		// Screen x 1140 is the viewport's right edge, and screen y 0 is the top, which is world y
		// 500.
		assertEquals(1000, corner.x, 1e-3);
		assertEquals(500, corner.y, 1e-3);
	}

	@Test
	public void extendViewportExtendsTheShortSideUpToItsCap() {
		ExtendViewport free = new ExtendViewport(480, 800);
		free.update(1080, 1920, true);
		assertBounds(free, 0, 0, 1080, 1920);
		// Width sets the scale, 1080 / 480 = 2.25, so the world grows to 1920 / 2.25 ≈ 853.33
		// high.
		assertEquals(853.33f, free.getWorldHeight(), 0.01);
		ExtendViewport capped = new ExtendViewport(800, 480, 900, 0, new OrthographicCamera());
		capped.update(1280, 600, true);
		// At a scale of 600 / 480 = 1.25 the width would reach 1024, but the cap holds it at 900.
		// That is 1125 pixels, leaving 77 on the left.
		assertBounds(capped, 77, 0, 1125, 600);
		assertEquals(900, capped.getWorldWidth(), 0);
	}

	@Test
	public void rayNormalisesAndComparesByValue() {
		Ray ray = new Ray(new Vector3().set(1, 2, 3), new Vector3().set(0, 3, 4));
		// (0, 3, 4) has length 5.
		assertEquals(new Vector3().set(0, 0.6f, 0.8f), ray.direction);
		Ray same = new Ray(new Vector3().set(1, 2, 3), new Vector3().set(0, 6, 8));
		// (0, 6, 8) normalises to the same direction.
		assertEquals(ray, same);
		assertEquals(ray.hashCode(), same.hashCode());
		assertNotEquals(ray, new Ray(new Vector3().set(1, 2, 4), new Vector3().set(0, 3, 4)));
		// An anonymous subclass with the same origin and direction is not equal, so equals also
		// compares classes.
		assertNotEquals(ray, new Ray(ray.origin, ray.direction) {});
	}

	public static class Failing {
		public Failing() {
			throw new IllegalStateException();
		}
	}

	@Test
	public void aThrowingConstructorGivesAReflectionExceptionNamingTheClass() throws Exception {
		try {
			// The package-private constructor is reachable because this test shares the package.
			new Constructor(Failing.class.getConstructor()).newInstance();
		} catch (ReflectionException e) {
			assertTrue(e.getMessage().endsWith(Failing.class.getName()));
			// The direct cause is the InvocationTargetException wrapping the thrown exception.
			assertTrue(e.getCause().getCause() instanceof IllegalStateException);
			return;
		}
		throw new AssertionError("no ReflectionException");
	}
}
