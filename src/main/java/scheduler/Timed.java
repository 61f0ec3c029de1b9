/*
 * Pairs a value with a time and its TimeUnit in an immutable record, with equality and hashing
 * over all three fields.
 */
package scheduler;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // A null unit throws at construction, so hashCode can call unit.hashCode without a check;
        // value may be null.
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    /** @return the time represented by this object */
    public long getTime() {
        return time;
    }

    /** @return the value wrapped by this object */
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Timed) {
            @SuppressWarnings("unchecked")
            Timed<T> o = (Timed<T>)other;
            // Value and unit are compared with a null-accepting equals, while times must match
            // exactly, so 1 SECONDS and 1000 MILLISECONDS count as unequal.
            return ObjectHelper.equals(value, o.value)
                    && time == o.time
                    && ObjectHelper.equals(unit, o.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        T value = this.value;
        // A null value contributes 0 to the hash.
        int h = value != null ? value.hashCode() : 0;
        long time = this.time;
        h = 31 * h + (int)(time ^ (time >>> 31));
        h = 31 * h + this.unit.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
