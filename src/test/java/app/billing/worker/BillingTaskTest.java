package app.billing.worker;

import static org.junit.Assert.assertEquals;

import app.purchases.impl.BillingResult;
import app.purchases.impl.ErrorCode;
import callbacks.FailureCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTaskTest {
    @Test
    public void deliversFailureToCallback() {
        List<BillingResult> got = new ArrayList<>();
        FailureCallback callback = got::add;
        BillingResult error = new BillingResult(ErrorCode.UnknownError, "boom");
        new BillingTask(callback, 10, error).run();
        assertEquals(error, got.get(0));
    }
}
