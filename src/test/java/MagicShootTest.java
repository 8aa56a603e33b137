/*
 * Drives the game end to end in MicroEmulator. Each test launches the MIDlet headless with an
 * in-memory record store and waits for play. It then either lets the timer run, or stops the timer
 * and calls paint itself so that each call advances exactly one frame. The tests cover start-up,
 * saving on exit, the frame counter's wrap and stop, firing, stage increase, and game over
 * followed by restart.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MagicShootTest {
    MagicShoot midlet;
    GameCanvas game;

    // Starts the MIDlet in MicroEmulator's headless mode and waits out the splash
    @Before
    public void start() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MagicShoot"});
        midlet = (MagicShoot) org.microemu.MIDletBridge.getCurrentMIDlet();
        game = midlet.game;
        awaitPlay();
    }

    void awaitPlay() throws Exception {
        // Polls up to 100 times at 100 ms, about 10 s, and returns quietly on timeout so the
        // caller's assertions report the failure.
        for (int i = 0; i < 100 && game.screenState != 2; i++) {
            Thread.sleep(100);
        }
    }

    // Stops the frame timer and clears the enemies, so that the test paints each frame itself
    Graphics takeOverFrames() {
        game.timer.cancel();
        // Flushes any paint the timer has already queued, so it cannot run move() while the test
        // changes state.
        game.serviceRepaints();
        // With frameCount at 1, frameCount % 20 is never 0, so move() adds no enemies of its own.
        GameCanvas.frameCount = 1;
        game.enemies.removeAllElements();
        // The Graphics of a mutable image lets paint draw off screen.
        return Image.createImage(game.getWidth(), game.getHeight()).getGraphics();
    }

    void press(int action) {
        game.keyPressed(game.getKeyCode(action));
    }

    @Test
    public void launchReachesPlayAfterSplash() throws Exception {
        assertEquals(2, game.screenState);
        assertSame(game, midlet.display.getCurrent());
        // The timer runs for 300 ms, about six 50 ms ticks.
        Thread.sleep(300);
        assertTrue(GameCanvas.frameCount > 0);
    }

    @Test
    public void leavingDuringPlaySavesScoreAndStage() throws Exception {
        GameCanvas.score = 30;
        game.stageIndex = 1;
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
        // destroyApp is expected to save the score and then the stage as ints under "Mystate".
        RecordStore store = RecordStore.openRecordStore("Mystate", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        assertEquals(30, in.readInt());
        assertEquals(1, in.readInt());
        assertEquals(1, store.getNumRecords());
    }

    @Test
    public void repaintTaskWrapsAndStopsOnceSaved() {
        takeOverFrames();
        RepaintTask task = new RepaintTask(game);
        // The test expects one run to wrap this large count back to 1, and a run after the save to
        // leave it unchanged.
        GameCanvas.frameCount = 99999999;
        task.run();
        assertEquals(1, GameCanvas.frameCount);
        game.isRecordSaved = true;
        task.run();
        assertEquals(1, GameCanvas.frameCount);
    }

    @Test
    public void shotHitsEnemyAndFireWaitsForDelay() {
        Graphics g = takeOverFrames();
        press(Canvas.FIRE);
        // The second press is ignored: fireDelay is 5 and no frame has run yet.
        press(Canvas.FIRE);
        assertEquals(1, game.shots.size());
        Sprite shot = (Sprite) game.shots.elementAt(0);
        // With shot top s, the enemy spans s-40 to s-24. The shot rises 8 a frame and the enemy
        // falls 1, so in frame 3 the shot spans s-24 to s-16 and the enemy s-38 to s-22, which
        // overlap.
        game.enemies.addElement(new Sprite(shot.x, shot.y - 40, 0, 0, 16, 16, 0, 1));
        for (int i = 0; i < 5; i++) {
            game.paint(g);
        }
        assertEquals(10, GameCanvas.score);
        assertEquals(0, game.shots.size() + game.enemies.size());
    }

    @Test
    public void hundredPointsRaiseStageAndFallSpeed() {
        Graphics g = takeOverFrames();
        GameCanvas.score = 90;
        Sprite enemy = new Sprite(0, 0, 0, 0, 16, 16, 0, 1);
        game.enemies.addElement(enemy);
        // The shot rises to y 92, spanning 92 to 100, which overlaps this enemy's 90 to 106. The
        // score reaches 100 and stage 1, so the first enemy falls 2.
        game.enemies.addElement(new Sprite(100, 90, 0, 0, 16, 16, 0, 1));
        game.shots.addElement(new Sprite(100, 100, 0, 0, 4, 8, 8, 1));
        game.paint(g);
        assertEquals(1, game.stageIndex);
        assertEquals(2, enemy.y);
    }

    @Test
    public void lastLifeLostEndsGameAndKeyStartsNewOne() throws Exception {
        Graphics g = takeOverFrames();
        GameCanvas.score = 50;
        game.player.lives = 1;
        // This enemy falls to height + 1, which is past the bottom, taking the last life.
        game.enemies.addElement(new Sprite(0, game.getHeight(), 0, 0, 16, 16, 0, 1));
        game.paint(g);
        assertEquals(3, game.screenState);
        // Gives the game-over GameStarter thread time to run before stage is checked.
        Thread.sleep(200);
        assertNull(game.stage);
        // Any key in state 3 starts a new game.
        press(Canvas.FIRE);
        awaitPlay();
        assertEquals(2, game.screenState);
        assertEquals(0, GameCanvas.score);
        assertEquals(3, game.player.lives);
    }
}
