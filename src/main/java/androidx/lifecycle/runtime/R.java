package androidx.lifecycle.runtime;

public final class R {
    /**
     * Single resource id constant, referenced by name so the number lives in one place.
     */
    public static final class id {
        public static final int view_tree_lifecycle_owner = 2131296780;
    }
}
