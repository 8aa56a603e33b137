/*
 * MIDlet entry point that builds the game and splash canvases and shows the splash on start. On
 * destroy during screen state 2, it copies the score and stage index into savedState and calls
 * saveRecord(2) on the "Mystate" store.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MagicShoot extends MIDlet
{
    public boolean running = true;
    public Display display;
    public GameCanvas game;
    public SplashCanvas splash;
    public MagicShoot() throws Exception
    {
        game = new GameCanvas(this);
        splash = new SplashCanvas(this);
    }
    /**
     * The splash canvas later switches the display to the game on its own.
     */
    public final void startApp()
    {
        display = Display.getDisplay(this);
        display.setCurrent(splash);
    }
    public final void pauseApp()
    {

    }

    public final void destroyApp(boolean unconditional)
    {
        // Save score and stage when leaving during play
        if (game.screenState == 2)
        {
            game.savedState[0] = GameCanvas.score;
            game.savedState[1] = game.stageIndex;
            game.openRecordStore("Mystate");
            game.saveRecord(2);
        }
        game = null;
    }
}
