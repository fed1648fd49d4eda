/*
 * Immutable RTP counters for one direction, made Serializable so they can travel as an extra of
 * the call-stats broadcast. They have no getters, so toString is the only readable form outside
 * the class.
 */
package com.dralavo.smart24.sip;

import java.io.Serializable;

/**
 * RTP statistics of one direction (receive or transmit) of a call's media stream.
 */
public class RtpStreamStats implements Serializable {

    private final int mPackets;
    private final long mBytes;
    private final int mLost;
    private final int mJitterMillis;

    public RtpStreamStats(int packets, long bytes, int lost, int jitterMillis) {
        mPackets = packets;
        mBytes = bytes;
        mLost = lost;
        mJitterMillis = jitterMillis;
    }

    @Override
    public String toString() {
        return "RtpStreamStats{packets=" + mPackets + ", bytes=" + mBytes + ", lost=" + mLost
                + ", jitterMillis=" + mJitterMillis + "}";
    }
}
