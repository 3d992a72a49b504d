package com.norvitix.proxy;

public abstract class R$styleable {
    /**
     * Three attribute ids; their order fixes the index each attribute is read at.
     */
    public static final int[] RoundProgress = {2130968682, 2130969190, 2130969523};
}
