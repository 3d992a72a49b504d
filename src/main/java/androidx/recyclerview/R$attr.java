package androidx.recyclerview;

/**
 * Attribute resource id constant; callers use the name rather than copying the number.
 */
public abstract class R$attr {
    public static final int recyclerViewStyle = 2130969514;
}
