import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MagicShootTest
{
    MagicShoot midlet;
    GameCanvas game;

    // Starts the MIDlet in MicroEmulator's headless mode and waits out the splash
    @Before
    public void start() throws Exception
    {
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MagicShoot"});
        midlet = (MagicShoot) org.microemu.MIDletBridge.getCurrentMIDlet();
        game = midlet.game;
        for (int i = 0; i < 100 && game.screenState != 2; i++)
        {
            Thread.sleep(100);
        }
    }

    @Test
    public void launchReachesPlayAfterSplash() throws Exception
    {
        assertEquals(2, game.screenState);
        assertSame(game, midlet.display.getCurrent());
        Thread.sleep(300);
        assertTrue(GameCanvas.frameCount > 0);
    }

    @Test
    public void leavingDuringPlaySavesScoreAndStage() throws Exception
    {
        GameCanvas.score = 30;
        game.stageIndex = 1;
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
        RecordStore store = RecordStore.openRecordStore("Mystate", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        assertEquals(30, in.readInt());
        assertEquals(1, in.readInt());
        assertEquals(1, store.getNumRecords());
    }

    @Test
    public void repaintTaskWrapsAndStopsOnceSaved()
    {
        game.timer.cancel();
        RepaintTask task = new RepaintTask(game);
        GameCanvas.frameCount = 99999999;
        task.run();
        assertEquals(1, GameCanvas.frameCount);
        game.isRecordSaved = true;
        task.run();
        assertEquals(1, GameCanvas.frameCount);
    }
}
