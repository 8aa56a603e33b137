import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends FullCanvas {

    public static int frameCount;

    public static int score;

    public int screenState;

    public int fireDelay;

    public int stageIndex;

    public Image stage;

    public int[] savedState = new int[2];

    public boolean isRecordSaved;

    public Timer timer = new Timer();

    private RecordStore recordStore;

    private int width;

    private int height;

    public GameCanvas(MagicShoot midlet) {
        super();
        width = getWidth();
        height = getHeight();
        // One RepaintTask tick a frame
        timer.schedule(new RepaintTask(this), 50L, 50L);
    }

    // The first showing starts the game
    public final void showNotify() {
        if (screenState == 0) {
            new GameStarter(this, 1).start();
        }
    }

    public final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        if (screenState == 2) {
            g.drawImage(stage, 0, 0, 20);
            g.setColor(255, 255, 255);
            g.drawString("Score " + score + "  Stage " + (stageIndex + 1), 2, 2, 20);
        }
    }

    public final void delay(int ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception exception) {
        }
    }

    public final void loadImages() {
        try {
            stage = Image.createImage("/MagicShoot_img/stage.png");
        } catch (Exception exception) {
        }
    }

    public final void renderScreen() {
        repaint();
        serviceRepaints();
    }

    public final void openRecordStore(String name) {
        try {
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
                out.writeInt(savedState[i]);
            }
            byte[] data = bytes.toByteArray();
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
