package app.clockface;

import app.engine.core.GameAdapter;
import app.engine.core.LifecycleListener;
import app.engine.core.Platform;
import app.engine.core.graphics.ImageTexture;
import app.engine.core.graphics.OrthoCamera;
import app.engine.core.input.GestureInput;
import app.engine.core.scenes.scene.ScreenStage;

import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.math.j;

public class WallpaperScreen extends GameAdapter implements LifecycleListener {

    com.badlogic.gdx.graphics.g2d.f batch;

    ImageTexture background;

    /**
     * Static, so every instance shares it; it must be set before the right button is tapped,
     * because onPlay is called without a null check.
     */
    private static Listener listener;

    public static void setListener(Listener listener) {
        WallpaperScreen.listener = listener;
    }

    private TouchHandler touchHandler;
    private g leftButton;
    private g rightButton;

    OrthoCamera camera;

    /**
     * Both bounds are inclusive, and a null element contains no point.
     */
    static private boolean containsPoint(g findElement, float x, float y) {
        if(findElement != null) {
            if(
                    (findElement.b <= x && findElement.b + findElement.d >= x) &&
                            (findElement.c <= y && findElement.c + findElement.e >= y)
                    ) {
                return true;
            }
        }
        return false;
    }

    private int virtualWidth;
    private int virtualHeight;

    private int sleepTime = 200;

    /**
     * Only taps do anything; every other gesture callback returns false.
     */
    public class TouchHandler implements GestureInput.Handler {
        @Override
        public boolean longPress(float screenX, float screenY) {
            return false;
        }

        @Override
        public boolean touchDown(float screenX, float screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean panStop(float screenX, float screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean tap(float screenX, float screenY, int pointer, int button) {
            j clickCoordinates = new j();
            clickCoordinates.c(screenX, screenY, 0);

            // Maps the screen point into camera coordinates, the same space the buttons were built
            // in.
            camera.unproject(clickCoordinates);

            // The right button notifies the listener, both buttons end the app
            if (!containsPoint(leftButton, clickCoordinates.b, clickCoordinates.c)) {
                // Taps outside both buttons end here without exiting; tap never consumes the
                // event.
                if (!containsPoint(rightButton, clickCoordinates.b, clickCoordinates.c)) return false;
                getListener().onPlay();
            }

            Platform.app.exit();

            return false;
        }

        @Override
        public boolean zoom(float initialDistance, float distance) {
            return false;
        }

        @Override
        public boolean pinch(i initialPointer1, i initialPointer2,
                             i pointer1, i pointer2) {
            return false;
        }

        @Override
        public void pinchStop() {}

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            return false;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            return false;
        }
    }

    private static Listener getListener() {
        return listener;
    }

    public interface Listener {
        void onPlay();
    }

    /**
     * Releases what create allocated.
     */
    @Override
    public void dispose() {
        batch.a();
        background.dispose();
    }

    // When called preparing initial screen for user.
    @Override
    public void create() {
        batch = new com.badlogic.gdx.graphics.g2d.f();

        background = new ImageTexture("lwp_initial.png");

        ScreenStage sourceScreenSize = new ScreenStage();

        float ratio;
        // E.g. a 1080 x 1920 screen gives a ratio of 1.777…, so virtualHeight truncates to 711.
        ratio = sourceScreenSize.getHeight() / sourceScreenSize.getWidth();

        virtualWidth = 400;
        virtualHeight = (int) (virtualWidth * ratio);

        this.camera = new OrthoCamera();
        this.camera.setToOrtho(false, virtualWidth, virtualHeight);

        // Moves the origin to the screen centre. The last term adds half the height lost to
        // truncation, e.g. (711.11 - 711) / 2 ≈ 0.06.
        this.camera.translate(-virtualWidth /2f, -virtualHeight /2f - ((ratio * virtualWidth) - virtualHeight) /2f); // Centered Screen

        this.touchHandler = new TouchHandler();
        Platform.input.setInputProcessor(new GestureInput(touchHandler));

        // Offset by half the virtual size, like the background in render. With width 400 the first
        // argument is -154 here and 6 on the next line.
        leftButton = new g(-148 + 194 - virtualWidth /2f, -148 + 194 - virtualHeight /2f, 148, 42);
        rightButton = new g(-148 + 354 - virtualWidth /2f, -148 + 194 - virtualHeight /2f, 148, 42);
    }

    @Override
    public void render() {
        Platform.gl.glClearColor(0, 0, 0, 1);
        Platform.gl.glClear(16384); // color buffer bit
        this.camera.update();
        batch.a(this.camera.combined);

        batch.b();

        batch.a(background, -virtualWidth /2f, -virtualHeight /2f);
        try {
            // Blocks the render thread for 200 ms every frame, which caps output near five frames
            // per second.
            Thread.sleep(sleepTime);
        } catch (InterruptedException exception) {
            System.out.println("EXAMPLEAPP LWP: Error in sleepTime logic");
            exception.printStackTrace();
        }

        batch.c();
    }
}
