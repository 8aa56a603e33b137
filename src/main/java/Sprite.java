/**
 * Mutable data record for a game object's position, depth, size, heading, speed and animation
 * counters; each of the four constructors sets a growing prefix of these fields and zeroes ticks
 * and state.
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

    /**
     * Angle, size, speed, frame and delay fields keep Java's default of 0; no constructor sets
     * lives or layer.
     */
    public Sprite(int x, int y, int z)
    {
        super();
        ticks = 0;
        state = 0;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Sprite(int x, int y, int z, int theta)
    {
        super();
        ticks = 0;
        state = 0;
        this.x = x;
        this.y = y;
        this.z = z;
        angle = theta;
    }

    /**
     * Starts animation at phase 0; delay stays 0 unless the nine-argument form below supplies it.
     */
    public Sprite(int x, int y, int z, int theta, int width, int height, int v, int frames)
    {
        super();
        ticks = 0;
        state = 0;
        this.x = x;
        this.y = y;
        this.z = z;
        angle = theta;
        this.width = width;
        this.height = height;
        speed = v;
        phase = 0;
        this.frames = frames;
    }

    public Sprite(int x, int y, int z, int theta, int width, int height, int v, int frames, int delay)
    {
        super();
        ticks = 0;
        state = 0;
        this.x = x;
        this.y = y;
        this.z = z;
        angle = theta;
        this.width = width;
        this.height = height;
        speed = v;
        phase = 0;
        this.frames = frames;
        this.delay = delay;
    }
}
