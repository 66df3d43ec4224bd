/*
 * Stand-in for the ad SDK's ad request slot and its builder: it only carries the values that a
 * load reads back (code id, express size, ad count, server bid).
 */
package com.bykv.vk.openvk;

public class VfSlot {

    String codeId = "";
    int adCount = 1;
    float expressWidth;
    float expressHeight;
    String bidAdm;

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId == null ? "" : codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        /** Express view size in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        /**
         * The user data is dropped in this stub and no load reads it, unlike the ad SDK's slot
         * builder, which keeps it for the request.
         */
        public Builder setUserData(String userData) {
            return this;
        }

        /** The ad markup of a server-side bid; the slot then loads that bid. */
        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
