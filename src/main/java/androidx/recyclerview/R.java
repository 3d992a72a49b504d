package androidx.recyclerview;

public final class R {
    /**
     * Attribute resource id constant; callers use the name rather than copying the number.
     */
    public static final class attr {
        public static final int recyclerViewStyle = 2130969514;
    }

    /**
     * Each RecyclerView_* constant is a position in the RecyclerView array, so the two must stay in
     * step. For example, orientation reads index 0 and stackFromEnd reads index 11.
     */
    public static final class styleable {
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;

        static {
            // Twelve entries, one for each index constant from 0 to 11. Reordering them shifts every
            // lookup.
            RecyclerView = new int[]{16842948, 16842987, 16842993, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130969062, 2130969519, 2130969563, 2130969569};
        }
    }
}
