package me.yokeyword.fragmentation;

/**
 * Replacement for Fragmentation's ISupportFragment (me.yokeyword:fragmentation, not served): the
 * type of the fragments that a SupportActivity loads and a SupportFragment starts.
 */
public interface ISupportFragment {
}
