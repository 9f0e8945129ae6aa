package com.facebook.appevents;

/**
 * The hub of the ad controller that the ad web views talk to (see the ads package). The
 * dispatchers name it as the owner of its crash-shield checks; its members come with the ad code
 * that uses them.
 */
public final class m_2 {
    private m_2() {
    }
}
