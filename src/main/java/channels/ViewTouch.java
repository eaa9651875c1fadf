package channels;

import java.util.List;

/**
 * A touch event as the engine's channel sends it; coordinates are lists of Doubles per pointer.
 */
public class ViewTouch {
    public int viewId;
    public long motionEventId;
    public int pointerCount;
    public List rawPointerCoords;
    public List rawPointerProperties;
    public Number downTime;
    public Number eventTime;
    public int action;
    public int metaState;
    public int buttonState;
    public float xPrecision;
    public float yPrecision;
    public int deviceId;
    public int edgeFlags;
    public int source;
    public int flags;
}
