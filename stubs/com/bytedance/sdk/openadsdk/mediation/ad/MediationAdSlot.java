// Stand-in for the Pangle/CSJ (GroMore) SDK class com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot: the mediation part of a request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
