package reactive.subscribers;

import cd.g_2;

import rc.a_2;
import rc.f_2;

/**
 * Base for a stage between an upstream subscription and a_2 downstream. It relays signals and
 * requests, and subclasses override only what they change.
 */
public abstract class FuseableBaseSubscriber implements a_2, f_2 {

    protected final a_2 downstream;
    protected df.c_2 subscription;
    protected f_2 queueSubscription;

    protected int sourceMode;

    protected boolean done;

    public FuseableBaseSubscriber(a_2 downstream) {
        this.downstream = downstream;
    }

    // Default implementations of Subscriber methods:
    @Override
    public void a() {
        // done lets a terminal signal reach downstream at most once, so a second completion is
        // dropped.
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
        // Set done before forwarding, so a terminal signal re-entered from downstream is dropped.
        done = true;
        downstream.b(t);
    }

    @Override
    public void cancel() {
        // cancel, h, clear and isEmpty need g to have stored the subscription first. clear and
        // isEmpty also need the upstream to have been an f_2.
        subscription.cancel();
    }

    @Override
    public final boolean offer(Object value) {
        // Values only flow out of this stage, so offering into it always throws.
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
        // The upstream is cancelled before the error goes downstream, so the failure is the last
        // signal sent.
        subscription.cancel();
        b(t);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void g(df.c_2 subscription) {
        // The subscription is stored and announced only when g_2.m accepts it. Otherwise nothing
        // changes.
        if (g_2.m(this.subscription, subscription)) {
            this.subscription = subscription;
            if (subscription instanceof f_2) {
                // Our original subscription is a QueueSubscription
                this.queueSubscription = (f_2) subscription;
            }
            if(isEnabled()) {
                // Downstream receives this subscriber before afterSubscribe runs, so the hook can
                // rely on downstream being subscribed.
                downstream.g(this);
                afterSubscribe();
            }
        }
    }

    // Passes the fusion request upstream unless flag 4 is set; remembers the granted mode
    protected final int requestFusion(int mode) {
        if (queueSubscription != null) {
            // With flag 4 set, or with no queue subscription, the result is 0 and sourceMode is
            // left as it was.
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
