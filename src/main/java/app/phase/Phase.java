package app.phase;

enum Phase {
    START,
    END;

    public static fp.a_2 getEntries() {
        return entries;
    }

    /**
     * This is built once at class initialization from values(), so entries follow declaration
     * order: START, then END.
     */
    private static final fp.a_2 entries = fp.b_2.a(values());
}
