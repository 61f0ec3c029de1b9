/*
 * Exposes RxJava schedulers, routing each one through RxJavaPlugins so installed hooks can replace
 * or wrap it. The static initializer sets every scheduler field once when the class loads. Each
 * value comes through a Callable supplier whose holder class creates the default instance. io()
 * and computation() then pass the stored scheduler through a per-call plugin hook.
 */
package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;


/**
 * RxJava线程调度类
 */
public final class Schedulers {

    /**
     * io线程
     */
    public static Scheduler io() {
        // Runs the stored io scheduler through the onIoScheduler hook at each call, so a hook set
        // after class loading still applies.
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * 计算线程
     */
    public static Scheduler computation() {
        // Same per-call hook pattern as io(), applied to the stored computation scheduler.
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }


    /**
     * Holder classes create each default scheduler only when its supplier is first called, so a
     * default an init hook never asks for is never built.
     */
    static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    static final class SingleSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    static final Scheduler computationScheduler;

    static final Scheduler ioScheduler;

    static final Scheduler trampolineScheduler;

    static final Scheduler newThreadScheduler;

    static final Scheduler singleScheduler;


    static {
        // Each scheduler comes from RxJavaPlugins given a supplier, so an init hook may return a
        // different scheduler instead.
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoSupplier());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
        // Trampoline is the one scheduler taken directly, with no init hook.
        trampolineScheduler = TrampolineScheduler.instance();
        newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
    }
}
