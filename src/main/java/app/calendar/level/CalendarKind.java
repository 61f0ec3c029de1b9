/*
 * Defines a fixed set of calendar kinds, each an index with active and legacy flags, held as
 * constants and gathered in KINDS.
 */
package app.calendar.level;

public class CalendarKind {

    public final int index;
    public final boolean active;
    public final boolean legacy;

    protected CalendarKind(int index, boolean active, boolean legacy) {
        this.index = index;
        this.active = active;
        this.legacy = legacy;
    }

    public static final CalendarKind KIND_0 = new CalendarKind(0, true, false);
    @Deprecated
    public static final CalendarKind KIND_1 = new CalendarKind(1, true, true);
    public static final CalendarKind KIND_2 = new CalendarKind(2, false, false);
    public static final CalendarKind KIND_3 = new CalendarKind(3, true, false);
    public static final CalendarKind KIND_4 = new CalendarKind(4, true, false);

    /**
     * Ordered so that KINDS[i].index equals i for every entry; KIND_2 is the only inactive kind
     * and KIND_1 the only legacy one.
     */
    public static final CalendarKind[] KINDS = new CalendarKind[] {
            KIND_0, KIND_1, KIND_2, KIND_3, KIND_4
    };

}
