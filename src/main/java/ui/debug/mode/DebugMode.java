package ui.debug.mode;

public enum DebugMode {

    /**
     * Selects no elements; each other value selects one group, or all of them.
     */
    none,

    /** All Layout-Cells */
    all,

    /** Only Tables */
    table,

    /** Only Cells */
    cell,

    /** Only Actors */
    actor,
}
