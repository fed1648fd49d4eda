package com.dralavo.smart24.sip;

import java.io.Serializable;

/**
 * One audio/video codec of the SIP stack and its priority (0 = disabled, 255 = highest).
 */
public class CodecPriority implements Serializable {

    private final String mCodecId;
    private final int mPriority;

    public CodecPriority(String codecId, int priority) {
        mCodecId = codecId;
        mPriority = priority;
    }

    @Override
    public String toString() {
        return "CodecPriority{codecId='" + mCodecId + "', priority=" + mPriority + "}";
    }
}
