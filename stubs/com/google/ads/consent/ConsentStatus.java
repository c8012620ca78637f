// Stand-in for the EU consent library (not served): the consent states, in the library's order.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
