/*
 * Stand-in for the old ad SDK (not served by any registry): an ad that listeners are told about.
 */
package com.google.ads;

public interface Ad {
}
