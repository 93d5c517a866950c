// A small stand-in for the Play Billing client library, not the real SDK: the billing client.
package j.a.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public abstract class c {
    /** Whether the connection is ready. */
    public abstract boolean c();

    /** Starts the connection and answers the setup listener. */
    public abstract void g(e listener);

    /** The purchases held of the given SKU type. */
    public abstract Purchase.a e(String skuType);

    /** Queries the details of the SKUs in params. */
    public abstract void f(i_2 params, j_2 listener);

    /** Launches the purchase flow. */
    public abstract void d(Activity activity, f params);

    /** Acknowledges the purchase whose token is in params. */
    public abstract void a(a params, b listener);
}
