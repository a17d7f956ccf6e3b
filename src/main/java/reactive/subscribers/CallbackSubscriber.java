/*
 * A subscriber that passes each signal to one of the four callbacks given to its constructor. It
 * keeps the upstream subscription in the AtomicReference it extends. The CANCELLED marker in that
 * reference is the terminal state: completion and error set it before calling their callback. As a
 * result, a second terminal signal skips its callback, and later values fail the check in e. A
 * callback that throws is turned into an error signal.
 */
package reactive.subscribers;

import cd.g_2;

import ic.i_2;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSubscriber extends AtomicReference implements i_2, df.c_2, lc.b_2 {

    final oc.d_2 onNext;
    final oc.d_2 onError;
    final oc.a_2 onComplete;
    final oc.d_2 onSubscribe;

    public CallbackSubscriber(oc.d_2 onNext, oc.d_2 onError, oc.a_2 onComplete,
                              oc.d_2 onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void a() {
        // CANCELLED is set before onComplete runs, so a signal sent from inside the callback
        // already sees the terminal state.
        if (get() != g_2.CANCELLED) {
            lazySet(g_2.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable t) {
                mc.b_2.b(t);
                ed.a_2.q(t);
            }
        }
    }

    @Override
    public void b(Throwable t) {
        if (get() != g_2.CANCELLED) {
            lazySet(g_2.CANCELLED);
            try {
                onError.a(t);
            } catch (Throwable e) {
                mc.b_2.b(e);
                // The original error and the one thrown by onError are both passed to mc.a_2.
                ed.a_2.q(new mc.a_2(t, e));
            }
        } else {
            // An error arriving after termination gets no callback and is handed to ed.a_2.q
            // instead.
            ed.a_2.q(t);
        }
    }

    @Override
    public void cancel() {
        g_2.a(this);
    }

    @Override
    public void e(Object t) {
        if (!j()) {
            try {
                onNext.a(t);
            } catch (Throwable e) {
                mc.b_2.b(e);
                ((df.c_2) get()).cancel();
                // The held upstream has been cancelled, and b then sets CANCELLED and runs
                // onError, so no further value reaches onNext.
                b(e);
            }
        }
    }

    @Override
    public void f() {
        cancel();
    }

    @Override
    public void g(df.c_2 s) {
        // onSubscribe runs only when g_2.k accepts s. If it throws, s is cancelled and the failure
        // goes through b.
        if (g_2.k(this, s)) {
            try {
                onSubscribe.a(this);
            } catch (Throwable e) {
                mc.b_2.b(e);
                s.cancel();
                b(e);
            }
        }
    }

    @Override
    public void h(long n) {
        ((df.c_2) get()).h(n);
    }

    @Override
    public boolean j() {
        return get() == g_2.CANCELLED;
    }
}
