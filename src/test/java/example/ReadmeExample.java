package example;

import adid.AdIdClient;
import adid.AdIdInfo;
import android.app.Application;
import app.platform.bridge.PlatformViewAdapter;
import app.purchases.flow.PurchasesContinuation;
import app.purchases.identifiers.DeviceIdentifierStore;
import app.purchases.identifiers.IdentifierCounter;
import channels.ProviderHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's example: a caller collecting device identifiers for one app user, with Robolectric as the host.
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {
    @Test
    public void collectDeviceIdentifiers() {
        Application app = RuntimeEnvironment.getApplication();
        // The advertising id lookup is the stand-in in stubs/: the caller gives it an id.
        AdIdClient.setInfo(new AdIdInfo("38400000-8cf0-11bd-b23e-10b96e40000d", false));
        DeviceIdentifierStore store = new DeviceIdentifierStore(new IdentifierCounter(1));
        PlatformViewAdapter adapter = new PlatformViewAdapter(new ProviderHelper(Runnable::run));
        adapter.attachToContext(app, new PurchasesContinuation(store, 2, "user-1"));
        System.out.println("Stored attributes for user-1: " + store.attributesByUser.get("user-1"));
        AdIdClient.setInfo(null);
    }
}
