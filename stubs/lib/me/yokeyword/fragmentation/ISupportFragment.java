// Stand-in for Fragmentation's ISupportFragment (androidx flavour): the type screens pass around
// for fragments that SupportActivity / SupportFragment load, show, hide and replace.
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /**
     * The library's interface declares many more members.
     */
    boolean isSupportVisible();
}
