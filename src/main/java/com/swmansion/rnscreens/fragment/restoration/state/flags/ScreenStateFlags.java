/*
 * Declares seven public static final int constants, fixed at compile time, in a final class; no
 * code here reads or combines them.
 */
package com.swmansion.rnscreens.fragment.restoration.state.flags;

public final class ScreenStateFlags {
    public static final int flagOne = 923638432;
    public static final int flagTwo = 1872850012;
    public static final int flagThree = 1632550243;
    public static final int flagFour = 1904945117;
    public static final int flagFive = 2015211446;
    public static final int flagSix = 153296672;
    /**
     * The only negative constant, so its sign bit is set.
     */
    public static final int flagSeven = -671086245;
}
