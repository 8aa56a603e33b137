/*
 * Timer tick for the game canvas: it repaints except in screen states 6 and 123, and advances the
 * shared static frame counter while no record is saved, wrapping 100000000 back to 1.
 */
import java.util.TimerTask;

//  Repaint Timer

public final class RepaintTask extends TimerTask
{
    public GameCanvas game;
    public RepaintTask(GameCanvas game)
    {
        super();
        this.game = game;
    }

    public final void run()
    {
        if (game.screenState != 6 && game.screenState != 123)
        {
            game.repaint();
        }
        if (!game.isRecordSaved)
        {
            GameCanvas.frameCount++;
        }
        if (GameCanvas.frameCount == 100000000) // reset frame
        {
            GameCanvas.frameCount = 1;
        }
    }
}
