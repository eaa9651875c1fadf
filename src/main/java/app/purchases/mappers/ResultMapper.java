/*
 * Returns a paywall result's name, treating null as NOT_PRESENTED.
 */
package app.purchases.mappers;

import app.purchases.callbacks.ResultData;

public class ResultMapper {
    public static String toResultName(ResultData data) {
        return (data != null ? data : ResultData.NOT_PRESENTED).name();
    }
}
