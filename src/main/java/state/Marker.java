package state;

public class Marker {
    public static Marker INSTANCE = new Marker();
}
