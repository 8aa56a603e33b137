/*
 * Runs a falling-enemy shooter on a full-screen canvas: a timer fires every 50 ms, and each paint
 * during play (screenState 2) first advances the game one frame through move() and then draws it.
 * Key presses move the player or fire during play, and any key restarts from game over (state 3).
 * Score and frameCount are static, so all code sees one value. GameStarter threads are started
 * with a mode argument at the first showing, at restart and at game over. saveRecord closes the
 * store after writing, so openRecordStore must come before each save.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends FullCanvas {

    /**
     * move() adds one enemy whenever this is a multiple of 20; newGame does not reset it.
     */
    public static int frameCount;

    public static int score;

    /**
     * 0 before the first start, 2 during play, 3 after game over; paint and keyPressed branch on
     * it.
     */
    public int screenState;

    /**
     * Frames left before the next shot is allowed: set to 5 on firing and counted down only in
     * move(), so it only runs out during play.
     */
    public int fireDelay;

    /**
     * Always score / 100: score 250 gives 2, shown as "Stage 3", and enemies then fall 3 px a
     * frame.
     */
    public int stageIndex;

    public Image stage;

    /**
     * saveRecord(n) writes the first n entries.
     */
    public int[] savedState = new int[2];

    /**
     * Set only after a save completes without an exception.
     */
    public boolean isRecordSaved;

    public Timer timer = new Timer();

    public Sprite player;

    public Vector shots = new Vector();

    public Vector enemies = new Vector();

    private Image playerImage;
    private Image shotImage;
    private Image enemyImage;
    private Random random = new Random();

    private RecordStore recordStore;

    private int width;

    private int height;

    public GameCanvas(MagicShoot midlet) {
        super();
        width = getWidth();
        height = getHeight();
        // newGame places the player from width and height, so they are read first.
        newGame();
        // One RepaintTask tick a frame
        timer.schedule(new RepaintTask(this), 50L, 50L);
    }

    // The first showing starts the game
    public final void showNotify() {
        if (screenState == 0) {
            new GameStarter(this, 1).start();
        }
    }

    // Score, stage, lives and sprites as at the start of a game
    private void newGame() {
        score = 0;
        stageIndex = 0;
        // The player starts centred horizontally and 20 px above the bottom edge.
        player = new Sprite(width / 2 - 8, height - 20, 0, 0, 16, 16, 6, 1);
        player.lives = 3;
        shots.removeAllElements();
        enemies.removeAllElements();
    }

    public final void keyPressed(int keyCode) {
        if (screenState == 3) {
            newGame();
            screenState = 0;
            new GameStarter(this, 1).start();
        } else if (screenState == 2) {
            int action = getGameAction(keyCode);
            if (action == LEFT) {
                // The position is clamped to the screen: with width 128, RIGHT stops at x 112.
                player.x = Math.max(0, player.x - player.speed);
            } else if (action == RIGHT) {
                player.x = Math.min(width - player.width, player.x + player.speed);
            } else if (action == FIRE && fireDelay == 0) {
                shots.addElement(new Sprite(player.x + 6, player.y - 8, 0, 0, 4, 8, 8, 1));
                fireDelay = 5;
            }
        }
    }

    // One frame of play: enemies enter and fall, shots fly up and hit them
    private void move() {
        if (fireDelay > 0) {
            fireDelay--;
        }
        // The bound passed to nextInt must be positive, so the screen must be wider than 16 px.
        // New enemies start at y -16, just above the top.
        if (frameCount % 20 == 0) {
            enemies.addElement(new Sprite(random.nextInt(width - 16), -16, 0, 0, 16, 16, 0, 1));
        }
        // The loop runs backwards, so removeElementAt(i) shifts only elements already visited.
        for (int i = shots.size() - 1; i >= 0; i--) {
            Sprite shot = (Sprite) shots.elementAt(i);
            shot.y -= shot.speed;
            // A shot leaves once it is wholly above the top edge.
            if (shot.y + shot.height < 0) {
                shots.removeElementAt(i);
                continue;
            }
            for (int j = enemies.size() - 1; j >= 0; j--) {
                Sprite enemy = (Sprite) enemies.elementAt(j);
                // Strict overlap test: sprites whose edges only touch do not collide.
                if (shot.x < enemy.x + enemy.width && enemy.x < shot.x + shot.width
                        && shot.y < enemy.y + enemy.height && enemy.y < shot.y + shot.height) {
                    shots.removeElementAt(i);
                    enemies.removeElementAt(j);
                    score += 10;
                    stageIndex = score / 100;
                    // Shot i is gone, so stop checking enemies; the outer loop goes on with i - 1.
                    break;
                }
            }
        }
        for (int j = enemies.size() - 1; j >= 0; j--) {
            Sprite enemy = (Sprite) enemies.elementAt(j);
            // Fall speed comes from the stage, not the enemy's own speed.
            enemy.y += 1 + stageIndex;
            if (enemy.y > height) {
                enemies.removeElementAt(j);
                // Each enemy that passes the bottom costs a life, and the game ends when lives
                // reach 0.
                if (--player.lives == 0) {
                    screenState = 3;
                    new GameStarter(this, 2).start();
                }
            }
        }
    }

    public final void paint(Graphics g) {
        if (screenState == 2) {
            // Game logic runs inside paint, so every repaint, from the timer or from renderScreen,
            // is one frame.
            move();
        }
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        g.setColor(255, 255, 255);
        // A frame that ends the game draws game over, as GameStarter mode 2 may clear stage meanwhile
        if (screenState == 2) {
            // Anchor 20 is TOP|LEFT, so the coordinates are top-left corners.
            g.drawImage(stage, 0, 0, 20);
            g.drawImage(playerImage, player.x, player.y, 20);
            for (int i = 0; i < shots.size(); i++) {
                Sprite shot = (Sprite) shots.elementAt(i);
                g.drawImage(shotImage, shot.x, shot.y, 20);
            }
            for (int i = 0; i < enemies.size(); i++) {
                Sprite enemy = (Sprite) enemies.elementAt(i);
                g.drawImage(enemyImage, enemy.x, enemy.y, 20);
            }
            g.drawString("Score " + score + "  Stage " + (stageIndex + 1) + "  Lives " + player.lives, 2, 2, 20);
        }
        if (screenState == 3) {
            // Anchor 17 is TOP|HCENTER
            g.drawString("Game over", width / 2, height / 2 - 20, 17);
            g.drawString("Score " + score, width / 2, height / 2, 17);
        }
    }

    public final void delay(int ms) {
        try {
            // Interruptions are ignored, so the sleep may end early.
            Thread.sleep(ms);
        } catch (Exception exception) {
        }
    }

    public final void loadImages() {
        // One try block covers all four loads: if one fails, the later ones are skipped.
        try {
            stage = Image.createImage("/MagicShoot_img/stage.png");
            playerImage = Image.createImage("/MagicShoot_img/player.png");
            shotImage = Image.createImage("/MagicShoot_img/shot.png");
            enemyImage = Image.createImage("/MagicShoot_img/enemy.png");
        } catch (Exception exception) {
        }
    }

    public final void renderScreen() {
        repaint();
        // serviceRepaints blocks until the pending paint has run, so the frame has been drawn when
        // this returns.
        serviceRepaints();
    }

    public final void openRecordStore(String name) {
        try {
            // The store is created if absent; on failure recordStore keeps its previous value.
            recordStore = RecordStore.openRecordStore(name, true);
        } catch (Exception exception) {
        }
    }

    // Writes savedState[0..n) as one record, over the existing one if any, and closes the store
    public final void saveRecord(int n) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < n; i++) {
                // Each int takes 4 big-endian bytes, so the record is 4 * n bytes.
                out.writeInt(savedState[i]);
            }
            byte[] data = bytes.toByteArray();
            // RMS gives the first added record the ID 1, so later saves overwrite it and the store
            // keeps one record.
            if (recordStore.getNumRecords() > 0) {
                recordStore.setRecord(1, data, 0, data.length);
            } else {
                recordStore.addRecord(data, 0, data.length);
            }
            recordStore.closeRecordStore();
            isRecordSaved = true;
        } catch (Exception exception) {
        }
    }
}
