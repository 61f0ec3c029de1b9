package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad (see AdView). */
public interface Ad {
}
