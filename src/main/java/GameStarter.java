/**
 * Worker thread: mode 1 calls delay(40), loads images, then enters screen state 2 with fire delay
 * and frame count zeroed and renders; mode 2 clears the game's stage.
 */
public final class GameStarter extends Thread {

    private GameCanvas game;

    public int mode;

    public GameStarter(GameCanvas game, int mode) {
        super();
        this.game = game;
        this.mode = mode;
    }

    public final void run() {
        if (mode == 1) {
            game.delay(40);
            game.loadImages();
            game.screenState = 2;
            game.fireDelay = 0;
            GameCanvas.frameCount = 0;
            game.renderScreen();
        } else if (mode == 2) {
            game.stage = null;
        }
    }

}
