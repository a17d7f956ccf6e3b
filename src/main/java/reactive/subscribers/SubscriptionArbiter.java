/*
 * A subscriber that passes itself downstream as the subscription and sends every value, error and
 * completion through h_2. Each of those h_2 calls also gets this object's AtomicInteger state and
 * the shared errors object. Requests from downstream go to g_2 together with the upstream
 * reference and the requested counter. The done flag, set by completion and error, stops cancel
 * from acting afterwards.
 */
package reactive.subscribers;

import cd.g_2;

import dd.h_2;

import ic.i_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SubscriptionArbiter extends AtomicInteger implements i_2, df.c_2 {

    final df.b_2 downstream;
    final dd.c_2 errors;
    final AtomicLong requested;
    final AtomicReference subscription;
    final AtomicBoolean once;
    volatile boolean done;

    public SubscriptionArbiter(df.b_2 downstream) {
        this.downstream = downstream;
        this.errors = new dd.c_2();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference();
        this.once = new AtomicBoolean();
    }

    @Override
    public void a() {
        // done is set before the signal is relayed, so a cancel made during or after it does
        // nothing.
        done = true;
        h_2.a(downstream, this, errors);
    }

    @Override
    public void b(Throwable t) {
        done = true;
        h_2.b(downstream, t, this, errors);
    }

    @Override
    public void cancel() {
        if (!done) {
            g_2.a(subscription);
        }
    }

    @Override
    public void e(Object t) {
        h_2.c(downstream, t, this, errors);
    }


    @Override
    public void g(df.c_2 s) {
        // Only the first call passes. Downstream receives this before g_2.f gets the upstream and
        // the requested counter.
        if (once.compareAndSet(false, true)) {
            downstream.g(this);
            g_2.f(subscription, requested, s);
        } else {
            // A repeat call cancels both the new subscription and the held one, then reports the
            // broken rule as an error.
            s.cancel();
            cancel();
            b(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void h(long n) {
        // A zero or negative amount, such as h(0) or h(-5), is not forwarded; it cancels and
        // signals IllegalArgumentException naming the amount.
        if (n <= 0) {
            cancel();
            b(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
        } else {
            g_2.c(subscription, requested, n);
        }
    }
}
