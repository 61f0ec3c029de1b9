package oms.mmc.util;

/** Marks an activity of the app's own screens. */
public interface ActivityMarker {
}
