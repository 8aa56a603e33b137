/*
 * Full-screen splash that shows one centred logo and then two more, each for about 1.5 seconds,
 * before handing the display to the midlet's game canvas. A background thread drives the sequence
 * through the static accessors, and release ends its loop and drops the images.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends FullCanvas {

    private int width;

    private int height;

    /**
     * A value of 1 shows logo1 and 2 shows logo2 and logo3; the thread moves it from 1 to 2.
     */
    private int stage;

    private Image logo1;
    private Image logo2;
    private Image logo3;
    private boolean running;
    private MagicShoot midlet;
    private Thread animThread;

    public SplashCanvas(MagicShoot midlet) {
        super();
        width = getWidth();
        height = getHeight();
        stage = 1;
        running = true;
        try {
            this.midlet = midlet;
            // Both stage checks run in one pass: stage 1 repaints, sleeps and sets stage 2, which
            // the second check then handles at once, so the loop ends after roughly three seconds.
            animThread = new Thread() {

                public final void run() {
                    while (SplashCanvas.isRunning(SplashCanvas.this)) {
                        if (SplashCanvas.getStage(SplashCanvas.this) == 1) {
                            repaint();
                            try {
                                Thread.sleep(1500L);
                            } catch (Exception exception) {
                            }
                            SplashCanvas.setStage(SplashCanvas.this, 2);
                        }
                        if (SplashCanvas.getStage(SplashCanvas.this) == 2) {
                            repaint();
                            try {
                                Thread.sleep(1500L);
                            } catch (Exception exception) {
                            }
                            SplashCanvas.getOwner(SplashCanvas.this).display.setCurrent(SplashCanvas.getOwner(SplashCanvas.this).game);
                            // Clearing running here is what lets the while loop exit after the
                            // switch.
                            release();
                        }
                    }
                }
            };
            // Images load before the thread starts so that its first repaint can draw them.
            loadImages();
            animThread.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    
    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);
        if (stage == 1) {
            // Centres a 115 by 87 area: on a 176 by 208 screen the logo is drawn at 30, 60.
            g.drawImage(logo1, (width - 115) / 2, (height - 87) / 2, 20);
        }
        if (stage == 2) {
            g.drawImage(logo2, 0, 0, 20);
            // Anchor 17 is TOP|HCENTER, which centres logo3 across the width with its top at y 90;
            // the 20 above is TOP|LEFT.
            g.drawImage(logo3, width / 2, 90, 17);
        }
    }

    private void loadImages() {
        try {
            logo1 = Image.createImage("/MagicShoot_img/logo1.png");
            logo2 = Image.createImage("/MagicShoot_img/logo2.png");
            logo3 = Image.createImage("/MagicShoot_img/logo3.png");
        } catch (Exception exception) {
        }
    }

    public final void release() {
        running = false;
        logo2 = null;
        logo1 = null;
        logo3 = null;
    }

    public static final boolean isRunning(SplashCanvas splashCanvas) {
        return splashCanvas.running;
    }

    public static final int getStage(SplashCanvas splashCanvas) {
        return splashCanvas.stage;
    }

    public static final void setStage(SplashCanvas splashCanvas, int i) {
        splashCanvas.stage = i;
    }

    public static final MagicShoot getOwner(SplashCanvas splashCanvas) {
        return splashCanvas.midlet;
    }
}
