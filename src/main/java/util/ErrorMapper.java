package util;

import app.purchases.impl.BillingResult;
import callbacks.Noop;
import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorMapper {
    // The error as the engine's channel expects it; Noop means no extra values are added.
    public static Map map(BillingResult error, Noop noop) {
        Map map = new LinkedHashMap();
        map.put("code", error.code.ordinal());
        map.put("message", error.message);
        map.put("readableErrorCode", error.code.name());
        return map;
    }
}
