// Stand-in for Fragmentation's global settings builder: keeps the stack view mode and debug flag.
package me.yokeyword.fragmentation;

public class Fragmentation {

    private static volatile Fragmentation sInstance;

    private final int mStackViewMode;
    private final boolean mDebug;

    private Fragmentation(FragmentationBuilder builder) {
        mStackViewMode = builder.stackViewMode;
        mDebug = builder.debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private int stackViewMode;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            this.stackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * This only stores both values. With debug on, Fragmentation shows its fragment-stack
         * view, which never appears here.
         */
        public Fragmentation install() {
            sInstance = new Fragmentation(this);
            return sInstance;
        }
    }
}
