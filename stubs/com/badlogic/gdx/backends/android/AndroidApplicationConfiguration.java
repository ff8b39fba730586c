// Stand-in for the game engine's Android configuration (the engine is not in the repo): the sensor
// and wake lock switches do nothing here.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useAccelerometer, useCompass, useWakelock, getTouchEventsForLiveWallpaper;
}
