package scheduler;

import io.reactivex.internal.schedulers.i_2;

import java.util.concurrent.Callable;

import hooks.SchedulerHooks;
import reactive.RxScheduler;

/**
 * RxJava线程调度类
 */
public final class Schedulers {

    /**
     * io线程
     */
    public static RxScheduler io() {
        // The stored scheduler passes through the hook on every call, so a hook can replace it at
        // call time.
        return SchedulerHooks.onIoScheduler(ioScheduler);
    }

    /**
     * 计算线程
     */
    public static RxScheduler computation() {
        return SchedulerHooks.onComputationScheduler(computationScheduler);
    }


    /**
     * Each holder class is loaded only when its supplier's call() first reads it, so that
     * scheduler is built on demand.
     */
    static final class SingleHolder {
        static final RxScheduler scheduler = new io.reactivex.internal.schedulers.h_2();
    }

    static final class IoHolder {
        static final RxScheduler scheduler = new io.reactivex.internal.schedulers.a_2();
    }

    static final class ComputationHolder {
        static final RxScheduler scheduler = new io.reactivex.internal.schedulers.c_2();
    }

    static final class NewThreadHolder {
        static final RxScheduler scheduler = new io.reactivex.internal.schedulers.d_2();
    }

    static final class SingleSupplier implements Callable<RxScheduler> {
        @Override
        public RxScheduler call() {
            return SingleHolder.scheduler;
        }
    }

    static final class IoSupplier implements Callable<RxScheduler> {
        @Override
        public RxScheduler call() {
            return IoHolder.scheduler;
        }
    }

    static final class ComputationSupplier implements Callable<RxScheduler> {
        @Override
        public RxScheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class NewThreadSupplier implements Callable<RxScheduler> {
        @Override
        public RxScheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    static final RxScheduler computationScheduler;

    static final RxScheduler ioScheduler;

    static final RxScheduler trampolineScheduler;

    static final RxScheduler newThreadScheduler;

    static final RxScheduler singleScheduler;


    static {
        // Each scheduler comes from SchedulerHooks given a supplier, so an init hook may return a
        // different scheduler instead.
        singleScheduler = SchedulerHooks.initSingleScheduler(new SingleSupplier());
        ioScheduler = SchedulerHooks.initIoScheduler(new IoSupplier());
        computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationSupplier());
        // The trampoline scheduler is taken directly and does not pass through any init hook.
        trampolineScheduler = i_2.f();
        newThreadScheduler = SchedulerHooks.initNewThreadScheduler(new NewThreadSupplier());
    }
}
