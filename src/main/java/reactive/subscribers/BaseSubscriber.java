package reactive.subscribers;

import cd.g_2;

import ic.i_2;

import rc.f_2;

/**
 * Same relay as FuseableBaseSubscriber, but it sends to a df.b_2 downstream and is itself an i_2.
 */
public abstract class BaseSubscriber implements i_2, f_2 {

    protected final df.b_2 downstream;
    protected df.c_2 subscription;
    protected f_2 queueSubscription;

    protected int sourceMode;

    protected boolean done;

    public BaseSubscriber(df.b_2 downstream) {
        this.downstream = downstream;
    }

    // Default implementations of Subscriber methods:
    @Override
    public void a() {
        // A repeated completion is ignored, so downstream sees at most one terminal signal.
        if (done) {
            // Terminated
            return;
        }
        done = true;
        downstream.a();
    }

    @Override
    public void b(Throwable t) {
        if (done) {
            // Terminated; report the error globally
            ed.a_2.q(t);
            return;
        }
        // done flips before the call, so an error raised again from inside downstream goes to
        // ed.a_2.q.
        done = true;
        downstream.b(t);
    }

    @Override
    public void cancel() {
        // These delegates expect g to have stored the subscription. clear and isEmpty also need an
        // f_2 upstream, or they throw NullPointerException.
        subscription.cancel();
    }

    @Override
    public final boolean offer(Object value) {
        // Values are never offered into this stage. Any call throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void clear() {
        queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    @Override
    public void h(long n) {
        subscription.h(n);
    }

    // Called after the downstream has received this subscriber
    protected void afterSubscribe() {

    }

    // Decides whether the downstream is told about this subscriber
    protected boolean isEnabled() {
        return true;
    }

    // Cancels the upstream and reports the failure downstream
    protected final void fail(Throwable t) {
        mc.b_2.b(t);
        // Cancel comes first, so the upstream stops before the error is delivered.
        subscription.cancel();
        b(t);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void g(df.c_2 subscription) {
        // Only an accepted subscription is kept, checked for f_2 and passed downstream.
        if (g_2.m(this.subscription, subscription)) {
            this.subscription = subscription;
            if (subscription instanceof f_2) {
                // Our original subscription is a QueueSubscription
                this.queueSubscription = (f_2) subscription;
            }
            if(isEnabled()) {
                // afterSubscribe always follows downstream.g, and neither runs when isEnabled
                // returns false.
                downstream.g(this);
                afterSubscribe();
            }
        }
    }

    // Passes the fusion request upstream unless flag 4 is set; remembers the granted mode
    protected final int requestFusion(int mode) {
        if (queueSubscription != null) {
            // A mode with bit 4 set is never passed upstream. A refusal (0) keeps the earlier
            // sourceMode.
            if ((mode & 4) == 0) {
                int m = queueSubscription.k(mode);
                if (m != 0) {
                    sourceMode = m;
                }
                return m;
            }
        }

        return 0;
    }

}
