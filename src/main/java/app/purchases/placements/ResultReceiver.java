package app.purchases.placements;

public interface ResultReceiver {
    void c(Object value);
}
