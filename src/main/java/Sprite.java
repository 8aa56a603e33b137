/**
 * All constructors reset ticks and state to 0. Fields not passed keep Java's default 0.
 */
public final class Sprite
{
    public int x;

    public int y;

    public int z;

    public int width;

    public int height;

    public int angle;

    public int lives;

    public int speed;

    public int phase;

    public int frames;

    public int delay;

    public int layer;

    public byte state;

    public int ticks;

    public Sprite(int i, int j, int k)
    {
        super();
        ticks = 0;
        state = 0;
        x = i;
        y = j;
        z = k;
    }

    public Sprite(int i, int j, int k, int theta)
    {
        super();
        ticks = 0;
        state = 0;
        x = i;
        y = j;
        z = k;
        angle = theta;
    }

    /**
     * Sets phase to 0 explicitly. Delay stays 0 unless the nine-argument form is used.
     */
    public Sprite(int i, int j, int k, int theta, int width, int height, int v, int frames)
    {
        super();
        ticks = 0;
        state = 0;
        x = i;
        y = j;
        z = k;
        angle = theta;
        this.width = width;
        this.height = height;
        speed = v;
        phase = 0;
        this.frames = frames;
    }

    public Sprite(int i, int j, int k, int theta, int width, int height, int v, int frames, int delay)
    {
        super();
        ticks = 0;
        state = 0;
        x = i;
        y = j;
        z = k;
        angle = theta;
        this.width = width;
        this.height = height;
        speed = v;
        phase = 0;
        this.frames = frames;
        this.delay = delay;
    }
}
