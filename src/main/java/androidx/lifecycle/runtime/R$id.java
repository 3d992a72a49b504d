package androidx.lifecycle.runtime;

/**
 * Single resource id constant, referenced by name so the number lives in one place.
 */
public abstract class R$id {
    public static final int view_tree_lifecycle_owner = 2131296780;
}
